package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.elegir;
import static tablet.sp.salida.Salida.leer;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;

/**
 * Printing (JOBS §1.13) from the program's start: printers set up on the settings screen, an EC Line
 * built-in USB printer on 58 mm paper and a paired Epson Bluetooth printer on 80 mm paper; each ticket is
 * read back from the printer stand-ins' output.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpresionTest {
    private Activity_Frame af;
    private View config;

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void impresoras() {
        af = Flow.liteAdmin();
        Salida.catalogo(af);
        Salida.emparejar("TM-P80");
        config = Salida.configuracion(af);
        ((CompoundButton) config.findViewById(R.id.rdImpresora)).setChecked(true);
        elegir(config, R.id.spinnerTpoImpresora, 6);      // EC Line
        elegir(config, R.id.spinnerUSBRollo, 1);          // 2 pulgadas
        elegir(config, R.id.spinnerBluetooth1, 1);        // the paired printer
        elegir(config, R.id.spinnerTpoImpresoraBT1, 4);   // Epson
        elegir(config, R.id.spinnerRollo1, 1);            // 3 pulgadas
        elegir(config, R.id.spinnerBluetooth2, 1);        // the same paired device as a second printer
        elegir(config, R.id.spinnerTpoImpresoraBT2, 9);   // Zebra, 2 pulgadas
        ((CompoundButton) config.findViewById(R.id.switchImprimirCobro)).setChecked(true);
        ((CompoundButton) config.findViewById(R.id.rdUSB)).setChecked(true);
        ((CompoundButton) config.findViewById(R.id.rdBT1)).setChecked(true);
        ((CompoundButton) config.findViewById(R.id.switchAbrirCajon)).setChecked(true);
        Flow.idle();
        Salida.guardar(config);
        Salida.salida("ec_line").delete();
        Salida.salida("epson").delete();
        Salida.salida("zebra").delete();
    }

    /** prt-test: the test page on the USB (32 columns) and the Bluetooth printer (42 columns). */
    @Test
    public void paginaDePrueba() throws Exception {
        click(config, R.id.btnPruebaUSB);
        click(config, R.id.btnPruebaBT1);
        String prueba = "Prueba de impresion";
        assertTrue(leer("ec_line").contains("\n" + " ".repeat((32 - prueba.length()) / 2) + prueba + "\n\n\n\n"));
        assertFalse(leer("ec_line").contains("[drawer"));
        assertTrue(leer("epson").contains(" ".repeat((42 - prueba.length()) / 2) + prueba));
    }

    /**
     * prt-auto, prt-sale and hw-drawer: paying a sale prints its ticket on both default printers, 32
     * columns on 58 mm and 42 on 80 mm, and kicks the drawer; prt-manual: a reprint keeps it closed,
     * and with two Bluetooth printers the user picks one (Zebra, 58 mm).
     */
    @Test
    public void ticketDeVentaAlCobrar() throws Exception {
        Cobrar cobrar = Salida.vender(af);
        String folio = cobrar.ticket.folio;
        String usb = leer("ec_line"), bt = leer("epson");
        assertTrue(usb, usb.contains(folio));
        assertTrue(bt, bt.contains(folio));
        assertEquals(cobrar.ticket.ticket2.length() > 0, true);
        assertTrue(usb.contains(cobrar.ticket.ticket2.replace("ó", "o").replace("á", "a").replace("é", "e").replace("í", "i").replace("ú", "u")));
        for (String l : cobrar.ticket.ticket2.split("\r?\n")) assertTrue(l, l.length() <= 32);
        for (String l : cobrar.ticket.ticket3.split("\r?\n")) assertTrue(l, l.length() <= 42);
        assertTrue(usb.contains("[drawer pin2"));

        Salida.salida("ec_line").delete();
        click(cobrar.getView(), R.id.btnImprimir);
        usb = leer("ec_line");
        assertTrue(usb.contains(folio));
        assertFalse(usb.contains("[drawer"));
        click(cobrar.getView(), R.id.btnImprimirBT);      // two Bluetooth printers: it asks which
        assertEquals("Epson", ((cn.pedant.SweetAlert.SweetAlertDialog) Flow.lastDialog()).getConfirmText());
        Flow.lastDialog().findViewById(cn.pedant.SweetAlert.R.id.neutral_button).performClick();
        Flow.idle();
        assertTrue(leer("zebra").contains(folio));
    }

    /** prt-cash: a cash entry prints its slip on saving; an empty amount is refused first. */
    @Test
    public void movimientoDeCaja() throws Exception {
        af.displayView(400);
        Flow.idle();
        android.app.Dialog d = Salida.dialogo(R.id.txtMonto);
        View v = d.findViewById(android.R.id.content);
        click(v, R.id.btnGuardar);
        assertEquals("Ingresa el monto", Salida.titulo());
        Salida.texto(v, R.id.txtMonto, "150");
        elegir(v, R.id.spinnerTpoMovimiento, 1);
        click(v, R.id.btnGuardar);
        Salida.confirmar();
        String usb = leer("ec_line");
        assertTrue(usb, usb.contains("\n" + " ".repeat(6) + "Movimientos de caja\r\n"));
        assertTrue(usb.contains("150"));
        assertTrue(leer("epson").contains(" ".repeat(11) + "Movimientos de caja\r\n"));
    }

    /** prt-close: the till close after a sale, printed on demand on the USB printer. */
    @Test
    public void cierreDeCaja() throws Exception {
        click(Salida.vender(af).getView(), R.id.btnCerrar);
        af.displayView(200);
        Flow.idle();
        View v = Salida.cuerpo(af).getView();
        click(v, R.id.btnGuardar);
        Salida.confirmar();
        assertEquals("Cierre de caja generado con éxito", Salida.confirmar());
        Salida.salida("ec_line").delete();
        click(v, R.id.btnImprimir);
        String usb = leer("ec_line");
        assertTrue(usb, usb.contains("Folio del cierre"));
    }
}
