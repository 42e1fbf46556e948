/*
 * Binds the item_fancy layout, a LinearLayout root with a CircularImageView image from the
 * circularimageview library and a TextView txtName. Each inflate overload inflates the tree and
 * passes it to bind, which finds both children by ID and builds the binding.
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

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class ItemFancyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final TextView txtName;

  private ItemFancyBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView image,
      @NonNull TextView txtName) {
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
  public static ItemFancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fancy, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFancyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The found view must be a CircularImageView; a view of another class under this ID fails
      // with ClassCastException here.
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, once both children are found.
      return new ItemFancyBinding((LinearLayout) rootView, image, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
