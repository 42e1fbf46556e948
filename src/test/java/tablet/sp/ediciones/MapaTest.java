package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.CloudServer;
import stubs.server.Store;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * The deliveries map of the cloud point of sale: the couriers and the opened order as markers,
 * and an order assigned to a courier by tapping the courier's marker.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @After
    public void terminar() {
        Edicion.terminar();
    }

    @Test
    public void mapaYAsignacion() throws Exception {
        Flow.servers();
        Store s = CloudServer.store();
        DeliveriesTest.pedidos(s);
        // as the customer app leaves them: not invoiced
        s.update("tsp_demo", "UPDATE tab_pedidos SET band_facturado = 'n' WHERE id_ped > 900");
        // the account's courier (licence 2) is on duty, at a known place
        s.update("PUBLIC", "UPDATE licencias SET latitud = '19.41', longitud = '-99.11', band_activo = 1 WHERE id_lic = 2");
        try {
            recorrido(Flow.cloudAdmin());
        } finally {
            s.update("PUBLIC", "UPDATE licencias SET latitud = NULL, longitud = NULL, band_activo = 0 WHERE id_lic = 2");
            s.update("tsp_demo", "DELETE FROM tab_repartidores_pedidos WHERE id_ped > 900");
            DeliveriesTest.quitar(s);
        }
    }

    private static Marker marca(GoogleMap m, String titulo) {
        for (Marker k : m.getMarkers()) if (k.getTitle() != null && k.getTitle().startsWith(titulo)) return k;
        return null;
    }

    /** The courier on the map, then an order assigned to him. */
    private void recorrido(Activity_Frame af) throws Exception {
        af.findViewById(R.id.linearDeliveries).performClick();
        assertTrue(Edicion.esperar(20000, () -> DeliveriesTest.lista(af) != null && DeliveriesTest.lista(af).getAdapter().getItemCount() == 2));
        Fragment d = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        SupportMapFragment mf = (SupportMapFragment) d.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] mapa = new GoogleMap[1];
        mf.getMapAsync(m -> mapa[0] = m);
        Flow.idle();
        assertNotNull(mapa[0]);
        // the courier's poll puts the courier on the map
        assertTrue(Edicion.esperar(20000, () -> marca(mapa[0], "2: Repartidor 1") != null));
        DeliveriesTest.sinSondeo(af);
        Flow.idle();
        if (RepartidorTest.alerta() != null) RepartidorTest.alerta().dismiss();
        Marker rep = marca(mapa[0], "2: Repartidor 1");
        assertEquals(19.41, rep.getPosition().latitude, 1e-9);
        assertEquals(-99.11, rep.getPosition().longitude, 1e-9);
        // opening order D-1 adds its destination marker
        RecyclerView rv = DeliveriesTest.lista(af);
        rv.scrollToPosition(0);
        Flow.idle();
        int pos = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null && ((android.widget.TextView) row.findViewById(R.id.txtFolio)).getText().toString().contains("D-1")) pos = i;
        }
        assertTrue(pos >= 0);
        rv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.btnDetail).performClick();
        assertTrue(Edicion.esperar(20000, () -> marca(mapa[0], "D-1 - Luis") != null));
        Marker destino = marca(mapa[0], "D-1 - Luis");
        assertEquals(2, mapa[0].getMarkers().size());
        assertEquals(19.40, destino.getPosition().latitude, 1e-9);
        assertEquals("Calle 9", destino.getSnippet());
        assertNotNull(marca(mapa[0], "2: Repartidor 1"));
        // assign the order: tap the courier's info window, confirm
        mapa[0].clickInfoWindow(marca(mapa[0], "2: Repartidor 1"));
        Flow.idle();
        assertEquals(af.getString(R.string._desea_asignar_el_pedido), RepartidorTest.titulo());
        RepartidorTest.confirmar();
        assertTrue(Edicion.esperar(20000, () -> af.getString(R.string.pedido_asignado_con_exito).equals(RepartidorTest.titulo())));
        Map<String, Object> srv = s1("SELECT id, nom_repartidor, id_estatus FROM tab_repartidores_pedidos WHERE id_ped = 901");
        assertEquals("Repartidor 1", srv.get("nom_repartidor"));
        assertEquals(((Number) srv.get("id")).intValue() + "|2|1|1|Repartidor 1",
                RepartidorTest.uno("SELECT id || '|' || id_lic || '|' || id_estatus || '|' || id_sinc || '|' || nom_repartidor FROM tab_repartidores_pedidos WHERE id_ped = 901"));
        RepartidorTest.confirmar();
        // back in the list
        assertEquals(View.VISIBLE, d.getView().findViewById(R.id.linearPedidos).getVisibility());
    }

    private static Map<String, Object> s1(String sql) throws Exception {
        return CloudServer.store().first("tsp_demo", sql);
    }
}
