/*
 * Binds the item_rep_pagos row layout: a LinearLayout root with eight TextViews for a payment
 * line. Both inflate methods inflate this layout, optionally add it to a parent, and hand the root
 * to bind. bind can also be called on a root that was inflated elsewhere. It searches the children
 * by ID in a fixed order and returns the holder only when all eight are found; otherwise it throws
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

public final class ItemRepPagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cast root, so linear and getRoot() return one and the same view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtAbono;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtMontoOriginal;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtSaldoAnterior;

  /**
   * Only bind calls this, and only with non-null views for every parameter.
   */
  private ItemRepPagosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtAbono, @NonNull TextView txtClave, @NonNull TextView txtCliente,
      @NonNull TextView txtFecha, @NonNull TextView txtFolio, @NonNull TextView txtMontoOriginal,
      @NonNull TextView txtSaldoActual, @NonNull TextView txtSaldoAnterior) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtAbono = txtAbono;
    this.txtClave = txtClave;
    this.txtCliente = txtCliente;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtMontoOriginal = txtMontoOriginal;
    this.txtSaldoActual = txtSaldoActual;
    this.txtSaldoAnterior = txtSaldoAnterior;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the row root that bind expects; parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.item_rep_pagos, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepPagosBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so breaking out of this block leaves id naming the view
    // not found.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout; no child lookup has run yet.
      LinearLayout linear = (LinearLayout) rootView;

      // The order of lookups decides which ID is reported when more than one is missing.
      id = R.id.txtAbono;
      TextView txtAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtAbono == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txtMontoOriginal;
      TextView txtMontoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtMontoOriginal == null) {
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

      return new ItemRepPagosBinding((LinearLayout) rootView, linear, txtAbono, txtClave,
          txtCliente, txtFecha, txtFolio, txtMontoOriginal, txtSaldoActual, txtSaldoAnterior);
    }
    // Example: if txtAbono through txtFolio are found but txtMontoOriginal is missing, id holds
    // R.id.txtMontoOriginal, the message names it, and both saldo views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
