package tablet.sp.reportes;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.bean.BeanItemMenuChild;
import tablet.sp.bean.BeanItemMenuGroup;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.lifecycle.LifecycleObserver;
import tablet.sp.widgets.WidgetSpinner;

/** What a user does on the report screens and on the screens that make their data. */
final class Rep {
    private Rep() {}

    /** Taps drawer entry idx (tab_menus) and returns the screen shown in container_body; fails when the drawer doesn't show it. */
    static Fragment open(Activity_Frame af, int idx) {
        return Flow.menu(af, idx);
    }

    static boolean listado(Activity_Frame af, int idx) {
        boolean listed = false;
        for (BeanItemMenuGroup g : af.drawerFragment.menus)
            for (BeanItemMenuChild c : g.child) listed |= g.ID == 2 && c.id_child == idx;
        return listed;
    }

    static void tap(View v) {
        v.performClick();
        Flow.idle();
    }

    static void tap(Fragment f, int id) {
        tap(f.getView().findViewById(id));
    }

    /** Presses Buscar and returns the rows the report lists, each as its texts joined by '|'. */
    static List<String> buscar(Fragment f) {
        tap(f, R.id.btnBuscar);
        return rows((RecyclerView) f.getView().findViewById(R.id.recycler));
    }

    /** Taps the report's Buscar and turns the tablet while it searches; returns the activity the turn rebuilt. */
    static Activity_Frame girar(Activity_Frame af, Fragment f) {
        f.getView().findViewById(R.id.btnBuscar).performClick();
        af.recreate();
        Flow.idle();
        return (Activity_Frame) LifecycleObserver.getInstance().currentActivity.get();
    }

    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder sb = new StringBuilder("|");
            texts(row(rv, i), sb);
            out.add(sb.toString());
        }
        return out;
    }

    /** Row i of the list as its adapter draws it. */
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() == View.GONE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps a date field and picks the day in its date picker (daysFromToday: 0 today, -1 yesterday). */
    static void fecha(Fragment f, int field, int daysFromToday) {
        tap(f, field);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePickerDialog.OnDateSetListener) f).onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Flow.idle();
    }

    /** Lays the list out as on a tablet and returns the row that shows the text. */
    static View fila(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder("|");
            texts(rv.getChildAt(i), sb);
            if (sb.indexOf("|" + text + "|") >= 0) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Types into a field of the row that shows the text. */
    static void escribir(RecyclerView rv, String text, int field, String value) {
        ((TextView) fila(rv, text).findViewById(field)).setText(value);
    }

    /** A finger tap on a RecyclerView's row: touch down and up in its middle. */
    static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 2000);
        Flow.tap(rv, rv.getLayoutManager().findViewByPosition(position));
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Title of the SweetAlertDialog shown last, or null. */
    static String alert() {
        Dialog d = Flow.lastDialog();
        return d instanceof SweetAlertDialog && d.isShowing() ? ((SweetAlertDialog) d).getTitleText() : null;
    }

    /** Confirms the SweetAlertDialog shown last (its "yes" button). */
    static void confirm() {
        tap(dialogo(cn.pedant.SweetAlert.R.id.confirm_button).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    static String one(String sql, String... args) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /** Taps the product's tile on the sale screen: one piece joins the ticket. */
    static void tocar(Activity_Frame af, String nombre) {
        tap(fila(af.frag_venta.recyclerProds, nombre));
    }

    static View b(Activity_Frame af, int id) {
        return af.findViewById(R.id.container_body).findViewById(id);
    }

    static void elegir(WidgetSpinner w, int pos) {
        w.getSpinner().setSelection(pos);
        w.getSpinner().measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        w.getSpinner().layout(0, 0, 600, 80);
        Flow.idle();
    }

    /**
     * Through the admin screens: a 16 % IVA and an 8 % IEPS (idx 7), a category (5), "Refresco" (PZ, 10.00 + IVA, code 7501) and
     * "Galletas" (PZ, 20.00 + 8 % IEPS, code 7502) (13), each with 10 in stock (8, "Entrada").
     */
    static void catalogo(Activity_Frame af) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        impuesto(af, "IVA 16", "0.16", 1);
        impuesto(af, "IEPS 8", "0.08", 2);
        Flow.menu(af, 5);
        tap(b(af, R.id.btnClave));
        ((TextView) b(af, R.id.txtNombre)).setText("Abarrotes");
        tap(b(af, R.id.btnGuardar));
        producto(af, "Refresco", "7501", "10", 1);
        producto(af, "Galletas", "7502", "20", 2);
        sleep(1100); // a second later than the products' opening balance, as a user would be
        Flow.menu(af, 8);
        elegir((WidgetSpinner) b(af, R.id.spinnerMov), 1);
        tap(b(af, R.id.btnBuscar));
        RecyclerView rv = (RecyclerView) b(af, R.id.recycler);
        for (String p : new String[]{"Refresco", "Galletas"}) {
            escribir(rv, p, R.id.txtCantidad, "10");
            escribir(rv, p, R.id.txtPrecioCosto, "5");
        }
        tap(b(af, R.id.btnGuardar));
        vender(af);
    }

    private static void vender(Activity_Frame af) {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        Flow.panel(af, R.id.linearVentas);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Admin idx 7: a tax of type tipo (spinner position: 1 IVA, 2 IEPS). */
    private static void impuesto(Activity_Frame af, String nombre, String fraccion, int tipo) {
        Flow.menu(af, 7);
        tap(b(af, R.id.btnClave));
        ((TextView) b(af, R.id.txtNombre)).setText(nombre);
        ((TextView) b(af, R.id.txtPorcentaje)).setText(fraccion);
        elegir((WidgetSpinner) b(af, R.id.spinnerTpoImpuesto), tipo);
        tap(b(af, R.id.btnGuardar));
    }

    private static void producto(Activity_Frame af, String nombre, String codigo, String precio, int impuesto) {
        Flow.menu(af, 13);
        tap(b(af, R.id.btnClave));
        ((TextView) b(af, R.id.txtNombre)).setText(nombre);
        ((TextView) b(af, R.id.txtCodigoBarras)).setText(codigo);
        elegir((WidgetSpinner) b(af, R.id.spinnerCateg), 1);
        elegir((WidgetSpinner) b(af, R.id.spinnerUnidadMedida), 1);
        if (impuesto > 0) {
            elegir((WidgetSpinner) b(af, R.id.spinnerTpoImpuesto), impuesto);
            elegir((WidgetSpinner) b(af, R.id.spinnerIVA), 1);
            tap(b(af, R.id.btnAddIVA));
        }
        ((TextView) b(af, R.id.txtPrecioUnit1)).setText(precio);
        if (b(af, R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
            ((TextView) b(af, R.id.txtMaximos)).setText("100");
            ((TextView) b(af, R.id.txtMinimos)).setText("1");
        }
        tap(b(af, R.id.btnGuardar));
    }

    /** Draws the screen once, as the display does: the view animations the app waits for start and run. */
    static void frame(Activity_Frame af) {
        View root = af.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 800);
        }
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Flow.idle();
    }

    /** The dialog shown last that is still open and holds the view. */
    static Dialog dialogo(int id) {
        List<Dialog> ds = ShadowDialog.getShownDialogs();
        for (int i = ds.size() - 1; i >= 0; i--)
            if (ds.get(i).isShowing() && ds.get(i).findViewById(id) != null) return ds.get(i);
        return null;
    }

    /** Sells the tapped products: PAGAR, the payment type tpoPago for the whole total, APLICAR, PAGAR, yes; back to the sale screen. Returns the total charged. */
    static double vender(Activity_Frame af, int tpoPago, String... nombres) {
        return vender(af, tpoPago, 0, nombres);
    }

    /** As vender above, the customer handing over recibido (0: the exact total). */
    static double vender(Activity_Frame af, int tpoPago, double recibido, String... nombres) {
        Flow.panel(af, R.id.linearVentas);
        for (String n : nombres) tocar(af, n);
        Fragment before = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        tap(af.frag_venta.getView().findViewById(R.id.txtCobrar));
        for (int i = 0; i < 20 && af.getSupportFragmentManager().findFragmentById(R.id.container_body) == before; i++) frame(af);
        Cobrar cobrar = (Cobrar) af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        View v = cobrar.getView();
        double total = Double.parseDouble(((TextView) v.findViewById(R.id.txtTotal)).getText().toString().replace(",", ""));
        if (tpoPago != 1)                           // the payment type's row
            tap(fila((RecyclerView) v.findViewById(R.id.recyclerTposPagos), one("SELECT nom_tpoPago FROM tab_tpoPagos WHERE id_tpoPago = ?",
                    String.valueOf(tpoPago))).findViewById(R.id.btnTpoPago));
        ((TextView) v.findViewById(R.id.txtRecibido)).setText(String.valueOf(recibido > 0 ? recibido : total));
        tap(v.findViewById(R.id.btnGuardar));
        tap(v.findViewById(R.id.btnGuardar));
        confirm();
        confirm();
        tap(v.findViewById(R.id.btnCerrar));
        return total;
    }
}
