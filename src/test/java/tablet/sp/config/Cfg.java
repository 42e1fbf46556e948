package tablet.sp.config;

import android.database.Cursor;
import android.view.View;
import android.widget.Adapter;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.WidgetSpinner;

/** What the tests of this package do alike: open a drawer entry, read the device's and the server's data, answer an alert. */
final class Cfg {

    /** Opens drawer entry idx of the admin panel and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(Activity_Frame af, int idx) {
        return (T) Flow.menu(af, idx);
    }

    /** First column of the first row of a query on the device's database, or null. */
    static String sql(String query, String... args) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(query, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /** First column of the first row of a query on the stand-in's data of the test account. */
    static Object server(String query, Object... args) throws Exception {
        java.util.Map<String, Object> r = CloudServer.store().first("tsp_demo", query, args);
        return r == null ? null : r.values().iterator().next();
    }

    static void serverUpdate(String schema, String query, Object... args) throws Exception {
        CloudServer.store().update(schema, query, args);
    }

    static SweetAlertDialog alert() {
        return (SweetAlertDialog) Flow.lastDialog();
    }

    /** Taps the confirm button of the alert shown last. */
    static void confirm() {
        alert().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Flow.idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Flow.idle();
    }

    /** Picks the entry named name in a spinner of the app's own widget. */
    static void select(View root, int id, String name) {
        WidgetSpinner w = root.findViewById(id);
        Adapter a = w.getSpinner().getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (((BeanItemGeneral) a.getItem(i)).name.equals(name)) {
                w.getSpinner().setSelection(i);
                Flow.idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * The app finds its database at the device path /data/data/tablet.sp/databases (string
     * currentDBPath); under Robolectric the data dir is a temporary one, so that path is made to
     * lead there.
     */
    static void devicePaths(android.content.Context af) throws Exception {
        Path link = Paths.get("/data/data/tablet.sp/databases");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, af.getDatabasePath("TabletSP.db").getParentFile().toPath());
    }

    static File[] backups(Activity_Frame af) {
        File[] f = new File(af.getFilesDir(), "backup").listFiles();
        return f == null ? new File[0] : f;
    }

    private Cfg() {
    }
}
