/*
 * Wraps the item_comprobante_fiscal layout: a LinearLayout row with one AppCompatCheckBox and six
 * TextViews. Both inflate overloads create the tree and pass its root to bind. bind casts the
 * root, looks up each child by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws with the name of the first absent id. The fields never change
 * afterwards, so the binding stays tied to that one tree.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemComprobanteFiscalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to the root itself, so it and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * Typed as AppCompatCheckBox; bind fails with ClassCastException if the view with this id has
   * another class.
   */
  @NonNull
  public final AppCompatCheckBox switchEstatus;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtComprobante;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtSecuencia;

  @NonNull
  public final TextView txtUsados;

  /**
   * Stores the views without checks; non-null values are ensured by bind, the only caller.
   */
  private ItemComprobanteFiscalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull AppCompatCheckBox switchEstatus,
      @NonNull TextView txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtComprobante,
      @NonNull TextView txtFecha, @NonNull TextView txtSecuencia, @NonNull TextView txtUsados) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtComprobante = txtComprobante;
    this.txtFecha = txtFecha;
    this.txtSecuencia = txtSecuencia;
    this.txtUsados = txtUsados;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers need no cast to use LinearLayout
   * methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComprobanteFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComprobanteFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve layout parameters; attaching is done below by hand so the
    // binding wraps the row, not the parent, and a non-null parent is needed when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_comprobante_fiscal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComprobanteFiscalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup: a root of another class throws ClassCastException even if
      // every child exists.
      LinearLayout linear = (LinearLayout) rootView;

      // Lookups run in this order, so when several views are missing the message names the
      // earliest one, e.g. switchEstatus before txtUsados.
      id = R.id.switchEstatus;
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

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

      id = R.id.txtComprobante;
      TextView txtComprobante = ViewBindings.findChildViewById(rootView, id);
      if (txtComprobante == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtSecuencia;
      TextView txtSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (txtSecuencia == null) {
        break missingId;
      }

      id = R.id.txtUsados;
      TextView txtUsados = ViewBindings.findChildViewById(rootView, id);
      if (txtUsados == null) {
        break missingId;
      }

      // All seven child lookups have succeeded here; the root is cast again and shared by the
      // rootView and linear fields.
      return new ItemComprobanteFiscalBinding((LinearLayout) rootView, linear, switchEstatus,
          txtCantidad, txtClave, txtComprobante, txtFecha, txtSecuencia, txtUsados);
    }
    // id holds the value from the failed step, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
