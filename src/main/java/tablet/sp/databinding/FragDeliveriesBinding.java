/*
 * Binds the views of the frag_deliveries layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and callers can also pass an already
 * inflated tree to bind directly. bind looks up each of the 22 child views by id in a fixed order
 * and stops at the first one that is absent, turning it into an exception. The private constructor
 * runs only after every lookup succeeds, so a binding object never holds a null view.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Instances are immutable holders: every field is final, is assigned once in the private
 * constructor and can only be reached through bind.
 */
@SuppressWarnings("all")
public final class FragDeliveriesBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's root must be that type or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on holds the view found under rootView by the R.id of the same
   * name, and none can be null because bind refuses to build the object otherwise.
   */
  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final Button btnRecibirDinero;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblCheck;

  @NonNull
  public final TextView lblClienteCta;

  @NonNull
  public final TextView lblComentarios;

  @NonNull
  public final TextView lblDetalle;

  @NonNull
  public final TextView lblDireccion;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblRechazar;

  @NonNull
  public final TextView lblTicketCta;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearMaps;

  /**
   * This field is typed as HorizontalScrollView, not LinearLayout, so LinearLayout-specific calls
   * on it will not compile.
   */
  @NonNull
  public final HorizontalScrollView linearPedidos;

  @NonNull
  public final LinearLayout linearSymbologia;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private so that bind is the only way in, and bind has already checked every
   * argument for null; it only stores references and validates nothing itself.
   */
  private FragDeliveriesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull Button btnRecibirDinero,
      @NonNull AppCompatImageView imgCerrar, @NonNull TextView lblCantidad,
      @NonNull TextView lblCheck, @NonNull TextView lblClienteCta, @NonNull TextView lblComentarios,
      @NonNull TextView lblDetalle, @NonNull TextView lblDireccion, @NonNull TextView lblEstatus,
      @NonNull TextView lblFecha, @NonNull TextView lblRechazar, @NonNull TextView lblTicketCta,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearMaps,
      @NonNull HorizontalScrollView linearPedidos, @NonNull LinearLayout linearSymbologia,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recycletTicket,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.btnRecibirDinero = btnRecibirDinero;
    this.imgCerrar = imgCerrar;
    this.lblCantidad = lblCantidad;
    this.lblCheck = lblCheck;
    this.lblClienteCta = lblClienteCta;
    this.lblComentarios = lblComentarios;
    this.lblDetalle = lblDetalle;
    this.lblDireccion = lblDireccion;
    this.lblEstatus = lblEstatus;
    this.lblFecha = lblFecha;
    this.lblRechazar = lblRechazar;
    this.lblTicketCta = lblTicketCta;
    this.linearCab = linearCab;
    this.linearMaps = linearMaps;
    this.linearPedidos = linearPedidos;
    this.linearSymbologia = linearSymbologia;
    this.recycler = recycler;
    this.recycletTicket = recycletTicket;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, which after inflate is the newly inflated layout root
    // rather than the parent it may have been added to.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to produce layout
   * params from; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it; a
   * null parent is only allowed together with false.
   */
  @NonNull
  public static FragDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while still returning the inflated root itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.frag_deliveries, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation so the returned binding still wraps the layout
      // root; it is added as the last child of parent.
      parent.addView(root);
    }
    // Successful inflation does not guarantee a binding, because bind can still throw if the
    // layout lacks one of the required ids.
    return bind(root);
  }

  /**
   * bind does not inflate anything and works on any tree already built. It does one search under
   * rootView per required view, in declared order.
   */
  @NonNull
  public static FragDeliveriesBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // In this labelled block, each failed lookup breaks out with id still holding the id just
    // searched, and that id is the only state carried to the error path below.
    missingId: {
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

      id = R.id.btnRecibirDinero;
      Button btnRecibirDinero = ViewBindings.findChildViewById(rootView, id);
      if (btnRecibirDinero == null) {
        break missingId;
      }

      id = R.id.imgCerrar;
      AppCompatImageView imgCerrar = ViewBindings.findChildViewById(rootView, id);
      if (imgCerrar == null) {
        break missingId;
      }

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCheck;
      TextView lblCheck = ViewBindings.findChildViewById(rootView, id);
      if (lblCheck == null) {
        break missingId;
      }

      id = R.id.lblClienteCta;
      TextView lblClienteCta = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteCta == null) {
        break missingId;
      }

      id = R.id.lblComentarios;
      TextView lblComentarios = ViewBindings.findChildViewById(rootView, id);
      if (lblComentarios == null) {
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

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblRechazar;
      TextView lblRechazar = ViewBindings.findChildViewById(rootView, id);
      if (lblRechazar == null) {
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

      id = R.id.linearMaps;
      LinearLayout linearMaps = ViewBindings.findChildViewById(rootView, id);
      if (linearMaps == null) {
        break missingId;
      }

      id = R.id.linearPedidos;
      HorizontalScrollView linearPedidos = ViewBindings.findChildViewById(rootView, id);
      if (linearPedidos == null) {
        break missingId;
      }

      id = R.id.linearSymbologia;
      LinearLayout linearSymbologia = ViewBindings.findChildViewById(rootView, id);
      if (linearSymbologia == null) {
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

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only when all 22 lookups succeeded. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, and that is not turned into the
      // missing-view message.
      return new FragDeliveriesBinding((RelativeLayout) rootView, btnImprimir, btnImprimirBT,
          btnRecibirDinero, imgCerrar, lblCantidad, lblCheck, lblClienteCta, lblComentarios,
          lblDetalle, lblDireccion, lblEstatus, lblFecha, lblRechazar, lblTicketCta, linearCab,
          linearMaps, linearPedidos, linearSymbologia, recycler, recycletTicket, txtSubtitle,
          txtTitle);
    }
    // Example: if btnImprimir is found but btnImprimirBT is not, id still equals
    // R.id.btnImprimirBT and the message ends with its full resource name in package:type/entry
    // form. Later views are not checked, so only the first gap in declared order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return contract for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
