/*
 * Binds the item_display_image layout, a LinearLayout root holding an ImageView image and a
 * TextView txtComentario. Either inflate overload builds the tree and calls bind. bind checks
 * image and then txtComentario, and returns a binding only when both exist.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemDisplayImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtComentario;

  private ItemDisplayImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView txtComentario) {
    this.rootView = rootView;
    this.image = image;
    this.txtComentario = txtComentario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is added to it separately
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_display_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayImageBinding bind(@NonNull View rootView) {
    int id;
    // With no linear field, the root is cast only at construction. A non-LinearLayout root with
    // both children present fails there with ClassCastException, after the lookups.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      TextView txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      return new ItemDisplayImageBinding((LinearLayout) rootView, image, txtComentario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
