/*
 * Shows a modal dialog for entering how much of one ticket product to sell, then writes that
 * quantity back into the shared sale list `context.app.vta.prods` at `pos` and asks the `Venta`
 * screen to recompute its totals. `onCreate` must run first: it builds the dialog and binding,
 * loads stock from the local database when selling with inventory, and wires every button and
 * field to this object. Products with unit 1 or 5 use a single units field. Other units offer two
 * linked fields, units or money, chosen through `TYPE`. Keypad presses go through `onTecladoNum`,
 * which rebuilds the active field's text and refreshes the preview totals, and `onAceptar`
 * validates, updates the list, applies discounts and closes the dialog.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterDetallePaquete;
import tablet.sp.bean.BeanItemDetallePaquete;
import tablet.sp.bean.BeanVtaProd;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.databinding.DialogEditarBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.frag.venta.venta.desc.Desc;
import tablet.sp.frag.venta.venta.desc.Desc_Colombia;
import tablet.sp.hardware.bascula.BasculaManager;
import tablet.sp.widgets.SimpleDividerItemDecoration;

import timber.log.Timber;

/**
 * Handles both the keypad and button clicks and focus changes on the two entry fields. All working
 * state lives in the fields below and in `mBinding`, which stays null until `onCreate` runs.
 */
public class Dialog_Editar implements View.OnClickListener, View.OnFocusChangeListener {

    private DialogEditarBinding mBinding;

    /**
     * Holds 1 and is compared both with `prod.id_unidad` and with `TYPE`, so it stands for a
     * unit-priced product and also for the "entering units" mode.
     */
    public final int VENTA_X_UNIDAD = 1;
    /**
     * Mode in which the typed figure is money, and units are derived as money divided by
     * `prod.precio_venta`.
     */
    private final int VENTA_X_PRECIO = 2;
    /**
     * Current entry mode for non-unit products. It stays 0 for unit-priced products, whose paths
     * check `id_unidad` before looking at `TYPE`.
     */
    public int TYPE;
    public Venta context;

    private DecimalFormat df, df2, df4;
    private String signo;
    /**
     * Index of the edited entry in `context.app.vta.prods`. The non-unit accept path treats -1 as
     * "not in the list yet" and inserts the product at index 0.
     */
    public int pos;

    private Dialog dialog;
    /**
     * `cant` is the quantity passed in, 0.0 from the second constructor. `cantidad_inv` is the
     * latest stock, loaded only for type-1 products when selling with inventory, and otherwise
     * left at 0.
     */
    private double cant = 0.0, cantidad_inv = 0.0;
    private String skincolor_usu;
    /**
     * When true the accepted quantity replaces the line's quantity, and when false it is added to
     * it.
     */
    private boolean reemplazar_valor;
    private BeanVtaTicket prod;
    private int id_pais;
    private Desc_Colombia desc_colombia;
    private List<BeanItemDetallePaquete> items;

    /**
     * Replace mode. A `cant` above zero is also prefilled into the units field for non-unit
     * products.
     */
    public Dialog_Editar(Venta context, BeanVtaTicket prod, DecimalFormat df, DecimalFormat df2, DecimalFormat df4, String signo,
                         int pos, double cant, String skincolor_usu, int id_pais) {
        this.context = context;
        this.prod    = prod;
        this.df      = df;
        this.df2     = df2;
        this.df4     = df4;
        this.signo   = signo;
        this.pos     = pos;
        this.cant    = cant;
        this.skincolor_usu      = skincolor_usu;
        this.reemplazar_valor   = true;
        this.id_pais            = id_pais;
    }

    /**
     * Add mode. `cant` stays 0.0, so nothing is prefilled and the inventory check receives 0.
     */
    public Dialog_Editar(Venta context, BeanVtaTicket prod, DecimalFormat df, DecimalFormat df2, DecimalFormat df4, String signo,
                         int pos, String skincolor_usu, int id_pais) {
        this.context = context;
        this.prod = prod;
        this.df = df;
        this.df2 = df2;
        this.df4 = df4;
        this.signo = signo;
        this.pos = pos;
        this.skincolor_usu = skincolor_usu;
        this.reemplazar_valor = false;
        this.id_pais = id_pais;
    }

