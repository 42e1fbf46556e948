package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.AdapterView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Auditor;
import tablet.sp.Activity_Login;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.bean.BeanUserLogin;

/** Auditor: a user of type 5 (the test account's user 5, PIN 246810) on the cloud installation. */
@RunWith(RobolectricTestRunner.class)
public class AuditorTest {

    @After
    public void terminar() {
        Edicion.terminar();
    }

    /** A login of user type 5 opens the auditor's workspace, then the auditor receives goods. */
    @Test
    public void auditorRecibeMercancia() throws Exception {
        Flow.servers();
        // another branch sent 12 units of a product (this test's own, taken out again at the end)
        CloudServer.store().update("tsp_demo", "INSERT INTO tab_productos(id_prod, id_tpoProd, cve_prod, nom_prod, id_unidad, id_sinc) VALUES(901, 1, 'AUD1', 'Caja auditada', 1, 6)");
        CloudServer.store().update("tsp_demo", "INSERT INTO tab_inventario_recepcion_prod(id_inv, cve_recepcion, id_prod, lote, cantidad_origen, id_recepcion, band_recibido, id_sinc) VALUES(901, 'REC-1', 901, 'L1', 12, 1, 0, 6)");
        try {
            recibe();
        } finally {
            CloudServer.store().update("tsp_demo", "DELETE FROM tab_inventario_recepcion_prod WHERE id_inv = 901");
            CloudServer.store().update("tsp_demo", "DELETE FROM tab_productos WHERE id_prod = 901");
        }
    }

    private void recibe() throws Exception {
        Activity_Login login = Flow.installCloud();
        AdapterView<?> users = login.findViewById(R.id.fancyCoverFlow);
        int pos = -1;
        for (int i = 0; i < users.getCount(); i++)
            if (((BeanUserLogin) users.getItemAtPosition(i)).pass.equals("246810")) pos = i;
        users.performItemClick(null, pos, pos);
        Flow.idle();
        RepartidorTest.pin(login, "246810");
        Activity_Auditor a = Flow.next(login, Activity_Auditor.class);
        assertNotNull(a);
        assertEquals("1", RepartidorTest.uno("SELECT COUNT(*) FROM tab_asistencias WHERE id_usu = 5"));
        assertNotNull(a.drawerFragment);
        // the reception: download the reception folios, look one up, save the count
        a.findViewById(R.id.btnRecepcion).performClick();
        Flow.idle();
        View r = a.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        r.findViewById(R.id.btnBuscar).performClick();
        Flow.idle();
        assertEquals(View.VISIBLE, r.findViewById(R.id.btnConsultar).getVisibility());
        ((tablet.sp.widgets.WidgetSpinner) r.findViewById(R.id.spinnerFolios)).getSpinner().setSelection(1);
        Flow.idle();
        r.findViewById(R.id.btnConsultar).performClick();
        Flow.idle();
        androidx.recyclerview.widget.RecyclerView rv = r.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        r.findViewById(R.id.btnGuardar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        // saving ends with a full sync; it finishes before the test does
        String fin = a.getString(R.string.sincronizacion_terminada_con_exito);
        org.junit.Assert.assertTrue(Edicion.esperar(60000, () -> fin.equals(RepartidorTest.titulo())));
        assertEquals("1", RepartidorTest.uno("SELECT band_recibido FROM tab_inventario_recepcion_prod WHERE cve_recepcion = 'REC-1'"));
        assertEquals(1, ((Number) CloudServer.store().first("tsp_demo", "SELECT band_recibido FROM tab_inventario_recepcion_prod WHERE id_inv = 901").get("band_recibido")).intValue());
    }
}
