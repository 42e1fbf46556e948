/*
 * Holds typed references to the views of the frag_repartidor_detalle_pedido layout: a LinearLayout
 * root with a RecyclerView and five TextViews. Callers get an instance from inflate, which builds
 * the view tree and hands it to bind, or by calling bind on a tree that already exists. bind is
 * the only path to the private constructor, so every instance has all six children. A missing
 * child ends in a NullPointerException rather than a partly filled binding, and the references
 * never change after construction.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragRepartidorDetallePedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtComentarios;

  @NonNull
  public final TextView txtComision;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded; the views
   * are stored as given, with no further checks.
   */
  private FragRepartidorDetallePedidoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView txtCliente,
      @NonNull TextView txtComentarios, @NonNull TextView txtComision, @NonNull TextView txtTicket,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.txtCliente = txtCliente;
    this.txtComentarios = txtComentarios;
    this.txtComision = txtComision;
    this.txtTicket = txtTicket;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorDetallePedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorDetallePedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters;
    // attaching is done by addView below. Passing attachToParent true with a null parent therefore
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_repartidor_detalle_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorDetallePedidoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block past the constructor call, and id still
    // holds the id that failed. For example, if recycler is found but txtCliente is not, id is
    // R.id.txtCliente and the message ends with "<package>:id/txtCliente".
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtComentarios;
      TextView txtComentarios = ViewBindings.findChildViewById(rootView, id);
      if (txtComentarios == null) {
        break missingId;
      }

      id = R.id.txtComision;
      TextView txtComision = ViewBindings.findChildViewById(rootView, id);
      if (txtComision == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, and only after all six children were found.
      return new FragRepartidorDetallePedidoBinding((LinearLayout) rootView, recycler, txtCliente,
          txtComentarios, txtComision, txtTicket, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