    /**
     * Builds and shows the dialog, then fills it. `setCancelable(false)` means the dialog closes
     * only through `setCerrar`.
     */
    public void onCreate() {
        dialog = new Dialog(context.getContext());
        mBinding = DialogEditarBinding.inflate(context.getLayoutInflater());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mBinding.getRoot());
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // `Color.parseColor` throws IllegalArgumentException if `skincolor_usu` is not a valid
        // colour string.
        mBinding.txtTitle   .setBackgroundColor(Color.parseColor(skincolor_usu));
        mBinding.linearCabs .setBackgroundColor(Color.parseColor(skincolor_usu));
        mBinding.lblProducto.setBackgroundColor(Color.parseColor(skincolor_usu));
        mBinding.lblCant    .setBackgroundColor(Color.parseColor(skincolor_usu));
        mBinding.lblInv     .setBackgroundColor(Color.parseColor(skincolor_usu));

        mBinding.imageBascula.setVisibility(View.INVISIBLE);

        if (!context.app.vta.vender_con_inventario) {
            mBinding.rowInventario  .setVisibility(View.GONE);
            mBinding.linearPaquete  .setVisibility(View.GONE);
        } else {
            // Opens the shared database; the matching `closeDatabase` call below runs for both
            // product types.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (prod.tipo == 1) {
                mBinding.linearPaquete.setVisibility(View.GONE);
                // With a bare column next to MAX, SQLite returns `saldo_actual` from the row
                // holding the latest `fecha_inv`. If no row exists, `cantidad_inv` keeps 0.
                Cursor csrInv = db.rawQuery("SELECT saldo_actual, MAX(fecha_inv) FROM tab_inventarios_prod WHERE id_prod = " + prod.id_prod + " GROUP BY id_prod", null);
                if (csrInv.moveToFirst()) {
                    cantidad_inv = csrInv.getDouble(csrInv.getColumnIndexOrThrow("saldo_actual"));
                }
                csrInv.close();
            } else if (prod.tipo == 2) {
                // For type 2, lists each component with its quantity and latest stock. The LEFT
                // JOIN plus IFNULL shows 0 stock for components that have no inventory row.
                mBinding.rowInventario.setVisibility(View.GONE);

                items = new ArrayList<>();
                ItemAdapterDetallePaquete adapterDetallePaquete = new ItemAdapterDetallePaquete(context.getContext(), items, df, df2);
                mBinding.recycler.setAdapter(adapterDetallePaquete);
                mBinding.recycler.addItemDecoration(new SimpleDividerItemDecoration(context.getContext()));
                mBinding.recycler.setLayoutManager(new LinearLayoutManager(context.getContext()));
                Cursor csrPaqs = db.rawQuery("SELECT nom_prod, id_unidad, cantidad, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(fecha_inv)\n" +
                        "FROM tab_detPaquetes d\n" +
                        "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod \n" +
                        "    LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \n" +
                        "WHERE d.id_paquete = " + prod.id_prod + " \n" +
                        "GROUP BY p.id_prod", null);
                while (csrPaqs.moveToNext()) {
                    items.add(new BeanItemDetallePaquete(
                            csrPaqs.getString(csrPaqs.getColumnIndexOrThrow("nom_prod")),
                            csrPaqs.getInt(csrPaqs.getColumnIndexOrThrow("id_unidad")),
                            csrPaqs.getDouble(csrPaqs.getColumnIndexOrThrow("cantidad")),
                            csrPaqs.getDouble(csrPaqs.getColumnIndexOrThrow("saldo_actual"))));
                }
                csrPaqs.close();
                // The adapter was attached to the list while it was still empty, so it must be
                // told once the rows are added.
                adapterDetallePaquete.notifyDataSetChanged();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        mBinding.btnCerrar.setOnClickListener(this);
        mBinding.btnAceptar.setOnClickListener(this);

        // Every keypad key routes to `onClick`, which forwards them to `onTecladoNum`.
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

        mBinding.txtProducto.setText(prod.nom_prod);

        mBinding.txtSigno1.setText(signo);
        mBinding.txtSigno2.setText(signo);
        mBinding.txtSigno3.setText(signo);
        mBinding.txtSigno4.setText(signo);

        // Preview totals start at zero and are refreshed on each key press.
        mBinding.txtSubtotal.setText(df.format(0));
        mBinding.txtImpuesto.setText(df.format(0));
        mBinding.txtTotal   .setText(df.format(0));

        // Unit-priced path: only the units row stays visible. The decimal key is hidden, so the
        // keypad normally produces whole numbers.
        if (prod.id_unidad == VENTA_X_UNIDAD || prod.id_unidad == 5) {
            mBinding.rowVta2.setVisibility(View.GONE);
            mBinding.rowVta3.setVisibility(View.GONE);
            mBinding.btnPunto.setVisibility(View.INVISIBLE);

            mBinding.txtPrecioUnit.setText(df.format(prod.precio_venta));
            // Stock here is formatted with `df2`, while the other branch uses `df`.
            mBinding.txtInvActual.setText(df2.format(cantidad_inv) + " " + prod.cve_unidad);
        } else {
            // Starts in units mode; the focus listener switches modes afterwards.
            TYPE = VENTA_X_UNIDAD;
            mBinding.rowVta1.setVisibility(View.GONE);

            String tipo_unidad = "";
            // Unit ids 2, 3 and 4 add a kilograms, litres or metres label after the price; any
            // other id gets no label.
            if (prod.id_unidad == 2)
                tipo_unidad = " (" + context.getString(R.string.kilogramos) + ")";
            else if (prod.id_unidad == 3)
                tipo_unidad = " (" + context.getString(R.string.litros) + ")";
            else if (prod.id_unidad == 4)
                tipo_unidad = " (" + context.getString(R.string.metros) + ")";

            mBinding.txtPrecioUnit.setText(df.format(prod.precio_venta) + " " + prod.cve_unidad + tipo_unidad);
            mBinding.txtInvActual.setText(df.format(cantidad_inv) + " " + prod.cve_unidad);

            mBinding.txtVtaUnidades.setOnFocusChangeListener(this);
            mBinding.txtVtaPrecio.setOnFocusChangeListener(this);

            // Prefills the starting quantity and calculates at once so the totals are already
            // shown when the dialog opens.
            if (cant > 0.0) {
                mBinding.txtVtaUnidades.setText(String.valueOf(cant));
                onCalcularVta();
            }

            // The scale receives this dialog only when it is enabled; `setCerrar` disconnects it
            // again.
            if (BasculaManager.getInstance().isEnabled()) {
                BasculaManager.getInstance().init(context.context, this);
            }
        }
        // The user's permission hides stock even when the inventory branch above showed it.
        if (!context.app.beanUser.view_inventary) {
            mBinding.rowInventario.setVisibility(View.GONE);
        }

        // 4 = Colombia
        if (id_pais == 4) desc_colombia = new Desc_Colombia();
    }

