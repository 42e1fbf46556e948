/*
 * Binds the views of the item_file_explorer row layout: an AppCompatImageView icon and three
 * TextViews for name, data and date, all under a RelativeLayout root. As in the dialog binding,
 * inflate always ends in bind. bind finds each child by id and throws NullPointerException naming
 * the first one missing, so every field is set once the object is built.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemFileExplorerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the same view as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  private ItemFileExplorerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout linear, @NonNull TextView txtData,
      @NonNull TextView txtDate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.icon = icon;
    this.linear = linear;
    this.txtData = txtData;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. When attachToParent is
    // true, the view is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileExplorerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root is used as linear directly, and the cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout linear = (RelativeLayout) rootView;

      id = R.id.txtData;
      TextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemFileExplorerBinding((RelativeLayout) rootView, icon, linear, txtData, txtDate,
          txtName);
    }
    // If txtDate is the first absent view, id still holds R.id.txtDate here, and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
