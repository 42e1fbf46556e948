/*
 * Gives typed access to the views of one item_categ row: a LinearLayout root holding a check box
 * and three TextViews. inflate builds the row and passes it to bind, which takes the root as
 * linear, finds each child by id in order and then calls the private constructor. If a child is
 * missing, bind throws with that child's id name instead of returning a binding.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemCategBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  /**
   * Declared as AppCompatCheckBox, so a view with this id of another type fails with
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtClaveSat;

  @NonNull
  public final TextView txtNombre;

  /**
   * The parameter order must match the call in bind, because the three TextView parameters would
   * compile in any order.
   */
  private ItemCategBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox switchEstatus, @NonNull TextView txtClave,
      @NonNull TextView txtClaveSat, @NonNull TextView txtNombre) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtClave = txtClave;
    this.txtClaveSat = txtClaveSat;
    this.txtNombre = txtNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_categ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so linear and getRoot() are the same object; a
      // root that is not a LinearLayout fails here first.
      LinearLayout linear = (LinearLayout) rootView;

      // switchEstatus is checked first, so if it is missing the message names it even when later
      // TextViews are missing too.
      id = R.id.switchEstatus;
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtClaveSat;
      TextView txtClaveSat = ViewBindings.findChildViewById(rootView, id);
      if (txtClaveSat == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      return new ItemCategBinding((LinearLayout) rootView, linear, switchEstatus, txtClave,
          txtClaveSat, txtNombre);
    }
    // Reached only by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