    /**
     * `btnMenos` falls through to the keypad handler, so what it does depends on its label under
     * the rules in `onTecladoNum`.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCerrar:
                setCerrar();
                break;

            case R.id.btnMenos:

            case R.id.btnPunto:
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
            case R.id.btn9:
            case R.id.btn0:
                onTecladoNum(view);
                break;

            case R.id.btnAceptar:
                onAceptar();
                break;
        }
    }

    /**
     * The flag `b` is not read, so gaining focus and losing focus both clear both fields and set
     * `TYPE` from the view's id. The scale is used only while entering units.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        mBinding.txtVtaUnidades.setText("");
        mBinding.txtVtaPrecio   .setText("");
        switch (view.getId()) {
            case R.id.txtVtaUnidades:
                TYPE = VENTA_X_UNIDAD;
                if (BasculaManager.getInstance().isEnabled())
                    BasculaManager.getInstance().setUseScale(true);
                break;

            case R.id.txtVtaPrecio:
                TYPE = VENTA_X_PRECIO;
                if (BasculaManager.getInstance().isEnabled())
                    BasculaManager.getInstance().setUseScale(false);
                break;
        }
    }

    /**
     * Unit-priced products go through `checarInventario` and both discount steps. Other units do
     * their own stock check against `cantidad_inv` and apply only the Colombia discount.
     */
    private void onAceptar() {
        if (prod.id_unidad == VENTA_X_UNIDAD || prod.id_unidad == 5) {
            mBinding.txtUnidades.setError(null);
            if (mBinding.txtUnidades.getText().toString().isEmpty()) {
                mBinding.txtUnidades.setError(context.getString(R.string.ingresa_las_unidades));
                mBinding.txtUnidades.requestFocus();
                return;
            }
            // An empty field was rejected above. Zero is rejected next, so the parsed value
            // reaching the stock check is non-zero.
            double cantidad_vta = Double.parseDouble(mBinding.txtUnidades.getText().toString());
            if (cantidad_vta == 0) {
                mBinding.txtUnidades.setError(context.getString(R.string.la_cantidad_debe_ser_mayor_a_cero));
                mBinding.txtUnidades.requestFocus();
                return;
            }

            // Copies identity fields from the list entry at `pos`, so `pos` must be a valid index
            // on this path.
            BeanVtaProd bProd = new BeanVtaProd();
            bProd.id_prod   = context.app.vta.prods.get(pos).id_prod;
            bProd.cve_prod  = context.app.vta.prods.get(pos).cve_prod;
            bProd.tipo      = context.app.vta.prods.get(pos).tipo;
            bProd.nom_prod  = context.app.vta.prods.get(pos).nom_prod;

            // A false result aborts, leaving the dialog open for another entry.
            if (!context.checarInventario(cantidad_vta, bProd, prod, true, cant))
                return;

            // Example: the line holds 2 and 3 is entered; add mode stores 5 and replace mode
            // stores 3. The result goes to both `prod` and the list entry.
            prod.cantidad_vta = this.reemplazar_valor ? cantidad_vta : context.app.vta.prods.get(pos).cantidad_vta + cantidad_vta;
            context.app.vta.prods.get(pos).cantidad_vta = prod.cantidad_vta;

            if (id_pais == 4)
                prod = desc_colombia.calcularDescuento(prod, true, prod.porc_desc_manual, prod.valor_desc, prod.type_desc, prod.cantidad_vta);
            // The generic discount always runs, and in Colombia it runs on the result of the
            // Colombia discount.
            prod = new Desc().calcularDescuento(context.context, prod, true, prod.porc_desc_manual, prod.valor_desc, prod.type_desc, prod.cantidad_vta);
            context.onCalcularTotales();
            setCerrar();
        } else {
            mBinding.txtVtaUnidades.setError(null);
            mBinding.txtVtaPrecio.setError(null);
            try {
                if (TYPE == VENTA_X_UNIDAD && mBinding.txtVtaUnidades.getText().toString().isEmpty()) {
                    mBinding.txtVtaUnidades.setError(context.getString(R.string.ingresa_las_unidades));
                    mBinding.txtVtaUnidades.requestFocus();
                    return;
                }
                if (TYPE == VENTA_X_PRECIO && mBinding.txtVtaPrecio.getText().toString().isEmpty()) {
                    mBinding.txtVtaPrecio.setError(context.getString(R.string.ingrese_el_precio));
                    mBinding.txtVtaPrecio.requestFocus();
                    return;
                }

                // Units are always read from the units field. In money mode `onCalcularVta` has
                // already written the derived units there, and commas from formatting are stripped
                // before parsing.
                double unidades_vta;
                try {
                    unidades_vta = Double.parseDouble(mBinding.txtVtaUnidades.getText().toString().replace(",", ""));
                } catch (NumberFormatException ex) {
                    mBinding.txtVtaUnidades.setError(context.getString(R.string.ingresa_las_unidades));
                    mBinding.txtVtaUnidades.requestFocus();
                    return;
                }

                if (context.app.vta.vender_con_inventario) {
                    double cantidad_vta = unidades_vta;
                    // When adding to an existing line, the check counts that line's current
                    // quantity plus the entry.
                    if (!this.reemplazar_valor && pos > -1)
                        cantidad_vta = cantidad_vta + context.app.vta.prods.get(pos).cantidad_vta;

                    // Example: stock 2.5 and a line of 1.0 with 2.0 added gives 3.0, which exceeds
                    // 2.5, so the entry is refused and the dialog stays open.
                    if (cantidad_vta > cantidad_inv) {
                        mBinding.txtVtaUnidades.setError(context.getString(R.string.no_exite_el_suficiente_inventario));
                        mBinding.txtVtaUnidades.requestFocus();
                        return;
                    }
                }

                // The dialog is closed before the list changes, so an exception raised after this
                // point is only logged.
                setCerrar();
                // A new product is inserted at the front, and `pos` is updated so the code below
                // addresses it.
                if (pos == -1) {
                    pos = 0;
                    context.app.vta.prods.add(pos, prod);
                }
                // The quantity is written straight to the list entry at `pos`; the discount call
                // below reads `prod.cantidad_vta`.
                if (this.reemplazar_valor)
                    context.app.vta.prods.get(pos).cantidad_vta = unidades_vta;
                else
                    context.app.vta.prods.get(pos).cantidad_vta += unidades_vta;

                if (id_pais == 4)
                    prod = desc_colombia.calcularDescuento(prod, true, prod.porc_desc_manual, prod.valor_desc, prod.type_desc, prod.cantidad_vta);

                context.onCalcularTotales();

            } catch (Exception ex) {
                // Any failure in this branch is only logged, and no message is shown to the user.
                Timber.e(ex);
            }
        }
    }

