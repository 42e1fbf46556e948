/*
 * Wraps the item_cliente_busqueda layout, a LinearLayout row with three TextViews, giving typed
 * access to them. inflate builds the tree and defers to bind, which finds each child by id and
 * constructs the binding, or throws when one is absent.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemClienteBusquedaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a child, so linear and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtRFC;

  private ItemClienteBusquedaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtClave, @NonNull TextView txtNombre, @NonNull TextView txtRFC) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtRFC = txtRFC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClienteBusquedaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClienteBusquedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so bind receives the row's root rather than the
    // parent; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_cliente_busqueda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClienteBusquedaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      TextView txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      return new ItemClienteBusquedaBinding((LinearLayout) rootView, linear, txtClave, txtNombre,
          txtRFC);
    }
    // Reached only after a break; id holds the first id not found, e.g. R.id.txtNombre when
    // txtClave exists but txtNombre does not, and txtRFC is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
