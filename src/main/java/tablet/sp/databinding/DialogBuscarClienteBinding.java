/*
 * Gives typed access to the nine child views of the dialog_buscar_cliente layout, including a
 * RecyclerView and a text field. inflate creates the tree from that layout and passes its root to
 * bind. bind looks up every child by id and constructs the binding only if all are found;
 * otherwise it throws with the resource name of the first missing id. The list view is only
 * located here; configuring it is up to callers.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null.
 */
public final class DialogBuscarClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblNombre;

  @NonNull
  public final TextView lblRFC;

  /**
   * Only located, never configured here: a RecyclerView shows no items until a layout manager and
   * adapter are set on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtBuscar;

  @NonNull
  public final TextView txtTitle;

  private DialogBuscarClienteBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceptar,
      @NonNull Button btnAdd, @NonNull AppCompatImageView btnCerrar, @NonNull TextView lblClave,
      @NonNull TextView lblNombre, @NonNull TextView lblRFC, @NonNull RecyclerView recycler,
      @NonNull EditText txtBuscar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnAdd = btnAdd;
    this.btnCerrar = btnCerrar;
    this.lblClave = lblClave;
    this.lblNombre = lblNombre;
    this.lblRFC = lblRFC;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuscarClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuscarClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind needs; a given parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_buscar_cliente, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuscarClienteBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so a break leaves it naming the first
      // view that is absent.
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      id = R.id.lblRFC;
      TextView lblRFC = ViewBindings.findChildViewById(rootView, id);
      if (lblRFC == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Declared as RecyclerView, so the view under this id must be a RecyclerView or a subclass;
      // any other class fails with ClassCastException rather than being reported as missing.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtBuscar;
      EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all nine lookups succeed.
      return new DialogBuscarClienteBinding((LinearLayout) rootView, btnAceptar, btnAdd, btnCerrar,
          lblClave, lblNombre, lblRFC, recycler, txtBuscar, txtTitle);
    }
    // The resource name in package:type/entry form makes the failure message identify which layout
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
