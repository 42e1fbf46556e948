/*
 * Gives typed access to the views of the item_venta_consulta_ticket layout: five TextViews under a
 * LinearLayout root, with the root also exposed as linear. inflate creates the view tree from the
 * layout and passes it to bind, and callers that already hold an inflated root may call bind
 * themselves. bind checks the root's type first, then finds each TextView by id in field order. It
 * throws on the first one it cannot find instead of returning a holder with null fields.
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

public final class ItemVentaConsultaTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFactura;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  private ItemVentaConsultaTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull TextView txtCantidad, @NonNull TextView txtCliente,
      @NonNull TextView txtFactura, @NonNull TextView txtFecha, @NonNull TextView txtFolio) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtCliente = txtCliente;
    this.txtFactura = txtFactura;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVentaConsultaTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself if it
    // should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVentaConsultaTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, which always
    // receives false; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_venta_consulta_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVentaConsultaTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup here, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched for.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtFactura;
      TextView txtFactura = ViewBindings.findChildViewById(rootView, id);
      if (txtFactura == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      return new ItemVentaConsultaTicketBinding((LinearLayout) rootView, linear, txtCantidad,
          txtCliente, txtFactura, txtFecha, txtFolio);
    }
    // Reached only by a break, with id set to the TextView that was not found; for instance, a
    // layout without txtFecha but with the three earlier TextViews reports R.id.txtFecha by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
