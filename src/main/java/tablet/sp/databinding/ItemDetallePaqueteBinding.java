/*
 * Binds the item_detalle_paquete layout to typed view references: a LinearLayout root and the
 * TextViews txtCantidad, txtInventario and txtProducto. Both inflate overloads end in bind. bind
 * resolves every child by ID and only then builds the instance, so a returned binding never holds
 * a null view.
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

public final class ItemDetallePaqueteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it as both.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtInventario;

  @NonNull
  public final TextView txtProducto;

  private ItemDetallePaqueteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtInventario,
      @NonNull TextView txtProducto) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtInventario = txtInventario;
    this.txtProducto = txtProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetallePaqueteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetallePaqueteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. When attachToParent is
    // true the view is added just after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_detalle_paquete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetallePaqueteBinding bind(@NonNull View rootView) {
    // The cast comes before any child is searched, so a root that is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    // id is set before every lookup so that, on a break, it still holds the ID that failed. With
    // txtInventario absent, the message names txtInventario and txtProducto is never searched.
    missingId: {
      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtInventario;
      TextView txtInventario = ViewBindings.findChildViewById(rootView, id);
      if (txtInventario == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      return new ItemDetallePaqueteBinding((LinearLayout) rootView, linear, txtCantidad,
          txtInventario, txtProducto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
