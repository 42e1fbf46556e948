package tablet.sp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import cn.pedant.SweetAlert.R.id;
import stubs.server.CloudServer;
import tablet.sp.Activity_Auditor;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Login;
import tablet.sp.Activity_Login_Ecommerce;
import tablet.sp.Activity_Login_Rep;
import tablet.sp.Activity_Verificador;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.Start;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Venta;
import tablet.sp.utils.SessionManager;

/** Login, logout, permissions, licence expiry, update notice and the launcher's routing. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static String one(String sql) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    static void exec(String sql) {
        DatabaseManager.getInstance().openDatabase().execSQL(sql);
        DatabaseManager.getInstance().closeDatabase();
    }

    static void select(Activity_Login login, int pos) {
        ((AdapterView<?>) login.findViewById(R.id.fancyCoverFlow)).performItemClick(null, pos, pos);
        Flow.idle();
    }

    @Test
    public void pin() {
        Activity_Login login = Flow.installLite();
        assertNull("wrong PIN refused", Flow.login(login, "111111"));
        assertTrue("the PIN dots are cleared", login.findViewById(R.id.pass6).isEnabled());
        assertEquals("0", one("SELECT COUNT(*) FROM tab_asistencias"));
        Activity_Frame frame = Flow.login(login, "567890");
        assertNotNull(frame);
        assertTrue(frame.getSupportFragmentManager().findFragmentById(R.id.container_vta) instanceof Venta);
        assertEquals("1", one("SELECT COUNT(*) FROM tab_asistencias WHERE id_usu = 1 AND fecha_entrada <> ''"));
    }

    @Test
    public void help() {
        Activity_Login login = Flow.installLite();
        select(login, 0);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnHelp).getVisibility());
        Flow.click(login, R.id.btnHelp);
        assertTrue(Flow.lastText(), Flow.lastText().contains("567890"));
        // a user whose PIN is no longer the default gets no help button
        exec("UPDATE tab_usuarios SET pass_usu = '246810' WHERE id_usu = 2");
        login = (Activity_Login) Start.launch();
        select(login, 1);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btnHelp).getVisibility());
    }

    /** A cloud user's QR (its key, cve_usu) logs the user in; an unknown key is refused. */
    @Test
    public void qr() {
        Activity_Login login = Flow.installCloud();
        Flow.click(login, R.id.btnQR);
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(scan);
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "USU999999"));
        Flow.idle();
        assertEquals(login.getString(R.string.usuario_no_valido), Flow.lastText());
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "USU000001"));
        Flow.idle();
        assertNotNull(Flow.next(login, Activity_Frame.class));
    }

    @Test
    public void logout() {
        Activity_Frame frame = Flow.liteAdmin();
        String entrada = one("SELECT fecha_entrada FROM tab_asistencias");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        Flow.click(frame, R.id.imgSalir1);
        Flow.press(id.confirm_button);
        assertNotNull(Flow.next(frame, Activity_Login.class));
        assertTrue(frame.isFinishing());
        assertEquals("1", one("SELECT COUNT(*) FROM tab_asistencias WHERE fecha_salida >= '" + entrada + "'"));
    }

    /** The user's answer to the permission prompt, delivered as Android does. */
    static void answer(Activity a, String[] perms, int result) throws Exception {
        int[] r = new int[perms.length];
        Arrays.fill(r, result);
        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, 12, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", r));
        Flow.idle();
    }

    @Test
    public void permissions() throws Exception {
        Activity_Login login = Flow.installLite();
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)));
        // denied: asked again; granted: nothing more to ask
        Object first = shadowOf(login).getLastRequestedPermission();
        answer(login, asked, PackageManager.PERMISSION_DENIED);
        Object again = shadowOf(login).getLastRequestedPermission();
        assertTrue(again != first);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        answer(login, asked, PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(login).getLastRequestedPermission() == again);
    }

    /**
     * On a cloud device, the licence loses its end date on the server (a licence without one counts as
     * expired): connect_app brings today's date, the next login asks for a key, the stand-in refuses it.
     */
    @Test
    public void licence() throws Exception {
        Activity_Login login = Flow.installCloud();
        int lic = Integer.parseInt(one("SELECT id_lic FROM tab_config"));
        CloudServer.store().update("PUBLIC", "UPDATE licencias SET fecha_fin = NULL WHERE id_lic = ?", lic);
        try {
            Activity_Frame frame = Flow.login(login, "567890");
            Flow.click(frame, R.id.imgSalir1);
            Flow.press(id.confirm_button);
            login = Flow.next(frame, Activity_Login.class);
            assertEquals(login.getString(R.string.lo_sentimos_los_dias_de_prueba_se_han_agotado_porfavor_adquiere_una_licencia_para_poder_continuar), Flow.lastText());
            Flow.press(id.confirm_button);
            android.app.Dialog key = Flow.lastDialog();
            assertFalse(shadowOf(key).isCancelable());
            for (int f : new int[]{R.id.txtLicense1, R.id.txtLicense2, R.id.txtLicense3, R.id.txtLicense4})
                ((android.widget.TextView) key.findViewById(f)).setText("ABCD");
            key.findViewById(R.id.btnActualizar).performClick();
            Flow.idle();
            assertEquals("La licencia no es valida", Flow.lastText());
            assertTrue(key.isShowing());
            assertEquals("trial", ((tablet.sp.App) RuntimeEnvironment.getApplication()).getLicenciaTxt()[0]);
        } finally {
            CloudServer.store().update("PUBLIC", "UPDATE licencias SET fecha_fin = DATEADD(DAY, 30, CURRENT_TIMESTAMP) WHERE id_lic = ?", lic);
        }
    }

    /** A newer version published on the server: connect_app brings the notice; the store link, or with no store the download link. */
    @Test
    public void appUpdate() throws Exception {
        Activity_Frame frame = Flow.liteAdmin();
        assertEquals("the current version: no notice", View.GONE, frame.txtNuevaVersion.getVisibility());
        CloudServer.store().update("PUBLIC", "INSERT INTO versiones VALUES(249, '1.3.231')");
        String url = System.getProperty("tsp.api.url");
        try {
            Flow.click(frame, R.id.imgSalir1);
            Flow.press(id.confirm_button);
            frame = Flow.login(Flow.next(frame, Activity_Login.class), "567890");
            assertEquals(View.VISIBLE, frame.txtNuevaVersion.getVisibility());
            assertEquals("Nueva versión disponible, toca para actualizar", frame.txtNuevaVersion.getText().toString());
            assertEquals("249", one("SELECT MAX(version_code_server) FROM tab_versiones"));
            // with the server out of reach the newest version seen (249) still brings the notice
            System.setProperty("tsp.api.url", "http://127.0.0.1:9/");
            Flow.click(frame, R.id.imgSalir1);
            Flow.press(id.confirm_button);
            frame = Flow.login(Flow.next(frame, Activity_Login.class), "567890");
            assertEquals(View.VISIBLE, frame.txtNuevaVersion.getVisibility());
            Flow.click(frame, R.id.txtNuevaVersion);
            assertEquals("market://details?id=tablet.sp", shadowOf(frame).getNextStartedActivity().getDataString());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app
            Flow.click(frame, R.id.txtNuevaVersion);
            assertTrue(Flow.lastText(), Flow.lastText().contains("http://updates.example/app/files/app.apk"));
        } finally {
            System.setProperty("tsp.api.url", url);
            CloudServer.store().update("PUBLIC", "DELETE FROM versiones WHERE version_code = 249");
        }
    }

    @Test
    public void routing() {
        Flow.installLite();
        String[][] editions = {{"Verificador", Activity_Verificador.class.getName()}, {"Repartidor", Activity_Login_Rep.class.getName()},
                {"Ecommerce", Activity_Login_Ecommerce.class.getName()}, {"Cloud", Activity_Login.class.getName()}};
        for (String[] e : editions) {
            exec("UPDATE tab_config SET version_config = '" + e[0] + "'");
            SessionManager.closeInstance();
            Intent next = launcherTarget();
            assertEquals(e[0], e[1], next.getComponent().getClassName());
        }
        // user type 5 (auditor) opens Activity_Auditor
        exec("UPDATE tab_config SET version_config = 'Lite'");
        exec("UPDATE tab_usuarios SET id_tpoUsuario = 5 WHERE id_usu = 2");
        Activity_Login login = (Activity_Login) Start.launch();
        select(login, 1);
        for (int b : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6}) login.findViewById(b).performClick();
        Flow.idle();
        assertNotNull(Flow.next(login, Activity_Auditor.class));
    }

    /** The screen LauncherActivity opens, not yet started. */
    static Intent launcherTarget() {
        Activity l = org.robolectric.Robolectric.buildActivity(tablet.sp.LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Flow.idle();
        return shadowOf(l).getNextStartedActivity();
    }
}
