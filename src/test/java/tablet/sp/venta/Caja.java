package tablet.sp.venta;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;

import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.widgets.WidgetSpinner;

/** A lite device after the administrator's login, and the clicks a cashier makes on it. */
public abstract class Caja {
    protected Activity_Frame af;

    @Before
    public void abrir() {
        af = instalar();
        // Spinners report a selection when they lay it out, as on a device (not on every setSelection call).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void cerrar() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The device the tests run on: a lite installation, logged in as the administrator. */
    protected Activity_Frame instalar() {
        return Flow.liteAdmin();
    }

    protected Venta venta() {
        return af.frag_venta;
    }

    /** A view of the sale screen. */
    protected View v(int id) {
        return venta().getView().findViewById(id);
    }

    /** A view of the admin / payment panel. */
    protected View b(int id) {
        return af.findViewById(R.id.container_body).findViewById(id);
    }

    protected static void clic(View v) {
        v.performClick();
        Flow.idle();
    }

    protected static void escribir(View v, String s) {
        ((TextView) v).setText(s);
    }

    protected static String texto(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Lays the list out and returns the row that shows the text. */
    protected static View fila(RecyclerView rv, String t) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 6000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (muestra(rv.getChildAt(i), t)) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + t);
    }

    /** A finger tap on the row that shows the text (lists read with a touch listener). */
    protected static void tap(RecyclerView rv, String t) {
        Flow.tap(rv, fila(rv, t));
    }

    private static boolean muestra(View v, String t) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(t)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (muestra(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    protected static void elegir(WidgetSpinner w, int pos) {
        w.getSpinner().setSelection(pos);
        w.getSpinner().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        w.getSpinner().layout(0, 0, 600, 80);
        Flow.idle();
    }

    /** The dialog shown last that is still open and holds the view, or null. */
    protected static Dialog dialogo(int id) {
        java.util.List<Dialog> ds = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = ds.size() - 1; i >= 0; i--)
            if (ds.get(i).isShowing() && ds.get(i).findViewById(id) != null) return ds.get(i);
        return null;
    }

    /** The title of the message (SweetAlertDialog) shown last and still open, or "". */
    protected static String aviso() {
        Dialog d = dialogo(R.id.confirm_button);
        return d instanceof SweetAlertDialog ? ((SweetAlertDialog) d).getTitleText() : "";
    }

    /** The text of the toast shown last (the app's own toasts carry it in R.id.toastMessage). */
    protected static String brindis() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        View m = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toastMessage);
        return m != null ? texto(m) : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Answers "yes" on that message. */
    protected static void si() {
        clic(dialogo(R.id.confirm_button).findViewById(R.id.confirm_button));
    }

    protected String s(int id, Object... args) {
        return af.getString(id, args);
    }

    protected static String uno(String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args[i]);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery(sql, a)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    protected static double num(String sql, Object... args) {
        String r = uno(sql, args);
        return r == null ? 0 : Double.parseDouble(r);
    }

    // ---------------------------------------------------------------- catalogue, through the admin screens

