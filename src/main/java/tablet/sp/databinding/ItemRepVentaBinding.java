/*
 * Wraps one inflated item_rep_venta row so callers reach its views through typed final fields
 * instead of repeated id lookups. inflate builds the view tree from the layout and hands its root
 * to bind. bind resolves every required child by resource id in a fixed order, then passes all of
 * them to the private constructor, which only stores them. If any id has no matching view, bind
 * stops at the first gap and throws a NullPointerException naming that id's resource. An instance
 * holds no state beyond these view references, and none of them changes after construction.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Instances are built only through bind, directly or via inflate, because the constructor is
 * private. So every field a caller sees was checked non-null when the binding was made.
 */
public final class ItemRepVentaBinding implements ViewBinding{

  /**
   * Holds the same object as the public field linear, because bind casts the one rootView argument
   * to LinearLayout for both. getRoot returns this reference.
   */
  private final LinearLayout rootView;

  /**
   * Public alias for the row's root LinearLayout. It is never found by id; it comes from casting
   * the view bind received, so it and getRoot() are the same instance.
   */
  public final LinearLayout linear;

  /**
   * This and the three LinearLayout fields after it are looked up by id below the root. bind fails
   * if any one of them is absent.
   */
  public final LinearLayout linearCateg;

  public final LinearLayout linearDet;

  public final LinearLayout linearDia;

  public final LinearLayout linearTicket;

  /**
   * First of the TextView fields. Each holds the view bind found for the id of the same name, and
   * none can be null once the binding exists.
   */
  public final TextView txtCantPed;

  /**
   * The txtCateg fields sit beside linearCateg in this class. Each is still looked up on its own
   * under the root, so the binding does not record which container holds it.
   */
  public final TextView txtCateg;

  public final TextView txtCategCantidad;

  public final TextView txtCategIEPS;

  public final TextView txtCategIVA;

  public final TextView txtCategSubtotal;

  public final TextView txtCategTotal;

  /**
   * txtCheque and txtCheque0 are separate ids and separate views. The same suffix-0 pairing recurs
   * for Credito, Efectivo, the two Tarjeta groups and Vales, and both members of every pair are
   * required.
   */
  public final TextView txtCheque;

  public final TextView txtCheque0;

  public final TextView txtCliente;

  public final TextView txtCostos;

  public final TextView txtCredito;

  public final TextView txtCredito0;

  public final TextView txtDesc;

  /**
   * Start of the txtDet fields. They run in alphabetical order, as do the fields, constructor
   * parameters and bind lookups, which keeps the three long lists easy to compare line by line.
   */
  public final TextView txtDetBandRegalo;

  public final TextView txtDetCantProd;

  public final TextView txtDetCliente;

  public final TextView txtDetCosto;

  public final TextView txtDetDesc;

  public final TextView txtDetDescUnit;

  public final TextView txtDetDevoluciones;

  public final TextView txtDetFechaPed;

  public final TextView txtDetIESP;

  public final TextView txtDetIESPUnit;

  public final TextView txtDetISR;

  public final TextView txtDetISRUnit;

  public final TextView txtDetIVA;

  public final TextView txtDetIvaUnit;

  public final TextView txtDetLinea;

  public final TextView txtDetNumModificadores;

  public final TextView txtDetPaquete;

  public final TextView txtDetPorcDesc;

  public final TextView txtDetPorcIEPS;

  public final TextView txtDetPorcISR;

  public final TextView txtDetPorcIVA;

  public final TextView txtDetPrecioUnit;

  public final TextView txtDetProducto;

  public final TextView txtDetProductoComentario;

  public final TextView txtDetSubtotal;

  public final TextView txtDetTicket;

  public final TextView txtDetTotal;

  public final TextView txtDetUsuario;

  public final TextView txtDetUtilidad;

  /**
   * Start of the txtDia fields, which sit beside linearDia. As with the other groups, each must
   * exist in the layout or bind throws.
   */
  public final TextView txtDiaCostos;

  public final TextView txtDiaFecha;

  public final TextView txtDiaIEPS;

  public final TextView txtDiaISR;

  public final TextView txtDiaIVA;

  public final TextView txtDiaNumVentas;

  public final TextView txtDiaSubtotal;

  public final TextView txtDiaTotal;

  public final TextView txtDiaUtilidad;

  public final TextView txtEfectivo;

  public final TextView txtEfectivo0;

  public final TextView txtFechaPed;

  public final TextView txtIEPS;

