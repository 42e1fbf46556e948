/*
 * Binds one row built from the item_paquete layout: two image views, a checkbox, four text views,
 * and the root itself, which is also exposed as linear. bind looks the children up in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * inflate only inflates the layout and delegates to bind, so both paths apply the same checks.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_paquete</code>
 */
public final class ItemPaqueteBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView imgImagen;

  @NonNull public final AppCompatImageView imgProds;

  /**
   * Not found by a child lookup: it holds the same object as rootView, so linear and getRoot()
   * return the same view.
   */
  @NonNull public final LinearLayout linear;

  /**
   * Declared as an AppCompatCheckBox, so the view under this ID must be one; any other class fails
   * the generic cast when bind assigns it, with a ClassCastException.
   */
  @NonNull public final AppCompatCheckBox switchEstatus;

  @NonNull public final TextView txtClave;

  @NonNull public final TextView txtCodigoBarras;

  @NonNull public final TextView txtNombre;

  @NonNull public final TextView txtPrecioVentaIVA;

  private ItemPaqueteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgImagen, @NonNull AppCompatImageView imgProds,
      @NonNull LinearLayout linear, @NonNull AppCompatCheckBox switchEstatus,
      @NonNull TextView txtClave, @NonNull TextView txtCodigoBarras, @NonNull TextView txtNombre,
      @NonNull TextView txtPrecioVentaIVA) {
    this.rootView = rootView;
    this.imgImagen = imgImagen;
    this.imgProds = imgProds;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtNombre = txtNombre;
    this.txtPrecioVentaIVA = txtPrecioVentaIVA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaqueteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaqueteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params and returns the row
    // itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_paquete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaqueteBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup. When a break exits this block, id still names the view
    // that failed, and the message after the block reports it.
    missingId: {
      id = R.id.imgImagen;
      AppCompatImageView imgImagen = ViewBindings.findChildViewById(rootView, id);
      if (imgImagen == null) {
        break missingId;
      }

      id = R.id.imgProds;
      AppCompatImageView imgProds = ViewBindings.findChildViewById(rootView, id);
      if (imgProds == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself. A root that is not a LinearLayout
      // fails here with a ClassCastException before the remaining children are checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.switchEstatus;
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCodigoBarras;
      TextView txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPrecioVentaIVA;
      TextView txtPrecioVentaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVentaIVA == null) {
        break missingId;
      }

      // Lookups run in the order imgImagen, imgProds, switchEstatus, txtClave, txtCodigoBarras,
      // txtNombre, txtPrecioVentaIVA. If imgProds and txtNombre are both absent, for example, only
      // imgProds is reported.
      return new ItemPaqueteBinding((LinearLayout) rootView, imgImagen, imgProds, linear,
          switchEstatus, txtClave, txtCodigoBarras, txtNombre, txtPrecioVentaIVA);
    }
    // getResourceName turns the saved id into its full name, for example one ending in
    // id/imgProds, so the error names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
