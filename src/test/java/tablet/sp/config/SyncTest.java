package tablet.sp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Activity_Login;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.admin.config.Config_Cloud;
import tablet.sp.frag.admin.config.Sincronizacion;

/** Cloud edition: the syncs with the account (ThreadSincro) and what connect_app answers at start (Net). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    static String[] licencia(Activity_Frame af) {
        return ((App) af.getApplication()).getLicenciaTxt();
    }

    static String hoy(int days) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void initialSyncFillsTheNewInstallFromTheAccount() throws Exception {
        Flow.installCloud();
        assertEquals("Matriz", Cfg.sql("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal = 1"));
        assertEquals("Tienda de prueba", Cfg.sql("SELECT empresa_config FROM tab_config"));
        // close_session's licence counts are kept
        assertEquals(String.valueOf(CloudServer.store().first("PUBLIC", "SELECT COUNT(*) AS n FROM licencias WHERE id_cuenta = 1").get("n")),
                Cfg.sql("SELECT total_licencias FROM tab_sincro"));
    }

    @Test
    public void fullSyncUploadsTheMarkedRowsAndDropsTheDeletedOnes() throws Exception {
        Activity_Frame af = Flow.cloudAdmin();
        // a setting changed on the device is marked for upload
        Config_Cloud cfg = Cfg.open(af, 35);
        Cfg.select(cfg.getView(), R.id.spinnerTpoImpresora, af.getString(R.string.ec_line));
        Cfg.select(cfg.getView(), R.id.spinnerUSBRollo, af.getString(R.string.tres_pulgadas));
        Cfg.click(cfg.getView(), R.id.btnGuardar);
        assertEquals("1", Cfg.sql("SELECT id_sinc FROM tab_config"));
        // on the account, a branch is added and another one deleted (id_sinc 5)
        Cfg.serverUpdate("tsp_demo", "INSERT INTO tab_sucursales VALUES(2, 'S2', 'Cerrada', '', '', '', '', 5, CURRENT_TIMESTAMP)");
        Cfg.serverUpdate("tsp_demo", "INSERT INTO tab_sucursales VALUES(3, 'S3', 'Nueva', '', '', '', '', 6, CURRENT_TIMESTAMP)");
        try {
            af.findViewById(R.id.btnSincro).performClick();
            Flow.idle();
            assertEquals(af.getString(R.string.sincronizacion_terminada_con_exito), Cfg.alert().getTitleText());
            assertEquals("6", Cfg.sql("SELECT id_sinc FROM tab_config"));
            assertEquals(af.getString(R.string.ec_line), Cfg.server("SELECT usb_config FROM tab_config WHERE id_config = 1"));
            assertEquals("Nueva", Cfg.sql("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal = 3"));
            assertNull(Cfg.sql("SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal = 2"));
            // the sync screen reads the finished sync
            Cfg.confirm();
            Sincronizacion s = Cfg.open(af, 30);
            assertEquals(af.getString(R.string.completa), ((TextView) s.getView().findViewById(R.id.txtEstatus)).getText().toString());
            assertEquals("0", ((TextView) s.getView().findViewById(R.id.txtCountData)).getText().toString());
        } finally {
            Cfg.serverUpdate("tsp_demo", "DELETE FROM tab_sucursales WHERE id_sucursal IN (2, 3)");
            Cfg.serverUpdate("tsp_demo", "UPDATE tab_config SET usb_config = '' WHERE id_config = 1");
        }
    }

    @Test
    public void syncIsRefusedForAnExpiredLicenceAndTheLoginThenStops() throws Exception {
        Activity_Login login = Flow.installCloud();
        Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET fecha_fin = DATEADD(DAY, -1, CURRENT_TIMESTAMP) WHERE id_lic = 1");
        try {
            Activity_Frame af = Flow.login(login, "567890");
            // connect_app at start writes the server's expiry into the licence file
            assertEquals(hoy(-1), licencia(af)[1]);
            assertEquals(hoy(0), licencia(af)[2]);
            // open_session refuses the sync
            af.findViewById(R.id.btnSincro).performClick();
            Flow.idle();
            assertEquals(SweetAlertDialog.ERROR_TYPE, Cfg.alert().getAlertType());
            assertEquals("La licencia ha vencido", Cfg.alert().getTitleText());
            // the next login screen stops at the expired trial
            Robolectric.buildActivity(Activity_Login.class).setup();
            Flow.idle();
            assertEquals(af.getString(R.string.lo_sentimos_los_dias_de_prueba_se_han_agotado_porfavor_adquiere_una_licencia_para_poder_continuar),
                    Cfg.alert().getTitleText());
        } finally {
            Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET fecha_fin = DATEADD(DAY, 30, CURRENT_TIMESTAMP) WHERE id_lic = 1");
        }
    }

    @Test
    public void startupReportsTheDeviceAndShowsANewVersion() throws Exception {
        Activity_Login login = Flow.installCloud();
        Cfg.serverUpdate("PUBLIC", "INSERT INTO versiones VALUES(249, '1.3.231')");
        try {
            Activity_Frame af = Flow.login(login, "567890");
            assertEquals(View.VISIBLE, af.txtNuevaVersion.getVisibility());
            assertEquals("249", Cfg.sql("SELECT version_code_server FROM tab_versiones"));
            assertEquals(248, ((Number) CloudServer.store().first("PUBLIC", "SELECT version_code FROM licencias WHERE id_lic = 1").get("version_code")).intValue());
            assertEquals(hoy(30), licencia(af)[1]);
        } finally {
            Cfg.serverUpdate("PUBLIC", "DELETE FROM versiones WHERE version_code = 249");
        }
    }

    @Test
    public void backupAskedByTheServerIsMadeUploadedAndMailed() throws Exception {
        Activity_Login login = Flow.installCloud();
        Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET band_respaldo = 1 WHERE id_lic = 1");
        int mails = CloudServer.receivedMail().length;
        Object uploads = CloudServer.store().first("PUBLIC", "SELECT COUNT(*) AS n FROM backups").get("n");
        Cfg.devicePaths(login);
        Activity_Frame af = Flow.login(login, "567890");
        assertEquals(2, Cfg.backups(af).length);
        assertEquals(((Number) uploads).intValue() + 1,
                ((Number) CloudServer.store().first("PUBLIC", "SELECT COUNT(*) AS n FROM backups").get("n")).intValue());
        assertEquals(mails + 1, CloudServer.receivedMail().length);
        javax.mail.internet.MimeMessage m = CloudServer.receivedMail()[mails];
        assertEquals("demo@example.com", m.getAllRecipients()[0].toString());
        assertEquals("Backup_id_lic_1.db", ((javax.mail.Multipart) m.getContent()).getBodyPart(0).getFileName());
        // asked once
        assertEquals(0, ((Number) CloudServer.store().first("PUBLIC", "SELECT band_respaldo FROM licencias WHERE id_lic = 1").get("band_respaldo")).intValue());
    }

    @Test
    public void revokedLicenceWipesTheDeviceAndCloses() throws Exception {
        Activity_Login login = Flow.installCloud();
        Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET id_cuenta = 0 WHERE id_lic = 1");
        try {
            Activity_Frame af = Flow.login(login, "567890");
            assertEquals("La licencia no existe", Cfg.alert().getTitleText());
            assertEquals("0", Cfg.sql("SELECT COUNT(*) FROM tab_config"));
            assertEquals("0", Cfg.sql("SELECT COUNT(*) FROM tab_usuarios"));
            Cfg.confirm();
            assertTrue(af.isFinishing());
        } finally {
            Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET id_cuenta = 1 WHERE id_lic = 1");
        }
    }
}