    /**
     * Picks the field that is being edited, applies the key to its text, writes the text back and
     * refreshes the totals.
     */
    private void onTecladoNum(View view) {
        String cantidad = "";
        if (prod.id_unidad == VENTA_X_UNIDAD || prod.id_unidad == 5)
            cantidad = mBinding.txtUnidades.getText().toString();
        else if (TYPE == VENTA_X_UNIDAD)
            cantidad = mBinding.txtVtaUnidades.getText().toString();
        else if (TYPE == VENTA_X_PRECIO)
            cantidad = mBinding.txtVtaPrecio.getText().toString();

        // The key is identified by its label, not by its id.
        String entra = ((Button) view).getText().toString();

        try {
            // A digit label is appended, so "1.2" followed by "5" becomes "1.25".
            cantidad = cantidad + Integer.parseInt(entra);
        } catch (NumberFormatException ex) {
            // A blank key deletes the last character, any other non-digit key adds the decimal point
            if (entra.trim().isEmpty()) {
                if (!cantidad.isEmpty())
                    cantidad = cantidad.substring(0, cantidad.length() - 1);
            } else if (!cantidad.contains(".")) {
                cantidad = cantidad + ".";
            }
        }
        if (prod.id_unidad == VENTA_X_UNIDAD || prod.id_unidad == 5) {
            mBinding.txtUnidades.setText(cantidad);
            onCancularPZ();
        } else {
            if (TYPE == VENTA_X_UNIDAD)
                mBinding.txtVtaUnidades.setText(cantidad);
            else if (TYPE == VENTA_X_PRECIO)
                mBinding.txtVtaPrecio.setText(cantidad);
            onCalcularVta();
        }
    }

