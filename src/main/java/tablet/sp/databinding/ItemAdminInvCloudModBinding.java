/*
 * Gives typed access to the views of one item_admin_inv_cloud_mod row, whose root is a
 * LinearLayout. inflate builds the row and passes it to bind, which takes the root as linear and
 * finds each TextView by id in turn before calling the private constructor. A missing TextView
 * makes bind throw instead of returning.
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

public final class ItemAdminInvCloudModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtModificador;

  @NonNull
  public final TextView txtSaldoActual;

  /**
   * The parameter order must match the call in bind; the five TextView parameters share a type, so
   * a swap would compile and tie a field to the wrong view.
   */
  private ItemAdminInvCloudModBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtClave, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtModificador, @NonNull TextView txtSaldoActual) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtClave = txtClave;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtModificador = txtModificador;
    this.txtSaldoActual = txtSaldoActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminInvCloudModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is added to parent only when attachToParent is true, and then parent must be non-null
   * or addView throws.
   */
  @NonNull
  public static ItemAdminInvCloudModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_inv_cloud_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminInvCloudModBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up by id, so linear and getRoot() are the same object.
      // A root that is not a LinearLayout fails here with ClassCastException before any lookup.
      LinearLayout linear = (LinearLayout) rootView;

      // Ids are tried in this order, so if several views are missing the message names the first
      // one, txtClave before txtMax and so on.
      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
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

      id = R.id.txtModificador;
      TextView txtModificador = ViewBindings.findChildViewById(rootView, id);
      if (txtModificador == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      return new ItemAdminInvCloudModBinding((LinearLayout) rootView, linear, txtClave, txtMax,
          txtMin, txtModificador, txtSaldoActual);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
