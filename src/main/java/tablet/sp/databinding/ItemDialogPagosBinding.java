/*
 * Binds the item_dialog_pagos layout to typed view references: a LinearLayout root, also kept as
 * linear, and five TextViews from txtAbono to txtSaldoAnterior. Either inflate overload creates
 * the view tree and hands it to bind, which also accepts a tree inflated elsewhere. bind either
 * returns a binding with every view present or throws, naming the first view it could not find.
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

public final class ItemDialogPagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtAbono;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtNombrePago;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtSaldoAnterior;

  private ItemDialogPagosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtAbono, @NonNull TextView txtFecha, @NonNull TextView txtNombrePago,
      @NonNull TextView txtSaldoActual, @NonNull TextView txtSaldoAnterior) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtAbono = txtAbono;
    this.txtFecha = txtFecha;
    this.txtNombrePago = txtNombrePago;
    this.txtSaldoActual = txtSaldoActual;
    this.txtSaldoAnterior = txtSaldoAnterior;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container: the result has no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_pagos, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogPagosBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type fails with ClassCastException before any child is
    // searched.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    // Lookups run in field order: txtAbono, txtFecha, txtNombrePago, txtSaldoActual,
    // txtSaldoAnterior. If txtFecha is missing, the block is left at once and the later three are
    // never searched.
    missingId: {
      id = R.id.txtAbono;
      TextView txtAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtAbono == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtNombrePago;
      TextView txtNombrePago = ViewBindings.findChildViewById(rootView, id);
      if (txtNombrePago == null) {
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

      return new ItemDialogPagosBinding((LinearLayout) rootView, linear, txtAbono, txtFecha,
          txtNombrePago, txtSaldoActual, txtSaldoAnterior);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name of the missing view's ID appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
