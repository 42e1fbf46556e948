/*
 * Binds the item_fidelizacion layout, a LinearLayout root (also exposed as linear) with one
 * TextView txtName. Either inflate overload builds the tree and passes it to bind, which returns a
 * binding only if txtName is found.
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

import tablet.sp.R;

public final class ItemFidelizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtName;

  private ItemFidelizacionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFidelizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFidelizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only supplies layout params; the optional add
    // follows.
    View root = inflater.inflate(R.layout.item_fidelizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFidelizacionBinding bind(@NonNull View rootView) {
    // Casting before the lookup makes a root of the wrong type fail with ClassCastException rather
    // than a missing-view error.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    missingId: {
      // With a single lookup, the only failure this block can report is a missing txtName.
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemFidelizacionBinding((LinearLayout) rootView, linear, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
