/*
 * Binds the toast_warning layout to typed fields for its root and nine views found beneath it.
 * Inflation hands the new root to bind, which searches for each required id in order, reports the
 * first one absent, and builds the object only when all of them are present. The root must be a
 * LinearLayout, and it serves as both rootView and lytLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import cn.pedant.SweetAlert.SuccessTickView;

public final class ToastWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView customImage;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final AppCompatImageView errorX;

  /**
   * Refers to the same LinearLayout as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout lytLayout;

  @NonNull
  public final View maskLeft;

  @NonNull
  public final View maskRight;

  @NonNull
  public final FrameLayout successFrame;

  @NonNull
  public final SuccessTickView successTick;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final FrameLayout warningFrame;

  private ToastWarningBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView customImage, @NonNull FrameLayout errorFrame,
      @NonNull AppCompatImageView errorX, @NonNull LinearLayout lytLayout, @NonNull View maskLeft,
      @NonNull View maskRight, @NonNull FrameLayout successFrame,
      @NonNull SuccessTickView successTick, @NonNull TextView toastMessage,
      @NonNull FrameLayout warningFrame) {
    this.rootView = rootView;
    this.customImage = customImage;
    this.errorFrame = errorFrame;
    this.errorX = errorX;
    this.lytLayout = lytLayout;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.successFrame = successFrame;
    this.successTick = successTick;
    this.toastMessage = toastMessage;
    this.warningFrame = warningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, and addView attaches afterwards so that bind receives the
   * layout root instead of parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. For example, a
    // layout lacking toastMessage exits at that check with id set to R.id.toastMessage.
    missingId: {
      id = R.id.custom_image;
      AppCompatImageView customImage = ViewBindings.findChildViewById(rootView, id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.error_frame;
      FrameLayout errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.error_x;
      AppCompatImageView errorX = ViewBindings.findChildViewById(rootView, id);
      if (errorX == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup, so there is no null check and id is not
      // updated. A root that is not a LinearLayout fails with ClassCastException before the later
      // lookups run.
      LinearLayout lytLayout = (LinearLayout) rootView;

      id = R.id.mask_left;
      View maskLeft = ViewBindings.findChildViewById(rootView, id);
      if (maskLeft == null) {
        break missingId;
      }

      id = R.id.mask_right;
      View maskRight = ViewBindings.findChildViewById(rootView, id);
      if (maskRight == null) {
        break missingId;
      }

      id = R.id.success_frame;
      FrameLayout successFrame = ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.success_tick;
      SuccessTickView successTick = ViewBindings.findChildViewById(rootView, id);
      if (successTick == null) {
        break missingId;
      }

      id = R.id.toastMessage;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      id = R.id.warning_frame;
      FrameLayout warningFrame = ViewBindings.findChildViewById(rootView, id);
      if (warningFrame == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; lytLayout and the cast rootView are the same
      // object.
      return new ToastWarningBinding((LinearLayout) rootView, customImage, errorFrame, errorX,
          lytLayout, maskLeft, maskRight, successFrame, successTick, toastMessage, warningFrame);
    }
    // Converts the failing id to its resource name, so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
