/*
 * Wraps the widget_spinner layout, exposing only its FrameLayout root and binding no child views.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tablet.sp.R;

public final class WidgetSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetSpinnerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the FrameLayout root, not parent, reaches bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpinnerBinding bind(@NonNull View rootView) {
    // Run-time null guard, since @NonNull is only an annotation; a root that is not a FrameLayout
    // then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetSpinnerBinding((FrameLayout) rootView);
  }
}
