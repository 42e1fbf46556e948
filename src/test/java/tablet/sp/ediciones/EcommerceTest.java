package tablet.sp.ediciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Activity_Ecommerce;
import tablet.sp.Activity_Login_Ecommerce;
import tablet.sp.Flow;
import tablet.sp.R;

/** E-commerce desk: licence 5 of the stand-in's second account (solution 10, PIN 654321). */
@RunWith(RobolectricTestRunner.class)
public class EcommerceTest {

    @After
    public void terminar() {
        Edicion.terminar();
    }

    /** The e-commerce login, then the delivery: find the shop's order by folio and hand it over. */
    @Test
    public void entraYEntregaElPedidoPorFolio() throws Exception {
        Activity login = Edicion.instalar("REPA-0000-0000-0005");
        assertTrue(login instanceof Activity_Login_Ecommerce);
        RepartidorTest.pin(login, "654321");
        Activity_Ecommerce e = Flow.next(login, Activity_Ecommerce.class);
        assertNotNull(e);
        assertEquals("Gracias por su compra", RepartidorTest.uno("SELECT ticket_cabecero FROM tab_config"));
        View v = e.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        EditText folio = v.findViewById(R.id.txtFolioPed);
        folio.setText("E-3");
        folio.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Flow.idle();
        RecyclerView rv = v.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        Flow.tapRow(rv, 0);
        // the order's ticket on screen: its header (the user who took it) and its totals
        RecyclerView t = v.findViewById(R.id.recycletTicket);
        t.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        t.layout(0, 0, 800, 6000);
        String ticket = Flow.visto(t);
        assertTrue(ticket, ticket.contains("|Administrador  |") && ticket.contains("|$ 10.00|") && ticket.contains("|$ 1.60|") && ticket.contains("|11.60|"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btnEntregar).getVisibility());
        v.findViewById(R.id.btnEntregar).performClick();
        Flow.idle();
        RepartidorTest.confirmar();
        assertEquals("1", RepartidorTest.uno("SELECT estatus_ped FROM tab_pedidos WHERE folio_ped = 'E-3'"));
        assertEquals(1, ((Number) RepartidorTest.servidor("SELECT estatus_ped FROM tab_pedidos WHERE folio_ped = 'E-3'").get("estatus_ped")).intValue());
    }

    /** A setting the account never filled in (NULL on the server) does not stop the e-commerce login. */
    @Test
    public void entraConAjusteSinLlenar() throws Exception {
        Activity login = Edicion.instalar("REPA-0000-0000-0005");
        stubs.server.CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET mit_device = NULL");
        try {
            RepartidorTest.pin(login, "654321");
        } finally {
            stubs.server.CloudServer.store().update("tsp_reparto", "UPDATE tab_config SET mit_device = ''");
        }
        assertNotNull(Flow.next(login, Activity_Ecommerce.class));
    }

    /** The e-commerce desk's drawer: printer set-up and a test print. */
    @Test
    public void pruebaDeImpresion() throws Exception {
        Activity login = Edicion.instalar("REPA-0000-0000-0005");
        RepartidorTest.pin(login, "654321");
        Activity_Ecommerce e = Flow.next(login, Activity_Ecommerce.class);
        RepartidorTest.pruebaImpresion(e);
    }
}
