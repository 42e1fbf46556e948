/*
 * Binds the item_vta_tpopagos_repartidor layout, a LinearLayout root with one required Button,
 * btnTpoPago. Inflating and binding follow one path: either inflate overload creates the view tree
 * and hands it to bind. bind looks up the button and builds the binding, or throws when the button
 * is absent.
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

public final class ItemVtaTpopagosRepartidorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTpoPago;

  private ItemVtaTpopagosRepartidorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTpoPago) {
    this.rootView = rootView;
    this.btnTpoPago = btnTpoPago;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVtaTpopagosRepartidorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVtaTpopagosRepartidorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false, and the view is added by hand afterwards.
    // This way the same binding path runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.item_vta_tpopagos_repartidor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVtaTpopagosRepartidorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnTpoPago;
      Button btnTpoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnTpoPago == null) {
        break missingId;
      }

      // This is reached only when the lookup returned a button. The root must be a LinearLayout,
      // or the cast throws.
      return new ItemVtaTpopagosRepartidorBinding((LinearLayout) rootView, btnTpoPago);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the exception
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
