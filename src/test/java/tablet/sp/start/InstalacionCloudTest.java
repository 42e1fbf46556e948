package tablet.sp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pedant.SweetAlert.R.id;
import stubs.server.CloudServer;
import tablet.sp.Activity_Instalacion;
import tablet.sp.Activity_Login_Rep;
import tablet.sp.App;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.Start;
import tablet.sp.frag.instalacion.AccountCloud;
import tablet.sp.frag.instalacion.Terminos;
import tablet.sp.lifecycle.LifecycleObserver;
import tablet.sp.model.Config;

/** The cloud installation: the account step, and the terms step for cloud and for a courier licence. */
@RunWith(RobolectricTestRunner.class)
public class InstalacionCloudTest {

    static void key(Activity_Instalacion w, String team, String last) {
        fill(w, team, last);
        Flow.click(w, R.id.btnContinue);
    }

    static void fill(Activity_Instalacion w, String team, String last) {
        Flow.type(w, R.id.txtEmail, "demo@example.com");
        Flow.type(w, R.id.txtNombreEquipo, team);
        Flow.type(w, R.id.txtLicense1, "DEMO");
        Flow.type(w, R.id.txtLicense2, "0000");
        Flow.type(w, R.id.txtLicense3, "0000");
        Flow.type(w, R.id.txtLicense4, last);
    }

    @Test
    public void cloudAccount() {
        Activity_Instalacion w = Flow.wizard(false);
        key(w, "otro", "0001");
        assertEquals("Los datos de acceso no son correctos", Flow.lastText());
        assertTrue(InstalacionTest.step(w) instanceof AccountCloud);
        Flow.press(id.confirm_button);
        key(w, "demo", "0001");
        assertTrue(InstalacionTest.step(w) instanceof Terminos);
        Config c = InstalacionTest.config(w);
        assertEquals(1, c.id_lic);
        assertEquals(1, c.id_cuenta);
        assertEquals(1, c.id_solucion);
        assertEquals("tsp_demo", c.name_database);
    }

    /** The device turned while the key is checked: the account step comes back and the key can be sent again. */
    @Test
    public void cloudAccountTurned() {
        Activity_Instalacion w = Flow.wizard(false);
        fill(w, "demo", "0001");
        w.findViewById(R.id.btnContinue).performClick();
        w.recreate();
        Flow.idle();
        Activity_Instalacion g = (Activity_Instalacion) LifecycleObserver.getInstance().currentActivity.get();
        assertTrue(InstalacionTest.step(g) instanceof AccountCloud);
        key(g, "demo", "0001");
        assertTrue(InstalacionTest.step(g) instanceof Terminos);
    }

    /** The device turned while a courier licence is registered: the terms step comes back and accepting again goes on. */
    @Test
    public void termsCourierTurned() {
        Activity_Instalacion w = Flow.wizard(false);
        key(w, "demo", "0002");
        Flow.press(id.confirm_button);
        w.findViewById(R.id.btnAceptar).performClick();
        w.recreate();
        Flow.idle();
        Activity_Instalacion g = (Activity_Instalacion) LifecycleObserver.getInstance().currentActivity.get();
        Flow.click(g, R.id.btnAceptar);
        assertEquals(g.getString(R.string.sincronizacion_terminada_con_exito), Flow.lastText());
    }

    /** Cloud: the initial sync brings the account's configuration and users; the login follows. */
    @Test
    public void termsCloud() throws Exception {
        assertNotNull(Flow.installCloud());
        assertEquals(1, InstalacionTest.count("SELECT COUNT(*) FROM tab_config WHERE version_config = 'Cloud' AND id_lic = 1 AND empresa_config = 'Tienda de prueba'"));
        assertEquals(1, InstalacionTest.count("SELECT COUNT(*) FROM tab_usuarios WHERE pass_usu = '567890' AND id_tpoUsuario = 1"));
        assertEquals(1, InstalacionTest.count("SELECT COUNT(*) FROM tab_sucursales WHERE nom_sucursal = 'Matriz'"));
        assertTrue(CloudServer.store().query("PUBLIC", "SELECT * FROM sesiones WHERE id_lic = 1 AND fecha_fin IS NOT NULL").size() > 0);
        String[] lic = ((App) RuntimeEnvironment.getApplication()).getLicenciaTxt();
        assertEquals(3, lic.length);
        assertTrue(lic[1], lic[1].matches("\\d\\d/\\d\\d/\\d{4}"));
    }

    /** A courier licence (solution 9): asked to confirm, registered through update_account, the launcher opens the courier login. */
    @Test
    public void termsCourier() {
        Activity_Instalacion w = Flow.wizard(false);
        key(w, "demo", "0002");
        assertEquals(w.getString(R.string.la_licencia_que_ingresaste_es_una_version_de_repartidor_de_pedidos), Flow.lastText());
        Flow.press(id.confirm_button);
        Flow.click(w, R.id.btnAceptar);
        assertEquals(w.getString(R.string.sincronizacion_terminada_con_exito), Flow.lastText());
        Flow.press(id.confirm_button);
        assertEquals(1, InstalacionTest.count("SELECT COUNT(*) FROM tab_config WHERE version_config = 'Repartidor' AND id_lic = 2 AND id_sinc = 3"));
        assertTrue(Start.launch() instanceof Activity_Login_Rep);
    }
}
