/*
 * Wraps the item_orden_compra_mod layout, giving typed access to its root LinearLayout, an
 * editable txtCantidad and five TextViews. inflate builds the layout and hands the root to bind.
 * bind looks up six children in a fixed order and throws NullPointerException with the name of the
 * first one it cannot find. The result is that each field of a returned binding is non-null and
 * already cast to its declared type.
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

public final class ItemOrdenCompraModBinding implements ViewBinding {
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
  public final TextView txtMinimo;

  @NonNull
  public final TextView txtModificador;

  @NonNull
  public final TextView txtUnidadMedida;

  private ItemOrdenCompraModBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull EditText txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtInvActual,
      @NonNull TextView txtMinimo, @NonNull TextView txtModificador,
      @NonNull TextView txtUnidadMedida) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtInvActual = txtInvActual;
    this.txtMinimo = txtMinimo;
    this.txtModificador = txtModificador;
    this.txtUnidadMedida = txtUnidadMedida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenCompraModBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenCompraModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that the returned view is the root itself; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_orden_compra_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenCompraModBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message.
    int id;
    missingId: {
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      // findChildViewById is generic, so the declared type fixes the cast here; if the view with
      // this id is not an EditText, the assignment throws ClassCastException.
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

      return new ItemOrdenCompraModBinding((LinearLayout) rootView, linear, txtCantidad, txtClave,
          txtInvActual, txtMinimo, txtModificador, txtUnidadMedida);
    }
    // Reached only through a break. For example, if the first three lookups succeed but
    // txtModificador is missing, id holds R.id.txtModificador and the error names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
