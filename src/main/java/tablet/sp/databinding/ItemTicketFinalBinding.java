/*
 * Holds typed references to the views with IDs in the item_ticket_final layout, so callers can
 * fill in a ticket without their own findViewById calls. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up all 101 child views by ID in a fixed order. If one is absent it
 * stops and throws with that view's resource name; otherwise it builds one binding whose public
 * final fields point into the same view tree that getRoot returns.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Implements ViewBinding so getRoot exposes the top-level LinearLayout. Instances come only from
 * the static bind method because the constructor is private. Every field is final and assigned
 * exactly once, so a binding stays tied to one view tree for its whole life, and showing a
 * separate tree means inflating or binding again. No field is ever null after construction,
 * because bind throws before calling the constructor if any lookup fails.
 */
public final class ItemTicketFinalBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and returned through getRoot. It is the same View object
   * that bind received, only cast to LinearLayout, so the layout's root element must be a
   * LinearLayout or the cast at the end of bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of 101 child references. The view with ID imageQR must be an AppCompatImageView or a
   * subclass, because bind casts the generic lookup result to this type when assigning it, and any
   * other widget class under that ID throws ClassCastException there.
   */
  @NonNull
  public final AppCompatImageView imageQR;

  /**
   * The 25 LinearLayout fields from here to linearValeValor are containers below the root. Holding
   * them gives direct access to each container and its children without searching the tree again.
   */
  @NonNull
  public final LinearLayout linearAbono;

  @NonNull
  public final LinearLayout linearAbonoFaltante;

  @NonNull
  public final LinearLayout linearCabecero;

  @NonNull
  public final LinearLayout linearCabeceroDevs;

  @NonNull
  public final LinearLayout linearCambio;

  @NonNull
  public final LinearLayout linearComentarioPed;

  @NonNull
  public final LinearLayout linearComision;

  @NonNull
  public final LinearLayout linearComisionTarjeta;

  @NonNull
  public final LinearLayout linearDesc;

  @NonNull
  public final LinearLayout linearDev;

  @NonNull
  public final LinearLayout linearFacturacionPeruComplemento;

  @NonNull
  public final LinearLayout linearFechaDev;

  @NonNull
  public final LinearLayout linearIEPS;

  @NonNull
  public final LinearLayout linearLic;

  @NonNull
  public final LinearLayout linearPago;

  @NonNull
  public final LinearLayout linearPeruFacturacionRUC;

  @NonNull
  public final LinearLayout linearPeruPieFacturacion;

  @NonNull
  public final LinearLayout linearProds;

  @NonNull
  public final LinearLayout linearRUC;

  @NonNull
  public final LinearLayout linearSucursal;

  @NonNull
  public final LinearLayout linearTicketUser;

  @NonNull
  public final LinearLayout linearTotales;

  @NonNull
  public final LinearLayout linearTotalesDefault;

  /**
   * Both linearTotalesDefault and linearTotalesPeru are looked up unconditionally like every other
   * field, so any layout bound with this class must contain both IDs or bind throws.
   */
  @NonNull
  public final LinearLayout linearTotalesPeru;

  @NonNull
  public final LinearLayout linearValeValor;

  /**
   * A second AppCompatImageView, separate from imageQR and qrCodeImageView. Each of the three is
   * found by its own ID, so they can be set independently.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView qrCodeImageView;

  /**
   * The two TableRow fields require those IDs to sit on TableRow elements or subclasses. Any other
   * class under rowDevEfectivo or rowDevTarjeta makes the cast in bind fail.
   */
  @NonNull
  public final TableRow rowDevEfectivo;

  @NonNull
  public final TableRow rowDevTarjeta;

  /**
   * The 71 TextView fields from txtAbono to txtimporteTarjetaDev follow the same name order used
   * by the constructor parameters and by the lookups in bind. Any TextView subclass under these
   * IDs also satisfies the declared type.
   */
  @NonNull
  public final TextView txtAbono;

  @NonNull
  public final TextView txtCambio;

  @NonNull
  public final TextView txtCant;

  @NonNull
  public final TextView txtCantDev;

  @NonNull
  public final TextView txtCantPago;

  @NonNull
  public final TextView txtCantPagoAbono;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtComentario;

  @NonNull
  public final TextView txtComentarioPed;

  @NonNull
  public final TextView txtComision;

  @NonNull
  public final TextView txtComisionTarjeta;

  @NonNull
  public final TextView txtCreditoRestante;

  @NonNull
  public final TextView txtDescripcionComisionTarjeta;

  @NonNull
  public final TextView txtDescuento;

  @NonNull
  public final TextView txtDescuentoPed;

  @NonNull
  public final TextView txtDevoluciones;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtEntregado;

  @NonNull
  public final TextView txtFacturado;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFechaDev;

  @NonNull
  public final TextView txtFechaEmision;

  @NonNull
  public final TextView txtFechaVenc;

  @NonNull
  public final TextView txtFechaVigenciaDev;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtGravada;

  @NonNull
  public final TextView txtHora;

  @NonNull
  public final TextView txtHoraDev;

  @NonNull
  public final TextView txtIEPS;

  @NonNull
  public final TextView txtIGV;

  @NonNull
  public final TextView txtImporteLetras;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final TextView txtLic;

  @NonNull
  public final TextView txtModificadores;

  @NonNull
  public final TextView txtNomPago;

  @NonNull
  public final TextView txtNomPagoAbono;

  @NonNull
  public final TextView txtPeruDocumento;

  @NonNull
  public final TextView txtPeruFacturacionLeyenda;

  @NonNull
  public final TextView txtPeruIGV;

  @NonNull
  public final TextView txtPeruMoneda;

  @NonNull
  public final TextView txtPeruSerie;

  @NonNull
  public final TextView txtPeruTotal;

  @NonNull
  public final TextView txtPiePag;

  @NonNull
  public final TextView txtPrecioTotal;

  @NonNull
  public final TextView txtPrecioTotalDev;

  @NonNull
  public final TextView txtPrecioUnit;

  @NonNull
  public final TextView txtProd;

  @NonNull
  public final TextView txtProdDev;

  @NonNull
  public final TextView txtRUC;

  @NonNull
  public final TextView txtRUCEmpresa;

  @NonNull
  public final TextView txtSigno;

  @NonNull
  public final TextView txtSignoDev;

  @NonNull
  public final TextView txtSignoGravada;

  @NonNull
  public final TextView txtSignoIVG;

  @NonNull
  public final TextView txtSignoTotal;

  @NonNull
  public final TextView txtSignoTotal2;

  @NonNull
  public final TextView txtSignoVale;

  /**
   * txtSignoVale, txtSignoVale2 and txtSignoVale3 are distinct views with distinct IDs, and bind
   * requires all three to exist.
   */
  @NonNull
  public final TextView txtSignoVale2;

  @NonNull
  public final TextView txtSignoVale3;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtSucursal;

  @NonNull
  public final TextView txtTA;

  @NonNull
  public final TextView txtTelefono;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalArticulos;

  @NonNull
  public final TextView txtUsuario;

  @NonNull
  public final TextView txtVale;

  @NonNull
  public final TextView txtValeValor;

  /**
   * Names beginning with lowercase txtimporte sort after every name beginning txtV, because
   * lowercase letters come after uppercase in character order. That is why these two are the last
   * fields, the last parameters and the last lookups.
   */
  @NonNull
  public final TextView txtimporteEfectivoDev;

  @NonNull
  public final TextView txtimporteTarjetaDev;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a live view from
   * the tree under rootView. Arguments are matched by position, not by name. The 102 parameters
   * must stay in the same order as the argument list in bind, and since most share a type, a swap
   * would still compile but would point fields at the wrong views.
   */
  private ItemTicketFinalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageQR,
      @NonNull LinearLayout linearAbono, @NonNull LinearLayout linearAbonoFaltante,
      @NonNull LinearLayout linearCabecero, @NonNull LinearLayout linearCabeceroDevs,
      @NonNull LinearLayout linearCambio, @NonNull LinearLayout linearComentarioPed,
      @NonNull LinearLayout linearComision, @NonNull LinearLayout linearComisionTarjeta,
      @NonNull LinearLayout linearDesc, @NonNull LinearLayout linearDev,
      @NonNull LinearLayout linearFacturacionPeruComplemento, @NonNull LinearLayout linearFechaDev,
      @NonNull LinearLayout linearIEPS, @NonNull LinearLayout linearLic,
      @NonNull LinearLayout linearPago, @NonNull LinearLayout linearPeruFacturacionRUC,
      @NonNull LinearLayout linearPeruPieFacturacion, @NonNull LinearLayout linearProds,
      @NonNull LinearLayout linearRUC, @NonNull LinearLayout linearSucursal,
      @NonNull LinearLayout linearTicketUser, @NonNull LinearLayout linearTotales,
      @NonNull LinearLayout linearTotalesDefault, @NonNull LinearLayout linearTotalesPeru,
      @NonNull LinearLayout linearValeValor, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView qrCodeImageView, @NonNull TableRow rowDevEfectivo,
      @NonNull TableRow rowDevTarjeta, @NonNull TextView txtAbono, @NonNull TextView txtCambio,
      @NonNull TextView txtCant, @NonNull TextView txtCantDev, @NonNull TextView txtCantPago,
      @NonNull TextView txtCantPagoAbono, @NonNull TextView txtCliente,
      @NonNull TextView txtComentario, @NonNull TextView txtComentarioPed,
      @NonNull TextView txtComision, @NonNull TextView txtComisionTarjeta,
      @NonNull TextView txtCreditoRestante, @NonNull TextView txtDescripcionComisionTarjeta,
      @NonNull TextView txtDescuento, @NonNull TextView txtDescuentoPed,
      @NonNull TextView txtDevoluciones, @NonNull TextView txtDireccion,
      @NonNull TextView txtEmpresa, @NonNull TextView txtEntregado, @NonNull TextView txtFacturado,
      @NonNull TextView txtFecha, @NonNull TextView txtFechaDev, @NonNull TextView txtFechaEmision,
      @NonNull TextView txtFechaVenc, @NonNull TextView txtFechaVigenciaDev,
      @NonNull TextView txtFolio, @NonNull TextView txtGravada, @NonNull TextView txtHora,
      @NonNull TextView txtHoraDev, @NonNull TextView txtIEPS, @NonNull TextView txtIGV,
      @NonNull TextView txtImporteLetras, @NonNull TextView txtImpuesto, @NonNull TextView txtLic,
      @NonNull TextView txtModificadores, @NonNull TextView txtNomPago,
      @NonNull TextView txtNomPagoAbono, @NonNull TextView txtPeruDocumento,
      @NonNull TextView txtPeruFacturacionLeyenda, @NonNull TextView txtPeruIGV,
      @NonNull TextView txtPeruMoneda, @NonNull TextView txtPeruSerie,
      @NonNull TextView txtPeruTotal, @NonNull TextView txtPiePag, @NonNull TextView txtPrecioTotal,
      @NonNull TextView txtPrecioTotalDev, @NonNull TextView txtPrecioUnit,
      @NonNull TextView txtProd, @NonNull TextView txtProdDev, @NonNull TextView txtRUC,
      @NonNull TextView txtRUCEmpresa, @NonNull TextView txtSigno, @NonNull TextView txtSignoDev,
      @NonNull TextView txtSignoGravada, @NonNull TextView txtSignoIVG,
      @NonNull TextView txtSignoTotal, @NonNull TextView txtSignoTotal2,
      @NonNull TextView txtSignoVale, @NonNull TextView txtSignoVale2,
      @NonNull TextView txtSignoVale3, @NonNull TextView txtSubtotal,
      @NonNull TextView txtSucursal, @NonNull TextView txtTA, @NonNull TextView txtTelefono,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalArticulos,
      @NonNull TextView txtUsuario, @NonNull TextView txtVale, @NonNull TextView txtValeValor,
      @NonNull TextView txtimporteEfectivoDev, @NonNull TextView txtimporteTarjetaDev) {
    // Plain reference copies with no checks of their own. The non-null guarantee comes entirely
    // from the null tests in bind, which run before this constructor.
    this.rootView = rootView;
    this.imageQR = imageQR;
    this.linearAbono = linearAbono;
    this.linearAbonoFaltante = linearAbonoFaltante;
    this.linearCabecero = linearCabecero;
    this.linearCabeceroDevs = linearCabeceroDevs;
    this.linearCambio = linearCambio;
    this.linearComentarioPed = linearComentarioPed;
    this.linearComision = linearComision;
    this.linearComisionTarjeta = linearComisionTarjeta;
    this.linearDesc = linearDesc;
    this.linearDev = linearDev;
    this.linearFacturacionPeruComplemento = linearFacturacionPeruComplemento;
    this.linearFechaDev = linearFechaDev;
    this.linearIEPS = linearIEPS;
    this.linearLic = linearLic;
    this.linearPago = linearPago;
    this.linearPeruFacturacionRUC = linearPeruFacturacionRUC;
    this.linearPeruPieFacturacion = linearPeruPieFacturacion;
    this.linearProds = linearProds;
    this.linearRUC = linearRUC;
    this.linearSucursal = linearSucursal;
    this.linearTicketUser = linearTicketUser;
    this.linearTotales = linearTotales;
    this.linearTotalesDefault = linearTotalesDefault;
    this.linearTotalesPeru = linearTotalesPeru;
    this.linearValeValor = linearValeValor;
    this.logo = logo;
    this.qrCodeImageView = qrCodeImageView;
    this.rowDevEfectivo = rowDevEfectivo;
    this.rowDevTarjeta = rowDevTarjeta;
    this.txtAbono = txtAbono;
    this.txtCambio = txtCambio;
    this.txtCant = txtCant;
    this.txtCantDev = txtCantDev;
    this.txtCantPago = txtCantPago;
    this.txtCantPagoAbono = txtCantPagoAbono;
    this.txtCliente = txtCliente;
    this.txtComentario = txtComentario;
    this.txtComentarioPed = txtComentarioPed;
    this.txtComision = txtComision;
    this.txtComisionTarjeta = txtComisionTarjeta;
    this.txtCreditoRestante = txtCreditoRestante;
    this.txtDescripcionComisionTarjeta = txtDescripcionComisionTarjeta;
    this.txtDescuento = txtDescuento;
    this.txtDescuentoPed = txtDescuentoPed;
    this.txtDevoluciones = txtDevoluciones;
    this.txtDireccion = txtDireccion;
    this.txtEmpresa = txtEmpresa;
    this.txtEntregado = txtEntregado;
    this.txtFacturado = txtFacturado;
    this.txtFecha = txtFecha;
    this.txtFechaDev = txtFechaDev;
    this.txtFechaEmision = txtFechaEmision;
    this.txtFechaVenc = txtFechaVenc;
    this.txtFechaVigenciaDev = txtFechaVigenciaDev;
    this.txtFolio = txtFolio;
    this.txtGravada = txtGravada;
    this.txtHora = txtHora;
    this.txtHoraDev = txtHoraDev;
    this.txtIEPS = txtIEPS;
    this.txtIGV = txtIGV;
    this.txtImporteLetras = txtImporteLetras;
    this.txtImpuesto = txtImpuesto;
    this.txtLic = txtLic;
    this.txtModificadores = txtModificadores;
    this.txtNomPago = txtNomPago;
    this.txtNomPagoAbono = txtNomPagoAbono;
    this.txtPeruDocumento = txtPeruDocumento;
    this.txtPeruFacturacionLeyenda = txtPeruFacturacionLeyenda;
    this.txtPeruIGV = txtPeruIGV;
    this.txtPeruMoneda = txtPeruMoneda;
    this.txtPeruSerie = txtPeruSerie;
    this.txtPeruTotal = txtPeruTotal;
    this.txtPiePag = txtPiePag;
    this.txtPrecioTotal = txtPrecioTotal;
    this.txtPrecioTotalDev = txtPrecioTotalDev;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtProd = txtProd;
    this.txtProdDev = txtProdDev;
    this.txtRUC = txtRUC;
    this.txtRUCEmpresa = txtRUCEmpresa;
    this.txtSigno = txtSigno;
    this.txtSignoDev = txtSignoDev;
    this.txtSignoGravada = txtSignoGravada;
    this.txtSignoIVG = txtSignoIVG;
    this.txtSignoTotal = txtSignoTotal;
    this.txtSignoTotal2 = txtSignoTotal2;
    this.txtSignoVale = txtSignoVale;
    this.txtSignoVale2 = txtSignoVale2;
    this.txtSignoVale3 = txtSignoVale3;
    this.txtSubtotal = txtSubtotal;
    this.txtSucursal = txtSucursal;
    this.txtTA = txtTA;
    this.txtTelefono = txtTelefono;
    this.txtTotal = txtTotal;
    this.txtTotalArticulos = txtTotalArticulos;
    this.txtUsuario = txtUsuario;
    this.txtVale = txtVale;
    this.txtValeValor = txtValeValor;
    this.txtimporteEfectivoDev = txtimporteEfectivoDev;
    this.txtimporteTarjetaDev = txtimporteTarjetaDev;
  }

  /**
   * Returns the same LinearLayout on every call. With the one-argument inflate it has no parent
   * yet, and the caller is responsible for adding it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached root: it passes a null parent and false. The root is not added
   * anywhere, and without a parent the inflater cannot build LayoutParams for the root, so the
   * root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemTicketFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so both overloads share the same inflate-then-bind path and the same failure when
    // a required view is absent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. parent may be null only when
   * attachToParent is false; with true and a null parent, parent.addView throws
   * NullPointerException before bind runs. A non-null parent with false still lets the inflater
   * build LayoutParams for the root from the parent's type without attaching it.
   */
  @NonNull
  public static ItemTicketFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // for IDs and cast from the wrong view.
    View root = inflater.inflate(R.layout.item_ticket_final, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout's own top view while still
    // adding it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ID checks run only after attaching. If a required view is absent, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Takes an already inflated root and requires a LinearLayout root plus all 101 child IDs below
   * it. It performs one descendant search per field, top to bottom. It either returns a fully
   * populated binding or throws NullPointerException naming the first absent ID; it never returns
   * a partial binding.
   */
  @NonNull
  public static ItemTicketFinalBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the moment of a break it still holds the ID of the view
    // that was not found. The error path after the labelled block reads it to build the message.
    int id;
    // Labelled block used as a single failure exit: any failed lookup jumps past the return to the
    // throw at the end of the method. The return at the bottom of the block is the only normal way
    // out.
    missingId: {
      // Lookups run in the same order as the fields are declared, which is character order of the
      // names. When several views are absent, the exception reports only the first of them in that
      // order.
      id = R.id.imageQR;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none has it. The result is cast to the local variable's declared type, so a view of the
      // wrong class fails here with ClassCastException rather than at the null test below.
      AppCompatImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      // A null result ends the whole lookup immediately: later IDs are not searched and no binding
      // object is created.
      if (imageQR == null) {
        break missingId;
      }

      // Every block repeats the same three steps: record the ID, look it up, break on null.
      id = R.id.linearAbono;
      LinearLayout linearAbono = ViewBindings.findChildViewById(rootView, id);
      if (linearAbono == null) {
        break missingId;
      }

      id = R.id.linearAbonoFaltante;
      LinearLayout linearAbonoFaltante = ViewBindings.findChildViewById(rootView, id);
      if (linearAbonoFaltante == null) {
        break missingId;
      }

      id = R.id.linearCabecero;
      LinearLayout linearCabecero = ViewBindings.findChildViewById(rootView, id);
      if (linearCabecero == null) {
        break missingId;
      }

      id = R.id.linearCabeceroDevs;
      LinearLayout linearCabeceroDevs = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceroDevs == null) {
        break missingId;
      }

      id = R.id.linearCambio;
      LinearLayout linearCambio = ViewBindings.findChildViewById(rootView, id);
      if (linearCambio == null) {
        break missingId;
      }

      id = R.id.linearComentarioPed;
      LinearLayout linearComentarioPed = ViewBindings.findChildViewById(rootView, id);
      if (linearComentarioPed == null) {
        break missingId;
      }

      id = R.id.linearComision;
      LinearLayout linearComision = ViewBindings.findChildViewById(rootView, id);
      if (linearComision == null) {
        break missingId;
      }

      id = R.id.linearComisionTarjeta;
      LinearLayout linearComisionTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (linearComisionTarjeta == null) {
        break missingId;
      }

      id = R.id.linearDesc;
      LinearLayout linearDesc = ViewBindings.findChildViewById(rootView, id);
      if (linearDesc == null) {
        break missingId;
      }

      id = R.id.linearDev;
      LinearLayout linearDev = ViewBindings.findChildViewById(rootView, id);
      if (linearDev == null) {
        break missingId;
      }

      id = R.id.linearFacturacionPeruComplemento;
      LinearLayout linearFacturacionPeruComplemento = ViewBindings.findChildViewById(rootView, id);
      if (linearFacturacionPeruComplemento == null) {
        break missingId;
      }

      id = R.id.linearFechaDev;
      LinearLayout linearFechaDev = ViewBindings.findChildViewById(rootView, id);
      if (linearFechaDev == null) {
        break missingId;
      }

      id = R.id.linearIEPS;
      LinearLayout linearIEPS = ViewBindings.findChildViewById(rootView, id);
      if (linearIEPS == null) {
        break missingId;
      }

      id = R.id.linearLic;
      LinearLayout linearLic = ViewBindings.findChildViewById(rootView, id);
      if (linearLic == null) {
        break missingId;
      }

      id = R.id.linearPago;
      LinearLayout linearPago = ViewBindings.findChildViewById(rootView, id);
      if (linearPago == null) {
        break missingId;
      }

      id = R.id.linearPeruFacturacionRUC;
      LinearLayout linearPeruFacturacionRUC = ViewBindings.findChildViewById(rootView, id);
      if (linearPeruFacturacionRUC == null) {
        break missingId;
      }

      id = R.id.linearPeruPieFacturacion;
      LinearLayout linearPeruPieFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (linearPeruPieFacturacion == null) {
        break missingId;
      }

      id = R.id.linearProds;
      LinearLayout linearProds = ViewBindings.findChildViewById(rootView, id);
      if (linearProds == null) {
        break missingId;
      }

      id = R.id.linearRUC;
      LinearLayout linearRUC = ViewBindings.findChildViewById(rootView, id);
      if (linearRUC == null) {
        break missingId;
      }

      id = R.id.linearSucursal;
      LinearLayout linearSucursal = ViewBindings.findChildViewById(rootView, id);
      if (linearSucursal == null) {
        break missingId;
      }

      id = R.id.linearTicketUser;
      LinearLayout linearTicketUser = ViewBindings.findChildViewById(rootView, id);
      if (linearTicketUser == null) {
        break missingId;
      }

      id = R.id.linearTotales;
      LinearLayout linearTotales = ViewBindings.findChildViewById(rootView, id);
      if (linearTotales == null) {
        break missingId;
      }

      id = R.id.linearTotalesDefault;
      LinearLayout linearTotalesDefault = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalesDefault == null) {
        break missingId;
      }

      id = R.id.linearTotalesPeru;
      LinearLayout linearTotalesPeru = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalesPeru == null) {
        break missingId;
      }

      id = R.id.linearValeValor;
      LinearLayout linearValeValor = ViewBindings.findChildViewById(rootView, id);
      if (linearValeValor == null) {
        break missingId;
      }

      // logo and qrCodeImageView are fetched as AppCompatImageView, like imageQR. A plain
      // ImageView under either ID fails the cast before the null test is reached.
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      AppCompatImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      // TableRow lookups follow the same pattern. The row is found anywhere below rootView, not
      // only as a direct child of the root.
      id = R.id.rowDevEfectivo;
      TableRow rowDevEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (rowDevEfectivo == null) {
        break missingId;
      }

      id = R.id.rowDevTarjeta;
      TableRow rowDevTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (rowDevTarjeta == null) {
        break missingId;
      }

      // First TextView lookup. By this point all 30 non-TextView children (3 image views, 25
      // LinearLayouts and 2 TableRows) have been found.
      id = R.id.txtAbono;
      TextView txtAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtAbono == null) {
        break missingId;
      }

      id = R.id.txtCambio;
      TextView txtCambio = ViewBindings.findChildViewById(rootView, id);
      if (txtCambio == null) {
        break missingId;
      }

      id = R.id.txtCant;
      TextView txtCant = ViewBindings.findChildViewById(rootView, id);
      if (txtCant == null) {
        break missingId;
      }

      id = R.id.txtCantDev;
      TextView txtCantDev = ViewBindings.findChildViewById(rootView, id);
      if (txtCantDev == null) {
        break missingId;
      }

      id = R.id.txtCantPago;
      TextView txtCantPago = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPago == null) {
        break missingId;
      }

      id = R.id.txtCantPagoAbono;
      TextView txtCantPagoAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPagoAbono == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      TextView txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txtComentarioPed;
      TextView txtComentarioPed = ViewBindings.findChildViewById(rootView, id);
      if (txtComentarioPed == null) {
        break missingId;
      }

      id = R.id.txtComision;
      TextView txtComision = ViewBindings.findChildViewById(rootView, id);
      if (txtComision == null) {
        break missingId;
      }

      id = R.id.txtComisionTarjeta;
      TextView txtComisionTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtComisionTarjeta == null) {
        break missingId;
      }

      id = R.id.txtCreditoRestante;
      TextView txtCreditoRestante = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditoRestante == null) {
        break missingId;
      }

      id = R.id.txtDescripcionComisionTarjeta;
      TextView txtDescripcionComisionTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionComisionTarjeta == null) {
        break missingId;
      }

      id = R.id.txtDescuento;
      TextView txtDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuento == null) {
        break missingId;
      }

      id = R.id.txtDescuentoPed;
      TextView txtDescuentoPed = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuentoPed == null) {
        break missingId;
      }

      id = R.id.txtDevoluciones;
      TextView txtDevoluciones = ViewBindings.findChildViewById(rootView, id);
      if (txtDevoluciones == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextView txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtEntregado;
      TextView txtEntregado = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregado == null) {
        break missingId;
      }

      id = R.id.txtFacturado;
      TextView txtFacturado = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturado == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFechaDev;
      TextView txtFechaDev = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaDev == null) {
        break missingId;
      }

      id = R.id.txtFechaEmision;
      TextView txtFechaEmision = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaEmision == null) {
        break missingId;
      }

      id = R.id.txtFechaVenc;
      TextView txtFechaVenc = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaVenc == null) {
        break missingId;
      }

      id = R.id.txtFechaVigenciaDev;
      TextView txtFechaVigenciaDev = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaVigenciaDev == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txtGravada;
      TextView txtGravada = ViewBindings.findChildViewById(rootView, id);
      if (txtGravada == null) {
        break missingId;
      }

      // Worked case: if a layout lacked both txtHora and txtVale, every block up to txtFolio
      // passes and this lookup returns null. The break leaves id equal to R.id.txtHora, txtVale is
      // never searched, and the message ends in id/txtHora.
      id = R.id.txtHora;
      TextView txtHora = ViewBindings.findChildViewById(rootView, id);
      if (txtHora == null) {
        break missingId;
      }

      id = R.id.txtHoraDev;
      TextView txtHoraDev = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraDev == null) {
        break missingId;
      }

      id = R.id.txtIEPS;
      TextView txtIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtIEPS == null) {
        break missingId;
      }

      id = R.id.txtIGV;
      TextView txtIGV = ViewBindings.findChildViewById(rootView, id);
      if (txtIGV == null) {
        break missingId;
      }

      id = R.id.txtImporteLetras;
      TextView txtImporteLetras = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteLetras == null) {
        break missingId;
      }

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      id = R.id.txtLic;
      TextView txtLic = ViewBindings.findChildViewById(rootView, id);
      if (txtLic == null) {
        break missingId;
      }

      id = R.id.txtModificadores;
      TextView txtModificadores = ViewBindings.findChildViewById(rootView, id);
      if (txtModificadores == null) {
        break missingId;
      }

      id = R.id.txtNomPago;
      TextView txtNomPago = ViewBindings.findChildViewById(rootView, id);
      if (txtNomPago == null) {
        break missingId;
      }

      id = R.id.txtNomPagoAbono;
      TextView txtNomPagoAbono = ViewBindings.findChildViewById(rootView, id);
      if (txtNomPagoAbono == null) {
        break missingId;
      }

      id = R.id.txtPeruDocumento;
      TextView txtPeruDocumento = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruDocumento == null) {
        break missingId;
      }

      id = R.id.txtPeruFacturacionLeyenda;
      TextView txtPeruFacturacionLeyenda = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruFacturacionLeyenda == null) {
        break missingId;
      }

      id = R.id.txtPeruIGV;
      TextView txtPeruIGV = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruIGV == null) {
        break missingId;
      }

      id = R.id.txtPeruMoneda;
      TextView txtPeruMoneda = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruMoneda == null) {
        break missingId;
      }

      id = R.id.txtPeruSerie;
      TextView txtPeruSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruSerie == null) {
        break missingId;
      }

      id = R.id.txtPeruTotal;
      TextView txtPeruTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtPeruTotal == null) {
        break missingId;
      }

      id = R.id.txtPiePag;
      TextView txtPiePag = ViewBindings.findChildViewById(rootView, id);
      if (txtPiePag == null) {
        break missingId;
      }

      id = R.id.txtPrecioTotal;
      TextView txtPrecioTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioTotal == null) {
        break missingId;
      }

      id = R.id.txtPrecioTotalDev;
      TextView txtPrecioTotalDev = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioTotalDev == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit;
      TextView txtPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtProd;
      TextView txtProd = ViewBindings.findChildViewById(rootView, id);
      if (txtProd == null) {
        break missingId;
      }

      id = R.id.txtProdDev;
      TextView txtProdDev = ViewBindings.findChildViewById(rootView, id);
      if (txtProdDev == null) {
        break missingId;
      }

      id = R.id.txtRUC;
      TextView txtRUC = ViewBindings.findChildViewById(rootView, id);
      if (txtRUC == null) {
        break missingId;
      }

      id = R.id.txtRUCEmpresa;
      TextView txtRUCEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtRUCEmpresa == null) {
        break missingId;
      }

      id = R.id.txtSigno;
      TextView txtSigno = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno == null) {
        break missingId;
      }

      id = R.id.txtSignoDev;
      TextView txtSignoDev = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoDev == null) {
        break missingId;
      }

      id = R.id.txtSignoGravada;
      TextView txtSignoGravada = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoGravada == null) {
        break missingId;
      }

      id = R.id.txtSignoIVG;
      TextView txtSignoIVG = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoIVG == null) {
        break missingId;
      }

      id = R.id.txtSignoTotal;
      TextView txtSignoTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoTotal == null) {
        break missingId;
      }

      id = R.id.txtSignoTotal2;
      TextView txtSignoTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoTotal2 == null) {
        break missingId;
      }

      id = R.id.txtSignoVale;
      TextView txtSignoVale = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoVale == null) {
        break missingId;
      }

      id = R.id.txtSignoVale2;
      TextView txtSignoVale2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoVale2 == null) {
        break missingId;
      }

      id = R.id.txtSignoVale3;
      TextView txtSignoVale3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSignoVale3 == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      id = R.id.txtTA;
      TextView txtTA = ViewBindings.findChildViewById(rootView, id);
      if (txtTA == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextView txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalArticulos;
      TextView txtTotalArticulos = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalArticulos == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      id = R.id.txtVale;
      TextView txtVale = ViewBindings.findChildViewById(rootView, id);
      if (txtVale == null) {
        break missingId;
      }

      id = R.id.txtValeValor;
      TextView txtValeValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValeValor == null) {
        break missingId;
      }

      // Once this lookup and the final one below succeed, every local variable is non-null, which
      // is what satisfies the constructor's @NonNull parameters.
      id = R.id.txtimporteEfectivoDev;
      TextView txtimporteEfectivoDev = ViewBindings.findChildViewById(rootView, id);
      if (txtimporteEfectivoDev == null) {
        break missingId;
      }

      id = R.id.txtimporteTarjetaDev;
      TextView txtimporteTarjetaDev = ViewBindings.findChildViewById(rootView, id);
      if (txtimporteTarjetaDev == null) {
        break missingId;
      }

      // Reached only when all 101 lookups found a view. The cast to LinearLayout happens here,
      // after the searches, so a root of another class still runs every search before failing with
      // ClassCastException. The argument order must match the constructor's parameter order
      // exactly.
      return new ItemTicketFinalBinding((LinearLayout) rootView, imageQR, linearAbono,
          linearAbonoFaltante, linearCabecero, linearCabeceroDevs, linearCambio,
          linearComentarioPed, linearComision, linearComisionTarjeta, linearDesc, linearDev,
          linearFacturacionPeruComplemento, linearFechaDev, linearIEPS, linearLic, linearPago,
          linearPeruFacturacionRUC, linearPeruPieFacturacion, linearProds, linearRUC, linearSucursal,
          linearTicketUser, linearTotales, linearTotalesDefault, linearTotalesPeru, linearValeValor,
          logo, qrCodeImageView, rowDevEfectivo, rowDevTarjeta, txtAbono, txtCambio, txtCant,
          txtCantDev, txtCantPago, txtCantPagoAbono, txtCliente, txtComentario, txtComentarioPed,
          txtComision, txtComisionTarjeta, txtCreditoRestante, txtDescripcionComisionTarjeta,
          txtDescuento, txtDescuentoPed, txtDevoluciones, txtDireccion, txtEmpresa, txtEntregado,
          txtFacturado, txtFecha, txtFechaDev, txtFechaEmision, txtFechaVenc, txtFechaVigenciaDev,
          txtFolio, txtGravada, txtHora, txtHoraDev, txtIEPS, txtIGV, txtImporteLetras,
          txtImpuesto, txtLic, txtModificadores, txtNomPago, txtNomPagoAbono, txtPeruDocumento,
          txtPeruFacturacionLeyenda, txtPeruIGV, txtPeruMoneda, txtPeruSerie, txtPeruTotal,
          txtPiePag, txtPrecioTotal, txtPrecioTotalDev, txtPrecioUnit, txtProd, txtProdDev, txtRUC,
          txtRUCEmpresa, txtSigno, txtSignoDev, txtSignoGravada, txtSignoIVG, txtSignoTotal,
          txtSignoTotal2, txtSignoVale, txtSignoVale2, txtSignoVale3, txtSubtotal, txtSucursal,
          txtTA, txtTelefono, txtTotal, txtTotalArticulos, txtUsuario, txtVale, txtValeValor,
          txtimporteEfectivoDev, txtimporteTarjetaDev);
    }
    // Reached only through a break, so id is the constant of the failed lookup. getResourceName
    // turns it into a name of the form package:id/entry, which identifies the view far more
    // readily than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure appears at bind time, with the view's resource name appended to a fixed prefix,
    // instead of as a null field that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
