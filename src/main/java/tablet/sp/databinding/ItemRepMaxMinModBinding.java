/*
 * Maps the item_rep_max_min_mod row layout onto a root LinearLayout and six text views. Both
 * inflate overloads end in bind. bind casts the root and then searches for each child in a fixed
 * order. If all are found, it builds the immutable binding; otherwise it throws a
 * NullPointerException whose message carries the resource name of the first absent id.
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
import tablet.sp.R;

public final class ItemRepMaxMinModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtUltimoMovimiento;

  /**
   * Private; bind is the only caller, and only after all six children were found.
   */
  private ItemRepMaxMinModBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtClave, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtProducto, @NonNull TextView txtSaldoActual,
      @NonNull TextView txtUltimoMovimiento) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtClave = txtClave;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtProducto = txtProducto;
    this.txtSaldoActual = txtSaldoActual;
    this.txtUltimoMovimiento = txtUltimoMovimiento;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepMaxMinModBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached row without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepMaxMinModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is handled below instead of by the
    // inflater.
    View root = inflater.inflate(R.layout.item_rep_max_min_mod, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepMaxMinModBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The root is cast before the lookups, so a non-LinearLayout root fails with
      // ClassCastException before any missing child is reported.
      LinearLayout linear = (LinearLayout) rootView;

      // Setting id before each lookup keeps the failing id available once the block is exited by
      // break.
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

      id = R.id.txtUltimoMovimiento;
      TextView txtUltimoMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (txtUltimoMovimiento == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is cast again for rootView.
      return new ItemRepMaxMinModBinding((LinearLayout) rootView, linear, txtClave, txtMax, txtMin,
          txtProducto, txtSaldoActual, txtUltimoMovimiento);
    }
    // For example, if txtMin is the first absent view, id holds R.id.txtMin here, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
