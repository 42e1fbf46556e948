package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tablet.sp.salida.Salida.click;
import static tablet.sp.salida.Salida.elegir;
import static tablet.sp.salida.Salida.leer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.view.View;
import android.widget.CompoundButton;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;

/**
 * Printing from the program's start: printers set up on the settings screen, an EC Line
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

    /** The test page on the USB (32 columns) and the Bluetooth printer (42 columns). */
    @Test
    public void paginaDePrueba() throws Exception {
        click(config, R.id.btnPruebaUSB);
        click(config, R.id.btnPruebaBT1);
        String prueba = "Prueba de impresion";
        assertTrue(leer("ec_line").contains("\n" + " ".repeat((32 - prueba.length()) / 2) + prueba + "\n\n\n\n"));
        assertFalse(leer("ec_line").contains("[drawer"));
        assertTrue(leer("epson").contains(" ".repeat((42 - prueba.length()) / 2) + prueba));
    }

    /** The Zebra (second Bluetooth printer): the test page prints once. */
    @Test
    public void paginaDePruebaZebra() throws Exception {
        click(config, R.id.btnPruebaBT2);
        String zebra = leer("zebra"), prueba = "Prueba de impresion";
        assertTrue(zebra, zebra.contains(prueba));
        assertEquals(zebra, zebra.indexOf(prueba), zebra.lastIndexOf(prueba));
    }

    /** A Black POS printer: once the test page is through, the loading dialog closes. */
    @Test
    public void paginaDePruebaBlackPos() throws Exception {
        elegir(config, R.id.spinnerTpoImpresoraBT1, 2);   // Black POS
        Salida.guardar(config);
        ShadowBluetoothDevice.reset();
        BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Salida.MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream in = shadowOf(s).getOutputStreamSink();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Thread lector = new Thread(() -> {   // reads to the end, so none of the job's writes fails on a gone reader
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) synchronized (b) { b.write(buf, 0, n); }
            } catch (java.io.IOException ignored) {
            }
        }, "tubo");
        lector.setDaemon(true);
        lector.start();
        click(config, R.id.btnPruebaBT1);
        Flow.idle();
        synchronized (b) { assertTrue(b.toString("ISO-8859-1").contains("Prueba de impresion")); }
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            assertFalse(d instanceof tablet.sp.widgets.LoadingDialog && d.isShowing());
    }

    /** A Star Micronics USB printer that isn't attached: the test page ends in an error message. */
    @Test
    public void paginaDePruebaStarSinImpresora() throws Exception {
        elegir(config, R.id.spinnerTpoImpresora, 11);     // Star Micronics
        Salida.guardar(config);
        click(config, R.id.btnPruebaUSB);
        android.app.Dialog d = Flow.lastDialog();
        assertTrue(d instanceof cn.pedant.SweetAlert.SweetAlertDialog && d.isShowing());
        assertEquals(cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE, ((cn.pedant.SweetAlert.SweetAlertDialog) d).getAlertType());
    }

    /** A Sewoo Bluetooth printer: the screen keeps answering while the test page goes out. */
    @Test
    public void paginaDePruebaSewooSinCongelar() throws Exception {
        elegir(config, R.id.spinnerTpoImpresoraBT1, 6);   // Sewoo
        Salida.guardar(config);
        ShadowBluetoothDevice.reset();
        BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Salida.MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
        FutureTask<String> tubo = tubo(shadowOf(s).getOutputStreamSink());
        long congelado = Salida.congelado(config, R.id.btnPruebaBT1, tubo::isDone);
        assertTrue(tubo.get(1, SECONDS).contains("Prueba de impresion"));
        assertTrue(congelado + " ms", congelado < 800);
    }

    /**
     * Paying a sale prints its ticket on both default printers, 32
     * columns on 58 mm and 42 on 80 mm, and kicks the drawer; a reprint keeps it closed,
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

    /** A cash entry prints its slip on saving; an empty amount is refused first. */
    @Test
    public void movimientoDeCaja() throws Exception {
        Flow.boton(af, R.id.btnMovCaja);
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

    /** The till close after a sale, printed on demand on the USB printer. */
    @Test
    public void cierreDeCaja() throws Exception {
        click(Salida.vender(af).getView(), R.id.btnCerrar);
        Flow.boton(af, R.id.btnCierre);
        View v = Salida.cuerpo(af).getView();
        click(v, R.id.btnGuardar);
        Salida.confirmar();
        assertEquals("Cierre de caja generado con éxito", Salida.confirmar());
        Salida.salida("ec_line").delete();
        click(v, R.id.btnImprimir);
        String usb = leer("ec_line");
        assertTrue(usb, usb.contains("Folio del cierre"));
    }

    /**
     * The test page per brand: each brand the printer lists offer that can print here, picked and saved, gets
     * the centred test page from PrintUtils' dispatch through its own class, read back from its stand-in's
     * file, from the Bluetooth socket Robolectric gives ("bt") or from what the USB printer received ("usb").
     * Left out: EC Line, Epson BT and Zebra (tested above), Bematech (its USB connection can't be reached), Elo
     * PayPoint (not an Elo device), HP (sends nothing), Star Micronics (real StarIO jars), Custom BT and Generica
     * (GenericPrint's hidden createRfcommSocket).
     */
    @Test
    @Config(shadows = ImpresionTest.ImpresoraUsb.class)
    public void paginaDePruebaPorMarca() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class), new PosprinterService().onBind(null));
        UsbManager um = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(um).addOrUpdateUsbDevice(usb("/dev/bus/usb/001/002", 1046, 20497), true);   // China's ids
        shadowOf(um).addOrUpdateUsbDevice(usb("/dev/bus/usb/001/003", 5380, 1), true);       // Bixolon's vendor
        int u = R.id.spinnerTpoImpresora, bt1 = R.id.spinnerTpoImpresoraBT1, bt2 = R.id.spinnerTpoImpresoraBT2;
        int pu = R.id.btnPruebaUSB, p1 = R.id.btnPruebaBT1, p2 = R.id.btnPruebaBT2;
        Object[][] filas = {   // spinner, position, button, output, columns of the roll set in impresoras()
                {u, 1, pu, "3nstar", 32}, {u, 3, pu, "bixolon", 32}, {u, 4, pu, "china", 32},
                {u, 5, pu, "custom", 32}, {u, 8, pu, "epson", 32}, {u, 10, pu, "usb", 32},
                {bt1, 1, p1, "bixolon", 42}, {bt1, 2, p1, "bt", 42}, {bt2, 6, p2, "bt", 32}, {bt2, 8, p2, "sunmi", 32}};
        for (Object[] f : filas) {
            elegir(config, (int) f[0], (int) f[1]);
            Salida.guardar(config);
            String marca = (String) f[3];
            Salida.salida(marca).delete();
            FutureTask<String> tubo = null;
            if (marca.equals("bt")) {
                ShadowBluetoothDevice.reset();   // a fresh socket: the one before was closed by its job
                BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Salida.MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
                tubo = tubo(shadowOf(s).getOutputStreamSink());
            }
            click(config, (int) f[2]);
            String out = tubo != null ? tubo.get(60, SECONDS) : marca.equals("usb") ? ImpresoraUsb.recibido.toString("ISO-8859-1") : leer(marca);
            String linea = " ".repeat(((int) f[4] - 19) / 2) + "Prueba de impresion\n";
            assertTrue(marca + " " + f[1] + ": " + out, out.contains(linea) && !out.contains(" " + linea));
        }
    }

    /** An attached USB printer with a bulk OUT endpoint, as Android's UsbManager lists it. */
    private static UsbDevice usb(String nombre, int vendor, int producto) {
        UsbInterface i = new UsbInterface(0, 0, null, 7, 1, 2);
        i.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbDevice d = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(d, "mName", nombre);
        ReflectionHelpers.setField(d, "mVendorId", vendor);
        ReflectionHelpers.setField(d, "mProductId", producto);
        ReflectionHelpers.setField(d, "mConfigurations", new UsbConfiguration[0]);
        ReflectionHelpers.setField(d, "mInterfaces", new UsbInterface[]{i});
        return d;
    }

    /**
     * The USB printer (Sewoo USB writes with bulkTransfer): keeps every byte it is sent. Robolectric's own
     * connection hands them on through a pipe whose unread bytes are dropped when the job releases the
     * interface, which can come before a reader wakes.
     */
    @Implements(UsbDeviceConnection.class)
    public static class ImpresoraUsb extends ShadowUsbDeviceConnection {
        static final ByteArrayOutputStream recibido = new ByteArrayOutputStream();

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] datos, int largo, int espera) {
            recibido.write(datos, 0, largo);
            return largo;
        }
    }

    /** Reads a pipe the job writes into, on its own thread (the writer waits once the pipe is full), until the test page is through. */
    private static FutureTask<String> tubo(InputStream in) {
        FutureTask<String> f = new FutureTask<>(() -> {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; !b.toString("ISO-8859-1").contains("Prueba de impresion\n") && (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toString("ISO-8859-1");
        });
        new Thread(f, "tubo").start();
        return f;
    }
}
