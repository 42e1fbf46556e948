/*
 * Binds the frag_repartidor_pedidos layout: a LinearLayout root with six lbl TextViews, the
 * linearCab LinearLayout, a HorizontalScrollView under the id linearPedidos, a RecyclerView and
 * the txtMessage TextView. inflate creates the tree and passes it to bind. bind looks up the ten
 * children in a fixed order and builds the binding only once all of them are found. Otherwise it
 * throws a NullPointerException naming the first id that failed. The stored references are final.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragRepartidorPedidosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClienteCta;

  @NonNull
  public final TextView lblDetalle;

  @NonNull
  public final TextView lblDireccion;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblTicketCta;

  @NonNull
  public final LinearLayout linearCab;

  /**
   * The field type is HorizontalScrollView even though the name starts with linear, so the layout
   * element with this id must be a HorizontalScrollView or a subclass of it.
   */
  @NonNull
  public final HorizontalScrollView linearPedidos;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtMessage;

  /**
   * Private; only bind calls it, and only after all ten lookups have succeeded.
   */
  private FragRepartidorPedidosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCantidad, @NonNull TextView lblClienteCta, @NonNull TextView lblDetalle,
      @NonNull TextView lblDireccion, @NonNull TextView lblFecha, @NonNull TextView lblTicketCta,
      @NonNull LinearLayout linearCab, @NonNull HorizontalScrollView linearPedidos,
      @NonNull RecyclerView recycler, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblClienteCta = lblClienteCta;
    this.lblDetalle = lblDetalle;
    this.lblDireccion = lblDireccion;
    this.lblFecha = lblFecha;
    this.lblTicketCta = lblTicketCta;
    this.linearCab = linearCab;
    this.linearPedidos = linearPedidos;
    this.recycler = recycler;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate addView call, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_repartidor_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorPedidosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The order of the lookups sets which id is reported. If lblFecha is the only missing view,
    // the first four lookups succeed, the fifth breaks with id equal to R.id.lblFecha, and the
    // remaining five never run.
    missingId: {
      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblClienteCta;
      TextView lblClienteCta = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteCta == null) {
        break missingId;
      }

      id = R.id.lblDetalle;
      TextView lblDetalle = ViewBindings.findChildViewById(rootView, id);
      if (lblDetalle == null) {
        break missingId;
      }

      id = R.id.lblDireccion;
      TextView lblDireccion = ViewBindings.findChildViewById(rootView, id);
      if (lblDireccion == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblTicketCta;
      TextView lblTicketCta = ViewBindings.findChildViewById(rootView, id);
      if (lblTicketCta == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearPedidos;
      // The cast happens at this assignment: a view of another type under R.id.linearPedidos
      // throws ClassCastException rather than being reported as missing.
      HorizontalScrollView linearPedidos = ViewBindings.findChildViewById(rootView, id);
      if (linearPedidos == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown after every child was found.
      return new FragRepartidorPedidosBinding((LinearLayout) rootView, lblCantidad, lblClienteCta,
          lblDetalle, lblDireccion, lblFecha, lblTicketCta, linearCab, linearPedidos, recycler,
          txtMessage);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "<package>:id/lblFecha", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
