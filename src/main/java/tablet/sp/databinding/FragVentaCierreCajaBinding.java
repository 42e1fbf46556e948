package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Binding for frag_venta_cierre_caja, the cash-register close summary: sales, deliveries, e-commerce,
 * payments, returns and cash movements per payment type, with the print and save buttons.
 */
public final class FragVentaCierreCajaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final LinearLayout linearIEPS;

  @NonNull
  public final LinearLayout linearISR;

  @NonNull
  public final LinearLayout linearMonedaro;

  @NonNull
  public final TextView txtAbonosCheque;

  @NonNull
  public final TextView txtAbonosEfectivo;

  @NonNull
  public final TextView txtAbonosMov;

  @NonNull
  public final TextView txtAbonosTarjetaCredito;

  @NonNull
  public final TextView txtAbonosTarjetaDebito;

  @NonNull
  public final TextView txtAbonosVale;

  @NonNull
  public final TextView txtCaja;

  @NonNull
  public final TextView txtCajaEntradas;

  @NonNull
  public final TextView txtCajaSalida;

  @NonNull
  public final TextView txtDevolucionesEfectivo;

  @NonNull
  public final TextView txtDevolucionesMov;

  @NonNull
  public final TextView txtDevolucionesVale;

  @NonNull
  public final TextView txtDigitalMov;

  @NonNull
  public final TextView txtEcommerce;

  @NonNull
  public final TextView txtEcommerceCheque;

  @NonNull
  public final TextView txtEcommerceCredito;

  @NonNull
  public final TextView txtEcommerceEfectivo;

  @NonNull
  public final TextView txtEcommerceMonedero;

  @NonNull
  public final TextView txtEcommerceTarjetaCredito;

  @NonNull
  public final TextView txtEcommerceTarjetaDebito;

  @NonNull
  public final TextView txtEcommerceVale;

  @NonNull
  public final TextView txtEntregas;

  @NonNull
  public final TextView txtEntregasCheque;

  @NonNull
  public final TextView txtEntregasCredito;

  @NonNull
  public final TextView txtEntregasEfectivo;

  @NonNull
  public final TextView txtEntregasMonedero;

  @NonNull
  public final TextView txtEntregasMov;

  @NonNull
  public final TextView txtEntregasTarjetaCredito;

  @NonNull
  public final TextView txtEntregasTarjetaDebito;

  @NonNull
  public final TextView txtEntregasVale;

  @NonNull
  public final TextView txtFechaFinal;

  @NonNull
  public final TextView txtFechaInicial;

  @NonNull
  public final TextView txtFolioFinal;

  @NonNull
  public final TextView txtFolioInicial;

  @NonNull
  public final TextView txtIEPS;

  @NonNull
  public final TextView txtISR;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final TextView txtMovimientosMov;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalComisionCredito;

  @NonNull
  public final TextView txtTotalComisionDebito;

  @NonNull
  public final TextView txtUtilidad;

  @NonNull
  public final TextView txtVentasCheque;

  @NonNull
  public final TextView txtVentasCredito;

  @NonNull
  public final TextView txtVentasEfectivo;

  @NonNull
  public final TextView txtVentasMonedero;

  @NonNull
  public final TextView txtVentasMov;

  @NonNull
  public final TextView txtVentasTarjetaCredito;

  @NonNull
  public final TextView txtVentasTarjetaDebito;

  @NonNull
  public final TextView txtVentasVale;

  private FragVentaCierreCajaBinding(@NonNull LinearLayout rootView, @NonNull Button btnGuardar, @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull AppCompatImageView imgCerrar, @NonNull LinearLayout linearIEPS, @NonNull LinearLayout linearISR, @NonNull LinearLayout linearMonedaro, @NonNull TextView txtAbonosCheque, @NonNull TextView txtAbonosEfectivo, @NonNull TextView txtAbonosMov, @NonNull TextView txtAbonosTarjetaCredito, @NonNull TextView txtAbonosTarjetaDebito, @NonNull TextView txtAbonosVale, @NonNull TextView txtCaja, @NonNull TextView txtCajaEntradas, @NonNull TextView txtCajaSalida, @NonNull TextView txtDevolucionesEfectivo, @NonNull TextView txtDevolucionesMov, @NonNull TextView txtDevolucionesVale, @NonNull TextView txtDigitalMov, @NonNull TextView txtEcommerce, @NonNull TextView txtEcommerceCheque, @NonNull TextView txtEcommerceCredito, @NonNull TextView txtEcommerceEfectivo, @NonNull TextView txtEcommerceMonedero, @NonNull TextView txtEcommerceTarjetaCredito, @NonNull TextView txtEcommerceTarjetaDebito, @NonNull TextView txtEcommerceVale, @NonNull TextView txtEntregas, @NonNull TextView txtEntregasCheque, @NonNull TextView txtEntregasCredito, @NonNull TextView txtEntregasEfectivo, @NonNull TextView txtEntregasMonedero, @NonNull TextView txtEntregasMov, @NonNull TextView txtEntregasTarjetaCredito, @NonNull TextView txtEntregasTarjetaDebito, @NonNull TextView txtEntregasVale, @NonNull TextView txtFechaFinal, @NonNull TextView txtFechaInicial, @NonNull TextView txtFolioFinal, @NonNull TextView txtFolioInicial, @NonNull TextView txtIEPS, @NonNull TextView txtISR, @NonNull TextView txtImpuesto, @NonNull TextView txtMovimientosMov, @NonNull TextView txtSubtotal, @NonNull TextView txtTotal, @NonNull TextView txtTotalComisionCredito, @NonNull TextView txtTotalComisionDebito, @NonNull TextView txtUtilidad, @NonNull TextView txtVentasCheque, @NonNull TextView txtVentasCredito, @NonNull TextView txtVentasEfectivo, @NonNull TextView txtVentasMonedero, @NonNull TextView txtVentasMov, @NonNull TextView txtVentasTarjetaCredito, @NonNull TextView txtVentasTarjetaDebito, @NonNull TextView txtVentasVale) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.imgCerrar = imgCerrar;
    this.linearIEPS = linearIEPS;
    this.linearISR = linearISR;
    this.linearMonedaro = linearMonedaro;
    this.txtAbonosCheque = txtAbonosCheque;
    this.txtAbonosEfectivo = txtAbonosEfectivo;
    this.txtAbonosMov = txtAbonosMov;
    this.txtAbonosTarjetaCredito = txtAbonosTarjetaCredito;
    this.txtAbonosTarjetaDebito = txtAbonosTarjetaDebito;
    this.txtAbonosVale = txtAbonosVale;
    this.txtCaja = txtCaja;
    this.txtCajaEntradas = txtCajaEntradas;
    this.txtCajaSalida = txtCajaSalida;
    this.txtDevolucionesEfectivo = txtDevolucionesEfectivo;
    this.txtDevolucionesMov = txtDevolucionesMov;
    this.txtDevolucionesVale = txtDevolucionesVale;
    this.txtDigitalMov = txtDigitalMov;
    this.txtEcommerce = txtEcommerce;
    this.txtEcommerceCheque = txtEcommerceCheque;
    this.txtEcommerceCredito = txtEcommerceCredito;
    this.txtEcommerceEfectivo = txtEcommerceEfectivo;
    this.txtEcommerceMonedero = txtEcommerceMonedero;
    this.txtEcommerceTarjetaCredito = txtEcommerceTarjetaCredito;
    this.txtEcommerceTarjetaDebito = txtEcommerceTarjetaDebito;
    this.txtEcommerceVale = txtEcommerceVale;
    this.txtEntregas = txtEntregas;
    this.txtEntregasCheque = txtEntregasCheque;
    this.txtEntregasCredito = txtEntregasCredito;
    this.txtEntregasEfectivo = txtEntregasEfectivo;
    this.txtEntregasMonedero = txtEntregasMonedero;
    this.txtEntregasMov = txtEntregasMov;
    this.txtEntregasTarjetaCredito = txtEntregasTarjetaCredito;
    this.txtEntregasTarjetaDebito = txtEntregasTarjetaDebito;
    this.txtEntregasVale = txtEntregasVale;
    this.txtFechaFinal = txtFechaFinal;
    this.txtFechaInicial = txtFechaInicial;
    this.txtFolioFinal = txtFolioFinal;
    this.txtFolioInicial = txtFolioInicial;
    this.txtIEPS = txtIEPS;
    this.txtISR = txtISR;
    this.txtImpuesto = txtImpuesto;
    this.txtMovimientosMov = txtMovimientosMov;
    this.txtSubtotal = txtSubtotal;
    this.txtTotal = txtTotal;
    this.txtTotalComisionCredito = txtTotalComisionCredito;
    this.txtTotalComisionDebito = txtTotalComisionDebito;
    this.txtUtilidad = txtUtilidad;
    this.txtVentasCheque = txtVentasCheque;
    this.txtVentasCredito = txtVentasCredito;
    this.txtVentasEfectivo = txtVentasEfectivo;
    this.txtVentasMonedero = txtVentasMonedero;
    this.txtVentasMov = txtVentasMov;
    this.txtVentasTarjetaCredito = txtVentasTarjetaCredito;
    this.txtVentasTarjetaDebito = txtVentasTarjetaDebito;
    this.txtVentasVale = txtVentasVale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVentaCierreCajaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVentaCierreCajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, only when requested, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_venta_cierre_caja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVentaCierreCajaBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.btnGuardar;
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

      id = R.id.linearIEPS;
      LinearLayout linearIEPS = ViewBindings.findChildViewById(rootView, id);
      if (linearIEPS == null) {
        break missingId;
      }

      id = R.id.linearISR;
      LinearLayout linearISR = ViewBindings.findChildViewById(rootView, id);
      if (linearISR == null) {
        break missingId;
      }

      id = R.id.linearMonedaro;
      LinearLayout linearMonedaro = ViewBindings.findChildViewById(rootView, id);
      if (linearMonedaro == null) {
        break missingId;
      }

      id = R.id.txtAbonosCheque;
      TextView txtAbonosCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosCheque == null) {
        break missingId;
      }

      id = R.id.txtAbonosEfectivo;
      TextView txtAbonosEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosEfectivo == null) {
        break missingId;
      }

      id = R.id.txtAbonosMov;
      TextView txtAbonosMov = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosMov == null) {
        break missingId;
      }

      id = R.id.txtAbonosTarjetaCredito;
      TextView txtAbonosTarjetaCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosTarjetaCredito == null) {
        break missingId;
      }

      id = R.id.txtAbonosTarjetaDebito;
      TextView txtAbonosTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.txtAbonosVale;
      TextView txtAbonosVale = ViewBindings.findChildViewById(rootView, id);
      if (txtAbonosVale == null) {
        break missingId;
      }

      id = R.id.txtCaja;
      TextView txtCaja = ViewBindings.findChildViewById(rootView, id);
      if (txtCaja == null) {
        break missingId;
      }

      id = R.id.txtCajaEntradas;
      TextView txtCajaEntradas = ViewBindings.findChildViewById(rootView, id);
      if (txtCajaEntradas == null) {
        break missingId;
      }

      id = R.id.txtCajaSalida;
      TextView txtCajaSalida = ViewBindings.findChildViewById(rootView, id);
      if (txtCajaSalida == null) {
        break missingId;
      }

      id = R.id.txtDevolucionesEfectivo;
      TextView txtDevolucionesEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtDevolucionesEfectivo == null) {
        break missingId;
      }

      id = R.id.txtDevolucionesMov;
      TextView txtDevolucionesMov = ViewBindings.findChildViewById(rootView, id);
      if (txtDevolucionesMov == null) {
        break missingId;
      }

      id = R.id.txtDevolucionesVale;
      TextView txtDevolucionesVale = ViewBindings.findChildViewById(rootView, id);
      if (txtDevolucionesVale == null) {
        break missingId;
      }

      id = R.id.txtDigitalMov;
      TextView txtDigitalMov = ViewBindings.findChildViewById(rootView, id);
      if (txtDigitalMov == null) {
        break missingId;
      }

      id = R.id.txtEcommerce;
      TextView txtEcommerce = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerce == null) {
        break missingId;
      }

      id = R.id.txtEcommerceCheque;
      TextView txtEcommerceCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceCheque == null) {
        break missingId;
      }

      id = R.id.txtEcommerceCredito;
      TextView txtEcommerceCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceCredito == null) {
        break missingId;
      }

      id = R.id.txtEcommerceEfectivo;
      TextView txtEcommerceEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceEfectivo == null) {
        break missingId;
      }

      id = R.id.txtEcommerceMonedero;
      TextView txtEcommerceMonedero = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceMonedero == null) {
        break missingId;
      }

      id = R.id.txtEcommerceTarjetaCredito;
      TextView txtEcommerceTarjetaCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceTarjetaCredito == null) {
        break missingId;
      }

      id = R.id.txtEcommerceTarjetaDebito;
      TextView txtEcommerceTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.txtEcommerceVale;
      TextView txtEcommerceVale = ViewBindings.findChildViewById(rootView, id);
      if (txtEcommerceVale == null) {
        break missingId;
      }

      id = R.id.txtEntregas;
      TextView txtEntregas = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregas == null) {
        break missingId;
      }

      id = R.id.txtEntregasCheque;
      TextView txtEntregasCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasCheque == null) {
        break missingId;
      }

      id = R.id.txtEntregasCredito;
      TextView txtEntregasCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasCredito == null) {
        break missingId;
      }

      id = R.id.txtEntregasEfectivo;
      TextView txtEntregasEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasEfectivo == null) {
        break missingId;
      }

      id = R.id.txtEntregasMonedero;
      TextView txtEntregasMonedero = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasMonedero == null) {
        break missingId;
      }

      id = R.id.txtEntregasMov;
      TextView txtEntregasMov = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasMov == null) {
        break missingId;
      }

      id = R.id.txtEntregasTarjetaCredito;
      TextView txtEntregasTarjetaCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasTarjetaCredito == null) {
        break missingId;
      }

      id = R.id.txtEntregasTarjetaDebito;
      TextView txtEntregasTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.txtEntregasVale;
      TextView txtEntregasVale = ViewBindings.findChildViewById(rootView, id);
      if (txtEntregasVale == null) {
        break missingId;
      }

      id = R.id.txtFechaFinal;
      TextView txtFechaFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFinal == null) {
        break missingId;
      }

      id = R.id.txtFechaInicial;
      TextView txtFechaInicial = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaInicial == null) {
        break missingId;
      }

      id = R.id.txtFolioFinal;
      TextView txtFolioFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioFinal == null) {
        break missingId;
      }

      id = R.id.txtFolioInicial;
      TextView txtFolioInicial = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioInicial == null) {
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

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      id = R.id.txtMovimientosMov;
      TextView txtMovimientosMov = ViewBindings.findChildViewById(rootView, id);
      if (txtMovimientosMov == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalComisionCredito;
      TextView txtTotalComisionCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalComisionCredito == null) {
        break missingId;
      }

      id = R.id.txtTotalComisionDebito;
      TextView txtTotalComisionDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalComisionDebito == null) {
        break missingId;
      }

      id = R.id.txtUtilidad;
      TextView txtUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad == null) {
        break missingId;
      }

      id = R.id.txtVentasCheque;
      TextView txtVentasCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasCheque == null) {
        break missingId;
      }

      id = R.id.txtVentasCredito;
      TextView txtVentasCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasCredito == null) {
        break missingId;
      }

      id = R.id.txtVentasEfectivo;
      TextView txtVentasEfectivo = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasEfectivo == null) {
        break missingId;
      }

      id = R.id.txtVentasMonedero;
      TextView txtVentasMonedero = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasMonedero == null) {
        break missingId;
      }

      id = R.id.txtVentasMov;
      TextView txtVentasMov = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasMov == null) {
        break missingId;
      }

      id = R.id.txtVentasTarjetaCredito;
      TextView txtVentasTarjetaCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasTarjetaCredito == null) {
        break missingId;
      }

      id = R.id.txtVentasTarjetaDebito;
      TextView txtVentasTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.txtVentasVale;
      TextView txtVentasVale = ViewBindings.findChildViewById(rootView, id);
      if (txtVentasVale == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragVentaCierreCajaBinding((LinearLayout) rootView, btnGuardar, btnImprimir,
          btnImprimirBT, imgCerrar, linearIEPS, linearISR, linearMonedaro, txtAbonosCheque,
          txtAbonosEfectivo, txtAbonosMov, txtAbonosTarjetaCredito, txtAbonosTarjetaDebito,
          txtAbonosVale, txtCaja, txtCajaEntradas, txtCajaSalida, txtDevolucionesEfectivo,
          txtDevolucionesMov, txtDevolucionesVale, txtDigitalMov, txtEcommerce, txtEcommerceCheque,
          txtEcommerceCredito, txtEcommerceEfectivo, txtEcommerceMonedero,
          txtEcommerceTarjetaCredito, txtEcommerceTarjetaDebito, txtEcommerceVale, txtEntregas,
          txtEntregasCheque, txtEntregasCredito, txtEntregasEfectivo, txtEntregasMonedero,
          txtEntregasMov, txtEntregasTarjetaCredito, txtEntregasTarjetaDebito, txtEntregasVale,
          txtFechaFinal, txtFechaInicial, txtFolioFinal, txtFolioInicial, txtIEPS, txtISR,
          txtImpuesto, txtMovimientosMov, txtSubtotal, txtTotal, txtTotalComisionCredito,
          txtTotalComisionDebito, txtUtilidad, txtVentasCheque, txtVentasCredito, txtVentasEfectivo,
          txtVentasMonedero, txtVentasMov, txtVentasTarjetaCredito, txtVentasTarjetaDebito,
          txtVentasVale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
