/*
 * Binds the inventory-modification row: a LinearLayout root holding two TextInputLayout labels, a
 * WidgetSpinner, two EditText quantity fields and four text views. inflate creates the tree under
 * a parent's layout parameters and hands it to bind. bind finds each child by ID in a fixed order
 * and returns a holder of final fields, or throws naming the first ID it could not find. linear
 * and getRoot expose the same root object.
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

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class ItemInventarioModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout lblCantidad;

  @NonNull
  public final TextInputLayout lblCantidad2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final WidgetSpinner spinnerProveedor;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtCantidad2;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtUnidadMedida;

  private ItemInventarioModBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout lblCantidad, @NonNull TextInputLayout lblCantidad2,
      @NonNull LinearLayout linear, @NonNull WidgetSpinner spinnerProveedor,
      @NonNull EditText txtCantidad, @NonNull EditText txtCantidad2, @NonNull TextView txtClave,
      @NonNull TextView txtInvActual, @NonNull TextView txtProducto,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblCantidad2 = lblCantidad2;
    this.linear = linear;
    this.spinnerProveedor = spinnerProveedor;
    this.txtCantidad = txtCantidad;
    this.txtCantidad2 = txtCantidad2;
    this.txtClave = txtClave;
    this.txtInvActual = txtInvActual;
    this.txtProducto = txtProducto;
    this.txtUnidadMedida = txtUnidadMedida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventarioModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventarioModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching. If attachToParent is true, the root is added
    // below, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_inventario_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventarioModBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, leaving that view's ID in id.
      id = R.id.lblCantidad;
      TextInputLayout lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCantidad2;
      TextInputLayout lblCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad2 == null) {
        break missingId;
      }

      // Unlike the simpler rows, the root cast comes after the two label lookups. A missing label
      // is therefore reported as a missing ID even when the root is not a LinearLayout. Once both
      // labels exist, a wrong root type throws ClassCastException.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.spinnerProveedor;
      // A view under this ID that is not a WidgetSpinner throws ClassCastException here instead of
      // being reported missing.
      WidgetSpinner spinnerProveedor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProveedor == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCantidad2;
      EditText txtCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad2 == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtInvActual;
      TextView txtInvActual = ViewBindings.findChildViewById(rootView, id);
      if (txtInvActual == null) {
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

      // All nine lookups succeeded. Arguments must follow the constructor's parameter order, which
      // mixes the root, the found children and linear, the root again.
      return new ItemInventarioModBinding((LinearLayout) rootView, lblCantidad, lblCantidad2, linear,
          spinnerProveedor, txtCantidad, txtCantidad2, txtClave, txtInvActual, txtProducto,
          txtUnidadMedida);
    }
    // If both txtCantidad2 and txtClave are missing, the block exits at txtCantidad2, so only that
    // ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
