package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Login;
import tablet.sp.LauncherActivity;
import tablet.sp.Start;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.notificacion.Activity_Push_Message;
import tablet.sp.notificacion.MyFirebaseMessagingService;
import tablet.sp.utils.SessionManager;

/**
 * Push notifications: each message handed to the app's messaging service as Firebase
 * delivers it (an Intent with the notification and data extras), on an installed, logged-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static MyFirebaseMessagingService entregar(String action, String... extras) {
        Intent i = new Intent(action).putExtra("from", "/topics/TabletSPPlus");
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1).get();
        Flow.idle();
        return s;
    }

    private static MyFirebaseMessagingService push(String code, String titulo, String... data) {
        String[] e = new String[data.length + 6];
        System.arraycopy(new String[]{"gcm.notification.title", titulo, "gcm.notification.body", "Mensaje " + code, "code", code}, 0, e, 0, 6);
        System.arraycopy(data, 0, e, 6, data.length);
        return entregar("com.google.firebase.MESSAGING_EVENT", e);
    }

    /** The message screen the service started (push 202, 203, 205, 207), built as Android would. */
    private static Activity_Push_Message mensaje(MyFirebaseMessagingService s) {
        Intent i = shadowOf(s).getNextStartedActivity();
        assertNotNull(i);
        return Robolectric.buildActivity(Activity_Push_Message.class, i).setup().get();
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int filas(String sql) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery(sql, null);
        int n = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        DatabaseManager.getInstance().closeDatabase();
        return n;
    }

    /** Without Play services the token says so; a new token is sent to the server (update_token). */
    @Test
    public void token() throws Exception {
        Flow.cloudAdmin();
        assertEquals("Google Play Disabled", App.TOKEN);
        entregar("com.google.firebase.messaging.NEW_TOKEN", "token", "tok-nuevo-1");
        List<Map<String, Object>> lic = CloudServer.store().query("PUBLIC", "SELECT token FROM licencias WHERE id_lic = ?", SessionManager.getInstance().getIdLic());
        assertEquals("tok-nuevo-1", lic.get(0).get("token"));
    }

    /** A push of code 203 opens the message at once; code 207 too, in portrait; each screen clears the queue. */
    @Test
    public void mensajesDelProveedorYRepartidor() {
        Flow.liteAdmin();
        Activity_Push_Message m = mensaje(push("203", "Aviso"));
        assertEquals("Aviso", texto(m, R.id.txtTitle));
        assertEquals("Mensaje 203", texto(m, R.id.txtMensaje));
        assertEquals(View.VISIBLE, m.findViewById(R.id.btnSalir).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.btnResponder).getVisibility());
        m.findViewById(R.id.btnSalir).performClick();
        assertTrue(m.isFinishing());

        MyFirebaseMessagingService s = push("207", "Repartidor asignado", "id_ped", "15");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Repartidor asignado", shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
        m = mensaje(s);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, m.getRequestedOrientation());
        assertEquals(0, filas("SELECT COUNT(*) FROM tab_app"));
    }

    /** Push 201: a support reply is shown as a notification; the answer goes back to the server. */
    @Test
    public void respuestaDeSoporte() throws Exception {
        Flow.cloudAdmin();
        CloudServer.store().update("PUBLIC", "INSERT INTO contactanos(id_lic, language, title, message, fecha) VALUES(?, 'es', 'Ayuda', 'No imprime', CURRENT_TIMESTAMP)",
                SessionManager.getInstance().getIdLic());
        Object id = CloudServer.store().query("PUBLIC", "SELECT MAX(id_contactanos) AS id FROM contactanos").get(0).get("id");
        MyFirebaseMessagingService s = push("201", "Soporte", "id_contactanos", String.valueOf(id));
        assertNull(shadowOf(s).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent abrir = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        Activity_Push_Message m = Robolectric.buildActivity(Activity_Push_Message.class, abrir).setup().get();
        m.findViewById(R.id.btnResponder).performClick();
        m.findViewById(R.id.btnSend).performClick();           // empty answer: nothing is sent
        ((EditText) m.findViewById(R.id.txtRespuesta)).setText("Ya quedó, gracias");
        m.findViewById(R.id.btnSend).performClick();
        Flow.idle();
        assertEquals("Respuesta recibida", Salida.confirmar());
        assertEquals("Ya quedó, gracias", CloudServer.store().query("PUBLIC", "SELECT respuesta FROM contactanos WHERE id_contactanos = ?", id).get(0).get("respuesta"));
        assertTrue(m.isFinishing());
    }

    /** Push 202: the licence was released: Salir empties every local table and the app exits. */
    @Test
    public void liberacionDeLicencia() {
        Flow.liteAdmin();
        Activity_Push_Message m = mensaje(push("202", "Licencia liberada"));
        assertTrue(filas("SELECT COUNT(*) FROM tab_config") > 0);
        SecurityManager sm = System.getSecurityManager();
        int[] salida = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                salida[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            m.findViewById(R.id.btnSalir).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(sm);
        }
        assertEquals(0, salida[0]);
        assertEquals(0, filas("SELECT COUNT(*) FROM tab_config"));
        assertEquals(0, filas("SELECT COUNT(*) FROM tab_usuarios"));
    }

    /**
     * Push 204: the server asks for a backup; the database (at the path a
     * device keeps it, which the app names) is uploaded and e-mailed with the credentials in the push.
     */
    @Test
    public void respaldoSolicitado() throws Exception {
        Flow.cloudAdmin();
        Path db = Paths.get(RuntimeEnvironment.getApplication().getString(R.string.currentDBPath)).getParent();
        Files.createDirectories(db.getParent());
        Files.deleteIfExists(db);
        Files.createSymbolicLink(db, RuntimeEnvironment.getApplication().getDatabasePath("TabletSP.db").toPath().getParent());
        int antes = CloudServer.receivedMail().length;
        Object subidos = CloudServer.store().query("PUBLIC", "SELECT COUNT(*) AS n FROM backups").get(0).get("n");
        try {
            MyFirebaseMessagingService s = push("204", "Respaldo", "email_backups", "respaldos@example.com", "host", "127.0.0.1",
                    "user", "demo@example.com", "pass", "demo");
            assertNull(shadowOf(s).getNextStartedActivity());
        } finally {
            Files.delete(db);
        }
        javax.mail.internet.MimeMessage[] mails = CloudServer.receivedMail();
        assertEquals(antes + 1, mails.length);
        javax.mail.internet.MimeMessage m = mails[mails.length - 1];
        assertEquals("respaldos@example.com", m.getAllRecipients()[0].toString());
        javax.mail.Multipart mp = (javax.mail.Multipart) m.getContent();
        assertEquals("Backup_id_lic_" + SessionManager.getInstance().getIdLic() + ".db", mp.getBodyPart(0).getFileName());
        assertEquals(((Number) subidos).intValue() + 1, ((Number) CloudServer.store().query("PUBLIC", "SELECT COUNT(*) AS n FROM backups").get(0).get("n")).intValue());
    }

    /** Push 205: a new order: notification and message; closing it downloads the day's deliveries. */
    @Test
    public void pedidoNuevo() {
        Activity_Frame af = Flow.cloudAdmin();
        MyFirebaseMessagingService s = push("205", "Pedido nuevo", "id_ped", "7");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Pedido nuevo", shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
        Activity_Push_Message m = mensaje(s);
        assertEquals(View.VISIBLE, m.findViewById(R.id.btnSalir).getVisibility());
        m.findViewById(R.id.btnSalir).performClick();
        Flow.idle();
        assertTrue(m.isFinishing());
        assertEquals(0, shadowOf(nm).size());
    }

    /** A message that reached a closed app comes in the launcher's extras; it is kept and shown at the next start. */
    @Test
    public void mensajeEnCola() {
        Flow.liteAdmin();
        Intent abrir = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        for (String[] e : new String[][]{{"code", "203"}, {"title", "Aviso guardado"}, {"body", "Llego con la app cerrada"},
                {"host", ""}, {"port", ""}, {"user", ""}, {"pass", ""}, {"email_backups", ""}}) abrir.putExtra(e[0], e[1]);
        Robolectric.buildActivity(LauncherActivity.class, abrir).create();
        assertEquals(1, filas("SELECT COUNT(*) FROM tab_app WHERE code = 203"));
        Activity_Frame af = Flow.login((Activity_Login) Start.launch(), "567890");
        Activity_Push_Message m = Flow.next(af, Activity_Push_Message.class);
        assertEquals("Aviso guardado", texto(m, R.id.txtTitle));
        assertEquals("Llego con la app cerrada", texto(m, R.id.txtMensaje));
        assertEquals(0, filas("SELECT COUNT(*) FROM tab_app"));
    }
}
