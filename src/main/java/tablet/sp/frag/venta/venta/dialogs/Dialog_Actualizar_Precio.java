/*
 * Lets the cashier change a product's three list prices during a sale and reprices the current
 * ticket line. onCreate shows the dialog and reads the customer's price list from tab_empv to mark
 * and focus its field. It fills the three fields from tab_productos, and a row in
 * tab_productosTemp overrides those values. Focusing a field or pressing the on-screen keypad sets
 * TYPE and previews the line through actualizar_precios. Aceptar runs setValidar and a
 * confirmation, then setContinuar writes the chosen price into prod, stores all three prices in
 * tab_productosTemp, refreshes the grid row and closes through setCerrar.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.text.DecimalFormat;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.databinding.DialogActualizarPrecioBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class Dialog_Actualizar_Precio implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "Dialog_Actualizar_Precio";

    private Dialog dialog;
    private final Venta context;
    /**
     * The ticket line being repriced; its fields change only when the update is confirmed.
     */
    private final BeanVtaTicket prod;
    private final String signo, skincolor_usu;
    private DialogActualizarPrecioBinding mBinding;
    private final DecimalFormat df;
    /**
     * lista_precio is the customer's assigned list, and only 1, 2 or 3 marks a field. TYPE is the
     * field last focused: it picks the field the keypad edits and the price setContinuar applies,
     * and it stays 0 until a price field gets focus.
     */
    private int lista_precio, TYPE;

    public Dialog_Actualizar_Precio(Venta context, BeanVtaTicket prod, String signo, String skincolor_usu, DecimalFormat df) {
        this.context = context;
        this.prod = prod;
        this.signo = signo;
        this.skincolor_usu = skincolor_usu;
        this.df = df;
    }

    public void onCreate() {
        mBinding = DialogActualizarPrecioBinding.inflate(context.getLayoutInflater());
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mBinding.getRoot());
        // Not cancelable, so the dialog closes only through btnCerrar or a confirmed update, and
        // both of these run setCerrar.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        mBinding.txtTitle.setBackgroundColor(Color.parseColor(skincolor_usu));
        mBinding.txtProducto.setText(prod.nom_prod);
        mBinding.txtSigno1.setText(signo);
        mBinding.txtSigno2.setText(signo);
        mBinding.txtSigno3.setText(signo);
        mBinding.txtSigno4.setText(signo);
        mBinding.txtPrecioUnit.setText(df.format(prod.precio_venta));
        mBinding.txtSubtotal.setText(df.format(prod.subtotal_prod));
        mBinding.txtImpuesto.setText(df.format(prod.iva_prod));
        mBinding.txtTotal.setText(df.format(prod.total_prod));

        mBinding.txtPrecio1.setOnFocusChangeListener(this);
        mBinding.txtPrecio2.setOnFocusChangeListener(this);
        mBinding.txtPrecio3.setOnFocusChangeListener(this);

        mBinding.btnAceptar.setOnClickListener(this);
        mBinding.btnCerrar.setOnClickListener(this);
        mBinding.btn1.setOnClickListener(this);
        mBinding.btn2.setOnClickListener(this);
        mBinding.btn3.setOnClickListener(this);
        mBinding.btn4.setOnClickListener(this);
        mBinding.btn5.setOnClickListener(this);
        mBinding.btn6.setOnClickListener(this);
        mBinding.btn7.setOnClickListener(this);
        mBinding.btn8.setOnClickListener(this);
        mBinding.btn9.setOnClickListener(this);
        mBinding.btn0.setOnClickListener(this);
        mBinding.btnMenos.setOnClickListener(this);
        mBinding.btnPunto.setOnClickListener(this);

        // Opened here and released by closeDatabase after the three queries; each cursor is closed
        // before dt is reused for the next query.
        SQLiteDatabase db_ = DatabaseManager.getInstance().openDatabase();
        Cursor dt = db_.rawQuery("SELECT lista_precio FROM tab_empv WHERE " +
                "id_empv = " + context.app.vta.id_empv, null);
        if (dt.moveToFirst()) {
            lista_precio = dt.getInt(dt.getColumnIndexOrThrow("lista_precio"));
            if (lista_precio == 1) {
                mBinding.lblLista1.setVisibility(View.VISIBLE);
                mBinding.txtPrecio1.requestFocus();
            } else if (lista_precio == 2) {
                mBinding.lblLista2.setVisibility(View.VISIBLE);
                mBinding.txtPrecio2.requestFocus();
            } else if (lista_precio == 3) {
                mBinding.lblLista3.setVisibility(View.VISIBLE);
                mBinding.txtPrecio3.requestFocus();
            }
        }
        dt.close();

        dt = db_.rawQuery("SELECT " +
                "precio_unit1, " +
                "precio_unit2, " +
                "precio_unit3 " +
                "FROM tab_productos " +
                "WHERE " +
                "id_prod = " + prod.id_prod, null);
        if (dt.moveToFirst()) {
            // Commas from df are removed so that Double.parseDouble can read the text later; if df
            // produced "1,250.00" it becomes "1250.00".
            final String p1 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit1"))).replace(",", "");
            final String p2 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit2"))).replace(",", "");
            final String p3 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit3"))).replace(",", "");
            mBinding.txtPrecio1.setText(p1);
            mBinding.txtPrecio2.setText(p2);
            mBinding.txtPrecio3.setText(p3);
        }
        dt.close();

        // los precios temporales, si existen, sustituyen a los del catalogo
        dt = db_.rawQuery("SELECT " +
                "precio_unit1, " +
                "precio_unit2, " +
                "precio_unit3 " +
                "FROM tab_productosTemp " +
                "WHERE " +
                "id_prod = " + prod.id_prod, null);
        // Rows in tab_productosTemp are written by setContinuar, so prices saved earlier through
        // this dialog replace the catalog values here.
        if (dt.moveToFirst()) {
            final String p1 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit1"))).replace(",", "");
            final String p2 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit2"))).replace(",", "");
            final String p3 = df.format(dt.getDouble(dt.getColumnIndexOrThrow("precio_unit3"))).replace(",", "");
            mBinding.txtPrecio1.setText(p1);
            mBinding.txtPrecio2.setText(p2);
            mBinding.txtPrecio3.setText(p3);
        }
        dt.close();

        DatabaseManager.getInstance().closeDatabase();

        mBinding.txtPrecioUnit.setText(df.format(prod.precio_venta));
        mBinding.txtSubtotal.setText(df.format(prod.subtotal_prod));
        mBinding.txtImpuesto.setText(df.format(prod.iva_prod));
        mBinding.txtTotal.setText(df.format(prod.total_prod));
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.btnCerrar) setCerrar();
        else if (id == R.id.btnAceptar) setValidar();
        else onTecladoNum(view);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        final int id = view.getId();
        if (id == R.id.txtPrecio1) {
            TYPE = 1;
            actualizar_precios(mBinding.txtPrecio1.getText().toString(), false);
        } else if (id == R.id.txtPrecio2) {
            TYPE = 2;
            actualizar_precios(mBinding.txtPrecio2.getText().toString(), false);
        } else if (id == R.id.txtPrecio3) {
            TYPE = 3;
            actualizar_precios(mBinding.txtPrecio3.getText().toString(), false);
        }
    }

    /**
     * Closing calls onPostCalcularTotales on the fragment whether or not a price was changed.
     */
    private void setCerrar() {
        dialog.dismiss();
        context.onPostCalcularTotales();
    }

    /**
     * Builds the new text for the field chosen by TYPE, writes it back and previews it.
     */
    private void onTecladoNum(View view) {
        String str = "";
        if (TYPE == 1) str = mBinding.txtPrecio1.getText().toString();
        else if (TYPE == 2) str = mBinding.txtPrecio2.getText().toString();
        else if (TYPE == 3) str = mBinding.txtPrecio3.getText().toString();
        String tmp = ((Button) view).getText().toString();
        try {
            // Digit keys append, so "12" then key 5 gives "125". A blank key removes the last
            // character ("125" becomes "12"), and any other non-numeric key adds a point only if
            // there is none yet, so "12.5" stays "12.5".
            str += Integer.parseInt(tmp);
        } catch (NumberFormatException ignored) {
            // tecla sin texto borra el ultimo caracter; otra tecla agrega el punto decimal
            if (tmp.trim().isEmpty()) {
                if (!str.isEmpty())
                    str = str.substring(0, str.length() - 1);
            } else {
                if (!str.contains("."))
                    str += ".";
            }
        }

        if (TYPE == 1) mBinding.txtPrecio1.setText(str);
        else if (TYPE == 2) mBinding.txtPrecio2.setText(str);
        else if (TYPE == 3) mBinding.txtPrecio3.setText(str);
        actualizar_precios(str, false);
    }

    private void actualizar_precios(String str, boolean isContinuar) {
        // Text that fails to parse, such as "" or ".", counts as price 0.
        double tmppreciounit = 0.0;
        try {
            tmppreciounit = Double.parseDouble(str);
        } catch (Exception ignored) {
        }

        // The entered value is the price before IVA. For example, "100" with porc_iva 0.16 and
        // cantidad_vta 2 shows unit 116, subtotal 200, tax 32 and total 232.
        double iva_unit_ = tmppreciounit * prod.porc_iva;
        double ieps_unit_ = tmppreciounit * prod.porc_ieps;
        double isr_unit_ = tmppreciounit * prod.porc_isr;
        double precio_venta_ = tmppreciounit + iva_unit_;
        double subtotal_prod_ = prod.cantidad_vta * tmppreciounit;
        double desc_prod_ = prod.cantidad_vta * 0.0;
        double iva_prod_ = prod.cantidad_vta * iva_unit_;
        double ieps_prod_ = prod.cantidad_vta * ieps_unit_;
        double isr_prod_ = prod.cantidad_vta * isr_unit_;
        double total_prod_ = prod.cantidad_vta * precio_venta_;

        mBinding.txtPrecioUnit.setText(df.format(precio_venta_));
        mBinding.txtSubtotal.setText(df.format(subtotal_prod_));
        mBinding.txtImpuesto.setText(df.format(iva_prod_));
        mBinding.txtTotal.setText(df.format(total_prod_));

        // prod changes only on confirmation. Discounts are cleared and the *_real base values are
        // replaced, so later discount calculations such as Desc.calcularDescuento start from the
        // new price.
        if (isContinuar) {
            prod.iva_unit = iva_unit_;
            prod.ieps_unit = ieps_unit_;
            prod.isr_unit = isr_unit_;
            prod.precio_venta = precio_venta_;
            prod.subtotal_prod = subtotal_prod_;
            prod.desc_prod = desc_prod_;
            prod.iva_prod = iva_prod_;
            prod.ieps_prod = ieps_prod_;
            prod.isr_prod = isr_prod_;
            prod.total_prod = total_prod_;

            prod.desc_unit_manual = 0.0;
            prod.porc_desc_manual = "";
            prod.desc_unit = 0.0;
            prod.precio_unit = tmppreciounit;
            prod.precio_unit_real = tmppreciounit;
            prod.iva_unit_real = iva_unit_;
            prod.ieps_unit_real = ieps_unit_;
            prod.isr_unit_real = isr_unit_;
            prod.precio_venta_real = precio_venta_;
            prod.porc_desc = prod.porc_desc_manual;

        }
    }

    private void setValidar() {
        // Empty or unparsable fields count as 0 and are only logged.
        double precio1 = 0.0, precio2 = 0.0, precio3 = 0.0;
        try {
            precio1 = Double.parseDouble(mBinding.txtPrecio1.getText().toString());
        } catch (Exception e) {
            Timber.tag(TAG).d("Lista de Precio 1: $0.00");
        }
        try {
            precio2 = Double.parseDouble(mBinding.txtPrecio2.getText().toString());
        } catch (Exception e) {
            Timber.tag(TAG).d("Lista de Precio 2: $0.00");
        }
        try {
            precio3 = Double.parseDouble(mBinding.txtPrecio3.getText().toString());
        } catch (Exception e) {
            Timber.tag(TAG).d("Lista de Precio 3: $0.00");
        }

        // At least one list must have a price, and the customer's own list, when set to 1, 2 or 3,
        // must not be 0. For example, lista_precio 2 with precio2 at 0 is rejected even if precio1
        // is 100.
        if (precio1 == 0 && precio2 == 0 && precio3 == 0) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(context.getString(R.string.ingrese_por_lo_menos_un_precio_de_venta))
                    .show();
            return;
        }
        else if ((lista_precio == 1 && precio1 == 0) || (lista_precio == 2 && precio2 == 0) || (lista_precio == 3 && precio3 == 0)) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.es_necesario_aplicar_un_descuento_para_esta_accion))
                    .show();
            return;
        }

        // Copies are needed because the originals are reassigned in the try blocks and so cannot
        // be captured by the confirm lambda.
        final double precio1_ = precio1;
        final double precio2_ = precio2;
        final double precio3_ = precio3;

        new SweetAlertDialog(context.context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.esta_seguro_de_querer_actualizar_los_precios))
                .setConfirmText(context.getString(R.string.si))
                .setCancelText(context.getString(R.string.no))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    setContinuar(precio1_, precio2_, precio3_);
                })
                .show();
    }

    private void setContinuar(double precio1, double precio2, double precio3) {
        // Only the price in the field last focused is applied to the line, and its column name is
        // recorded in context.app.vta.precio_unit. The other two prices are only saved to the temp
        // table.
        if (TYPE == 1) {
            actualizar_precios(mBinding.txtPrecio1.getText().toString(), true);
            context.app.vta.precio_unit = "precio_unit1";
        } else if (TYPE == 2) {
            actualizar_precios(mBinding.txtPrecio2.getText().toString(), true);
            context.app.vta.precio_unit = "precio_unit2";
        } else if (TYPE == 3) {
            actualizar_precios(mBinding.txtPrecio3.getText().toString(), true);
            context.app.vta.precio_unit = "precio_unit3";
        }
        SQLiteDatabase db_ = DatabaseManager.getInstance().openDatabase();
        // INSERT OR REPLACE stores all three prices and replaces any row that conflicts for this
        // product; onCreate reads this table back ahead of tab_productos.
        SQLiteStatement stmt = db_.compileStatement("INSERT OR REPLACE INTO " +
                "tab_productosTemp" +
                "(" +
                "id_prod," +
                "precio_unit1," +
                "precio_unit2," +
                "precio_unit3)" +
                "VALUES(?, ?, ?, ?)");
        stmt.bindLong(1, prod.id_prod);
        stmt.bindDouble(2, precio1);
        stmt.bindDouble(3, precio2);
        stmt.bindDouble(4, precio3);
        stmt.execute();
        DatabaseManager.getInstance().closeDatabase();

        // pos counts the items before the first one with this id_prod, which gives that item's
        // adapter position to refresh.
        int pos = 0;
        for (BeanVtaProd v : context.adapterProd.items) {
            if (v.id_prod != prod.id_prod) {
                pos++;
                continue;
            }
            // Only the first matching grid item is updated, with the new unit price, taxes and
            // sale price.
            v.precio_unit = prod.precio_unit;
            v.iva_unit = prod.iva_unit;
            v.ieps_unit = prod.ieps_unit;
            v.isr_unit = prod.isr_unit;
            v.precio_venta = prod.precio_venta;
            break;
        }
        context.adapterProd.notifyItemChanged(pos);
        setCerrar();
    }
}