    /**
     * Preview totals for unit-priced products. An empty or unparsable field counts as 0 units.
     */
    private void onCancularPZ() {
        double unidades = 0;
        try {
            unidades = Double.parseDouble(mBinding.txtUnidades.getText().toString().replace(",", ""));
        } catch (NumberFormatException ignored) {}

        // Reads the country from `context.app` rather than the `id_pais` field. It creates the
        // Colombia helper on demand, because `onCreate` creates it only when the field equals 4.
        if (context.app.id_pais == 4) {
            if (desc_colombia == null) desc_colombia = new Desc_Colombia();
            // The returned object is not used; the totals come from the helper's `precio_unit`,
            // `iva_unit` and `precio_venta` fields.
            desc_colombia.calcularDescuento(prod, false, prod.porc_desc_manual, prod.valor_desc, prod.type_desc, unidades);
            mBinding.txtSubtotal.setText(df.format(desc_colombia.precio_unit * unidades));
            mBinding.txtImpuesto.setText(df.format(desc_colombia.iva_unit * unidades));
            mBinding.txtTotal   .setText(df.format((unidades * desc_colombia.precio_venta)));
        } else {
            // Example: `precio_unit` 10, `iva_unit` 1.6 and `precio_venta` 11.6 with 3 units give
            // 30, 4.8 and 34.8 before formatting.
            mBinding.txtSubtotal.setText(df.format(prod.precio_unit * unidades));
            mBinding.txtImpuesto.setText(df.format(prod.iva_unit * unidades));
            mBinding.txtTotal   .setText(df.format(unidades * prod.precio_venta));
        }
    }

