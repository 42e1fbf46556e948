/*
 * Ties the views of the frag_venta_devolucion layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. The result exposes the root through getRoot and every child through a final
 * public field set once, so a binding stays tied to the single tree it was built from. If any
 * child is absent, no binding is made and bind throws instead.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Holds view references only: no field is reassigned after construction, and nothing here changes
 * what the views show.
 */
public final class FragVentaDevolucionBinding implements ViewBinding {
  /**
   * Root of the tree the children were found in; it is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final TextView lblCantDevolver;

  @NonNull
  public final TextView lblDiasVigencia;

  @NonNull
  public final TextView lblMotivoDev;

  @NonNull
  public final TextView lblObservaciones;

  @NonNull
  public final TextView lblPrecioVenta;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblRestante;

  @NonNull
  public final TextView lblVigencia;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final TableRow linearCredito;

  @NonNull
  public final HorizontalScrollView linearGrid;

  @NonNull
  public final LinearLayout linearTicket;

  /**
   * Both RecyclerView fields are found by their own ids, so recycler and recycletTicket are
   * distinct views; neither gets an adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFechaVenta;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTotalCredito;

  @NonNull
  public final TextView txtTotalVale;

  @NonNull
  public final TextView txtTotalVta;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked to be
   * non-null. The parameter order must match the call in bind, since most parameters share the
   * TextView type and a swap would still compile.
   */
  private FragVentaDevolucionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGuardar,
      @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull AppCompatImageView imgCerrar,
      @NonNull TextView lblCantDevolver, @NonNull TextView lblDiasVigencia,
      @NonNull TextView lblMotivoDev, @NonNull TextView lblObservaciones,
      @NonNull TextView lblPrecioVenta, @NonNull TextView lblProducto, @NonNull TextView lblRestante,
      @NonNull TextView lblVigencia, @NonNull LinearLayout linearCab, @NonNull TableRow linearCredito,
      @NonNull HorizontalScrollView linearGrid, @NonNull LinearLayout linearTicket,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recycletTicket,
      @NonNull TextView txtCliente, @NonNull TextView txtFechaVenta, @NonNull TextView txtTicket,
      @NonNull TextView txtTotalCredito, @NonNull TextView txtTotalVale,
      @NonNull TextView txtTotalVta) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.imgCerrar = imgCerrar;
    this.lblCantDevolver = lblCantDevolver;
    this.lblDiasVigencia = lblDiasVigencia;
    this.lblMotivoDev = lblMotivoDev;
    this.lblObservaciones = lblObservaciones;
    this.lblPrecioVenta = lblPrecioVenta;
    this.lblProducto = lblProducto;
    this.lblRestante = lblRestante;
    this.lblVigencia = lblVigencia;
    this.linearCab = linearCab;
    this.linearCredito = linearCredito;
    this.linearGrid = linearGrid;
    this.linearTicket = linearTicket;
    this.recycler = recycler;
    this.recycletTicket = recycletTicket;
    this.txtCliente = txtCliente;
    this.txtFechaVenta = txtFechaVenta;
    this.txtTicket = txtTicket;
    this.txtTotalCredito = txtTotalCredito;
    this.txtTotalVale = txtTotalVale;
    this.txtTotalVta = txtTotalVta;
  }

  /**
   * Returns the same object bind received, so every call gives the one root of this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater builds no layout params for the root, so its layout_ attributes are dropped.
   */
  @NonNull
  public static FragVentaDevolucionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent serves only to build layout params for
   * the root, and attaching is done here by addView. Passing true with a null parent throws a
   * NullPointerException at addView, after the tree is already inflated.
   */
  @NonNull
  public static FragVentaDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_venta_devolucion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing view fails here as
    // well.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. rootView must itself be a RelativeLayout,
   * but that cast happens only after every lookup has passed.
   */
  @NonNull
  public static FragVentaDevolucionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so at a break id still names the view that was
    // not found, and later views are never looked up. For example, if lblVigencia is absent but
    // every earlier view exists, the break comes right after id is set to R.id.lblVigencia, and
    // the message names that id.
    missingId: {
      id = R.id.btnGuardar;
      // findChildViewById searches the children below rootView, not rootView itself, so the root
      // cannot stand in for a child with the same id.
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      Button btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnImprimirBT;
      Button btnImprimirBT = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirBT == null) {
        break missingId;
      }

      id = R.id.imgCerrar;
      AppCompatImageView imgCerrar = ViewBindings.findChildViewById(rootView, id);
      if (imgCerrar == null) {
        break missingId;
      }

      id = R.id.lblCantDevolver;
      TextView lblCantDevolver = ViewBindings.findChildViewById(rootView, id);
      if (lblCantDevolver == null) {
        break missingId;
      }

      id = R.id.lblDiasVigencia;
      TextView lblDiasVigencia = ViewBindings.findChildViewById(rootView, id);
      if (lblDiasVigencia == null) {
        break missingId;
      }

      id = R.id.lblMotivoDev;
      TextView lblMotivoDev = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivoDev == null) {
        break missingId;
      }

      id = R.id.lblObservaciones;
      TextView lblObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (lblObservaciones == null) {
        break missingId;
      }

      id = R.id.lblPrecioVenta;
      TextView lblPrecioVenta = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioVenta == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblRestante;
      TextView lblRestante = ViewBindings.findChildViewById(rootView, id);
      if (lblRestante == null) {
        break missingId;
      }

      id = R.id.lblVigencia;
      TextView lblVigencia = ViewBindings.findChildViewById(rootView, id);
      if (lblVigencia == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearCredito;
      TableRow linearCredito = ViewBindings.findChildViewById(rootView, id);
      if (linearCredito == null) {
        break missingId;
      }

      id = R.id.linearGrid;
      HorizontalScrollView linearGrid = ViewBindings.findChildViewById(rootView, id);
      if (linearGrid == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycletTicket;
      RecyclerView recycletTicket = ViewBindings.findChildViewById(rootView, id);
      if (recycletTicket == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtFechaVenta;
      TextView txtFechaVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaVenta == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTotalCredito;
      TextView txtTotalCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCredito == null) {
        break missingId;
      }

      id = R.id.txtTotalVale;
      TextView txtTotalVale = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVale == null) {
        break missingId;
      }

      id = R.id.txtTotalVta;
      TextView txtTotalVta = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVta == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragVentaDevolucionBinding((RelativeLayout) rootView, btnGuardar, btnImprimir,
          btnImprimirBT, imgCerrar, lblCantDevolver, lblDiasVigencia, lblMotivoDev,
          lblObservaciones, lblPrecioVenta, lblProducto, lblRestante, lblVigencia, linearCab,
          linearCredito, linearGrid, linearTicket, recycler, recycletTicket, txtCliente,
          txtFechaVenta, txtTicket, txtTotalCredito, txtTotalVale, txtTotalVta);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause; nothing is caught here, and
    // the views found so far are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
