/*
 * Wraps the item_venta_categ layout, whose LinearLayout root must contain a Button with id
 * btnCateg. inflate builds the view tree and passes it to bind, which looks up the button, stores
 * it with the root, or throws if it is absent.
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

public final class ItemVentaCategBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCateg;

  private ItemVentaCategBinding(@NonNull LinearLayout rootView, @NonNull Button btnCateg) {
    this.rootView = rootView;
    this.btnCateg = btnCateg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaCategBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain matching layout params; attaching happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_venta_categ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaCategBinding bind(@NonNull View rootView) {
    // A missing required child is reported below.
    int id;
    missingId: {
      id = R.id.btnCateg;
      Button btnCateg = ViewBindings.findChildViewById(rootView, id);
      if (btnCateg == null) {
        break missingId;
      }

      // This cast runs only after the button has been found, so a root of the wrong type surfaces
      // as a ClassCastException rather than as the missing-view error.
      return new ItemVentaCategBinding((LinearLayout) rootView, btnCateg);
    }
    // Reached only through the break; getResourceName turns R.id.btnCateg into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