    /**
     * Keeps the two fields in step and refreshes the totals. An unparsable active field counts as
     * 0.
     */
    public void onCalcularVta() {
        double unidades = 0;
        try {
            if (TYPE == VENTA_X_UNIDAD)
                unidades = Double.parseDouble(mBinding.txtVtaUnidades.getText().toString().replace(",", ""));
            else if (TYPE == VENTA_X_PRECIO)
                unidades = Double.parseDouble(mBinding.txtVtaPrecio.getText().toString().replace(",", ""));
        } catch (NumberFormatException ignored) {
        }
        if (TYPE == VENTA_X_UNIDAD) {
            // In units mode, the money field shows `precio_unit` times the units.
            mBinding.txtVtaPrecio.setText(df.format(prod.precio_unit * unidades));
        } else if (TYPE == VENTA_X_PRECIO) {
            // In money mode, units are the amount divided by `precio_venta`. For example, 23.2
            // divided by 11.6 gives 2, written in `df4`'s format.
            mBinding.txtVtaUnidades.setText(df4.format(unidades / prod.precio_venta));
            try {
                // Re-parses the formatted text so the totals use the rounded units. DecimalFormat
                // writes "∞" when the price is 0; stripping it leaves an empty string, which
                // parses to 0 here.
                unidades = Double.parseDouble(mBinding.txtVtaUnidades.getText().toString().replace(",", "").replace("∞", ""));
            } catch (NumberFormatException ex) {
                unidades = 0;
            }
        }

        // Totals use the same formula as the non-Colombia path in `onCancularPZ`.
        mBinding.txtSubtotal.setText(df.format(prod.precio_unit * unidades));
        mBinding.txtImpuesto.setText(df.format(prod.iva_unit * unidades));
        mBinding.txtTotal   .setText(df.format(unidades * prod.precio_venta));

    }

    /**
     * The shared exit for cancel and for both accept paths, and the only way to close the dialog,
     * since it is not cancelable.
     */
    private void setCerrar() {
        dialog.dismiss();
        if (BasculaManager.getInstance().isEnabled())
            BasculaManager.getInstance().disconnect();
    }

    /**
     * Returns null until `onCreate` has built the binding.
     */
    public DialogEditarBinding getBinding() {
        return mBinding;
    }
}
