/*
 * Binds the layout_actionbar layout, a LinearLayout root with eleven required child views: a
 * button, labels, frames, an image and several text views. Either inflate overload produces the
 * tree and passes it to bind. bind looks the children up one by one in a fixed order and stops at
 * the first one missing. titleWidth is not a child at all but the root itself, so a complete
 * binding exposes the root through two fields. The result is either a binding with every field
 * non-null or a NullPointerException that names the first absent id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class LayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDisplayConnect;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final FrameLayout linearDeliveries;

  @NonNull
  public final FrameLayout linearDigitalBuy;

  @NonNull
  public final LinearLayout linearDisplay;

  @NonNull
  public final AppCompatImageView statusDisplay;

  /**
   * This field holds the same object as rootView, because bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout titleWidth;

  @NonNull
  public final TextView txtCartBadge;

  @NonNull
  public final TextView txtCartDeliveries;

  @NonNull
  public final TextView txtStatusDisplay;

  @NonNull
  public final TextView txtVersionName;

  /**
   * Every argument is expected non-null. Only bind calls this constructor, after each lookup has
   * succeeded.
   */
  private LayoutActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDisplayConnect, @NonNull TextView lblFecha, @NonNull TextView lblUsuario,
      @NonNull FrameLayout linearDeliveries, @NonNull FrameLayout linearDigitalBuy,
      @NonNull LinearLayout linearDisplay, @NonNull AppCompatImageView statusDisplay,
      @NonNull LinearLayout titleWidth, @NonNull TextView txtCartBadge,
      @NonNull TextView txtCartDeliveries, @NonNull TextView txtStatusDisplay,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.btnDisplayConnect = btnDisplayConnect;
    this.lblFecha = lblFecha;
    this.lblUsuario = lblUsuario;
    this.linearDeliveries = linearDeliveries;
    this.linearDigitalBuy = linearDigitalBuy;
    this.linearDisplay = linearDisplay;
    this.statusDisplay = statusDisplay;
    this.titleWidth = titleWidth;
    this.txtCartBadge = txtCartBadge;
    this.txtCartDeliveries = txtCartDeliveries;
    this.txtStatusDisplay = txtStatusDisplay;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and adding to it is a separate step. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnDisplayConnect;
      Button btnDisplayConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayConnect == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
        break missingId;
      }

      id = R.id.linearDeliveries;
      FrameLayout linearDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (linearDeliveries == null) {
        break missingId;
      }

      id = R.id.linearDigitalBuy;
      FrameLayout linearDigitalBuy = ViewBindings.findChildViewById(rootView, id);
      if (linearDigitalBuy == null) {
        break missingId;
      }

      id = R.id.linearDisplay;
      LinearLayout linearDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearDisplay == null) {
        break missingId;
      }

      id = R.id.statusDisplay;
      AppCompatImageView statusDisplay = ViewBindings.findChildViewById(rootView, id);
      if (statusDisplay == null) {
        break missingId;
      }

      // titleWidth comes from casting the root rather than from a lookup. It needs no null check
      // and cannot lead to the missing-id path, so id is left unchanged here.
      LinearLayout titleWidth = (LinearLayout) rootView;

      // The resource ids keep their underscores, txtCart_badge and txtCart_deliveries, while the
      // fields use camel case. Renaming an id in the layout means changing it here as well.
      id = R.id.txtCart_badge;
      TextView txtCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtCartBadge == null) {
        break missingId;
      }

      id = R.id.txtCart_deliveries;
      TextView txtCartDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (txtCartDeliveries == null) {
        break missingId;
      }

      id = R.id.txtStatusDisplay;
      TextView txtStatusDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDisplay == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point. For example, if lblUsuario were absent, the
      // third lookup would break with id set to R.id.lblUsuario, and the eight lookups after it
      // would never run.
      return new LayoutActionbarBinding((LinearLayout) rootView, btnDisplayConnect, lblFecha,
          lblUsuario, linearDeliveries, linearDigitalBuy, linearDisplay, statusDisplay, titleWidth,
          txtCartBadge, txtCartDeliveries, txtStatusDisplay, txtVersionName);
    }
    // id still holds the last id tried, which is the first one not found. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
