/*
 * Holds typed references into the item_listview_multiple layout: a RelativeLayout root with a
 * checkbox and a text view. Both inflate overloads end in bind, which resolves each child by id
 * and refuses to build a binding unless both exist. Unlike the LinearLayout-rooted bindings, no
 * extra field aliases the root; getRoot is the only way to it.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemListviewMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox alertCheckbox;

  @NonNull
  public final TextView alertTextView;

  private ItemListviewMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox alertCheckbox, @NonNull TextView alertTextView) {
    this.rootView = rootView;
    this.alertCheckbox = alertCheckbox;
    this.alertTextView = alertTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the RelativeLayout root take layout params
    // matching parent's type while leaving insertion to the caller's flag; a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_listview_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewMultipleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // alertCheckbox is checked before alertTextView, so when both are absent the message names
    // alertCheckbox.
    missingId: {
      id = R.id.alertCheckbox;
      AppCompatCheckBox alertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckbox == null) {
        break missingId;
      }

      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after both children are found; any other root type
      // throws ClassCastException here.
      return new ItemListviewMultipleBinding((RelativeLayout) rootView, alertCheckbox,
          alertTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
