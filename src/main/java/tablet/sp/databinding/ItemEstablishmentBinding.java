/*
 * Binds the item_establishment layout, a LinearLayout root holding an AppCompatImageView image and
 * a TextView txtName. Both inflate overloads hand the new tree to bind. bind returns a binding
 * only when both children are found by ID, and otherwise throws a NullPointerException naming the
 * missing one.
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

public final class ItemEstablishmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView txtName;

  private ItemEstablishmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.image = image;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only shapes layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.item_establishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstablishmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // Checked first, so when both children are missing the message names image, not txtName.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, because this layout has no separate
      // linear field.
      return new ItemEstablishmentBinding((LinearLayout) rootView, image, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
