/*
 * Binds the item_display layout to typed view references: a LinearLayout root, also held as
 * linear, and eight TextViews such as txtCant, txtPrecio, txtSigno and txtValorConcepto. Both
 * inflate overloads route into bind, which searches for the eight children one after another. It
 * builds the binding only once all are found, and the first absent child ends the search and is
 * reported by name in a NullPointerException.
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

public final class ItemDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, cast once in bind.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCant;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtModificadores;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSigno;

  @NonNull
  public final TextView txtSubPrecio;

  @NonNull
  public final TextView txtValorConcepto;

  private ItemDisplayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCant, @NonNull TextView txtDesc, @NonNull TextView txtModificadores,
      @NonNull TextView txtPrecio, @NonNull TextView txtProducto, @NonNull TextView txtSigno,
      @NonNull TextView txtSubPrecio, @NonNull TextView txtValorConcepto) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCant = txtCant;
    this.txtDesc = txtDesc;
    this.txtModificadores = txtModificadores;
    this.txtPrecio = txtPrecio;
    this.txtProducto = txtProducto;
    this.txtSigno = txtSigno;
    this.txtSubPrecio = txtSubPrecio;
    this.txtValorConcepto = txtValorConcepto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; attaching is deferred to the check below so the inflater never adds
    // the view itself.
    View root = inflater.inflate(R.layout.item_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayBinding bind(@NonNull View rootView) {
    // A root view that is not a LinearLayout throws ClassCastException on this cast before any
    // lookup.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    // Eight lookups run in a fixed order. With txtSigno missing, txtCant through txtProducto are
    // found, id is left on txtSigno, and txtSubPrecio and txtValorConcepto are never searched.
    missingId: {
      id = R.id.txtCant;
      TextView txtCant = ViewBindings.findChildViewById(rootView, id);
      if (txtCant == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtModificadores;
      TextView txtModificadores = ViewBindings.findChildViewById(rootView, id);
      if (txtModificadores == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSigno;
      TextView txtSigno = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno == null) {
        break missingId;
      }

      id = R.id.txtSubPrecio;
      TextView txtSubPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtSubPrecio == null) {
        break missingId;
      }

      id = R.id.txtValorConcepto;
      TextView txtValorConcepto = ViewBindings.findChildViewById(rootView, id);
      if (txtValorConcepto == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views, which is what lets every
      // field be marked NonNull.
      return new ItemDisplayBinding((LinearLayout) rootView, linear, txtCant, txtDesc,
          txtModificadores, txtPrecio, txtProducto, txtSigno, txtSubPrecio, txtValorConcepto);
    }
    // getResourceName gives the package:type/name form of id, such as the txtSigno entry in the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