    /** Admin idx 7: a tax of the given type (1 IVA) and fraction. */
    protected void impuesto(String nombre, String fraccion) {
        Flow.menu(af, 7);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), nombre);
        escribir(b(R.id.txtPorcentaje), fraccion);
        elegir((WidgetSpinner) b(R.id.spinnerTpoImpuesto), 1);
        clic(b(R.id.btnGuardar));
    }

    /** Admin idx 5. */
    protected void categoria(String nombre) {
        Flow.menu(af, 5);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), nombre);
        clic(b(R.id.btnGuardar));
    }

    /**
     * Admin idx 13: a product of the first category, unit position (1 PZ, 2 KG), net price 1 and
     * optionally the first IVA.
     */
    protected void producto(String nombre, String codigo, int unidad, String precio, boolean iva) {
        Flow.menu(af, 13);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), nombre);
        escribir(b(R.id.txtCodigoBarras), codigo);
        elegir((WidgetSpinner) b(R.id.spinnerCateg), 1);
        elegir((WidgetSpinner) b(R.id.spinnerUnidadMedida), unidad);
        if (iva) {
            elegir((WidgetSpinner) b(R.id.spinnerTpoImpuesto), 1);
            elegir((WidgetSpinner) b(R.id.spinnerIVA), 1);
            clic(b(R.id.btnAddIVA));
        }
        escribir(b(R.id.txtPrecioUnit1), precio);
        if (b(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
            escribir(b(R.id.txtMaximos), "100");
            escribir(b(R.id.txtMinimos), "1");
        }
        clic(b(R.id.btnGuardar));
    }

    /** Admin idx 6: a customer with credit and a daily limit. */
    protected void cliente(String nombre, String credito, String limite) {
        cliente(null, nombre, credito, limite);
    }

    /** The same with the key typed in (null: the key the screen generates). */
    protected void cliente(String clave, String nombre, String credito, String limite) {
        Flow.menu(af, 6);
        if (clave == null) clic(b(R.id.btnClave));
        else escribir(b(R.id.txtClave), clave);
        escribir(b(R.id.txtNombre), nombre);
        escribir(b(R.id.txtCreditoOtorgado), credito);
        escribir(b(R.id.txtLimiteVenta), limite);
        clic(b(R.id.btnGuardar));
    }

    /**
     * The cashier's pause between two screens: stock rows are ordered by their time to the second,
     * so an entry made in the same second as the product's opening row would tie with it.
     */
    protected static void pausa() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException ignored) {
        }
    }

    /** Admin idx 13, after an "IVA 16" tax and an "Abarrotes" category: "Playera" at 100.00, asking for a comment ("Talla"), stock limits 1 to 100. */
    protected void playera() {
        impuesto("IVA 16", "0.16");
        categoria("Abarrotes");
        Flow.menu(af, 13);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), "Playera");
        elegir((WidgetSpinner) b(R.id.spinnerCateg), 1);
        elegir((WidgetSpinner) b(R.id.spinnerUnidadMedida), 1);
        escribir(b(R.id.txtPrecioUnit1), "100");
        clic(b(R.id.ckComments));
        escribir(b(R.id.txtConceptoCommets), "Talla");
        escribir(b(R.id.txtMaximos), "100");
        escribir(b(R.id.txtMinimos), "1");
        clic(b(R.id.btnGuardar));
    }

    /** Admin idx 8 (lite): a stock entry ("Entrada") for one product. */
    protected void entrada(String producto, String cantidad) {
        Flow.menu(af, 8);
        elegir((WidgetSpinner) b(R.id.spinnerMov), 1);
        clic(b(R.id.btnBuscar));
        View row = fila((RecyclerView) b(R.id.recycler), producto);
        View pz = row.findViewById(R.id.txtCantidad);
        escribir(pz.getVisibility() == View.VISIBLE ? pz : row.findViewById(R.id.txtCantidad2), cantidad);
        escribir(row.findViewById(R.id.txtPrecioCosto), "5");
        clic(b(R.id.btnGuardar));
    }

    /** Admin idx 35 (Config_Lite): toggles the given switches and saves. */
    protected void ajustes(int... switches) {
        Flow.menu(af, 35);
        for (int id : switches) clic(b(id));
        guardarAjustes();
    }

    /** Saves Config_Lite and leaves it for the admin home, which ends its scale scan. */
    protected void guardarAjustes() {
        clic(b(R.id.btnGuardar));
        Flow.panel(af, R.id.linearAdmin);
    }

    /**
     * A category, a 16 % IVA, "Refresco" (PZ, 10.00 + IVA, code 7501, 10 in stock) and "Queso"
     * (KG, 100.00, 5.5 in stock); a cloud device keeps no stock here (its stock comes from the server).
     */
    protected void catalogo() {
        impuesto("IVA 16", "0.16");
        categoria("Abarrotes");
        producto("Refresco", "7501", 1, "10", true);
        producto("Queso", "7502", 2, "100", false);
        if (!af.is_version_lite()) {
            vender();
            return;
        }
        pausa();
        entrada("Refresco", "10");
        entrada("Queso", "5.5");
        pausa();
        vender();
    }

    protected static double stock(String producto) {
        return num("SELECT saldo_actual FROM tab_inventarios_prod i JOIN tab_productos p ON p.id_prod = i.id_prod"
                + " WHERE nom_prod = ? ORDER BY fecha_inv DESC, id_inv DESC LIMIT 1", producto);
    }

    // ---------------------------------------------------------------- sale screen

    /** Back to the sale screen (idx 0). */
    protected void vender() {
        Flow.panel(af, R.id.linearVentas);
    }

    /** Picks a customer on the sale screen through Dialog_Buscar_Cliente. */
    protected void asignar(String nombre) {
        clic(v(R.id.lblCliente));
        Dialog d = dialogo(R.id.btnAceptar);
        tap((RecyclerView) d.findViewById(R.id.recycler), nombre);
        clic(d.findViewById(R.id.btnAceptar));
    }

    /** Two Refrescos sold on credit to the customer from the sale screen: the payment saved and the screen closed. */
    protected void aCredito(String cliente) {
        vender();
        asignar(cliente);
        tocar("Refresco");
        tocar("Refresco");
        pagar();
        forma(R.string.credito);
        clic(b(R.id.btnGuardar));
        clic(b(R.id.btnGuardar));
        si();
        clic(b(R.id.btnCerrar));
    }

    /** Presses a button of a ticket line (btnEditar, btnDescuento, btnPrecio, btnInventario, btnEliminar). */
    protected void linea(String producto, int boton) {
        clic(fila((RecyclerView) v(R.id.recycler), producto).findViewById(boton));
    }

    /** Types on the keypad (btn0..btn9, btnPunto) of a dialog. */
    protected static void teclear(Dialog d, String s) {
        for (char ch : s.toCharArray()) {
            int id = ch == '.' ? R.id.btnPunto : new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                    R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9}[ch - '0'];
            clic(d.findViewById(id));
        }
    }

    /** Taps the product tile. */
    protected void tocar(String producto) {
        clic(fila(venta().recyclerProds, producto));
    }

    protected double total() {
        return venta().app.vta.TOTAL;
    }

    /** PAGAR on the sale screen: opens Cobrar. */
    protected void pagar() {
        clic(v(R.id.txtCobrar));
        esperarCobro();
    }

    /** The charge screen comes in with an animation: wait for it as a cashier would. */
    protected void esperarCobro() {
        for (int i = 0; i < 5 && af.findViewById(R.id.container_body).getVisibility() == View.VISIBLE
                && b(R.id.linearTeclado) == null && b(R.id.linearTicket) == null; i++) Flow.idle();
    }

    /** Types an amount on Cobrar's keypad. */
    protected void teclear(String monto) {
        for (char ch : monto.toCharArray()) {
            int id = ch == '.' ? R.id.btnPunto : new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                    R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9}[ch - '0'];
            clic(b(id));
        }
    }

    /** Replaces the received amount on Cobrar: the "received" radio when shown, delete key, digits. */
    protected void monto(String monto) {
        if (b(R.id.radiosFocus).getVisibility() == View.VISIBLE) clic(b(R.id.rdRecibido));
        clic(b(R.id.btnDelete));
        teclear(monto);
    }

    /** Picks a payment type on Cobrar by its name. */
    protected void forma(int nombre) {
        clic(fila((RecyclerView) b(R.id.recyclerTposPagos), af.getString(nombre)).findViewById(R.id.btnTpoPago));
    }

    /** Cash paid in full: amount, APLICAR, PAGAR, yes. */
    protected void efectivo(String monto) {
        teclear(monto);
        clic(b(R.id.btnGuardar));
        clic(b(R.id.btnGuardar));
        si();
    }

    protected static EditText et(View v) {
        return (EditText) v;
    }
}
