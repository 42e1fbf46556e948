/*
 * Binds the item_vta_tpopagos layout, whose LinearLayout root must hold one Button with id
 * btnTpoPago. Both inflate overloads end in bind, which finds that button under the root and
 * returns a binding holding the root and the button. If the button is absent, bind throws instead.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemVtaTpopagosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTpoPago;

  private ItemVtaTpopagosBinding(@NonNull LinearLayout rootView, @NonNull Button btnTpoPago) {
    this.rootView = rootView;
    this.btnTpoPago = btnTpoPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVtaTpopagosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVtaTpopagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that inflation can take layout parameters from it, and
    // attaching is done below. If attachToParent is true and the parent is null, addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_vta_tpopagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVtaTpopagosBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnTpoPago;
      Button btnTpoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnTpoPago == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemVtaTpopagosBinding((LinearLayout) rootView, btnTpoPago);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
