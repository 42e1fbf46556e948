/*
 * Binds the frag_repartidor_pedidos_entregados layout: a LinearLayout root with a Button, five lbl
 * TextViews, the txtEfectivo TextView, two LinearLayouts, a HorizontalScrollView and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind looks up the eleven children
 * in a fixed order and calls the private constructor only when every one is present. The first
 * child missing becomes a NullPointerException that names its id. All references are final and set
 * once.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragRepartidorPedidosEntregadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name begins with an uppercase letter, matching the id R.id.Efectivo as it stands; this is
   * a LinearLayout, separate from the txtEfectivo TextView.
   */
  @NonNull
  public final LinearLayout Efectivo;

  /**
   * Typed as Button, so the view under R.id.btnEntregar must be a Button or a subclass of one for
   * bind to succeed.
   */
  @NonNull
  public final Button btnEntregar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClienteCta;

  @NonNull
  public final TextView lblDireccion;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblTicketCta;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final HorizontalScrollView linearPedidos;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtEfectivo;

  /**
   * Private; bind reaches it only after all eleven lookups succeed, and it stores the views as
   * given.
   */
  private FragRepartidorPedidosEntregadosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout Efectivo, @NonNull Button btnEntregar, @NonNull TextView lblCantidad,
      @NonNull TextView lblClienteCta, @NonNull TextView lblDireccion, @NonNull TextView lblFecha,
      @NonNull TextView lblTicketCta, @NonNull LinearLayout linearCab,
      @NonNull HorizontalScrollView linearPedidos, @NonNull RecyclerView recycler,
      @NonNull TextView txtEfectivo) {
    this.rootView = rootView;
    this.Efectivo = Efectivo;
    this.btnEntregar = btnEntregar;
    this.lblCantidad = lblCantidad;
    this.lblClienteCta = lblClienteCta;
    this.lblDireccion = lblDireccion;
    this.lblFecha = lblFecha;
    this.lblTicketCta = lblTicketCta;
    this.linearCab = linearCab;
    this.linearPedidos = linearPedidos;
    this.recycler = recycler;
    this.txtEfectivo = txtEfectivo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorPedidosEntregadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorPedidosEntregadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; with
    // attachToParent true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_repartidor_pedidos_entregados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorPedidosEntregadosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Efectivo is looked up first, so if both Efectivo and btnEntregar are missing, only Efectivo
    // is named and no later lookup runs.
    missingId: {
      id = R.id.Efectivo;
      LinearLayout Efectivo = ViewBindings.findChildViewById(rootView, id);
      if (Efectivo == null) {
        break missingId;
      }

      id = R.id.btnEntregar;
      // The cast to Button happens at this assignment, so a view of an unrelated type throws
      // ClassCastException instead of being reported as missing.
      Button btnEntregar = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregar == null) {
        break missingId;
      }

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
      HorizontalScrollView linearPedidos = ViewBindings.findChildViewById(rootView, id);
      if (linearPedidos == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This is the last lookup: getting past it means all eleven children exist and the
      // constructor is called.
      id = R.id.txtEfectivo;
      TextView txtEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtEfectivo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here.
      return new FragRepartidorPedidosEntregadosBinding((LinearLayout) rootView, Efectivo,
          btnEntregar, lblCantidad, lblClienteCta, lblDireccion, lblFecha, lblTicketCta,
          linearCab, linearPedidos, recycler, txtEfectivo);
    }
    // id still holds the failed lookup's id. For example, if txtEfectivo alone is missing, the
    // message ends with "<package>:id/txtEfectivo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
