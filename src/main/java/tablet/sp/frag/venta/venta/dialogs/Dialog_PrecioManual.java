/*
 * Asks the cashier for a manual price for one ticket item. For order type 1, a price below the
 * product's cost needs a yes/no confirmation. setContinueFinish then turns a price that includes
 * IVA into a net price and recalculates the item's unit price, IVA, IEPS, ISR and sale price. It
 * also zeroes cost and profit, then hands the item to the Venta screen's agregar_producto.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.frag.venta.venta.Venta;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_PrecioManual implements View.OnClickListener {

    public Dialog dialog;

    private final Venta context;
    private final String skincolor_usu;
    private final BeanVtaTicket item;
    private final BeanVtaProd prod;

    private EditText txtPrecioVenta;

    public Dialog_PrecioManual(Venta context, String skincolor_usu, BeanVtaTicket item, BeanVtaProd prod) {
        this.context = context;
        this.skincolor_usu = skincolor_usu;
        this.item = item;
        this.prod = prod;
    }

    public void onCreate() {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_precio_venta);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.skincolor_usu));

        TextView txtProducto = dialog.findViewById(R.id.txtProducto);
        txtProducto.setText(item.nom_prod);

        txtPrecioVenta = dialog.findViewById(R.id.txtPrecioVenta);

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnContinuar).setOnClickListener(this);

        // Order type 2 only changes the title text. The price entry works the same way.
        if (context.app.vta.id_tpoPed == 2) {
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText(context.getString(R.string.pago_de_servicios));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCerrar) {
            dialog.dismiss();
        } else if (id == R.id.btnContinuar) {
            setContinue();
        }
    }

    private void setContinue() {
        if (txtPrecioVenta.getText().toString().trim().equals("")) {
            txtPrecioVenta.setError(context.getString(R.string.ingrese_el_precio_de_venta));
            return;
        }

        // Text that cannot be parsed, such as "12a", lands in the catch and shows the same error
        // as a blank field.
        try {
            double precio_manual = Double.parseDouble(txtPrecioVenta.getText().toString());

            // The cost check applies only to order type 1. Answering no closes just the warning
            // and leaves the price dialog open for another entry.
            if (context.app.vta.id_tpoPed == 1 && precio_manual < prod.precio_costo) {
                new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.el_precio_de_venta_es_inferior_al_precio_de_costo, context.app.df.format(prod.precio_costo)))
                        .setCancelText(context.getString(R.string.no))
                        .setConfirmText(context.getString(R.string.si))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                               sDialog.dismissWithAnimation();
                                setContinueFinish(precio_manual);
                            }
                        })
                        .show();
            } else {
                setContinueFinish(precio_manual);
            }

        } catch (Exception e) {
            txtPrecioVenta.setError(context.getString(R.string.ingrese_el_precio_de_venta));
        }
    }

    private void setContinueFinish(double precio_unit_real) {
        // The dialog is dismissed before the price is recalculated, so every path that reaches
        // this method closes it.
        dialog.dismiss();

        // The entered price includes IVA: divide by "1.<rate>" to get the net price
        if (prod.band_precio_con_iva.equalsIgnoreCase("s")) {
            // The rate's text is turned into decimal digits after "1.". For 0.16, "0.16" gives
            // "16" and a divisor of 1.16. For 16.0, "160" gives 1.160, which is the same number.
            String iva = String.valueOf(prod.porc_iva);
            String tax;
            if (iva.startsWith("0.")) {
                int index = iva.indexOf(".");
                tax = iva.substring(index + 1);
            } else {
                tax = iva.replace(".", "").replace(",", "");
            }

            // For example, 116 / 1.16 = 100 net. The result is formatted with df5 and its commas
            // are removed so that parseDouble accepts it.
            double precioSinIva = precio_unit_real / Double.parseDouble("1." + tax);
            precio_unit_real = Double.parseDouble(context.app.df5.format(precioSinIva).replace(",", ""));
        }

        // The display and "real" copies of each value are set to the same number.
        item.precio_unit_real = precio_unit_real;
        item.precio_unit = item.precio_unit_real;

        // Each tax is its rate times the net unit price. For example, 0.16 × 100 gives an IVA of
        // 16.
        item.iva_unit_real = prod.porc_iva * precio_unit_real;
        item.iva_unit = item.iva_unit_real;

        item.ieps_unit_real = prod.porc_ieps * precio_unit_real;
        item.ieps_unit = item.ieps_unit_real;

        item.isr_unit_real = precio_unit_real * prod.porc_isr;
        item.isr_unit = item.isr_unit_real;

        // The sale price adds only IVA to the net price, so 100 + 16 = 116. IEPS and ISR are not
        // included.
        item.precio_venta_real = (item.precio_unit + item.iva_unit);
        item.precio_venta = item.precio_venta_real;

        // Cost and profit are zeroed for an item with a manual price.
        item.costo_prod = 0;
        item.utilidad_prod = 0;

        context.agregar_producto(item, prod, false, 0);
    }
}
