/*
 * Binds the item_rep_ord_mod_cab row layout: a LinearLayout root with five TextViews. The inflate
 * methods inflate the layout, optionally attach it, and delegate to bind. bind resolves the
 * children in a fixed order and returns the holder only when all five exist; otherwise it throws
 * for the first missing one.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemRepOrdModCabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a nested layout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtEstatus;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Reached only from bind once every child is found, so all fields are non-null.
   */
  private ItemRepOrdModCabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtEstatus,
      @NonNull TextView txtFecha, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtEstatus = txtEstatus;
    this.txtFecha = txtFecha;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepOrdModCabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the row detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepOrdModCabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the row root; parent, when given, supplies only
    // layout parameters.
    View root = inflater.inflate(R.layout.item_rep_ord_mod_cab, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepOrdModCabBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so on any break id names the absent view. The
    // root cast also throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtEstatus;
      TextView txtEstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEstatus == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      return new ItemRepOrdModCabBinding((LinearLayout) rootView, linear, txtCantidad, txtClave,
          txtEstatus, txtFecha, txtUsuario);
    }
    // Example: if txtCantidad and txtClave are found but txtEstatus is not, id holds
    // R.id.txtEstatus, the message names it, and txtFecha and txtUsuario are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
