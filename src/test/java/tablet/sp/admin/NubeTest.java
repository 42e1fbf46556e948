package tablet.sp.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * A cloud device: branch stock as the back office keeps it (drawer Administración > Inventario,
 * Inventario_Cloud) and the receipt of a purchase order the back office issued (Recepción de mercancía). The back
 * office's rows go into the stand-in's store before the device installs, and leave it after.
 */
@RunWith(RobolectricTestRunner.class)
public class NubeTest {
    private static final String DB = "tsp_demo";
    private Activity_Frame af;

    private static void sql(String sql, Object... args) throws Exception {
        CloudServer.store().update(DB, sql, args);
    }

    @Before
    public void start() throws Exception {
        Flow.servers();
        sql("UPDATE tab_config SET vender_con_inventario = 's'");
        sql("INSERT INTO tab_categorias VALUES(901, 1, 'CATN', 'Cafeteria', '', 1, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_productos VALUES(901, 1, 'CAFE1', 'Cafe molido 500 g', '7509000000011', '', 60, 95, 0, 0, 'n', 0, 0, 0, 901, 1, "
                + "40, 10, 0, 0, 0, '', 'n', '', 'n', 1, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_inventarios_prod VALUES(901, 1, 1, '', 1, 901, 2, 0, CURRENT_TIMESTAMP, 0, 12, 12, 6, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_ordenes_compra_prods VALUES(901, 1, 1, 'OC-901', 1, 0, CURRENT_TIMESTAMP, 20, 1200, 'n', NULL, 0, 0, 6, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_detOrdenes_compra_prods VALUES(901, 1, 1, 901, 'OC-901', 901, 20, 60, 0, 0, 6, CURRENT_TIMESTAMP)");
        af = Flow.cloudAdmin();
        Ui.realSpinners(true);
    }

    @After
    public void end() throws Exception {
        Flow.idle();                                           // nothing of this test runs on into the next
        Ui.realSpinners(false);
        sql("DELETE FROM tab_inventarios_prod WHERE id_prod = 901");
        sql("DELETE FROM tab_detOrdenes_compra_prods WHERE id_orden = 901");
        sql("DELETE FROM tab_ordenes_compra_prods WHERE id_orden = 901");
        sql("DELETE FROM tab_productos WHERE id_prod = 901");
        sql("DELETE FROM tab_categorias WHERE id_cat = 901");
        sql("UPDATE tab_config SET vender_con_inventario = 'n'");
    }

    @Test
    public void existenciasDeLaSucursal() {
        Fragment host = Flow.menu(af, R.string.administracion, R.string.inventario);
        View f = Ui.tab(af).getView();
        Ui.press(host, R.id.btnBuscar);
        RecyclerView rv = f.findViewById(R.id.recycler);
        View row = null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            if (Ui.shows(Ui.row(rv, i), "Cafe molido 500 g")) row = Ui.row(rv, i);
        assertTrue(row != null);
        assertTrue(Ui.shows(row, "12"));       // stock
        assertTrue(Ui.shows(row, "40"));       // maximum
        assertTrue(Ui.shows(row, "10"));       // minimum
    }

    @Test
    public void recepcionDeUnaOrdenDelServidor() throws Exception {
        Fragment f = Flow.menu(af, R.string.administracion, R.string.recepcion_de_mercancia); // the pending orders download at once
        View v = f.getView();
        RecyclerView head = v.findViewById(R.id.recyclerHeader);
        View orden = null;
        for (int i = 0; i < head.getAdapter().getItemCount(); i++)
            if (Ui.shows(Ui.row(head, i), "OC-901")) orden = Ui.row(head, i);
        Ui.tap(orden.findViewById(R.id.txtRecibir));
        Ui.confirm();                                          // "receive this order?"
        RecyclerView det = v.findViewById(R.id.recyclerDetail);
        View row = Ui.row(det, 0);
        assertTrue(Ui.shows(row, "Cafe molido 500 g"));
        Ui.type(row, R.id.txtCantidad, "15");
        Ui.tap(v.findViewById(R.id.btnGuardar));
        Ui.confirm();                                          // "generate the receipt?"
        assertEquals(af.getString(R.string.recepcion_de_mercancia_generada_con_exito), Ui.alert());
        assertEquals(15, ((Number) CloudServer.store().first(DB,
                "SELECT cantidad_entrega FROM tab_detOrdenes_compra_prods WHERE id_detOrden = 901").values().iterator().next()).doubleValue(), 0.001);
        assertEquals("s", Ui.one("SELECT orden_entrega FROM tab_ordenes_compra_prods WHERE id_orden = 901"));
    }
}