  public final TextView txtISR;

  public final TextView txtIVA;

  public final TextView txtReferencia;

  public final TextView txtSubtotal;

  /**
   * The Tarjeta fields come in four pairs: a base name, a Comision variant, and a 0 copy of each.
   * All eight are distinct required ids.
   */
  public final TextView txtTarjetaCredito;

  public final TextView txtTarjetaCredito0;

  public final TextView txtTarjetaCreditoComision;

  public final TextView txtTarjetaCreditoComision0;

  public final TextView txtTarjetaDebito;

  public final TextView txtTarjetaDebito0;

  public final TextView txtTarjetaDebitoComision;

  public final TextView txtTarjetaDebitoComision0;

  public final TextView txtTicket;

  public final TextView txtTotal;

  public final TextView txtTotalUnit;

  public final TextView txtUsuario;

  public final TextView txtUtilidad;

  public final TextView txtVales;

  public final TextView txtVales0;

  /**
   * Takes all views in the same order as the fields. Since most parameters share the type
   * TextView, swapping two arguments at the call in bind would still compile but bind a field to
   * the wrong view, so the parameter list and that call must change together.
   */
  private ItemRepVentaBinding(LinearLayout rootView, LinearLayout linear,
      LinearLayout linearCateg, LinearLayout linearDet, LinearLayout linearDia,
      LinearLayout linearTicket, TextView txtCantPed, TextView txtCateg,
      TextView txtCategCantidad, TextView txtCategIEPS, TextView txtCategIVA,
      TextView txtCategSubtotal, TextView txtCategTotal, TextView txtCheque, TextView txtCheque0,
      TextView txtCliente, TextView txtCostos, TextView txtCredito, TextView txtCredito0,
      TextView txtDesc, TextView txtDetBandRegalo, TextView txtDetCantProd, TextView txtDetCliente,
      TextView txtDetCosto, TextView txtDetDesc, TextView txtDetDescUnit, TextView txtDetDevoluciones,
      TextView txtDetFechaPed, TextView txtDetIESP, TextView txtDetIESPUnit, TextView txtDetISR,
      TextView txtDetISRUnit, TextView txtDetIVA, TextView txtDetIvaUnit, TextView txtDetLinea,
      TextView txtDetNumModificadores, TextView txtDetPaquete, TextView txtDetPorcDesc,
      TextView txtDetPorcIEPS, TextView txtDetPorcISR, TextView txtDetPorcIVA, TextView txtDetPrecioUnit,
      TextView txtDetProducto, TextView txtDetProductoComentario, TextView txtDetSubtotal,
      TextView txtDetTicket, TextView txtDetTotal, TextView txtDetUsuario, TextView txtDetUtilidad,
      TextView txtDiaCostos, TextView txtDiaFecha, TextView txtDiaIEPS, TextView txtDiaISR,
      TextView txtDiaIVA, TextView txtDiaNumVentas, TextView txtDiaSubtotal, TextView txtDiaTotal,
      TextView txtDiaUtilidad, TextView txtEfectivo, TextView txtEfectivo0, TextView txtFechaPed,
      TextView txtIEPS, TextView txtISR, TextView txtIVA, TextView txtReferencia, TextView txtSubtotal,
      TextView txtTarjetaCredito, TextView txtTarjetaCredito0, TextView txtTarjetaCreditoComision,
      TextView txtTarjetaCreditoComision0, TextView txtTarjetaDebito, TextView txtTarjetaDebito0,
      TextView txtTarjetaDebitoComision, TextView txtTarjetaDebitoComision0, TextView txtTicket,
      TextView txtTotal, TextView txtTotalUnit, TextView txtUsuario, TextView txtUtilidad,
      TextView txtVales, TextView txtVales0) {
    // rootView and linear are passed the same LinearLayout by bind, so these first two assignments
    // store one object twice.
    this.rootView = rootView;
    this.linear = linear;
    this.linearCateg = linearCateg;
    this.linearDet = linearDet;
    this.linearDia = linearDia;
    this.linearTicket = linearTicket;
    this.txtCantPed = txtCantPed;
    this.txtCateg = txtCateg;
    this.txtCategCantidad = txtCategCantidad;
    this.txtCategIEPS = txtCategIEPS;
    this.txtCategIVA = txtCategIVA;
    this.txtCategSubtotal = txtCategSubtotal;
    this.txtCategTotal = txtCategTotal;
    this.txtCheque = txtCheque;
    this.txtCheque0 = txtCheque0;
    this.txtCliente = txtCliente;
    this.txtCostos = txtCostos;
    this.txtCredito = txtCredito;
    this.txtCredito0 = txtCredito0;
    this.txtDesc = txtDesc;
    this.txtDetBandRegalo = txtDetBandRegalo;
    this.txtDetCantProd = txtDetCantProd;
    this.txtDetCliente = txtDetCliente;
    this.txtDetCosto = txtDetCosto;
    this.txtDetDesc = txtDetDesc;
    this.txtDetDescUnit = txtDetDescUnit;
    this.txtDetDevoluciones = txtDetDevoluciones;
    this.txtDetFechaPed = txtDetFechaPed;
    this.txtDetIESP = txtDetIESP;
    this.txtDetIESPUnit = txtDetIESPUnit;
    this.txtDetISR = txtDetISR;
    this.txtDetISRUnit = txtDetISRUnit;
    this.txtDetIVA = txtDetIVA;
    this.txtDetIvaUnit = txtDetIvaUnit;
    this.txtDetLinea = txtDetLinea;
    this.txtDetNumModificadores = txtDetNumModificadores;
    this.txtDetPaquete = txtDetPaquete;
    this.txtDetPorcDesc = txtDetPorcDesc;
    this.txtDetPorcIEPS = txtDetPorcIEPS;
    this.txtDetPorcISR = txtDetPorcISR;
    this.txtDetPorcIVA = txtDetPorcIVA;
    this.txtDetPrecioUnit = txtDetPrecioUnit;
    this.txtDetProducto = txtDetProducto;
    this.txtDetProductoComentario = txtDetProductoComentario;
    this.txtDetSubtotal = txtDetSubtotal;
    this.txtDetTicket = txtDetTicket;
    this.txtDetTotal = txtDetTotal;
    this.txtDetUsuario = txtDetUsuario;
    this.txtDetUtilidad = txtDetUtilidad;
    this.txtDiaCostos = txtDiaCostos;
    this.txtDiaFecha = txtDiaFecha;
    this.txtDiaIEPS = txtDiaIEPS;
    this.txtDiaISR = txtDiaISR;
    this.txtDiaIVA = txtDiaIVA;
    this.txtDiaNumVentas = txtDiaNumVentas;
    this.txtDiaSubtotal = txtDiaSubtotal;
    this.txtDiaTotal = txtDiaTotal;
    this.txtDiaUtilidad = txtDiaUtilidad;
    this.txtEfectivo = txtEfectivo;
    this.txtEfectivo0 = txtEfectivo0;
    this.txtFechaPed = txtFechaPed;
    this.txtIEPS = txtIEPS;
    this.txtISR = txtISR;
    this.txtIVA = txtIVA;
    this.txtReferencia = txtReferencia;
    this.txtSubtotal = txtSubtotal;
    this.txtTarjetaCredito = txtTarjetaCredito;
    this.txtTarjetaCredito0 = txtTarjetaCredito0;
    this.txtTarjetaCreditoComision = txtTarjetaCreditoComision;
    this.txtTarjetaCreditoComision0 = txtTarjetaCreditoComision0;
    this.txtTarjetaDebito = txtTarjetaDebito;
    this.txtTarjetaDebito0 = txtTarjetaDebito0;
    this.txtTarjetaDebitoComision = txtTarjetaDebitoComision;
    this.txtTarjetaDebitoComision0 = txtTarjetaDebitoComision0;
    this.txtTicket = txtTicket;
    this.txtTotal = txtTotal;
    this.txtTotalUnit = txtTotalUnit;
    this.txtUsuario = txtUsuario;
    this.txtUtilidad = txtUtilidad;
    this.txtVales = txtVales;
    this.txtVales0 = txtVales0;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type. Callers can
   * therefore use the root as a LinearLayout without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater has no container
   * to build LayoutParams from, so the root's own layout_ attributes are not applied until the
   * caller adds the view somewhere.
   */
  public static ItemRepVentaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it. With attachToParent false, parent may be null and is only used during
   * inflation.
   */
  public static ItemRepVentaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The layout
    // is then created under the parent's LayoutParams but attached separately below, which keeps
    // the returned root equal to the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_rep_venta, parent, false);
    // Attaching happens before bind runs. So when a required view is missing, the row has already
    // been added to parent by the time the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind produces. Any missing view or wrong root type surfaces from here as an
    // exception rather than a null binding.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, or the cast at the start throws
   * ClassCastException before any id is checked. The result is either a fully populated binding or
   * a NullPointerException; no partial binding is returned.
   */
  public static ItemRepVentaBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed check jump past the return to the error path, with id
    // still holding the last id tried. The label and the String variable after the block share a
    // name, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // The root is taken by casting the argument rather than by lookup. Every following search
      // looks for views under this root.
      LinearLayout linear = (LinearLayout) rootView;

      // Setting id before each lookup is what makes the error message accurate. If linearCateg
      // were missing, the break would leave id equal to R.id.linearCateg, and that is the name the
      // exception reports.
      id = R.id.linearCateg;
      LinearLayout linearCateg = ViewBindings.findChildViewById(rootView, id);
      // A null here ends the whole bind; later ids are not searched. If two views are missing,
      // only the one that comes first in this order is named.
      if (linearCateg == null) {
        break missingId;
      }

      id = R.id.linearDet;
      LinearLayout linearDet = ViewBindings.findChildViewById(rootView, id);
      if (linearDet == null) {
        break missingId;
      }

      id = R.id.linearDia;
      LinearLayout linearDia = ViewBindings.findChildViewById(rootView, id);
      if (linearDia == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so the TextView here is an unchecked cast
      // at the assignment. A view with this id that is not a TextView fails with
      // ClassCastException instead of the missing-view exception.
      id = R.id.txtCantPed;
      TextView txtCantPed = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPed == null) {
        break missingId;
      }

      id = R.id.txtCateg;
      TextView txtCateg = ViewBindings.findChildViewById(rootView, id);
      if (txtCateg == null) {
        break missingId;
      }

      id = R.id.txtCategCantidad;
      TextView txtCategCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCategCantidad == null) {
        break missingId;
      }

