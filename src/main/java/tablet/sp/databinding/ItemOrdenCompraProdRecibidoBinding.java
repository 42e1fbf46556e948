/*
 * Wraps the item_orden_compra_prod_recibido layout, exposing its root LinearLayout, an editable
 * txtCantidad and five TextViews. inflate builds the layout and hands the root to bind. bind looks
 * up six children in a fixed order, and the first one missing ends the lookup with a
 * NullPointerException that carries that id's resource name. A returned binding therefore has each
 * field set and cast to its declared type.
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

public final class ItemOrdenCompraProdRecibidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantPrev;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtPrecioCosto;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtUnidadMedida;

  private ItemOrdenCompraProdRecibidoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCantPrev, @NonNull EditText txtCantidad,
      @NonNull TextView txtClave, @NonNull TextView txtPrecioCosto, @NonNull TextView txtProducto,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantPrev = txtCantPrev;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtProducto = txtProducto;
    this.txtUnidadMedida = txtUnidadMedida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenCompraProdRecibidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenCompraProdRecibidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attachToParent then adds it manually and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_orden_compra_prod_recibido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenCompraProdRecibidoBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantPrev;
      TextView txtCantPrev = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPrev == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      // A view under this id that is not an EditText causes a ClassCastException here rather than
      // a null result.
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtPrecioCosto;
      TextView txtPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioCosto == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtUnidadMedida;
      TextView txtUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (txtUnidadMedida == null) {
        break missingId;
      }

      return new ItemOrdenCompraProdRecibidoBinding((LinearLayout) rootView, linear, txtCantPrev,
          txtCantidad, txtClave, txtPrecioCosto, txtProducto, txtUnidadMedida);
    }
    // id holds only the first id that failed. For example, if txtProducto and txtUnidadMedida are
    // both absent, the message names txtProducto, because the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
