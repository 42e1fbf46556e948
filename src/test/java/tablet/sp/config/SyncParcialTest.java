package tablet.sp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.venta.Caja;

/**
 * The partial sync on a cloud device whose branch has two licences: the stock of the ticket's products
 * refreshed at PAGAR (ThreadSincro 3) and a ticket of the other till downloaded when searched (4).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncParcialTest extends Caja {
    private static final String DB = "tsp_demo";

    @Override
    protected Activity_Frame instalar() {
        Flow.servers();
        try {
            servidor();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Flow.cloudAdmin();
    }

    private static void servidor() throws Exception {
        Cfg.serverUpdate(DB, "UPDATE tab_config SET vender_con_inventario = 's'");
        Cfg.serverUpdate(DB, "INSERT INTO tab_categorias VALUES(902, 1, 'CATP', 'Panaderia', '', 1, CURRENT_TIMESTAMP)");
        Cfg.serverUpdate(DB, "INSERT INTO tab_productos VALUES(902, 1, 'PAN1', 'Pan dulce', '7509000000028', '', 5, 12, 0, 0, 'n', 0, 0, 0, 902, 1, "
                + "40, 1, 0, 0, 0, '', 'n', '', 'n', 1, CURRENT_TIMESTAMP)");
        Cfg.serverUpdate(DB, "INSERT INTO tab_inventarios_prod VALUES(902, 1, 1, '', 1, 902, 2, 0, CURRENT_TIMESTAMP, 0, 3, 3, 6, CURRENT_TIMESTAMP)");
    }

    @After
    public void end() throws Exception {
        Flow.idle();
        Cfg.serverUpdate(DB, "DELETE FROM tab_pedidos WHERE id_ped = 902");
        Cfg.serverUpdate(DB, "DELETE FROM tab_inventarios_prod WHERE id_prod = 902");
        Cfg.serverUpdate(DB, "DELETE FROM tab_productos WHERE id_prod = 902");
        Cfg.serverUpdate(DB, "DELETE FROM tab_categorias WHERE id_cat = 902");
        Cfg.serverUpdate(DB, "UPDATE tab_config SET vender_con_inventario = 'n'");
    }

    /**
     * A piece sold here leaves the branch's stock on the server; the other till sold the last
     * pieces: PAGAR brings the branch's stock down and refuses the sale.
     */
    @Test
    public void existenciasAlPagar() throws Exception {
        assertTrue(Integer.parseInt(Cfg.sql("SELECT num_licencias_en_sucursal FROM tab_sincro")) > 1);
        vender();
        assertEquals(3.0, stock("Pan dulce"), 0.001);
        tocar("Pan dulce");
        pagar();
        efectivo("12");
        clic(b(R.id.btnCerrar));
        assertEquals(2.0, ((Number) Cfg.server("SELECT saldo_actual FROM tab_inventarios_prod WHERE id_prod = 902 ORDER BY id_inv DESC")).doubleValue(), 0.001);
        Cfg.serverUpdate(DB, "UPDATE tab_inventarios_prod SET saldo_actual = 0 WHERE id_prod = 902");
        tocar("Pan dulce");
        assertEquals(1, venta().app.vta.prods.size());
        clic(v(R.id.txtCobrar));
        assertEquals(0.0, stock("Pan dulce"), 0.001);
        assertEquals(View.GONE, af.findViewById(R.id.container_body).getVisibility());   // the charge screen stays shut
        assertEquals(s(R.string.no_existe_inventario_para_el_producto_seleccionado, "Pan dulce"), brindis());
    }

    /** A ticket of the other till, not on this device, comes down when its folio is searched. */
    @Test
    public void ticketDeOtraCaja() throws Exception {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id_ped", 902);
        p.put("id_lic", 2);
        p.put("id_sucursal", 1);
        p.put("id_tpoPed", 1);
        p.put("folio_ped", "77");
        p.put("fecha_ped", new java.sql.Timestamp(System.currentTimeMillis()).toString().substring(0, 19));
        p.put("id_usu", 1);
        p.put("id_empv", 0);
        p.put("total_ped", 150.0);
        p.put("comision_ped", 0.0);
        p.put("estatus_ped", 1);
        p.put("id_sinc", 6);
        CloudServer.store().upsert(DB, "tab_pedidos", p);
        assertEquals(null, Cfg.sql("SELECT folio_ped FROM tab_pedidos WHERE folio_ped = '77'"));
        Fragment consulta = Flow.boton(af, R.id.btnTickets);
        View v = consulta.getView();
        Cfg.click(v, R.id.rdTicket);
        ((TextView) v.findViewById(R.id.txtTicket)).setText("77");
        Cfg.click(v, R.id.btnBuscar);
        assertEquals("150", Cfg.sql("SELECT CAST(total_ped AS INT) FROM tab_pedidos WHERE folio_ped = '77'"));
        RecyclerView rv = v.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        rv.getAdapter().bindViewHolder(h, 0);
        assertTrue(muestra(h.itemView, "150.00"));
    }

    private static boolean muestra(View v, String t) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(t)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (muestra(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }
}
