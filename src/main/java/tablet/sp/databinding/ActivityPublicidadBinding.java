/*
 * Holds typed references to the RelativeLayout root of activity_publicidad and its two ImageViews.
 * An instance comes from inflate, which builds the view tree and passes it to bind, or from bind
 * called on an existing tree. bind looks up each child by id and never builds a partial object, so
 * once construction succeeds every public field is non-null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ActivityPublicidadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewCerrar;

  private ActivityPublicidadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBanner, @NonNull ImageView imageViewCerrar) {
    this.rootView = rootView;
    this.imageViewBanner = imageViewBanner;
    this.imageViewCerrar = imageViewCerrar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root and not the parent. A
    // non-null parent still supplies the root's layout params. If attachToParent is true while
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_publicidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicidadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageViewCerrar;
      ImageView imageViewCerrar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCerrar == null) {
        break missingId;
      }

      return new ActivityPublicidadBinding((RelativeLayout) rootView, imageViewBanner,
          imageViewCerrar);
    }
    // id still holds the lookup that failed. For example, if the banner was found but
    // imageViewCerrar was not, id is R.id.imageViewCerrar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
