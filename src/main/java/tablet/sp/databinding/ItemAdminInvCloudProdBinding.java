/*
 * Gives typed access to the views of one item_admin_inv_cloud_prod row, whose root is a
 * LinearLayout. inflate builds the row and passes it to bind, which takes the root as linear and
 * finds the seven TextViews by id in a fixed order. Only when all are found does it call the
 * private constructor; otherwise it throws, naming the first id it could not find.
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

public final class ItemAdminInvCloudProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCodigoBarras;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSaldoActual;

  /**
   * The parameter order must match the call in bind; all parameters after linear are TextViews, so
   * swapping two would compile and tie a field to the wrong view.
   */
  private ItemAdminInvCloudProdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCategoria, @NonNull TextView txtClave,
      @NonNull TextView txtCodigoBarras, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtProducto, @NonNull TextView txtSaldoActual) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtProducto = txtProducto;
    this.txtSaldoActual = txtSaldoActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminInvCloudProdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; parent only shapes the root's layout params unless
   * attachToParent is true, and in that case parent must be non-null or addView throws.
   */
  @NonNull
  public static ItemAdminInvCloudProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_inv_cloud_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminInvCloudProdBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so linear and getRoot() are the same object, and a
      // root of another type fails here with ClassCastException.
      LinearLayout linear = (LinearLayout) rootView;

      // Ids are checked in this order, so with txtCategoria and txtMin both missing the break
      // comes at txtCategoria and txtMin is never searched.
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

      // Each lookup searches only below the root, so a txtCodigoBarras id on the root itself would
      // not be found.
      id = R.id.txtCodigoBarras;
      TextView txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
        break missingId;
      }

      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtMin;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      return new ItemAdminInvCloudProdBinding((LinearLayout) rootView, linear, txtCategoria,
          txtClave, txtCodigoBarras, txtMax, txtMin, txtProducto, txtSaldoActual);
    }
    // Reached only by a break; the resource name of the missing id goes into the message of an
    // unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
