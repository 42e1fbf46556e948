package tablet.sp.admin;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import cn.pedant.SweetAlert.SweetAlertDialog;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

/** What a user does on the admin screens: open a drawer entry, type, tap, read back. */
final class Ui {
    private Ui() {}

    /**
     * Stock rows are stamped to the second (FechaManager.getdate) and the screens take the row with
     * the latest stamp as the balance, so a test waits for the next wall-clock second between two
     * movements of one product, as a person at the counter would.
     */
    static void nextSecond() {
        long now = System.currentTimeMillis();
        try {
            Thread.sleep(1000 - now % 1000 + 5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Spinners report a selection when laid out, as on a device (Robolectric's default fires at once,
     * even on an empty list); set by the tests of this package, cleared after each.
     */
    static void realSpinners(boolean on) {
        if (on) System.setProperty("robolectric.useRealSpinnerSelection", "true");
        else System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The drawer entry idx (tab_menus), tapped: the host fragment in container_body. */
    static Fragment open(Activity_Frame af, int idx) {
        return Flow.menu(af, idx);
    }

    /** The tab shown inside the host (frame_container), held by the host's own fragment manager. */
    static Fragment tab(Activity_Frame af) {
        Flow.idle();
        Fragment host = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        Fragment tab = host == null ? null : host.getChildFragmentManager().findFragmentById(R.id.frame_container);
        return tab != null ? tab : af.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View v) {
        v.performClick();
        Flow.idle();
    }

    static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }

    private static final java.util.Set<android.app.Dialog> seen =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** The SweetAlertDialog opened last that is still showing, or null. */
    static SweetAlertDialog sweet() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof SweetAlertDialog && shown.get(i).isShowing()) return (SweetAlertDialog) shown.get(i);
        return null;
    }

    /** Title of the message the app showed since the last call (a SweetAlertDialog), or null. */
    static String alert() {
        SweetAlertDialog d = sweet();
        if (d == null || !seen.add(d)) return null;
        return d.getTitleText();
    }

    /** Taps the confirm button of the last message. */
    static void confirm() {
        SweetAlertDialog d = sweet();
        seen.add(d);
        d.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Flow.idle();
    }

    /** The dialog shown last that holds the view id (the loading dialogs shown since are skipped). */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    /** Chooses the row of a WidgetSpinner whose text is name. */
    static void choose(View root, int id, String name) {
        android.widget.Spinner s = ((tablet.sp.widgets.WidgetSpinner) root.findViewById(id)).getSpinner();
        for (int i = 0; i < s.getCount(); i++)
            if (((tablet.sp.bean.BeanItemGeneral) s.getItemAtPosition(i)).name.equals(name)) {
                s.setSelection(i);
                Flow.idle();
                return;
            }
        throw new AssertionError(name + " not offered");
    }

    /** Ticks the named entries in a MultiSpinnerSearch through its dialog, then OK. */
    static void pick(MultiSpinnerSearch s, String... names) {
        s.performClick();
        Flow.idle();
        android.app.Dialog d = dialogWith(android.R.id.button1);
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        for (String name : names)
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (((CheckedTextView) row).getText().toString().equals(name))
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
            }
        d.findViewById(android.R.id.button1).performClick();
        Flow.idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    /** Row i of a RecyclerView, laid out as on a tablet screen. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1280, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The row of a RecyclerView that shows text. */
    static View fila(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (shows(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list row showing text, as a finger would (RecyclerItemClickListener reads touches). */
    static void tapRow(RecyclerView rv, String text) {
        Flow.tap(rv, fila(rv, text));
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Selects tab i of the host's TabLayout; returns the fragment it shows. */
    static Fragment tab(Activity_Frame af, Fragment host, int i) {
        ((com.google.android.material.tabs.TabLayout) host.getView().findViewById(R.id.tabs)).getTabAt(i).select();
        return tab(af);
    }

    /** The host's own button (btnGuardar, btnNuevo, btnEditar, btnExportar...). */
    static void press(Fragment host, int id) {
        tap(host.getView().findViewById(id));
    }

    /** Writes an .xls whose first sheet holds these rows (numbers as numbers), as a spreadsheet app would. */
    static java.io.File xls(android.content.Context c, String name, Object[][] rows) throws java.io.IOException {
        org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
        org.apache.poi.hssf.usermodel.HSSFSheet ws = wb.createSheet();
        for (int r = 0; r < rows.length; r++) {
            org.apache.poi.hssf.usermodel.HSSFRow row = ws.createRow(r);
            for (int i = 0; i < rows[r].length; i++)
                if (rows[r][i] instanceof Number) row.createCell(i).setCellValue(((Number) rows[r][i]).doubleValue());
                else if (rows[r][i] != null) row.createCell(i).setCellValue(rows[r][i].toString());
        }
        java.io.File f = new java.io.File(c.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            wb.write(out);
        }
        return f;
    }

    /**
     * The companion app (com.msp.files) the Importar button opened: checks the request, then hands
     * the chosen file back to Activity_Frame.onActivityResult as that app does.
     */
    static void devolver(Activity_Frame af, java.io.File xls) {
        org.robolectric.shadows.ShadowActivity.IntentForResult pedido = org.robolectric.Shadows.shadowOf(af).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals("com.msp.files.ui.choosedialog.ChooseDialogActivity", pedido.intent.getComponent().getClassName());
        org.junit.Assert.assertEquals(Activity_Frame.IMPORT_EXCEL_REQUEST, pedido.requestCode);
        android.content.Intent data = new android.content.Intent().setData(android.net.Uri.fromFile(xls))
                .putExtra("type", pedido.intent.getIntExtra("type", -1));
        af.onActivityResult(pedido.requestCode, android.app.Activity.RESULT_OK, data);
        Flow.idle();
    }

    /** First column of the first row, or null. */
    static String one(String sql, String... args) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    static double num(String sql, String... args) {
        return Double.parseDouble(one(sql, args));
    }

    static int count(String sql, String... args) {
        return Integer.parseInt(one("SELECT COUNT(*) FROM (" + sql + ")", args));
    }
}
