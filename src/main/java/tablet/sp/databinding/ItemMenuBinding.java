/*
 * Binds the item_menu layout: a LinearLayout row with an icon, a text, an arrow image and a nested
 * RecyclerView named lista. inflate builds the tree and passes it to bind, which checks the four
 * children in a fixed order and throws on the first missing one. The public linear field and
 * getRoot return the same root object, so changes made through either are seen through the other.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayout linear;

  /**
   * The binding sets nothing on this nested list; any adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView lista;

  @NonNull
  public final AppCompatImageView rowIcon;

  @NonNull
  public final TextView rowText;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull LinearLayout linear, @NonNull RecyclerView lista,
      @NonNull AppCompatImageView rowIcon, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.linear = linear;
    this.lista = lista;
    this.rowIcon = rowIcon;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the item's own root because attach is false; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing arrow is reported before a wrong root type, while
      // a missing lista, rowIcon or rowText is reported only if the root is a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.lista;
      RecyclerView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.rowIcon;
      AppCompatImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.rowText;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as linear, so both constructor
      // arguments point to one view.
      return new ItemMenuBinding((LinearLayout) rootView, arrow, linear, lista, rowIcon, rowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
