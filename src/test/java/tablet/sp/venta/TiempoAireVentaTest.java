package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.R;

/** Airtime on a lite device: the provider's message inbox and the sale of a recharge. */
@RunWith(RobolectricTestRunner.class)
public class TiempoAireVentaTest extends Caja {

    /**
     * Waits (bounded) until a dialog shows the view, running the main looper one message at a time. The inbox
     * button's press animation never ends (Venta.setFabBuzzonAnimated: the listener that starts the grow-back
     * stays on the button's ViewPropertyAnimator, so each grow-back's end starts another), and Robolectric's
     * frames keep the looper busy: Flow.idle() would never return.
     */
    private static Dialog esperar(int id) {
        org.robolectric.shadows.ShadowLooper l = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20000 && dialogo(id) == null; i++) {
            if (!l.isIdle()) {
                l.runOneTask();
                continue;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        return dialogo(id);
    }

    @Test
    public void theInboxShowsTheProvidersMessage() throws Exception {
        CloudServer.store().update("PUBLIC", "DELETE FROM emida_mensajes");
        CloudServer.store().update("PUBLIC", "INSERT INTO emida_mensajes VALUES(1, 'Mantenimiento el domingo', 1)");
        v(R.id.fab_buzon).performClick();
        Dialog d = esperar(R.id.recycler);
        assertEquals(s(R.string.buzon_de_mensajes), texto(d.findViewById(R.id.txtTitle)));
        fila((RecyclerView) d.findViewById(R.id.recycler), "Mantenimiento el domingo");
        CloudServer.store().update("PUBLIC", "DELETE FROM emida_mensajes");
    }

    @Test
    public void aTopUpIsSoldThroughTheProviderAndSaved() throws Exception {
        ajustes(R.id.switchTAEmida);
        vender();
        clic(af.findViewById(R.id.btnTA));
        assertEquals("Operador de prueba", uno("SELECT nom_cat FROM tab_categorias WHERE id_tpoProd = 2"));
        Dialog c = dialogo(R.id.imgTA);
        clic(c.findViewById(R.id.imgTA));
        clic(c.findViewById(R.id.btnContinuar));
        tocar("Recarga 100");
        pagar();
        efectivo("100");
        Dialog r = dialogo(R.id.txtTel1);
        teclear(r, "5512345670");
        clic(r.findViewById(R.id.btnMenos));   // the erase key takes the wrong last digit back
        teclear(r, "8");
        teclear(r, "5512345678");
        clic(r.findViewById(R.id.btnAceptar));
        assertEquals("2", uno("SELECT id_tpoPed FROM tab_pedidos"));
        Object[] t = CloudServer.store().first("tsp_demo", "SELECT autorizacion, TransactionId FROM emida_transacciones WHERE number = '5512345678'").values().toArray();
        assertEquals("Transacción exitosa. Autorización: " + t[0] + " Teléfono: 5512345678 Transacción: " + t[1] + " Transaccion exitosa",
                uno("SELECT comentario_linea FROM tab_detPedidos"));
        assertEquals("100.00", String.format(java.util.Locale.ROOT, "%.2f", ((Number) CloudServer.store().first("tsp_demo",
                "SELECT amount FROM emida_transacciones WHERE number = '5512345678'").get("amount")).doubleValue()));
        CloudServer.store().update("tsp_demo", "DELETE FROM emida_transacciones WHERE number = '5512345678'");
    }
}
