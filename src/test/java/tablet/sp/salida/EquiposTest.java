package tablet.sp.salida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/** Devices (JOBS §1.14) on the sale screen: barcode readers and what this machine reports for an Elo terminal. */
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
        af.displayView(0);
        af.frag_venta.updateCategsProds();
        Flow.idle();
    }

    private String primerProducto() {
        return af.frag_venta.app.vta.prods.isEmpty() ? null : af.frag_venta.app.vta.prods.get(0).nom_prod;
    }

    /**
     * hw-scan-hid: a keyboard-wedge reader types the code and Enter on the sale screen, which adds
     * the product; hw-elo: this machine is no Elo terminal, so no Elo adapter is opened.
     */
    @Test
    public void lectorDeTeclado() {
        View raiz = af.frag_venta.getView();
        for (int k : new int[]{KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER}) {
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
        Flow.idle();
        assertEquals("Refresco", primerProducto());

        assertFalse(af.eloPayPointManger.inventory.isEloSdkSupported());
        assertNull(af.eloPayPointManger.apiAdapter);
    }

    /** hw-scan-cam: the camera scanner is started, and the code it hands back adds the product. */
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
     * hw-scale: with the Torrey scale chosen, weighing a product sold by the kilo opens its quantity
     * dialog with the scale; no USB serial scale is attached to this machine, and the app says so.
     */
    @Test
    public void bascula() {
        View config = Salida.configuracion(af);
        ((android.widget.CompoundButton) config.findViewById(R.id.switchBascula)).setChecked(true);
        Flow.idle();
        Salida.elegir(config, R.id.spinnerTypeBascula, 2);
        Salida.guardar(config);
        View b = af.findViewById(R.id.container_body);
        af.displayView(13);
        Flow.idle();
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
        af.displayView(0);
        af.frag_venta.updateCategsProds();
        Flow.idle();
        View venta = af.frag_venta.getView();
        androidx.recyclerview.widget.RecyclerView prods = venta.findViewById(R.id.recyclerProds);
        prods.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        prods.layout(0, 0, 1280, 2000);
        for (int i = 0; i < prods.getChildCount(); i++) if (Salida.muestra(prods.getChildAt(i), "Queso")) prods.getChildAt(i).performClick();
        Flow.idle();
        android.app.Dialog editar = Salida.dialogo(R.id.imageBascula);
        assertEquals(View.VISIBLE, editar.findViewById(R.id.imageBascula).getVisibility());
        assertEquals("No se encontró ningún dispositivo USB", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