      id = R.id.txtCategIEPS;
      TextView txtCategIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtCategIEPS == null) {
        break missingId;
      }

      id = R.id.txtCategIVA;
      TextView txtCategIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtCategIVA == null) {
        break missingId;
      }

      id = R.id.txtCategSubtotal;
      TextView txtCategSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCategSubtotal == null) {
        break missingId;
      }

      id = R.id.txtCategTotal;
      TextView txtCategTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCategTotal == null) {
        break missingId;
      }

      id = R.id.txtCheque;
      TextView txtCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtCheque == null) {
        break missingId;
      }

      // txtCheque0 is checked separately from txtCheque just above. A layout that has only one of
      // the pair fails here or there depending on which is absent.
      id = R.id.txtCheque0;
      TextView txtCheque0 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheque0 == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtCostos;
      TextView txtCostos = ViewBindings.findChildViewById(rootView, id);
      if (txtCostos == null) {
        break missingId;
      }

      id = R.id.txtCredito;
      TextView txtCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtCredito == null) {
        break missingId;
      }

      id = R.id.txtCredito0;
      TextView txtCredito0 = ViewBindings.findChildViewById(rootView, id);
      if (txtCredito0 == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDetBandRegalo;
      TextView txtDetBandRegalo = ViewBindings.findChildViewById(rootView, id);
      if (txtDetBandRegalo == null) {
        break missingId;
      }

      id = R.id.txtDetCantProd;
      TextView txtDetCantProd = ViewBindings.findChildViewById(rootView, id);
      if (txtDetCantProd == null) {
        break missingId;
      }

      id = R.id.txtDetCliente;
      TextView txtDetCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtDetCliente == null) {
        break missingId;
      }

      id = R.id.txtDetCosto;
      TextView txtDetCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtDetCosto == null) {
        break missingId;
      }

      id = R.id.txtDetDesc;
      TextView txtDetDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDetDesc == null) {
        break missingId;
      }

      id = R.id.txtDetDescUnit;
      TextView txtDetDescUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDetDescUnit == null) {
        break missingId;
      }

      id = R.id.txtDetDevoluciones;
      TextView txtDetDevoluciones = ViewBindings.findChildViewById(rootView, id);
      if (txtDetDevoluciones == null) {
        break missingId;
      }

      id = R.id.txtDetFechaPed;
      TextView txtDetFechaPed = ViewBindings.findChildViewById(rootView, id);
      if (txtDetFechaPed == null) {
        break missingId;
      }

      id = R.id.txtDetIESP;
      TextView txtDetIESP = ViewBindings.findChildViewById(rootView, id);
      if (txtDetIESP == null) {
        break missingId;
      }

      id = R.id.txtDetIESPUnit;
      TextView txtDetIESPUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDetIESPUnit == null) {
        break missingId;
      }

      id = R.id.txtDetISR;
      TextView txtDetISR = ViewBindings.findChildViewById(rootView, id);
      if (txtDetISR == null) {
        break missingId;
      }

      id = R.id.txtDetISRUnit;
      TextView txtDetISRUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDetISRUnit == null) {
        break missingId;
      }

      id = R.id.txtDetIVA;
      TextView txtDetIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtDetIVA == null) {
        break missingId;
      }

      // The id and field use the mixed-case spelling txtDetIvaUnit, unlike txtDetIVA above. The
      // layout id must match that exact spelling, or this lookup returns null and bind throws.
      id = R.id.txtDetIvaUnit;
      TextView txtDetIvaUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDetIvaUnit == null) {
        break missingId;
      }

      id = R.id.txtDetLinea;
      TextView txtDetLinea = ViewBindings.findChildViewById(rootView, id);
      if (txtDetLinea == null) {
        break missingId;
      }

      id = R.id.txtDetNumModificadores;
      TextView txtDetNumModificadores = ViewBindings.findChildViewById(rootView, id);
      if (txtDetNumModificadores == null) {
        break missingId;
      }

      id = R.id.txtDetPaquete;
      TextView txtDetPaquete = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPaquete == null) {
        break missingId;
      }

      id = R.id.txtDetPorcDesc;
      TextView txtDetPorcDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPorcDesc == null) {
        break missingId;
      }

      id = R.id.txtDetPorcIEPS;
      TextView txtDetPorcIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPorcIEPS == null) {
        break missingId;
      }

      id = R.id.txtDetPorcISR;
      TextView txtDetPorcISR = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPorcISR == null) {
        break missingId;
      }

      id = R.id.txtDetPorcIVA;
      TextView txtDetPorcIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPorcIVA == null) {
        break missingId;
      }

      id = R.id.txtDetPrecioUnit;
      TextView txtDetPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDetPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtDetProducto;
      TextView txtDetProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtDetProducto == null) {
        break missingId;
      }

      id = R.id.txtDetProductoComentario;
      TextView txtDetProductoComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtDetProductoComentario == null) {
        break missingId;
      }

      id = R.id.txtDetSubtotal;
      TextView txtDetSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDetSubtotal == null) {
        break missingId;
      }

      id = R.id.txtDetTicket;
      TextView txtDetTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtDetTicket == null) {
        break missingId;
      }

      id = R.id.txtDetTotal;
      TextView txtDetTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDetTotal == null) {
        break missingId;
      }

      id = R.id.txtDetUsuario;
      TextView txtDetUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtDetUsuario == null) {
        break missingId;
      }

      id = R.id.txtDetUtilidad;
      TextView txtDetUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtDetUtilidad == null) {
        break missingId;
      }

      id = R.id.txtDiaCostos;
      TextView txtDiaCostos = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaCostos == null) {
        break missingId;
      }

      id = R.id.txtDiaFecha;
      TextView txtDiaFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaFecha == null) {
        break missingId;
      }

      id = R.id.txtDiaIEPS;
      TextView txtDiaIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaIEPS == null) {
        break missingId;
      }

      id = R.id.txtDiaISR;
      TextView txtDiaISR = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaISR == null) {
        break missingId;
      }

      id = R.id.txtDiaIVA;
      TextView txtDiaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaIVA == null) {
        break missingId;
      }

      id = R.id.txtDiaNumVentas;
      TextView txtDiaNumVentas = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaNumVentas == null) {
        break missingId;
      }

      id = R.id.txtDiaSubtotal;
      TextView txtDiaSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaSubtotal == null) {
        break missingId;
      }

      id = R.id.txtDiaTotal;
      TextView txtDiaTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaTotal == null) {
        break missingId;
      }

      id = R.id.txtDiaUtilidad;
      TextView txtDiaUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtDiaUtilidad == null) {
        break missingId;
      }

      id = R.id.txtEfectivo;
      TextView txtEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtEfectivo == null) {
        break missingId;
      }

      id = R.id.txtEfectivo0;
      TextView txtEfectivo0 = ViewBindings.findChildViewById(rootView, id);
      if (txtEfectivo0 == null) {
        break missingId;
      }

      id = R.id.txtFechaPed;
      TextView txtFechaPed = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaPed == null) {
        break missingId;
      }

      id = R.id.txtIEPS;
      TextView txtIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtIEPS == null) {
        break missingId;
      }

      id = R.id.txtISR;
      TextView txtISR = ViewBindings.findChildViewById(rootView, id);
      if (txtISR == null) {
        break missingId;
      }

      id = R.id.txtIVA;
      TextView txtIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtIVA == null) {
        break missingId;
      }

      id = R.id.txtReferencia;
      TextView txtReferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtReferencia == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTarjetaCredito;
      TextView txtTarjetaCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaCredito == null) {
        break missingId;
      }

      id = R.id.txtTarjetaCredito0;
      TextView txtTarjetaCredito0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaCredito0 == null) {
        break missingId;
      }

      id = R.id.txtTarjetaCreditoComision;
      TextView txtTarjetaCreditoComision = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaCreditoComision == null) {
        break missingId;
      }

      id = R.id.txtTarjetaCreditoComision0;
      TextView txtTarjetaCreditoComision0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaCreditoComision0 == null) {
        break missingId;
      }

      id = R.id.txtTarjetaDebito;
      TextView txtTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.txtTarjetaDebito0;
      TextView txtTarjetaDebito0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaDebito0 == null) {
        break missingId;
      }

      id = R.id.txtTarjetaDebitoComision;
      TextView txtTarjetaDebitoComision = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaDebitoComision == null) {
        break missingId;
      }

      id = R.id.txtTarjetaDebitoComision0;
      TextView txtTarjetaDebitoComision0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaDebitoComision0 == null) {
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

      id = R.id.txtTotalUnit;
      TextView txtTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalUnit == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      id = R.id.txtUtilidad;
      TextView txtUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad == null) {
        break missingId;
      }

      id = R.id.txtVales;
      TextView txtVales = ViewBindings.findChildViewById(rootView, id);
      if (txtVales == null) {
        break missingId;
      }

      // The last required lookup. Reaching the constructor call below needs every one of the
      // preceding checks to pass, so adding a view to this class means adding both a lookup here
      // and an argument there.
      id = R.id.txtVales0;
      TextView txtVales0 = ViewBindings.findChildViewById(rootView, id);
      if (txtVales0 == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing linear, so the two fields receive the identical
      // object. The argument order follows the constructor's parameter list exactly.
      return new ItemRepVentaBinding((LinearLayout) rootView, linear, linearCateg, linearDet,
          linearDia, linearTicket, txtCantPed, txtCateg, txtCategCantidad, txtCategIEPS, txtCategIVA,
          txtCategSubtotal, txtCategTotal, txtCheque, txtCheque0, txtCliente, txtCostos, txtCredito,
          txtCredito0, txtDesc, txtDetBandRegalo, txtDetCantProd, txtDetCliente, txtDetCosto,
          txtDetDesc, txtDetDescUnit, txtDetDevoluciones, txtDetFechaPed, txtDetIESP,
          txtDetIESPUnit, txtDetISR, txtDetISRUnit, txtDetIVA, txtDetIvaUnit, txtDetLinea,
          txtDetNumModificadores, txtDetPaquete, txtDetPorcDesc, txtDetPorcIEPS, txtDetPorcISR,
          txtDetPorcIVA, txtDetPrecioUnit, txtDetProducto, txtDetProductoComentario, txtDetSubtotal,
          txtDetTicket, txtDetTotal, txtDetUsuario, txtDetUtilidad, txtDiaCostos, txtDiaFecha,
          txtDiaIEPS, txtDiaISR, txtDiaIVA, txtDiaNumVentas, txtDiaSubtotal, txtDiaTotal,
          txtDiaUtilidad, txtEfectivo, txtEfectivo0, txtFechaPed, txtIEPS, txtISR, txtIVA,
          txtReferencia, txtSubtotal, txtTarjetaCredito, txtTarjetaCredito0,
          txtTarjetaCreditoComision, txtTarjetaCreditoComision0, txtTarjetaDebito, txtTarjetaDebito0,
          txtTarjetaDebitoComision, txtTarjetaDebitoComision0, txtTicket, txtTotal, txtTotalUnit,
          txtUsuario, txtUtilidad, txtVales, txtVales0);
    }
    // Reached only through a break, so id holds the first id that had no matching view.
    // getResourceName turns it into the package:type/entry form, so a missing txtVales0, for
    // example, is reported as the item's full id resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers of bind and inflate are not forced to
    // handle it. Its message is the fixed prefix followed by the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
