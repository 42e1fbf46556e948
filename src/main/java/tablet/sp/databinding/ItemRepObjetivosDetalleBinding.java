/*
 * Binds the two-TextView item_rep_objetivos_detalle row, whose root is a LinearLayout. Both
 * inflate methods end in bind. bind casts the root, finds txtConcepto and then txtTotal, and
 * throws naming the first one that is missing.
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

public final class ItemRepObjetivosDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, cast to LinearLayout, not a child.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtConcepto;

  @NonNull
  public final TextView txtTotal;

  private ItemRepObjetivosDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtConcepto, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtConcepto = txtConcepto;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepObjetivosDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the row is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepObjetivosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; adding to it is done explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rep_objetivos_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepObjetivosDetalleBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the ID that was being searched.
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtConcepto;
      TextView txtConcepto = ViewBindings.findChildViewById(rootView, id);
      if (txtConcepto == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ItemRepObjetivosDetalleBinding((LinearLayout) rootView, linear, txtConcepto,
          txtTotal);
    }
    // Example: if txtConcepto exists but txtTotal does not, id is R.id.txtTotal and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
