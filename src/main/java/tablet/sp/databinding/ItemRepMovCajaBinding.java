/*
 * Binds the item_rep_mov_caja row layout: a LinearLayout root holding six TextViews. Both inflate
 * methods end in bind, and a caller can also pass an already inflated root straight to bind. bind
 * looks up each child by ID in a fixed order. It builds the immutable holder only when every child
 * is found; otherwise it throws, naming the first missing ID.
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

public final class ItemRepMovCajaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtMonto;

  @NonNull
  public final TextView txtMovimiento;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private, so instances come only from bind, after all six children were found non-null.
   */
  private ItemRepMovCajaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtDescripcion, @NonNull TextView txtFecha, @NonNull TextView txtFolio,
      @NonNull TextView txtMonto, @NonNull TextView txtMovimiento, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtDescripcion = txtDescripcion;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtMonto = txtMonto;
    this.txtMovimiento = txtMovimiento;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepMovCajaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepMovCajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_rep_mov_caja, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepMovCajaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labelled block leaves id
    // naming the view that was not found.
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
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

      id = R.id.txtMonto;
      TextView txtMonto = ViewBindings.findChildViewById(rootView, id);
      if (txtMonto == null) {
        break missingId;
      }

      id = R.id.txtMovimiento;
      TextView txtMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (txtMovimiento == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      return new ItemRepMovCajaBinding((LinearLayout) rootView, linear, txtDescripcion, txtFecha,
          txtFolio, txtMonto, txtMovimiento, txtUsuario);
    }
    // Example: if txtDescripcion is found but txtFecha is not, id still holds R.id.txtFecha, the
    // message names that resource, and the lookups from txtFolio onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
