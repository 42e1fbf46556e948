/*
 * Binds the version layout, whose root is a ConstraintLayout, and exposes a continue button and
 * two image views as final fields. Both inflate overloads end in bind. bind resolves children in
 * the order btnContinue, imgCloud, imgLite, stops at the first missing one and reports it by
 * resource name.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragInstVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatImageView imgCloud;

  @NonNull
  public final AppCompatImageView imgLite;

  private FragInstVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull AppCompatImageView imgCloud, @NonNull AppCompatImageView imgLite) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgCloud = imgCloud;
    this.imgLite = imgLite;
  }

  /**
   * The override narrows the interface's View return type to ConstraintLayout, so callers can use
   * constraint-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no parent-derived layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragInstVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInstVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_inst_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInstVersionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imgCloud;
      // findChildViewById takes its result type from the assignment, so a view with this id that
      // is not an AppCompatImageView throws ClassCastException here instead of returning null.
      AppCompatImageView imgCloud = ViewBindings.findChildViewById(rootView, id);
      if (imgCloud == null) {
        break missingId;
      }

      id = R.id.imgLite;
      AppCompatImageView imgLite = ViewBindings.findChildViewById(rootView, id);
      if (imgLite == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new FragInstVersionBinding((ConstraintLayout) rootView, btnContinue, imgCloud,
          imgLite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
