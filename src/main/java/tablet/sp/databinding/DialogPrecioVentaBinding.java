/*
 * Binds the dialog_precio_venta layout: a LinearLayout root with a close image, a continue button,
 * an editable price field and two text views. Callers get an instance from inflate, which inflates
 * the layout and hands it to bind, or from bind on a view they already hold. bind searches for the
 * five children in field order and returns only after all are present. Otherwise it throws with
 * the name of the first one missing.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogPrecioVentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final EditText txtPrecioVenta;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reachable only through bind, which ensures every argument is non-null.
   */
  private DialogPrecioVentaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnContinuar,
      @NonNull EditText txtPrecioVenta, @NonNull TextView txtProducto, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnContinuar = btnContinuar;
    this.txtPrecioVenta = txtPrecioVenta;
    this.txtProducto = txtProducto;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrecioVentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrecioVentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_precio_venta, parent, false);
    // The root is attached after inflation instead of during it, so the returned binding wraps the
    // inflated root. parent is dereferenced here and must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrecioVentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if txtProducto and
    // txtTitle are both absent, the break happens at txtProducto and only that name is reported.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.txtPrecioVenta;
      EditText txtPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVenta == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting rootView requires the inflated or supplied root to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new DialogPrecioVentaBinding((LinearLayout) rootView, btnCerrar, btnContinuar,
          txtPrecioVenta, txtProducto, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
