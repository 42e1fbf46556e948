/*
 * Binds the item_rep_ord_prod_cab row layout: a LinearLayout root with six TextViews, among them
 * one for a cost price. The inflate methods produce the root and pass it to bind, and an existing
 * root can go to bind directly. bind finds the children in a fixed order. It builds the holder
 * only when every one is present and otherwise throws, naming the first missing ID.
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

public final class ItemRepOrdProdCabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView rather than searching for a child.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtEstatus;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtPrecioCosto;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private; bind constructs the holder only after every lookup returns non-null.
   */
  private ItemRepOrdProdCabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtEstatus,
      @NonNull TextView txtFecha, @NonNull TextView txtPrecioCosto, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtEstatus = txtEstatus;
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
  public static ItemRepOrdProdCabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepOrdProdCabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; it is done below, so that bind gets the
    // inflated row and not the parent.
    View root = inflater.inflate(R.layout.item_rep_ord_prod_cab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepOrdProdCabBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and lands on the exception, with id still set to the last ID
    // searched.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException before any child is searched.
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

      id = R.id.txtEstatus;
      TextView txtEstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEstatus == null) {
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

      return new ItemRepOrdProdCabBinding((LinearLayout) rootView, linear, txtCantidad, txtClave,
          txtEstatus, txtFecha, txtPrecioCosto, txtUsuario);
    }
    // Example: if the first four views exist but txtPrecioCosto does not, id is
    // R.id.txtPrecioCosto, its resource name goes into the message, and txtUsuario is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
