/*
 * Binds the layout_camera layout, a FrameLayout root holding two required AppCompatImageView
 * children, btnAddImage and btnQuitImage. inflate creates the view tree and passes it to bind.
 * bind finds both image views in that order and returns a binding, or throws a
 * NullPointerException naming the first one missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class LayoutCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddImage;

  @NonNull
  public final AppCompatImageView btnQuitImage;

  private LayoutCameraBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnAddImage, @NonNull AppCompatImageView btnQuitImage) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnQuitImage = btnQuitImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, with attaching done by hand
    // below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnAddImage;
      AppCompatImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      // This lookup runs only after btnAddImage was found. A missing btnQuitImage is reported
      // under its own id because id was just reassigned.
      id = R.id.btnQuitImage;
      AppCompatImageView btnQuitImage = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitImage == null) {
        break missingId;
      }

      // Unlike the other bindings, this root is cast to FrameLayout. If the layout's root element
      // changes type, this cast throws ClassCastException.
      return new LayoutCameraBinding((FrameLayout) rootView, btnAddImage, btnQuitImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
