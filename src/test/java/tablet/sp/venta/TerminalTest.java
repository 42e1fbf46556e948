package tablet.sp.venta;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/** A card charged on the A35 PIN pad (stand-in: declined unless approved here), on a cloud device. */
@RunWith(RobolectricTestRunner.class)
public class TerminalTest extends Caja {

    /** The account's card terminal is set on the server; the cloud installation brings it down. */
    @Override
    protected Activity_Frame instalar() {
        Flow.servers();
        try {
            CloudServer.store().update("tsp_demo", "UPDATE tab_config SET tarjeta_presencial = 's', tarjeta_presencial_tipo = 'TerminalA35'");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Flow.cloudAdmin();
    }

    @After
    public void terminalFuera() throws Exception {
        CloudServer.store().update("tsp_demo", "UPDATE tab_config SET tarjeta_presencial = 'n', tarjeta_presencial_tipo = ''");
    }

    @Test
    public void terminalA35() {
        catalogo();
        tocar("Refresco");
        pagar();
        forma(R.string.tarjeta_de_credito);
        clic(b(R.id.btnGuardar));
        assertEquals(0, venta().app.vta.pagos.size());

        forma(R.string.tarjeta_de_credito);
        CloudServer.approveNextPayment();
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.PAGAR), texto(b(R.id.btnGuardar)));
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(11.60, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 3"), 0.001);
    }
}
