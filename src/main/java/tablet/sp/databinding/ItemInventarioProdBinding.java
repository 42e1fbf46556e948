/*
 * Binds the inventory product row, the largest of these layouts: a LinearLayout root with three
 * TextInputLayout labels, a WidgetSpinner, three EditText inputs and six text views. inflate
 * builds the tree and hands it to bind. bind resolves the thirteen children by ID one after
 * another, stopping at the first absent one and throwing with its resource name. When all are
 * found, it passes them with the root to the private constructor. Callers then reach each view
 * through public final fields, with linear and getRoot giving the same root.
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

public final class ItemInventarioProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout lblCantidad;

  @NonNull
  public final TextInputLayout lblCantidad2;

  @NonNull
  public final TextInputLayout lblPrecioCosto;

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
  public final EditText txtPrecioCosto;

  @NonNull
  public final TextView txtPrecioUnitario;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtUnidadMedida;

  @NonNull
  public final TextView txtUtilidad;

  /**
   * Private, so instances come only from bind, which has already checked that every child is
   * non-null.
   */
  private ItemInventarioProdBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout lblCantidad, @NonNull TextInputLayout lblCantidad2,
      @NonNull TextInputLayout lblPrecioCosto, @NonNull LinearLayout linear,
      @NonNull WidgetSpinner spinnerProveedor, @NonNull EditText txtCantidad,
      @NonNull EditText txtCantidad2, @NonNull TextView txtClave, @NonNull TextView txtInvActual,
      @NonNull EditText txtPrecioCosto, @NonNull TextView txtPrecioUnitario,
      @NonNull TextView txtProducto, @NonNull TextView txtUnidadMedida,
      @NonNull TextView txtUtilidad) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblCantidad2 = lblCantidad2;
    this.lblPrecioCosto = lblPrecioCosto;
    this.linear = linear;
    this.spinnerProveedor = spinnerProveedor;
    this.txtCantidad = txtCantidad;
    this.txtCantidad2 = txtCantidad2;
    this.txtClave = txtClave;
    this.txtInvActual = txtInvActual;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtPrecioUnitario = txtPrecioUnitario;
    this.txtProducto = txtProducto;
    this.txtUnidadMedida = txtUnidadMedida;
    this.txtUtilidad = txtUtilidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object is also held in linear.
    return rootView;
  }

  @NonNull
  public static ItemInventarioProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventarioProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventario_prod, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventarioProdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so when the block is left, id always names the view that was
      // not found.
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

      id = R.id.lblPrecioCosto;
      TextInputLayout lblPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioCosto == null) {
        break missingId;
      }

      // The root cast follows the three label lookups. A missing label is reported before a root
      // of the wrong type can cause ClassCastException.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.spinnerProveedor;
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

      // txtPrecioCosto is taken as an EditText, while txtPrecioUnitario and txtUtilidad are plain
      // TextViews. The declared types here decide which casts the layout must satisfy.
      id = R.id.txtPrecioCosto;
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

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two TextViews, would compile yet bind the wrong views.
      return new ItemInventarioProdBinding((LinearLayout) rootView, lblCantidad, lblCantidad2,
          lblPrecioCosto, linear, spinnerProveedor, txtCantidad, txtCantidad2, txtClave,
          txtInvActual, txtPrecioCosto, txtPrecioUnitario, txtProducto, txtUnidadMedida,
          txtUtilidad);
    }
    // For example, if txtPrecioUnitario and txtUtilidad are both absent, the block exits at
    // txtPrecioUnitario, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
