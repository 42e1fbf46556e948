/*
 * Wraps the item_orden_compra_prod layout, exposing its root LinearLayout, a TextInputLayout, two
 * EditTexts and seven TextViews as final fields. inflate creates the view tree and hands its root
 * to bind. bind resolves every child by id and throws NullPointerException naming the first id it
 * cannot find, so a binding that is returned is complete. Unlike the other children,
 * lblPrecioCosto is looked up before the root is cast, which sets the order in which failures show
 * up.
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

public final class ItemOrdenCompraProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout lblPrecioCosto;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtMinimo;

  @NonNull
  public final EditText txtPrecioCosto;

  @NonNull
  public final TextView txtPrecioUnitario;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtUnidadMedida;

  @NonNull
  public final TextView txtUtilidad;

  private ItemOrdenCompraProdBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout lblPrecioCosto, @NonNull LinearLayout linear,
      @NonNull EditText txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtInvActual,
      @NonNull TextView txtMinimo, @NonNull EditText txtPrecioCosto,
      @NonNull TextView txtPrecioUnitario, @NonNull TextView txtProducto,
      @NonNull TextView txtUnidadMedida, @NonNull TextView txtUtilidad) {
    this.rootView = rootView;
    this.lblPrecioCosto = lblPrecioCosto;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtInvActual = txtInvActual;
    this.txtMinimo = txtMinimo;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtPrecioUnitario = txtPrecioUnitario;
    this.txtProducto = txtProducto;
    this.txtUnidadMedida = txtUnidadMedida;
    this.txtUtilidad = txtUtilidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenCompraProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenCompraProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the root; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_orden_compra_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenCompraProdBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      // Checked before the LinearLayout cast, so if this id is missing the error names it even
      // when the root has the wrong type.
      id = R.id.lblPrecioCosto;
      TextInputLayout lblPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioCosto == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // lblPrecioCosto has been found.
      LinearLayout linear = (LinearLayout) rootView;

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

      id = R.id.txtInvActual;
      TextView txtInvActual = ViewBindings.findChildViewById(rootView, id);
      if (txtInvActual == null) {
        break missingId;
      }

      id = R.id.txtMinimo;
      TextView txtMinimo = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimo == null) {
        break missingId;
      }

      id = R.id.txtPrecioCosto;
      // The declared EditText type drives the generic cast; a view of another type under this id
      // throws ClassCastException.
      EditText txtPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioCosto == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnitario;
      TextView txtPrecioUnitario = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnitario == null) {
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

      id = R.id.txtUtilidad;
      TextView txtUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad == null) {
        break missingId;
      }

      return new ItemOrdenCompraProdBinding((LinearLayout) rootView, lblPrecioCosto, linear,
          txtCantidad, txtClave, txtInvActual, txtMinimo, txtPrecioCosto, txtPrecioUnitario,
          txtProducto, txtUnidadMedida, txtUtilidad);
    }
    // Reached only through a break. For example, if the first six lookups succeed and
    // txtPrecioUnitario is missing, id is R.id.txtPrecioUnitario and the remaining three children
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
