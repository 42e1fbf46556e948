/*
 * Edits the discount on one ticket line through a modal on-screen keypad with three modes:
 * percent, total amount, or equivalent units. Each key press rebuilds the value in the focused
 * field, works out a per-unit discount, and asks a country-specific calculator (Desc_Colombia when
 * id_pais is 4, otherwise Desc) for a preview of the price, subtotal, tax and total. Accept checks
 * the preview and applies the discount with the flag set to true. Delete asks for confirmation and
 * then resets the line. Every close path ends with the sale fragment recalculating its totals.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.desc.Desc;
import tablet.sp.frag.venta.venta.desc.Desc_Colombia;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Descuento implements View.OnClickListener, View.OnFocusChangeListener {

    private Venta context;
    private Dialog dialog;
    private BeanVtaTicket prod;
    private String signo, skincolor_usu;
    private DecimalFormat df;
    private int id_pais;
    private Desc_Colombia desc_colombia;
    private Desc desc;

    private EditText txtPorcentaje, txtCantidad, txtUnidad;
    /**
     * Discount mode: 1 is percent, 2 is an amount for the whole line, 3 is a number of units.
     * Focus changes and the line's saved type_desc set it.
     */
    private int TYPE;
    /**
     * Per-unit discount from the last key press. It only gates setValidar as nonzero; the
     * displayed figures come from the calculator objects.
     */
    private double descuento;
    private String descripcion = "";
    private String valor = "";
    private TextView txtPrecioUnit, txtSubtotal, txtImpuesto, txtTotal;

    public Dialog_Descuento(Venta context, BeanVtaTicket prod, String signo, String skincolor_usu, DecimalFormat df, int id_pais) {
        this.context = context;
        this.prod = prod;
        this.signo = signo;
        this.skincolor_usu = skincolor_usu;
        this.df = df;
        this.id_pais = id_pais;
    }

    public void onCreate() {

        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_descuento);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));

        ((TextView) dialog.findViewById(R.id.txtProducto)).setText(prod.nom_prod);

        ((TextView) dialog.findViewById(R.id.txtSigno1)).setText(signo);
        ((TextView) dialog.findViewById(R.id.txtSigno2)).setText(signo);
        ((TextView) dialog.findViewById(R.id.txtSigno3)).setText(signo);
        ((TextView) dialog.findViewById(R.id.txtSigno4)).setText(signo);

        txtPorcentaje = (EditText) dialog.findViewById(R.id.txtPorcentaje);
        txtCantidad = (EditText) dialog.findViewById(R.id.txtCantidad);
        txtUnidad = (EditText) dialog.findViewById(R.id.txtUnidad);
        txtPorcentaje.setOnFocusChangeListener(this);
        txtCantidad.setOnFocusChangeListener(this);
        txtUnidad.setOnFocusChangeListener(this);

        txtPrecioUnit = (TextView) dialog.findViewById(R.id.txtPrecioUnit);
        txtSubtotal = (TextView) dialog.findViewById(R.id.txtSubtotal);
        txtImpuesto = (TextView) dialog.findViewById(R.id.txtImpuesto);
        txtTotal = (TextView) dialog.findViewById(R.id.txtTotal);

        txtPrecioUnit.setText(df.format(prod.precio_venta));
        txtSubtotal.setText(df.format(prod.subtotal_prod));
        txtImpuesto.setText(df.format(prod.iva_prod));
        txtTotal.setText(df.format(prod.total_prod));

        dialog.findViewById(R.id.btnEliminar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        dialog.findViewById(R.id.btn1).setOnClickListener(this);
        dialog.findViewById(R.id.btn2).setOnClickListener(this);
        dialog.findViewById(R.id.btn3).setOnClickListener(this);
        dialog.findViewById(R.id.btn4).setOnClickListener(this);
        dialog.findViewById(R.id.btn5).setOnClickListener(this);
        dialog.findViewById(R.id.btn6).setOnClickListener(this);
        dialog.findViewById(R.id.btn7).setOnClickListener(this);
        dialog.findViewById(R.id.btn8).setOnClickListener(this);
        dialog.findViewById(R.id.btn9).setOnClickListener(this);

        dialog.findViewById(R.id.btn0).setOnClickListener(this);
        dialog.findViewById(R.id.btnMenos).setOnClickListener(this);
        dialog.findViewById(R.id.btnPunto).setOnClickListener(this);

        // A line without a discount starts in percent mode and hides the delete button, since
        // there is nothing to remove.
        if (prod.type_desc == 0) {
            TYPE = 1;
            dialog.findViewById(R.id.btnEliminar).setVisibility(View.GONE);
        }else{
            TYPE = prod.type_desc;
            dialog.findViewById(R.id.btnEliminar).setVisibility(View.VISIBLE);

            switch (TYPE) {
                case 1:
                    // requestFocus comes before setText because the focus listener clears all
                    // three fields; reversing the order would wipe the saved value_desc.
                    txtPorcentaje.requestFocus();
                    txtPorcentaje.setText(prod.valor_desc);
                    break;
                case 2:
                    txtCantidad.requestFocus();
                    txtCantidad.setText(prod.valor_desc);
                    break;
                case 3:
                    txtUnidad.requestFocus();
                    txtUnidad.setText(prod.valor_desc);
                    break;
            }
        }

        // Only one calculator is created, so later code must test id_pais the same way before
        // using desc_colombia or desc.
        if (id_pais==4)
        {
            desc_colombia= new Desc_Colombia();
        }else
        {
            desc=new Desc();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Digits, point and minus all go to the keypad handler; the other three buttons close,
        // delete or accept.
        if (id == R.id.btn1 || id == R.id.btn2 || id == R.id.btn3 || id == R.id.btn4 || id == R.id.btn5 || id == R.id.btn6 || id == R.id.btn7 || id == R.id.btn8 || id == R.id.btn9 || id == R.id.btn0 || id == R.id.btnPunto || id == R.id.btnMenos) {
            onTecladoNum(v);
        } else if (id == R.id.btnCerrar) {
            setCerrar();
        } else if (id == R.id.btnEliminar) {
            setEliminar();
        } else if (id == R.id.btnAceptar) {
            setValidar();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus. Moving to another field therefore discards the
        // typed value and the pending discount before TYPE switches.
        txtPorcentaje.setText("");
        txtCantidad.setText("");
        txtUnidad.setText("");
        descuento = 0;
        valor = "";
        descripcion = "";

        switch (v.getId()) {
            case R.id.txtPorcentaje:
                TYPE = 1;
                break;
            case R.id.txtCantidad:
                TYPE = 2;
                break;
            case R.id.txtUnidad:
                TYPE = 3;
                break;
        }
    }

    /**
     * Every exit, including cancel and the delete flow, makes the sale fragment recompute its
     * totals after the dialog is dismissed.
     */
    private void setCerrar() {
        dialog.dismiss();
        context.onPostCalcularTotales();
    }

    private void onTecladoNum(View btn) {

        String value;

        // The keypad edits a copy of the focused field's text, which is written back below.
        switch (TYPE) {
            case 1: value = txtPorcentaje.getText().toString(); break;
            case 2: value = txtCantidad.getText().toString(); break;
            case 3: value = txtUnidad.getText().toString(); break;
            default: value = "";
        }

        String digito = ((Button) btn).getText().toString();

        // A button whose text parses as an integer appends that digit. Any other text falls into
        // the catch.
        try {
            // digitos
            int aux = Integer.parseInt(digito);
            value += aux;
        } catch (NumberFormatException ex) {
            // A blank caption removes the last character. Any other non-numeric caption appends a
            // point once, so "12." stays "12." on a second press.
            if (digito.trim().equals(""))
            {
                // tecla borrar
                if (value.length() > 0)
                    value = value.substring(0, value.length() - 1);
            }
            else {
                // tecla punto
                if (!value.contains("."))
                    value += ".";
            }
        }

        //Validar descuento
        BeanVtaTicket beanVentas;
        // The discount is recomputed from scratch on every key press. A value that won't parse,
        // such as "" or ".", leaves it at 0 with an empty description.
        descuento = 0;
        valor = value;

        switch (TYPE) {
            case 1:
                txtPorcentaje.setText(value);

                try {
                    // Percent of the real unit price, for example 100.00 with value "10" gives
                    // 10.00 off each unit.
                    descuento = prod.precio_unit_real * (Double.parseDouble(value) / 100);
                    descripcion = context.getString(R.string.desc_) + value + " %";
                } catch (Exception ex) {
                    descuento = 0;
                    descripcion = "";
                }

                break;
            case 2:
                txtCantidad.setText(value);

                try {
                    // The amount is spread across the quantity, for example 30 off a line of 3
                    // units gives 10.00 off each unit.
                    descuento = Double.parseDouble(value) / prod.cantidad_vta;
                    descripcion = context.getString(R.string.desc_) + signo + df.format(Double.parseDouble(value));
                } catch (Exception ex) {
                    descuento = 0;
                    descripcion = "";
                }

                break;
            case 3:
                txtUnidad.setText(value);

                try {
                    // Units are priced at the real unit price and spread over the quantity, for
                    // example 1 unit at 100.00 on a line of 4 gives 25.00 off each unit.
                    descuento = (prod.precio_unit_real * Double.parseDouble(value)) / prod.cantidad_vta;
                    descripcion = context.getString(R.string.desc_) + value + " " + prod.cve_unidad;
                } catch (Exception ex) {
                    descuento = 0;
                    descripcion = "";
                }

                break;
        }

        // Preview call with the flag false. The returned bean replaces prod, and the four labels
        // show the calculator's own fields, not the bean's.
        if(id_pais==4)
        {
            beanVentas = desc_colombia.calcularDescuento(prod, false, descripcion, valor, TYPE, prod.cantidad_vta);
            prod = beanVentas;
            txtPrecioUnit.setText(df.format(desc_colombia.precio_venta));
            txtSubtotal.setText(df.format(desc_colombia.subtotal_prod));
            txtImpuesto.setText(df.format(desc_colombia.iva_prod));
            txtTotal.setText(df.format(desc_colombia.total_prod));
        }
        else
        {
            beanVentas = desc.calcularDescuento(context.context, prod, false, descripcion, valor, TYPE, prod.cantidad_vta);
            prod = beanVentas;

            txtPrecioUnit.setText(df.format(desc.precio_venta));
            txtSubtotal.setText(df.format(desc.subtotal_prod));
            txtImpuesto.setText(df.format(desc.iva_prod));
            txtTotal.setText(df.format(desc.total_prod));
        }
    }

    /**
     * Calls the calculator with the flag true and a "0.00" value, as setValidar does when
     * applying. It then clears every discount field on the bean, so type_desc 0 makes the next
     * dialog open in the no-discount state.
     */
    private void resetPrices()
    {
        if(id_pais==4)
            prod = desc_colombia.calcularDescuento(prod,true, "", "0.00", TYPE, prod.cantidad_vta);
        else
            prod = desc.calcularDescuento(context.context, prod, true, "", "0.00", TYPE, prod.cantidad_vta);

        prod.type_desc = 0;
        prod.porc_desc_manual = "";
        prod.desc_unit_manual = 0;
        prod.desc_unit = 0;
        prod.porc_desc = "";
        prod.valor_desc = "";
    }

    /**
     * The local SweetAlertDialog shadows the dialog field; setCerrar still dismisses the discount
     * dialog itself. Answering no closes without resetting, and yes resets the prices before
     * closing.
     */
    private void setEliminar() {
        SweetAlertDialog dialog = new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(context.getString(R.string.desea_eliminar_el_descuento_aplicado))
                .setCancelText(context.getString(R.string.no))
                .setConfirmText(context.getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        setCerrar();
                    }
                 })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        resetPrices();
                        setCerrar();
                    }
                 })
                .show();
    }

    private void setValidar() {

        // Rejects when no nonzero discount has been computed since the last focus change or key
        // press.
        if (descuento == 0) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(context.getString(R.string.es_necesario_aplicar_un_descuento_para_esta_accion)).show();
            return;
        }

        //validar que no sea cero
        if (Double.parseDouble(txtTotal.getText().toString().replace(",", "")) == 0) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(context.getString(R.string.el_descuento_no_es_posible_aplicarse_cuando_el_total_es_cero, signo)).show();
            return;
        }

        //validar que no sea negativo
        if (Double.parseDouble(txtTotal.getText().toString().replace(",", "")) < 0) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(context.getString(R.string.el_descuento_no_es_posible_aplicarse_cuando_el_total_es_negativo)).show();
            return;
        }

        // Applies the discount with the flag true, using the description, raw value and mode from
        // the last key press.
        if(id_pais==4)
        {
            prod = desc_colombia.calcularDescuento(prod,true,descripcion, valor, TYPE, prod.cantidad_vta);
        }
        else
        {
            prod = desc.calcularDescuento(context.context, prod, true, descripcion, valor, TYPE, prod.cantidad_vta);
        }
        setCerrar();
    }
}
