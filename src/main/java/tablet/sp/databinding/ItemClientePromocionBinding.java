/*
 * Wraps the item_cliente_promocion layout: a LinearLayout row with one AppCompatCheckBox field
 * named selected and three TextViews. Either inflate overload builds the tree and passes its root
 * to bind, which looks up each child by id and only then constructs the binding, so an instance
 * always holds a complete set of non-null views from one tree.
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

public final class ItemClientePromocionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  /**
   * Found by id under the root; a view with this id that is not an AppCompatCheckBox makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatCheckBox selected;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtRFC;

  /**
   * Private: bind is the only caller, and it calls this only after every lookup returned non-null.
   */
  private ItemClientePromocionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox selected, @NonNull TextView txtClave,
      @NonNull TextView txtCliente, @NonNull TextView txtRFC) {
    this.rootView = rootView;
    this.linear = linear;
    this.selected = selected;
    this.txtClave = txtClave;
    this.txtCliente = txtCliente;
    this.txtRFC = txtRFC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientePromocionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout parameters until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientePromocionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cliente_promocion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientePromocionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      // Checked first, so a layout lacking both selected and txtRFC reports selected.
      id = R.id.selected;
      AppCompatCheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      TextView txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      return new ItemClientePromocionBinding((LinearLayout) rootView, linear, selected, txtClave,
          txtCliente, txtRFC);
    }
    // Converts the numeric id back to its resource name so the message shows an id name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
