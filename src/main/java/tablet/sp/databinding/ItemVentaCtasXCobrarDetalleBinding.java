/*
 * Holds typed references for the item_venta_ctas_x_cobrar_detalle layout: two AppCompatImageViews,
 * four TextViews and the LinearLayout root, which is also exposed as linear. inflate turns the
 * layout into views and calls bind, and callers with an existing root may call bind directly. bind
 * finds each child by id in a fixed order. It throws NullPointerException naming the first id it
 * cannot find, so a returned holder has all seven view fields set.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemVentaCtasXCobrarDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAdd and btnDetail are both AppCompatImageView; each must carry its own id in the layout,
   * since bind looks them up separately.
   */
  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnDetail;

  /**
   * Set to the root itself by a cast in bind, so it and getRoot() always return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtImporte;

  @NonNull
  public final TextView txtSaldo;

  private ItemVentaCtasXCobrarDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView btnDetail,
      @NonNull LinearLayout linear, @NonNull TextView txtFecha, @NonNull TextView txtFolio,
      @NonNull TextView txtImporte, @NonNull TextView txtSaldo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDetail = btnDetail;
    this.linear = linear;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtImporte = txtImporte;
    this.txtSaldo = txtSaldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaCtasXCobrarDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaCtasXCobrarDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_venta_ctas_x_cobrar_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaCtasXCobrarDetalleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The two image views are checked before the root's type, so an absent btnAdd is reported
      // even if the root is not a LinearLayout.
      id = R.id.btnAdd;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      AppCompatImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // Fails with ClassCastException for a non-LinearLayout root, but only after both image views
      // have been found.
      LinearLayout linear = (LinearLayout) rootView;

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

      id = R.id.txtImporte;
      TextView txtImporte = ViewBindings.findChildViewById(rootView, id);
      if (txtImporte == null) {
        break missingId;
      }

      id = R.id.txtSaldo;
      TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldo == null) {
        break missingId;
      }

      // Reached only after all six id lookups succeeded; the root is cast again for rootView and
      // is the same object as linear.
      return new ItemVentaCtasXCobrarDetalleBinding((LinearLayout) rootView, btnAdd, btnDetail,
          linear, txtFecha, txtFolio, txtImporte, txtSaldo);
    }
    // id holds whichever lookup broke out of the block; for example, if txtImporte is absent, the
    // four earlier lookups succeed and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
