package tablet.sp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fresh install: the database DBConn creates holds its tables and DBInit's preloaded rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBConnTest {

    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void freshInstallCreatesSchemaAndPreloadedRows() {
        SQLiteDatabase db = new DBConn(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertTrue(count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name LIKE 'tab_%'") > 50);
        assertEquals(6, count(db, "SELECT COUNT(*) FROM tab_idiomas"));
        assertEquals(14, count(db, "SELECT COUNT(*) FROM tab_monedas"));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM tab_monedas WHERE cve_moneda='MXN' AND signo_moneda='$'"));
        // no configuration yet: LauncherActivity sends such a device to the installation wizard
        assertEquals(0, count(db, "SELECT COUNT(*) FROM tab_config"));
        db.close();
    }

    /** A device from before menus 43, 44, 52 and 58 upgrades: its administrator may open them. */
    @Test
    public void upgradeGrantsAdminTheNewMenus() {
        DBConn older = new DBConn(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = older.getWritableDatabase();
        db.execSQL("DELETE FROM tab_menus WHERE id_menu IN (43, 44, 52, 58)");
        db.setVersion(47);
        older.close();
        db = new DBConn(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(4, count(db, "SELECT COUNT(*) FROM tab_usuariosPermisos WHERE id_usu = 1 AND id_menu IN (43, 44, 52, 58)"));
        db.close();
    }
}
