/*
 * Wraps an inflated item_inventario_recepcion layout as one object holding typed references to its
 * two quantity inputs with their labels and four text views. Callers either inflate, which builds
 * the view tree and hands it straight to bind, or call bind on a tree they already have. bind
 * looks up every required child once and fails fast if one is absent, so any instance that exists
 * has every field set. The root LinearLayout is reachable both through getRoot and through the
 * public linear field, which refer to the same object.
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

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * fixed after construction.
 */
public final class ItemInventarioRecepcionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout lblCantidad;

  @NonNull
  public final TextInputLayout lblCantidad2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtCantidad2;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtInvActual;

  @NonNull
  public final TextView txtLote;

  @NonNull
  public final TextView txtProducto;

  /**
   * Stores the references exactly as bind found them; no lookup or check happens here.
   */
  private ItemInventarioRecepcionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout lblCantidad, @NonNull TextInputLayout lblCantidad2,
      @NonNull LinearLayout linear, @NonNull EditText txtCantidad, @NonNull EditText txtCantidad2,
      @NonNull TextView txtClave, @NonNull TextView txtInvActual, @NonNull TextView txtLote,
      @NonNull TextView txtProducto) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblCantidad2 = lblCantidad2;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtCantidad2 = txtCantidad2;
    this.txtClave = txtClave;
    this.txtInvActual = txtInvActual;
    this.txtLote = txtLote;
    this.txtProducto = txtProducto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventarioRecepcionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventarioRecepcionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while passing parent still lets the root take layout params from it; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_inventario_recepcion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventarioRecepcionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if both lblCantidad and txtLote are missing, the exception
    // names lblCantidad because it is checked first.
    missingId: {
      id = R.id.lblCantidad;
      TextInputLayout lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCantidad2;
      TextInputLayout lblCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after both
      // label lookups succeed; a missing label is reported first.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCantidad2;
      EditText txtCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad2 == null) {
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

      id = R.id.txtLote;
      TextView txtLote = ViewBindings.findChildViewById(rootView, id);
      if (txtLote == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      return new ItemInventarioRecepcionBinding((LinearLayout) rootView, lblCantidad, lblCantidad2,
          linear, txtCantidad, txtCantidad2, txtClave, txtInvActual, txtLote, txtProducto);
    }
    // Turns the numeric id into its package:type/name resource name for the message, so a missing
    // txtClave is named by that resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
