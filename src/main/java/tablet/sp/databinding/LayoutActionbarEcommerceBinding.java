/*
 * Binds the layout_actionbar_ecommerce layout, a LinearLayout root with three required children:
 * lblFecha, linearDigitalBuy and txtCartBadge. Inflation goes through bind. bind checks the
 * children in that order and returns a binding once all are found. titleWidth is the root itself,
 * so it is never looked up and can never be the reported missing view.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class LayoutActionbarEcommerceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final FrameLayout linearDigitalBuy;

  @NonNull
  public final LinearLayout titleWidth;

  @NonNull
  public final TextView txtCartBadge;

  private LayoutActionbarEcommerceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblFecha, @NonNull FrameLayout linearDigitalBuy,
      @NonNull LinearLayout titleWidth, @NonNull TextView txtCartBadge) {
    this.rootView = rootView;
    this.lblFecha = lblFecha;
    this.linearDigitalBuy = linearDigitalBuy;
    this.titleWidth = titleWidth;
    this.txtCartBadge = txtCartBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so that bind always receives the root. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_actionbar_ecommerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarEcommerceBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.linearDigitalBuy;
      FrameLayout linearDigitalBuy = ViewBindings.findChildViewById(rootView, id);
      if (linearDigitalBuy == null) {
        break missingId;
      }

      // The root is reused as titleWidth, and id is not changed here. If txtCartBadge is then
      // missing, id has already moved on to R.id.txtCart_badge, so the error names that view.
      LinearLayout titleWidth = (LinearLayout) rootView;

      id = R.id.txtCart_badge;
      TextView txtCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtCartBadge == null) {
        break missingId;
      }

      // lblFecha, linearDigitalBuy and txtCartBadge are all non-null here. The root is cast twice,
      // once above as titleWidth and once here, so a non-LinearLayout root would already have
      // thrown at the first cast.
      return new LayoutActionbarEcommerceBinding((LinearLayout) rootView, lblFecha, linearDigitalBuy,
          titleWidth, txtCartBadge);
    }
    // The message names only the first missing child. Views listed after it are never searched, so
    // a layout missing several needs several rounds of changes before bind succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
