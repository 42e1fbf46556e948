/*
 * Wraps the item_paquete_add layout, whose root is a SwipeHorizontalMenuLayout holding a content
 * view and a right-hand menu view. Instead of raw views, those two children are exposed as their
 * own binding objects, built by passing each found view to that binding class's bind. inflate
 * builds the layout and hands the root to bind, which resolves the content view first and then the
 * menu view, throwing with the resource name of the first id that is missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.swipermenurecyclerview.SwipeHorizontalMenuLayout;

public final class ItemPaqueteAddBinding implements ViewBinding {
  @NonNull
  private final SwipeHorizontalMenuLayout rootView;

  @NonNull
  public final SwipeHorizontalMenuLayout linear;

  /**
   * A nested binding over the view found under R.id.smContentView, not the view itself.
   */
  @NonNull
  public final ItemPaqueteAddContentBinding smContentView;

  @NonNull
  public final ItemPaqueteAddRightBinding smMenuViewRight;

  private ItemPaqueteAddBinding(@NonNull SwipeHorizontalMenuLayout rootView,
      @NonNull SwipeHorizontalMenuLayout linear,
      @NonNull ItemPaqueteAddContentBinding smContentView,
      @NonNull ItemPaqueteAddRightBinding smMenuViewRight) {
    this.rootView = rootView;
    this.linear = linear;
    this.smContentView = smContentView;
    this.smMenuViewRight = smMenuViewRight;
  }

  @Override
  @NonNull
  public SwipeHorizontalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaqueteAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaqueteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root is returned; attachToParent adds it afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_paquete_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaqueteAddBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      // Throws ClassCastException when the root is not a SwipeHorizontalMenuLayout.
      SwipeHorizontalMenuLayout linear = (SwipeHorizontalMenuLayout) rootView;

      id = R.id.smContentView;
      // Found as a plain View, since its children are resolved by the nested binding's own bind.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Runs before the menu view is searched for, so the content binding is built even if
      // smMenuViewRight then turns out to be missing.
      ItemPaqueteAddContentBinding binding_smContentView = ItemPaqueteAddContentBinding.bind(smContentView);

      id = R.id.smMenuViewRight;
      View smMenuViewRight = ViewBindings.findChildViewById(rootView, id);
      if (smMenuViewRight == null) {
        break missingId;
      }
      ItemPaqueteAddRightBinding binding_smMenuViewRight = ItemPaqueteAddRightBinding.bind(smMenuViewRight);

      return new ItemPaqueteAddBinding((SwipeHorizontalMenuLayout) rootView, linear,
          binding_smContentView, binding_smMenuViewRight);
    }
    // Reports only this method's failed lookups, either smContentView or smMenuViewRight,
    // whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
