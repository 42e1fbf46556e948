package tablet.sp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.CloudServer;
import tablet.sp.db.DatabaseManager;

/**
 * A full sync (tipo 2) against the cloud stand-in: the pending sale goes up, the account's
 * catalogs come down into the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadSincroTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("tsp.api.url", "http://127.0.0.1:" + CloudServer.start(0) + "/");
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    private static String one(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void fullSyncUploadsSalesAndDownloadsCatalogs() throws Exception {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL("INSERT OR REPLACE INTO tab_config(id_config, id_cuenta, id_lic, id_sucursal, vender_con_inventario, cobro_rapido, logo_config, splash_config, id_sinc) "
                + "VALUES(1, 1, 1, 1, 'n', 'n', '', '', 6)");
        db.execSQL("INSERT INTO tab_pedidos(id_ped, id_lic, id_sucursal, id_tpoPed, folio_ped, fecha_ped, id_usu, id_empv, cant_ped, subtotal_ped, iva_ped, ieps_ped, isr_ped, "
                + "desc_ped, comision_tarjetas, total_ped, costo_ped, utilidad_ped, utilidad_total, band_facturado, estatus_ped, id_sinc, fecha_sinc) "
                + "VALUES(9, 1, 1, 1, '1-9', '2026-12-15 10:00:00', 1, 1, 1, 10, 1.6, 0, 0, 0, 0, 11.6, 5, 5, 5, 'n', 1, 1, '2026-12-15 10:00:00')");
        DatabaseManager.getInstance().closeDatabase();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "prueba01");
        ThreadSincro sync = new ThreadSincro(activity, 1, 1, ThreadSincro.SINCRO_COMPLETA, false, ThreadSincro.PANTALLA_MENU_AUDITOR);
        sync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        shadowOf(Looper.getMainLooper()).idle();
        boolean ok = sync.get(60, TimeUnit.SECONDS);
        java.lang.reflect.Field f = ThreadSincro.class.getDeclaredField("error_message");
        f.setAccessible(true);
        assertTrue(String.valueOf(f.get(sync)), ok);
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, Object>> up = CloudServer.store().query("tsp_demo", "SELECT folio_ped, total_ped, id_sinc FROM tab_pedidos");
        assertEquals("1-9", up.get(0).get("folio_ped"));
        assertEquals(11.6, ((Number) up.get(0).get("total_ped")).doubleValue(), 0.001);

        db = DatabaseManager.getInstance().openDatabase();
        assertEquals("6", one(db, "SELECT id_sinc FROM tab_pedidos WHERE id_ped = 9"));
        assertEquals("admin", one(db, "SELECT nick_usu FROM tab_usuarios WHERE id_usu = 1"));
        assertEquals("Tienda de prueba", one(db, "SELECT empresa_config FROM tab_config WHERE id_config = 1"));
        DatabaseManager.getInstance().closeDatabase();
    }
}
