/*
 * Binds the item_recepcion_mercancia_detail layout, a LinearLayout root holding a TextInputLayout,
 * two EditText fields and seven text views, into typed fields. inflate builds the tree and hands
 * it to bind, which looks each id up once and either returns a complete binding or throws naming
 * the first missing id.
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

public final class ItemRecepcionMercanciaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id, separately from txtPrecioCosto, so the layout needs both ids even if
   * one view encloses the other.
   */
  @NonNull
  public final TextInputLayout lblPrecioCosto;

  @NonNull
  public final LinearLayout linear;

  /**
   * Declared as EditText, so the view with this id must be an EditText or subclass; a plain
   * TextView there fails with ClassCastException in bind.
   */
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

  private ItemRecepcionMercanciaDetailBinding(@NonNull LinearLayout rootView,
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
  public static ItemRecepcionMercanciaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecepcionMercanciaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done on the next lines so that bind always
    // receives the row's root instead of the parent.
    View root = inflater.inflate(R.layout.item_recepcion_mercancia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecepcionMercanciaDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Leaving this block by break means a required view was not found, and id names it.
    missingId: {
      // Unlike the other bindings here, this lookup runs before the root cast, so a tree lacking
      // lblPrecioCosto reports the missing id even when its root is not a LinearLayout.
      id = R.id.lblPrecioCosto;
      TextInputLayout lblPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioCosto == null) {
        break missingId;
      }

      // linear is the root itself, so it needs no lookup and cannot be missing.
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

      // Reached only when all ten lookups succeeded; rootView is passed as both the private root
      // and linear.
      return new ItemRecepcionMercanciaDetailBinding((LinearLayout) rootView, lblPrecioCosto, linear,
          txtCantidad, txtClave, txtInvActual, txtMinimo, txtPrecioCosto, txtPrecioUnitario,
          txtProducto, txtUnidadMedida, txtUtilidad);
    }
    // Turns the failing id into its resource name, for example one ending in id/txtUtilidad, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
