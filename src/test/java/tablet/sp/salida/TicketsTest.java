package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.leer;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.venta.Caja;

/**
 * The tickets of the other screens (a payment on account, goods received, a courier's order, a card voucher), each made on its
 * own screen from the program's start and read back from the printer stand-ins' output.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest extends Caja {

    /** Each test installs its own device (lite or cloud). */
    @Override
    protected Activity_Frame instalar() {
        return null;
    }

    /** Settings screen: an EC Line built-in printer on 58 mm paper that prints on every charge. */
    private void impresora() {
        View config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.rdImpresora)).setChecked(true);
        Salida.elegir(config, R.id.spinnerTpoImpresora, 6);      // EC Line
        Salida.elegir(config, R.id.spinnerUSBRollo, 1);          // 2 pulgadas
        ((CompoundButton) config.findViewById(R.id.switchImprimirCobro)).setChecked(true);
        ((CompoundButton) config.findViewById(R.id.rdUSB)).setChecked(true);
        Flow.idle();
        Salida.guardar(config);
        Flow.panel(af, R.id.linearAdmin);
        Salida.salida("ec_line").delete();
    }

    /** Config_Cloud, from the drawer: the EC Line built-in printer on 58 mm paper. */
    private void impresoraNube() {
        View config = Flow.menu(af, R.string.configuracion, R.string.configuracion).getView();
        Salida.elegir(config, R.id.spinnerTpoImpresora, 6);      // EC Line
        Salida.elegir(config, R.id.spinnerUSBRollo, 1);          // 2 pulgadas
        Salida.click(config, R.id.btnGuardar);
        Salida.salida("ec_line").delete();
    }

    /** A payment of 10.00 in cash on a 23.20 credit sale prints its receipt with the balances. */
    @Test
    public void abonoACuentaPorCobrar() throws Exception {
        af = Flow.liteAdmin();
        catalogo();
        cliente("Ana", "100", "");
        impresora();
        aCredito("Ana");
        Salida.salida("ec_line").delete();

        Flow.boton(af, R.id.btnCtasXCobrar);
        clic(b(R.id.btnBuscar));
        View ana = fila((RecyclerView) b(R.id.recycler), "Ana");
        clic(ana.findViewById(R.id.btnMore));
        clic(fila((RecyclerView) ana.findViewById(R.id.recycler), s(R.string.ticket_num_) + " 000000001").findViewById(R.id.btnAdd));
        clic(b(R.id.btnAplicar));
        teclear("10");
        clic(b(R.id.btnAplicar));
        clic(b(R.id.btnGuardar2));
        si();
        String usb = leer("ec_line");
        assertTrue(usb, usb.contains("Cliente: Ana"));
        assertTrue(usb, usb.contains("  Abono Ticket num.: 000000001\r\n"));
        assertTrue(usb, usb.contains("Efectivo      $       10.00\r\n"));
        assertTrue(usb, usb.contains("Saldo actual: $       13.20\r\n"));
    }

    private static void sql(String sql) throws Exception {
        CloudServer.store().update("tsp_demo", sql);
    }

    /** On a cloud device, a purchase order the back office issued, received (15 of 20) and its ticket printed. */
    @Test
    public void recepcionDeMercancia() throws Exception {
        Flow.servers();
        sql("INSERT INTO tab_categorias VALUES(902, 1, 'CATT', 'Papeleria', '', 1, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_productos VALUES(902, 1, 'LAP1', 'Lapiz', '7509000000028', '', 4, 8, 0, 0, 'n', 0, 0, 0, 902, 1, "
                + "40, 10, 0, 0, 0, '', 'n', '', 'n', 1, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_ordenes_compra_prods VALUES(902, 1, 1, 'OC-902', 1, 0, CURRENT_TIMESTAMP, 20, 80, 'n', NULL, 0, 0, 6, CURRENT_TIMESTAMP)");
        sql("INSERT INTO tab_detOrdenes_compra_prods VALUES(902, 1, 1, 902, 'OC-902', 902, 20, 4, 0, 0, 6, CURRENT_TIMESTAMP)");
        try {
            af = Flow.cloudAdmin();
            impresoraNube();

            Flow.menu(af, R.string.administracion, R.string.recepcion_de_mercancia); // the pending orders download at once
            clic(fila((RecyclerView) b(R.id.recyclerHeader), "OC-902").findViewById(R.id.txtRecibir));
            si();                                                    // "receive this order?"
            View row = fila((RecyclerView) b(R.id.recyclerDetail), "Lapiz");
            escribir(row.findViewById(R.id.txtCantidad), "15");
            clic(b(R.id.btnGuardar));
            si();                                                    // "generate the receipt?"
            assertEquals(s(R.string.recepcion_de_mercancia_generada_con_exito), aviso());
            si();
            assertEquals(View.VISIBLE, b(R.id.btnImprimir).getVisibility()); // the account prints on paper
            clic(b(R.id.btnImprimir));
            String usb = leer("ec_line");
            assertTrue(usb, usb.contains("Orden de compra OC-902   ID:1\r\n"));
            assertTrue(usb, usb.contains("15 PZ   Lapiz              60.00\r\n                        x1 $4.00\r\n"));
            assertTrue(usb, usb.contains("Total de articulos: 15\r\n"));
            assertTrue(usb, usb.contains("Total:        $       60.00\r\n"));
        } finally {
            Flow.idle();
            sql("DELETE FROM tab_inventarios_prod WHERE id_prod = 902");
            sql("DELETE FROM tab_detOrdenes_compra_prods WHERE id_orden = 902");
            sql("DELETE FROM tab_ordenes_compra_prods WHERE id_orden = 902");
            sql("DELETE FROM tab_productos WHERE id_prod = 902");
            sql("DELETE FROM tab_categorias WHERE id_cat = 902");
        }
    }

    /** A card approved on the A35 terminal; the voucher printed from the approval dialog. */
    @Test
    public void comprobanteDeTarjeta() throws Exception {
        Flow.servers();
        sql("UPDATE tab_config SET tarjeta_presencial = 's', tarjeta_presencial_tipo = 'TerminalA35'");
        try {
            af = Flow.cloudAdmin();
            impresoraNube();
            catalogo();
            tocar("Refresco");
            pagar();
            forma(R.string.tarjeta_de_credito);
            CloudServer.approveNextPayment();
            clic(b(R.id.btnGuardar));
            android.app.Dialog d = dialogo(R.id.btnContinuar);
            assertEquals(View.VISIBLE, d.findViewById(R.id.btnImprimir).getVisibility());
            clic(d.findViewById(R.id.btnImprimir));
            String usb = leer("ec_line");
            // the terminal's transaction record (card digits and reference vary with the terminal's history)
            assertTrue(usb, usb.matches("(?s).*COMERCIO DE PRUEBA\r\n\r\nAfiliacion \\d{12}\r\nTerminal A35-0001\r\n.*"));
            assertTrue(usb, usb.matches("(?s).*Tarjeta: \\*{12}\\d{4}\r\ncredit VISA BANCO DE PRUEBA\r\n.*"));
            assertTrue(usb, usb.contains("Total M.N.: $11.60\r\nAprobada "));
            assertTrue(usb, usb.contains("Transaccion aprobada. Gracias por su compra\r\n"));
        } finally {
            Flow.idle();
            sql("UPDATE tab_config SET tarjeta_presencial = 'n', tarjeta_presencial_tipo = ''");
        }
    }
}
