/*
 * Provides typed access to the views of the item_rep_max_min_prod row layout: the root
 * LinearLayout and eleven text views. Both inflate overloads create the view hierarchy and pass it
 * to bind. bind casts the root, then finds each child in the order the fields are declared. It
 * stops at the first absent one with a NullPointerException naming that id. A binding object
 * therefore exists only when every one of its fields refers to a real view.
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
import tablet.sp.R;

public final class ItemRepMaxMinProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from a child search.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCodigoBarras;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtPrecioCosto;

  @NonNull
  public final TextView txtPrecioVenta;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtUltimoMovimiento;

  @NonNull
  public final TextView txtValorInventario;

  /**
   * Private; bind calls it only after all eleven TextViews have been found.
   */
  private ItemRepMaxMinProdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCategoria, @NonNull TextView txtClave,
      @NonNull TextView txtCodigoBarras, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtPrecioCosto, @NonNull TextView txtPrecioVenta,
      @NonNull TextView txtProducto, @NonNull TextView txtSaldoActual,
      @NonNull TextView txtUltimoMovimiento, @NonNull TextView txtValorInventario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtPrecioVenta = txtPrecioVenta;
    this.txtProducto = txtProducto;
    this.txtSaldoActual = txtSaldoActual;
    this.txtUltimoMovimiento = txtUltimoMovimiento;
    this.txtValorInventario = txtValorInventario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepMaxMinProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is inflated detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepMaxMinProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lets the inflater build layout params for the root. The false
    // flag leaves attachment to the explicit addView below, so the row is never added twice.
    View root = inflater.inflate(R.layout.item_rep_max_min_prod, parent, false);
    if (attachToParent) {
      // This dereferences parent, so callers passing attachToParent true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepMaxMinProdBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The cast comes first. A root of another class throws ClassCastException before any child
      // lookup, so the missing-view message is never produced in that case.
      LinearLayout linear = (LinearLayout) rootView;

      // Each lookup stores its id first. When a check fails and breaks, id still identifies the
      // view that was not found.
      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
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

      // The lookups run in a fixed order, so when several children are missing, only the first in
      // this order is reported.
      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtMin;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtPrecioCosto;
      TextView txtPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioCosto == null) {
        break missingId;
      }

      id = R.id.txtPrecioVenta;
      TextView txtPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVenta == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      id = R.id.txtUltimoMovimiento;
      TextView txtUltimoMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (txtUltimoMovimiento == null) {
        break missingId;
      }

      id = R.id.txtValorInventario;
      TextView txtValorInventario = ViewBindings.findChildViewById(rootView, id);
      if (txtValorInventario == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root view fills both rootView and
      // linear.
      return new ItemRepMaxMinProdBinding((LinearLayout) rootView, linear, txtCategoria, txtClave,
          txtCodigoBarras, txtMax, txtMin, txtPrecioCosto, txtPrecioVenta, txtProducto,
          txtSaldoActual, txtUltimoMovimiento, txtValorInventario);
    }
    // For example, if txtPrecioCosto is the first missing child, id equals R.id.txtPrecioCosto
    // here, and getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes. The caller receives either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
