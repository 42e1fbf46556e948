/*
 * Gives typed access to the nine required views of the frag_rep_max_min_mods layout through final
 * public fields. The inflate overloads produce the tree and delegate to bind. bind checks each id
 * in turn and either returns a complete binding or throws on the first missing view. The instance
 * holds no other state, and getRoot returns the tree's root.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/**
 * Binding clase para el fragmento frag_rep_max_min_mods.xml.
 */
public final class FragRepMaxMinModsBinding implements ViewBinding {
  /**
   * Private so that the root can only be reached through getRoot. The value stored is the View
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetSpinner cboModificadores;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblMaximos;

  @NonNull
  public final TextView lblMinimos;

  @NonNull
  public final TextView lblModificador;

  @NonNull
  public final TextView lblUltimo;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private and reached only from bind once every view has been found. This is what backs the
   * non-null annotations on the fields.
   */
  private FragRepMaxMinModsBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboModificadores, @NonNull TextView lblClave, @NonNull TextView lblInv,
      @NonNull TextView lblMaximos, @NonNull TextView lblMinimos, @NonNull TextView lblModificador,
      @NonNull TextView lblUltimo, @NonNull LinearLayout linearCabeceros,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboModificadores = cboModificadores;
    this.lblClave = lblClave;
    this.lblInv = lblInv;
    this.lblMaximos = lblMaximos;
    this.lblMinimos = lblMinimos;
    this.lblModificador = lblModificador;
    this.lblUltimo = lblUltimo;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepMaxMinModsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent to supply layout params. The caller places
    // getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepMaxMinModsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below. A null parent with attachToParent true
    // would reach addView on null, so callers pair true with a real parent.
    View root = inflater.inflate(R.layout.frag_rep_max_min_mods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepMaxMinModsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The checks stop at the first failure in the order written. If lblInv is missing, the views
    // after it are never looked up, and the message names lblInv.
    missingId: {
      id = R.id.cboModificadores;
      // The generic lookup casts its result on assignment. A view with this id that is not a
      // WidgetSpinner throws ClassCastException rather than NullPointerException.
      WidgetSpinner cboModificadores = ViewBindings.findChildViewById(rootView, id);
      if (cboModificadores == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblInv;
      TextView lblInv = ViewBindings.findChildViewById(rootView, id);
      if (lblInv == null) {
        break missingId;
      }

      id = R.id.lblMaximos;
      TextView lblMaximos = ViewBindings.findChildViewById(rootView, id);
      if (lblMaximos == null) {
        break missingId;
      }

      id = R.id.lblMinimos;
      TextView lblMinimos = ViewBindings.findChildViewById(rootView, id);
      if (lblMinimos == null) {
        break missingId;
      }

      id = R.id.lblModificador;
      TextView lblModificador = ViewBindings.findChildViewById(rootView, id);
      if (lblModificador == null) {
        break missingId;
      }

      id = R.id.lblUltimo;
      TextView lblUltimo = ViewBindings.findChildViewById(rootView, id);
      if (lblUltimo == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All nine views are known non-null here. The cast still requires the layout's root to be a
      // LinearLayout.
      return new FragRepMaxMinModsBinding((LinearLayout) rootView, cboModificadores, lblClave,
          lblInv, lblMaximos, lblMinimos, lblModificador, lblUltimo, linearCabeceros, recycler);
    }
    // Builds the message from the resource name of the id left by the break, not from its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
