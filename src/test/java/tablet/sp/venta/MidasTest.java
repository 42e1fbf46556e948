package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.servicios.midas.Midas;

/** The sale charged (cargo) to a Midas shopper account through the SOAP service, on a cloud device. */
@RunWith(RobolectricTestRunner.class)
public class MidasTest extends Caja {

    /** The programme is switched on for the branch on the server; the cloud installation brings it down. */
    @Override
    protected Activity_Frame instalar() {
        Flow.servers();
        try {
            CloudServer.store().update("tsp_demo", "INSERT INTO tab_params VALUES(90, 'MIDAS', 'Midas', 's', 6, CURRENT_TIMESTAMP)");
            CloudServer.store().update("tsp_demo", "INSERT INTO tab_midas_branch VALUES(1, 1, 'Matriz', 'QR1', 'KEY1', 'ADDR1', 5, 6, CURRENT_TIMESTAMP)");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Flow.cloudAdmin();
    }

    @After
    public void midasFuera() throws Exception {
        CloudServer.store().update("tsp_demo", "DELETE FROM tab_params WHERE id_param = 90");
        CloudServer.store().update("tsp_demo", "DELETE FROM tab_midas_branch WHERE id_pk = 1");
        Midas.getInstance().setExecute(false);
    }

    @Test
    public void cargoMidas() {
        catalogo();
        tocar("Refresco");
        pagar();
        assertEquals(s(R.string._desea_realizar_la_compra_con_abono_cargo_a_una_cuenta_midas), aviso());
        si();
        esperarCobro();
        clic(b(R.id.btnMIDASBuscar));
        assertEquals(s(R.string.ingresa_el_numero_de_cuenta_del_cliente), aviso());
        escribir(b(R.id.txtMidasNumCuenta), "1000");
        clic(b(R.id.btnMIDASBuscar));
        si();
        // the confirm hides the account panel and shows the Abono / Cargo choice; PAGAR shows once Cargo is picked
        assertTrue(b(R.id.rbMIDASCargo).isShown());
        assertEquals("Abono MIDAS|Cargo MIDAS", texto(b(R.id.rbMIDASAbono)) + "|" + texto(b(R.id.rbMIDASCargo)));
        clic(b(R.id.rbMIDASCargo));
        assertTrue(b(R.id.btnGuardar).isShown());
        assertEquals(s(R.string.PAGAR), texto(b(R.id.btnGuardar)));
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(11.60, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 7"), 0.001);
        assertEquals("1000", uno("SELECT ref_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 7"));
        assertEquals(1.0, num("SELECT COUNT(*) FROM tab_midas_pedidos"), 0);
    }
}
