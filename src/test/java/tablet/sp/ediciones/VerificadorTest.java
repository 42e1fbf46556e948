package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Verificador;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;

/** Price checker (licence 4 of the stand-in's second account, solution 8). */
@RunWith(RobolectricTestRunner.class)
public class VerificadorTest {

    @After
    public void parar() {
        Edicion.pararVerificador();
    }

    private static int count(String sql) {
        Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return n;
    }

    private static String escanear(Activity v, String codigo) {
        EditText scanner = v.findViewById(R.id.txtScanner);
        scanner.setText(codigo);
        scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextView precio = v.findViewById(R.id.txtPrecio);
        Edicion.esperar(3000, () -> precio.length() > 0 || ShadowToast.shownToastCount() > 0);
        return ((TextView) v.findViewById(R.id.txtProducto)).getText() + " " + precio.getText();
    }

    /** The price checker reports its version, syncs the catalogue and shows prices; an unknown code is the harmless mistake. */
    @Test
    public void verificaPreciosDelCatalogoSincronizado() throws Exception {
        Activity v = Edicion.instalar("REPA-0000-0000-0004");
        assertTrue(v instanceof Activity_Verificador);
        TextView fecha = v.findViewById(R.id.txtFechaSincro);
        // the account's catalogue came down, and the screen shows when
        assertTrue(Edicion.esperar(30000, () -> fecha.length() > 0 && count("SELECT COUNT(*) FROM tab_productos") == 2));
        // connect_app recorded the device's version
        Map<String, Object> lic = CloudServer.store().first("PUBLIC", "SELECT version_code FROM licencias WHERE id_lic = 4");
        assertEquals(248, ((Number) lic.get("version_code")).intValue());
        assertEquals("the current version: no notice", View.GONE, v.findViewById(R.id.txtNuevaVersion).getVisibility());
        // a price: 10 + 16 % tax
        assertEquals("Agua 1 L $ 11.60", escanear(v, "7501000000011"));
        assertEquals(0, ShadowToast.shownToastCount());
        Edicion.esperar(3500, () -> ((TextView) v.findViewById(R.id.txtPrecio)).length() == 0);
        assertEquals(" ", escanear(v, "000"));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
