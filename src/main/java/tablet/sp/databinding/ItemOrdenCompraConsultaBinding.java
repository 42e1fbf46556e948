/*
 * Wraps the item_orden_compra_consulta layout in one object whose public fields point at its root
 * LinearLayout and five TextViews. The inflate methods build the layout and pass the root to bind,
 * or a caller can pass bind a view that already exists. bind finds each child by id in a fixed
 * order and throws on the first one that is missing, so any instance that is returned has every
 * field set.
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

public final class ItemOrdenCompraConsultaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtPrecioCosto;

  @NonNull
  public final TextView txtUsuario;

  private ItemOrdenCompraConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCantidad, @NonNull TextView txtClave,
      @NonNull TextView txtFecha, @NonNull TextView txtPrecioCosto,
      @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtFecha = txtFecha;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenCompraConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenCompraConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here every time, so inflate returns the layout's own root rather than the
    // parent; attaching is done on the next line instead, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_orden_compra_consulta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenCompraConsultaBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child is
      // looked up.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtPrecioCosto;
      TextView txtPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioCosto == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      return new ItemOrdenCompraConsultaBinding((LinearLayout) rootView, linear, txtCantidad,
          txtClave, txtFecha, txtPrecioCosto, txtUsuario);
    }
    // Reached only through a break. For example, if txtCantidad and txtClave are found but
    // txtFecha is not, id still holds R.id.txtFecha and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
