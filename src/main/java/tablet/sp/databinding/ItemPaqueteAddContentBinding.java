/*
 * Wraps one row built from the item_paquete_add_content layout and keeps direct references to its
 * single EditText and three TextViews, so callers reach them without further lookups. A binding is
 * only ever built by bind, either on a view that already exists or through inflate, which inflates
 * the layout and then hands the row to bind. If any of the four children is absent, bind throws
 * instead of returning a partial binding.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * A view binding class for the layout <code>R.layout.item_paquete_add_content</code>
 */
public final class ItemPaqueteAddContentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The only editable child; the other three bound views are plain TextViews.
   */
  @NonNull public final EditText txtCantidad;

  @NonNull public final TextView txtClave;

  @NonNull public final TextView txtNombre;

  @NonNull public final TextView txtPrecioVentaIVA;

  private ItemPaqueteAddContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtNombre,
      @NonNull TextView txtPrecioVentaIVA) {
    this.rootView = rootView;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtPrecioVentaIVA = txtPrecioVentaIVA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaqueteAddContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaqueteAddContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the row. The inflater then returns the row itself rather than the parent, so
    // bind below receives the view it expects.
    View root = inflater.inflate(R.layout.item_paquete_add_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaqueteAddContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup. When a break leaves this block, id still holds the ID of
    // the first view not found, and the error below reports that ID.
    missingId: {
      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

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

      id = R.id.txtPrecioVentaIVA;
      TextView txtPrecioVentaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVentaIVA == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemPaqueteAddContentBinding((LinearLayout) rootView, txtCantidad, txtClave,
          txtNombre, txtPrecioVentaIVA);
    }
    // If txtClave is absent, for example, the message ends with a resource name of the form
    // package:id/txtClave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
