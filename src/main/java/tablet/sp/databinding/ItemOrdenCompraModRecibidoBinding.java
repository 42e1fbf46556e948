/*
 * Wraps the item_orden_compra_mod_recibido layout, exposing its root LinearLayout, an editable
 * txtCantidad and four TextViews. inflate builds the layout and passes the root to bind. bind
 * resolves five children in the order txtCantPrev, txtCantidad, txtClave, txtModificador,
 * txtUnidadMedida. It stops at the first one missing and throws with that id's resource name, so a
 * binding is returned only when all five children are present.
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

public final class ItemOrdenCompraModRecibidoBinding implements ViewBinding {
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
  public final TextView txtModificador;

  @NonNull
  public final TextView txtUnidadMedida;

  private ItemOrdenCompraModRecibidoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCantPrev, @NonNull EditText txtCantidad,
      @NonNull TextView txtClave, @NonNull TextView txtModificador,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantPrev = txtCantPrev;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtModificador = txtModificador;
    this.txtUnidadMedida = txtUnidadMedida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenCompraModRecibidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenCompraModRecibidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the inflated root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_orden_compra_mod_recibido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenCompraModRecibidoBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      // Throws ClassCastException when the root is not a LinearLayout; the children are not looked
      // up in that case.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantPrev;
      TextView txtCantPrev = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPrev == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      // If the view with this id is not an EditText, the generic lookup's cast throws
      // ClassCastException instead of returning null.
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtModificador;
      TextView txtModificador = ViewBindings.findChildViewById(rootView, id);
      if (txtModificador == null) {
        break missingId;
      }

      id = R.id.txtUnidadMedida;
      TextView txtUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (txtUnidadMedida == null) {
        break missingId;
      }

      return new ItemOrdenCompraModRecibidoBinding((LinearLayout) rootView, linear, txtCantPrev,
          txtCantidad, txtClave, txtModificador, txtUnidadMedida);
    }
    // id names the failed lookup; for example, a layout without txtCantPrev fails on the first
    // check and reports txtCantPrev, even if others are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
