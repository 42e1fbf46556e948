/*
 * Binds the dialog_pagos layout to typed fields: a LinearLayout root, three buttons, a close
 * image, a RecyclerView and a ticket TextView. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass a view they already hold straight to bind. bind looks
 * up each child by id and builds the holder only when all six are found, so every public field is
 * non-null afterwards.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogPagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtTicket;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private DialogPagosBinding(@NonNull LinearLayout rootView, @NonNull Button btnAceptar,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull RecyclerView recycler, @NonNull TextView txtTicket) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCerrar = btnCerrar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.recycler = recycler;
    this.txtTicket = txtTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards, so bind receives the
    // layout root rather than the parent. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still naming that view and skips the rest.
    // For example, a missing btnImprimir leaves id at R.id.btnImprimir, and recycler is never
    // searched.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      Button btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnImprimirBT;
      Button btnImprimirBT = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirBT == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogPagosBinding((LinearLayout) rootView, btnAceptar, btnCerrar, btnImprimir,
          btnImprimirBT, recycler, txtTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
