/*
 * Binds the item_dialog_paquete_prod layout to typed view references: a LinearLayout root (also
 * exposed as linear), an AppCompatCheckBox switchEstatus, an EditText txtCantidad and four
 * TextViews. Callers inflate it through either inflate overload or hand an existing tree to bind,
 * where all six children are resolved by ID before the binding is created. A layout lacking any of
 * them makes bind throw instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemDialogPaqueteProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final AppCompatCheckBox switchEstatus;

  /**
   * An EditText, unlike the TextView of the same name in the other item layouts here, so its
   * content is editable in place.
   */
  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtPrecioVenta;

  private ItemDialogPaqueteProdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull AppCompatCheckBox switchEstatus,
      @NonNull EditText txtCantidad, @NonNull TextView txtCategoria, @NonNull TextView txtClave,
      @NonNull TextView txtNombre, @NonNull TextView txtPrecioVenta) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtCantidad = txtCantidad;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtPrecioVenta = txtPrecioVenta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPaqueteProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPaqueteProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent, if given, only supplies layout params; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_dialog_paquete_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogPaqueteProdBinding bind(@NonNull View rootView) {
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    // Each lookup records its ID in id before searching, so a break leaves id on the view that was
    // missing.
    missingId: {
      id = R.id.switchEstatus;
      // findChildViewById is generic, so the declared type is the expected one. A view with this
      // ID of an incompatible class fails with ClassCastException on assignment rather than taking
      // the missing path.
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPrecioVenta;
      TextView txtPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVenta == null) {
        break missingId;
      }

      return new ItemDialogPaqueteProdBinding((LinearLayout) rootView, linear, switchEstatus,
          txtCantidad, txtCategoria, txtClave, txtNombre, txtPrecioVenta);
    }
    // Resolves the numeric ID into its full resource name so the exception identifies the view,
    // for example the txtClave entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
