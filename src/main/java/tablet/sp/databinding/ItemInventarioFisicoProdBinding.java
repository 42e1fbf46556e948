/*
 * Binds the physical-inventory product row: a LinearLayout root with one editable quantity field
 * and four read-only text views. inflate builds the tree and delegates to bind. bind casts the
 * root, then looks up each child by ID in declaration order. If a child is absent, it throws with
 * that child's resource name. Otherwise it returns a holder whose final fields give direct access
 * to every view, and linear is the root again.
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

public final class ItemInventarioFisicoProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtUnidadMedida;

  private ItemInventarioFisicoProdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull EditText txtCantidad, @NonNull TextView txtClave,
      @NonNull TextView txtInvActual, @NonNull TextView txtProducto,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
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
  public static ItemInventarioFisicoProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventarioFisicoProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach the root. Attaching is
    // done below on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inventario_fisico_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventarioFisicoProdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched.
      LinearLayout linear = (LinearLayout) rootView;

      // txtCantidad is taken as an EditText. A view of another type under this ID throws
      // ClassCastException here rather than being reported as missing.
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

      // All five children were found. rootView is passed twice, once as the root and once as
      // linear.
      return new ItemInventarioFisicoProdBinding((LinearLayout) rootView, linear, txtCantidad,
          txtClave, txtInvActual, txtProducto, txtUnidadMedida);
    }
    // For example, if txtInvActual is absent, id was last set to R.id.txtInvActual, so the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
