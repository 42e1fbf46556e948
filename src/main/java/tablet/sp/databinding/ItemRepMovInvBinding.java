/*
 * Binds the item_rep_mov_inv row layout: a LinearLayout root with eleven TextViews. The two
 * inflate methods inflate the layout, optionally attach it to a parent, and then hand the root to
 * bind. A caller that already has a root can call bind directly. bind resolves the children one by
 * one in a fixed order. It returns a holder only if all of them exist; otherwise it stops at the
 * first gap and throws with that view's resource name.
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

public final class ItemRepMovInvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the cast root here, so linear and getRoot() return the same
   * view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolioPed;

  @NonNull
  public final TextView txtMovimiento;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtProveedor;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtSaldoAnterior;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Only bind calls this, and it does so once every lookup has succeeded, so no field is ever
   * null.
   */
  private ItemRepMovInvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtCategoria, @NonNull TextView txtClave,
      @NonNull TextView txtFecha, @NonNull TextView txtFolioPed, @NonNull TextView txtMovimiento,
      @NonNull TextView txtProducto, @NonNull TextView txtProveedor,
      @NonNull TextView txtSaldoActual, @NonNull TextView txtSaldoAnterior,
      @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtFecha = txtFecha;
    this.txtFolioPed = txtFolioPed;
    this.txtMovimiento = txtMovimiento;
    this.txtProducto = txtProducto;
    this.txtProveedor = txtProveedor;
    this.txtSaldoActual = txtSaldoActual;
    this.txtSaldoAnterior = txtSaldoAnterior;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepMovInvBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attachment, so the returned root has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepMovInvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked for attachment, so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_rep_mov_inv, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepMovInvBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup: any break skips the constructor
    // call and falls through to the exception below.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;

      // The lookups run in this fixed order, so if several IDs are missing only the first one in
      // this sequence is reported.
      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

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

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFolioPed;
      TextView txtFolioPed = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioPed == null) {
        break missingId;
      }

      id = R.id.txtMovimiento;
      TextView txtMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (txtMovimiento == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtProveedor;
      TextView txtProveedor = ViewBindings.findChildViewById(rootView, id);
      if (txtProveedor == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      id = R.id.txtSaldoAnterior;
      TextView txtSaldoAnterior = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoAnterior == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      return new ItemRepMovInvBinding((LinearLayout) rootView, linear, txtCantidad, txtCategoria,
          txtClave, txtFecha, txtFolioPed, txtMovimiento, txtProducto, txtProveedor, txtSaldoActual,
          txtSaldoAnterior, txtUsuario);
    }
    // Example: if the first eight views are found but txtSaldoActual is missing, id holds
    // R.id.txtSaldoActual, its full resource name goes into the message, and txtSaldoAnterior and
    // txtUsuario are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception and never as a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
