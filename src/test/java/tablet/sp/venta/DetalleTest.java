package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;

/** Scanning, the customer by QR, the line's information, comments and the manual price. */
@RunWith(RobolectricTestRunner.class)
public class DetalleTest extends Caja {

    /** The camera scanner's answer, as ZXing's CaptureActivity returns it. */
    private void escaneo(int boton, String codigo) {
        clic(v(boton));
        Intent pedido = shadowOf(af).getNextStartedActivityForResult().intent;
        shadowOf(af).receiveResult(pedido, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", codigo));
        Flow.idle();
    }

    @Test
    public void escanerYCliente() {
        catalogo();
        cliente("Ana", "0", "");
        vender();
        // A keyboard-wedge (HID) scanner types the code and Enter on the sale screen.
        View raiz = venta().getView();
        for (int k : new int[]{KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER}) {
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            raiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
        Flow.idle();
        assertEquals("Refresco", venta().app.vta.prods.get(0).nom_prod);

        // The camera: a product code, an unknown code, then the customer's QR.
        escaneo(R.id.imgScanner, "7501");
        assertEquals(2.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
        escaneo(R.id.imgScanner, "0000");
        assertEquals(s(R.string.el_producto_no_existe), brindis());
        escaneo(R.id.btnQR, "http://" + uno("SELECT cve_empv FROM tab_empv WHERE nom_empv = 'Ana'"));
        assertEquals("Ana", texto(v(R.id.txtCliente)).trim());

        // The line's stock, and the product card on a long press.
        linea("Refresco", R.id.btnInventario);
        assertEquals("10", ((TextView) dialogo(R.id.txtInvActual).findViewById(R.id.txtInvActual)).getText().toString());
        clic(dialogo(R.id.txtInvActual).findViewById(R.id.btnCerrar));
        fila(venta().recyclerProds, "Queso").performLongClick();
        Flow.idle();
        assertEquals("Queso", ((TextView) dialogo(R.id.txtProducto).findViewById(R.id.txtProducto)).getText().toString());
        // A finger held on a tile shows its card only: lifting it adds nothing to the sale.
        View refresco = fila(venta().recyclerProds, "Refresco");
        long t = SystemClock.uptimeMillis();
        refresco.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        refresco.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Flow.idle();
        assertEquals(2.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
    }

    @Test
    public void comentariosYPrecioManual() {
        playera();
        Flow.menu(af, 13);
        // (the form is blank again: a product with a manual price)
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), "Flete");
        elegir((tablet.sp.widgets.WidgetSpinner) b(R.id.spinnerCateg), 1);
        elegir((tablet.sp.widgets.WidgetSpinner) b(R.id.spinnerUnidadMedida), 1);
        clic(b(R.id.ckPrecioManual));
        escribir(b(R.id.txtMaximos), "100");
        escribir(b(R.id.txtMinimos), "1");
        clic(b(R.id.btnGuardar));
        pausa();
        entrada("Playera", "5");
        entrada("Flete", "5");
        vender();

        // A manual-price product asks for its price.
        tocar("Flete");
        Dialog d = dialogo(R.id.txtPrecioVenta);
        clic(d.findViewById(R.id.btnContinuar));
        assertEquals(s(R.string.ingrese_el_precio_de_venta), String.valueOf(((TextView) d.findViewById(R.id.txtPrecioVenta)).getError()));
        escribir(d.findViewById(R.id.txtPrecioVenta), "50");
        clic(d.findViewById(R.id.btnContinuar));
        assertEquals(50.0, total(), 0.001);
        linea("Flete", R.id.btnPrecio);
        assertEquals(s(R.string.modulo_deshabilitado), aviso());
        // with price updates on, Playera re-priced 100 -> 120 for this sale only
        ajustes(R.id.switchUpdatePrecio);
        vender();
        tocar("Playera");
        linea("Playera", R.id.btnPrecio);
        Dialog p = dialogo(R.id.txtPrecio1);
        // the active list left at zero is refused even when another list has a price
        String precio2 = texto(p.findViewById(R.id.txtPrecio2));
        escribir(p.findViewById(R.id.txtPrecio1), "0");
        escribir(p.findViewById(R.id.txtPrecio2), "120");
        clic(p.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.es_necesario_aplicar_un_descuento_para_esta_accion), aviso());
        si();
        escribir(p.findViewById(R.id.txtPrecio2), precio2);
        escribir(p.findViewById(R.id.txtPrecio1), "120");
        clic(p.findViewById(R.id.btnAceptar));
        si();
        assertEquals(170.0, total(), 0.001);

        // A sale comment, and the line comment asked for at PAGAR.
        clic(v(R.id.btnAddComment));
        Dialog c = dialogo(R.id.txtComentario);
        escribir(c.findViewById(R.id.txtComentario), "Entregar el lunes");
        clic(c.findViewById(R.id.btnGuardar));
        pagar();
        d = dialogo(R.id.btnAceptar);
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.agregue_el_comentario_del_producto_, "Playera"), aviso());
        escribir(fila((RecyclerView) d.findViewById(R.id.recycler), "Playera").findViewById(R.id.txtComentario), "M");
        clic(d.findViewById(R.id.btnAceptar));
        efectivo("200");
        assertEquals("Entregar el lunes", uno("SELECT comentario_ped FROM tab_pedidos"));
        assertEquals("M", uno("SELECT comentario_linea FROM tab_detPedidos d JOIN tab_productos p ON p.id_prod = d.id_prod WHERE nom_prod = 'Playera'"));
        assertEquals(50.0, num("SELECT precio_unit FROM tab_detPedidos d JOIN tab_productos p ON p.id_prod = d.id_prod WHERE nom_prod = 'Flete'"), 0.001);
        assertEquals(120.0, num("SELECT precio_unit FROM tab_detPedidos d JOIN tab_productos p ON p.id_prod = d.id_prod WHERE nom_prod = 'Playera'"), 0.001);
        // the next sale charges Playera's own price again
        clic(b(R.id.btnCerrar));
        tocar("Playera");
        assertEquals(100.0, total(), 0.001);
    }
}
