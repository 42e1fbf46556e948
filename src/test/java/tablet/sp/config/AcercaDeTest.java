package tablet.sp.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.admin.asistencia.Asistencia;
import tablet.sp.frag.admin.config.Acerca_De;
import tablet.sp.widgets.WidgetSpinner;

/** Lite edition: About (idx 33) with the licence, its hidden environment dialog, and technical support (idx 4). */
@RunWith(RobolectricTestRunner.class)
public class AcercaDeTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Even the key the server's licence record holds is refused: the licence server never grants one. */
    @Test
    public void aboutShowsTheTrialAndAKeyTheServerRefusesLeavesIt() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        int id = Integer.parseInt(Cfg.sql("SELECT id_lic FROM tab_config"));
        Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET name_licencia = 'ABCD-EFGH-IJKL-MNOP' WHERE id_lic = ?", id);
        try {
            String[] lic = ((App) af.getApplication()).getLicenciaTxt();
            Acerca_De about = Cfg.open(af, 33);
            View v = about.getView();
            assertEquals(lic[0], text(v, R.id.txtNumLicencia));
            assertEquals(lic[1], text(v, R.id.txtFechaExpiracion));
            assertEquals(View.VISIBLE, v.findViewById(R.id.linearCompra).getVisibility());

            ((TextView) v.findViewById(R.id.txtLicense1)).setText("ABCD");
            ((TextView) v.findViewById(R.id.txtLicense2)).setText("EFGH");
            ((TextView) v.findViewById(R.id.txtLicense3)).setText("IJKL");
            ((TextView) v.findViewById(R.id.txtLicense4)).setText("MNOP");
            Cfg.click(v, R.id.btnActualizar);
            assertEquals(SweetAlertDialog.ERROR_TYPE, Cfg.alert().getAlertType());
            assertEquals("La licencia no es valida", Cfg.alert().getTitleText());
            assertArrayEquals(lic, ((App) af.getApplication()).getLicenciaTxt());
            assertEquals("", Cfg.sql("SELECT IFNULL(licencia_config, '') FROM tab_config"));
        } finally {
            Cfg.serverUpdate("PUBLIC", "UPDATE licencias SET name_licencia = '' WHERE id_lic = ?", id);
        }
    }

    @Test
    public void fiveQuickTapsOpenTheInvoicingEnvironment() {
        Activity_Frame af = Flow.liteAdmin();
        Acerca_De about = Cfg.open(af, 33);
        for (int i = 0; i < 5; i++) about.getView().findViewById(R.id.imagenConfig).performClick();
        Flow.idle();
        Dialog d = Flow.lastDialog();
        ((WidgetSpinner) d.findViewById(R.id.spinnerFacturacion)).getSpinner().setSelection(1);
        d.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        assertEquals("QA", Cfg.sql("SELECT ip_config FROM tab_ipconfig WHERE id_config = 1 AND name_config = 'FACTURACION'"));
    }

    @Test
    public void supportMessageReachesTheServer() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        Asistencia s = (Asistencia) Flow.menu(af, R.string.asistencia_tecnica, 0);
        View v = s.getView();
        ((TextView) v.findViewById(R.id.txtAsunto)).setText("No imprime");
        ((TextView) v.findViewById(R.id.txtMensaje)).setText("La impresora no responde");
        Cfg.click(v, R.id.btnSend);
        assertEquals("Mensaje recibido", Cfg.alert().getTitleText());
        assertEquals("", text(v, R.id.txtAsunto));
        java.util.Map<String, Object> row = CloudServer.store().first("PUBLIC", "SELECT * FROM contactanos ORDER BY id_contactanos DESC");
        assertEquals("No imprime", row.get("title"));
        assertEquals("La impresora no responde", row.get("message"));
        assertEquals(Cfg.sql("SELECT id_lic FROM tab_config"), String.valueOf(row.get("id_lic")));
    }
}
