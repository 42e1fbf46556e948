/*
 * Binds the item_recepcion_mercancia_header layout, a LinearLayout root with six text views, so
 * callers read fields instead of searching the tree. bind casts the root, looks up each child id
 * in turn and either builds the binding or throws NullPointerException naming the first missing
 * id; inflate feeds a freshly inflated tree into bind.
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

public final class ItemRecepcionMercanciaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, not a child, because bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCosto;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtProveedor;

  @NonNull
  public final TextView txtRecibir;

  private ItemRecepcionMercanciaHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCantidad, @NonNull TextView txtClave,
      @NonNull TextView txtCosto, @NonNull TextView txtFecha, @NonNull TextView txtProveedor,
      @NonNull TextView txtRecibir) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtCosto = txtCosto;
    this.txtFecha = txtFecha;
    this.txtProveedor = txtProveedor;
    this.txtRecibir = txtRecibir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecepcionMercanciaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecepcionMercanciaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately so bind gets the row
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recepcion_mercancia_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecepcionMercanciaHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each failed lookup breaks out with id holding the view that was not found; a root that is
    // not a LinearLayout throws ClassCastException on the next line instead.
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

      id = R.id.txtCosto;
      TextView txtCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtCosto == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtProveedor;
      TextView txtProveedor = ViewBindings.findChildViewById(rootView, id);
      if (txtProveedor == null) {
        break missingId;
      }

      id = R.id.txtRecibir;
      TextView txtRecibir = ViewBindings.findChildViewById(rootView, id);
      if (txtRecibir == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ItemRecepcionMercanciaHeaderBinding((LinearLayout) rootView, linear, txtCantidad,
          txtClave, txtCosto, txtFecha, txtProveedor, txtRecibir);
    }
    // If txtFecha is missing but txtCantidad, txtClave and txtCosto were found, id holds
    // R.id.txtFecha here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
