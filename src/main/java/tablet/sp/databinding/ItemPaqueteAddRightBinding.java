/*
 * Binds a row built from the item_paquete_add_right layout that has one required child,
 * btnEliminar, which is itself a LinearLayout. With only one child, bind checks it inline instead
 * of using a labeled block, and throws when it is absent.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_paquete_add_right</code>
 */
public final class ItemPaqueteAddRightBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so the view under this ID must be one; any other class fails the
   * generic cast when bind assigns it.
   */
  @NonNull public final LinearLayout btnEliminar;

  private ItemPaqueteAddRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEliminar) {
    this.rootView = rootView;
    this.btnEliminar = btnEliminar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaqueteAddRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaqueteAddRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself, not the parent; the optional
    // addView then attaches that row.
    View root = inflater.inflate(R.layout.item_paquete_add_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaqueteAddRightBinding bind(@NonNull View rootView) {
    // The lookup searches the root's descendants. The cast below then also assumes the root is a
    // LinearLayout.
    LinearLayout btnEliminar = ViewBindings.findChildViewById(rootView, R.id.btnEliminar);
    if (btnEliminar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnEliminar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPaqueteAddRightBinding((LinearLayout) rootView, btnEliminar);
  }
}
