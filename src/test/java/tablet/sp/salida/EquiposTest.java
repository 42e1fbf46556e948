package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.hardware.bascula.BasculaTorrey;
import tablet.sp.hardware.customer_display.SamplePresentation;

/** Devices on the sale screen: barcode readers and what this machine reports for an Elo terminal. */
@RunWith(RobolectricTestRunner.class)
public class EquiposTest {
    private Activity_Frame af;

    @After
    public void fin() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void venta() {
        af = Flow.liteAdmin();
        Salida.catalogo(af);
        Salida.guardar(Salida.configuracion(af));
        Flow.panel(af, R.id.linearVentas);
    }

    private String primerProducto() {
        return af.frag_venta.app.vta.prods.isEmpty() ? null : af.frag_venta.app.vta.prods.get(0).nom_prod;
    }

    /** A keyboard-wedge reader types "7501" and Enter on the sale screen. */
    private void escanear() {
        View raiz = af.frag_venta.getView();
        for (int k : new int[]{KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER}) {
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
        Flow.idle();
    }

    /**
     * A keyboard-wedge reader types the code and Enter on the sale screen, which adds
     * the product; this machine is no Elo terminal, so no Elo adapter is opened.
     */
    @Test
    public void lectorDeTeclado() {
        escanear();
        assertEquals("Refresco", primerProducto());

        assertFalse(af.eloPayPointManger.inventory.isEloSdkSupported());
        assertNull(af.eloPayPointManger.apiAdapter);
    }

    /** The camera scanner is started, and the code it hands back adds the product. */
    @Test
    public void lectorDeCamara() {
        Salida.click(af.frag_venta.getView(), R.id.imgScanner);
        ShadowActivity.IntentForResult scan = shadowOf(af).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertNull(primerProducto());
        shadowOf(af).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501"));
        Flow.idle();
        assertEquals("Refresco", primerProducto());
    }

    /**
     * With the Torrey scale chosen, weighing a product sold by the kilo opens its quantity
     * dialog with the scale; with no USB serial scale attached the app says so. Once one is plugged
     * in, the app asks it for the weight ("W") and the weight it answers becomes the line's quantity.
     */
    @Test
    public void bascula() throws Exception {
        View config = Salida.configuracion(af);
        ((android.widget.CompoundButton) config.findViewById(R.id.switchBascula)).setChecked(true);
        Flow.idle();
        Salida.elegir(config, R.id.spinnerTypeBascula, 2);
        Salida.guardar(config);
        View b = af.findViewById(R.id.container_body);
        Flow.menu(af, 13);
        Salida.click(b, R.id.btnClave);
        Salida.texto(b, R.id.txtNombre, "Queso");
        Salida.texto(b, R.id.txtCodigoBarras, "7502");
        Salida.elegir(b, R.id.spinnerCateg, 1);
        Salida.elegir(b, R.id.spinnerUnidadMedida, 2);
        Salida.texto(b, R.id.txtPrecioUnit1, "100");
        if (b.findViewById(R.id.layout_maximos_minimos).getVisibility() == View.VISIBLE) {
            Salida.texto(b, R.id.txtMaximos, "100");
            Salida.texto(b, R.id.txtMinimos, "1");
        }
        Salida.click(b, R.id.btnGuardar);
        Flow.panel(af, R.id.linearVentas);
        View venta = af.frag_venta.getView();
        androidx.recyclerview.widget.RecyclerView prods = venta.findViewById(R.id.recyclerProds);
        Salida.pantalla(prods);
        for (int i = 0; i < prods.getChildCount(); i++) if (Salida.muestra(prods.getChildAt(i), "Queso")) prods.getChildAt(i).performClick();
        Flow.idle();
        android.app.Dialog editar = Salida.dialogo(R.id.imageBascula);
        assertEquals(View.VISIBLE, editar.findViewById(R.id.imageBascula).getVisibility());
        assertEquals("No se encontró ningún dispositivo USB", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        editar.findViewById(R.id.btnCerrar).performClick();

        // A scale on USB (CDC-ACM, one-byte packets in) is plugged in; Android grants the app's request.
        UsbInterface datos = new UsbInterface(1, 0, null, UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        datos.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0), new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration conf = new UsbConfiguration(1, null, 0, 50);
        conf.setInterfaces(new UsbInterface[]{new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_COMM, 2, 1), datos});
        UsbDevice dev = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 1, 2, 0, 0, null, null, "1", new UsbConfiguration[]{conf}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String p) {
                return "1";
            }
        });
        shadowOf(af.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dev, true);
        for (int i = 0; i < prods.getChildCount(); i++) if (Salida.muestra(prods.getChildAt(i), "Queso")) prods.getChildAt(i).performClick();
        Flow.idle();
        af.sendBroadcast(new Intent("com.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, dev).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        Flow.idle();
        editar = Salida.dialogo(R.id.imageBascula);
        TextView unidades = editar.findViewById(R.id.txtVtaUnidades);
        // the link the app opened (Robolectric hands out no other way to it)
        ShadowUsbDeviceConnection usb = shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(ReflectionHelpers.getField(BasculaTorrey.getInstance(), "serialPort"), "connection"));
        byte[] pedido = new byte[2];
        usb.readOutgoingData(pedido);
        assertEquals("W\r", new String(pedido, StandardCharsets.US_ASCII));
        // it answers the weight and a byte that ends the reading (the pipe wakes its reader within 1 s)
        usb.writeIncomingData(" 1.250KG\r\n\377".getBytes(StandardCharsets.ISO_8859_1));
        for (long fin = System.currentTimeMillis() + 10_000; unidades.getText().length() == 0 && System.currentTimeMillis() < fin; ) Flow.idle();
        assertEquals("1.250", unidades.getText().toString());
        assertEquals("125.00", ((TextView) editar.findViewById(R.id.txtTotal)).getText().toString());
        editar.findViewById(R.id.btnAceptar).performClick();
        Flow.idle();
        assertEquals(1.25, af.frag_venta.app.vta.prods.get(0).cantidad_vta, 0);
    }

    /**
     * A second screen attached while selling gets the presentation: the idle panel,
     * then the products and total of the sale, then the total to pay once the sale goes to payment.
     */
    @Test
    public void segundaPantalla() {
        int id = ShadowDisplayManager.addDisplay("w800dp-h480dp", 2); // Display.TYPE_EXTERNAL (HDMI): a presentation display
        Flow.idle();
        SamplePresentation p = af.displayHP.mPresentation;
        assertEquals(id, p.getDisplay().getDisplayId());
        assertTrue(p.isShowing());
        assertEquals(View.VISIBLE, p.findViewById(R.id.linearDefault).getVisibility());
        escanear();
        assertEquals(View.VISIBLE, p.findViewById(R.id.linearProds).getVisibility());
        RecyclerView rv = p.findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 480);
        assertTrue(Salida.muestra(rv, "Refresco"));
        assertEquals("$ 11.60", ((TextView) p.findViewById(R.id.txtTotal)).getText().toString());
        Salida.click(af.frag_venta.getView(), R.id.txtCobrar);
        assertEquals(View.VISIBLE, p.findViewById(R.id.linearTotal).getVisibility());
        assertEquals("$ 11.60", ((TextView) p.findViewById(R.id.txtTotalPago)).getText().toString());
    }

    /**
     * The paired display chosen in the settings is linked with the action bar's
     * connect button; an uploaded image goes out as its length and JPEG bytes, then the frame of
     * comments, and each line added to the sale sends the items and the total.
     */
    @Test
    public void displayBluetooth() throws Exception {
        ByteArrayOutputStream display = new ByteArrayOutputStream();
        View imagenes = imagenConComentario(display);
        Salida.click(imagenes, R.id.btnActualizar);
        assertEquals(af.getString(R.string.imagenes_enviadas_con_exito), Flow.lastText());

        Flow.panel(af, R.id.linearVentas);
        escanear();
        byte[] b = display.toByteArray();
        String s = new String(b, StandardCharsets.ISO_8859_1);
        int n = ByteBuffer.wrap(b).getInt();
        assertEquals(0xFFD8, ByteBuffer.wrap(b, 4, 2).getShort() & 0xFFFF);
        // after the image: its comment, then the sale's line count, total and items
        assertEquals("I[RW][Hola][/RW]L1.00/$ 11.6 MN/1.0PZ#Refresco#$11.60", s.substring(4 + n));
    }

    /** Uploading an image to the display: the screen keeps answering until the upload is reported done. */
    @Test
    public void displaySinCongelar() throws Exception {
        View imagenes = imagenConComentario(new ByteArrayOutputStream());
        String listo = af.getString(R.string.imagenes_enviadas_con_exito);
        long congelado = Salida.congelado(imagenes, R.id.btnActualizar, () -> listo.equals(Flow.lastText()));
        assertEquals(listo, Flow.lastText());
        assertTrue(congelado + " ms", congelado < 800);
    }

    /**
     * The paired display, linked from the settings and the action bar's connect button, with the image
     * dialog open on one image commented "Hola"; what the app writes on the link goes to display.
     */
    private View imagenConComentario(ByteArrayOutputStream display) throws Exception {
        Salida.emparejar("Display");
        // what the app writes on the RFCOMM link reaches the display
        shadowOf(ShadowBluetoothDevice.newInstance(Salida.MAC).createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                display.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                display.write(b, off, len);
            }
        });
        View config = Salida.configuracion(af);
        assertTrue(config.findViewById(R.id.switchDisplay).isShown());
        Salida.click(config, R.id.switchDisplay);
        Salida.elegir(config, R.id.spinnerDisplay, 1);
        Salida.guardar(config);
        Flow.click(af, R.id.btnDisplayConnect);
        assertEquals(af.getString(R.string.conectado), ((TextView) af.findViewById(R.id.txtStatusDisplay)).getText().toString());

        File png = new File(af.getCacheDir(), "promo.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        config = Salida.configuracion(af);
        Salida.click(config, R.id.btnDisplayImages);
        View imagenes = Salida.dialogo(R.id.gallery).findViewById(android.R.id.content);
        Salida.click(imagenes, R.id.btnAddImage);
        Flow.press(cn.pedant.SweetAlert.R.id.neutral_button);
        ShadowActivity.IntentForResult pick = shadowOf(af).getNextStartedActivityForResult();
        shadowOf(af).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Flow.idle();
        Salida.texto(imagenes, R.id.txtComentario, "Hola");
        Salida.click(imagenes, R.id.btnComentario);
        return imagenes;
    }
}
