package tablet.sp.venta;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** A 10 % promotion from 2 units, every day, applied when the ticket reaches the minimum. */
@RunWith(RobolectricTestRunner.class)
public class PromocionTest extends Caja {

    @Test
    public void descuentoPorPromocion() {
        catalogo();
        promocion("Dos refrescos", "2", R.id.rdProducts, R.id.recyclerProductos, "Refresco");
        assertEquals(1.0, num("SELECT COUNT(*) FROM tab_promociones"), 0);

        vender();
        tocar("Refresco");
        assertEquals(11.60, total(), 0.001);
        tocar("Refresco");
        assertEquals(20.88, total(), 0.001);
        pagar();
        efectivo("30");
        assertEquals(20.88, num("SELECT total_ped FROM tab_pedidos"), 0.001);
    }

    /** A client promotion leaves a line with the cashier's own discount as it was set. */
    @Test
    public void promocionDeClienteYDescuentoManual() {
        catalogo();
        ajustes(R.id.switchDescuento);
        promocion("Cliente general", "1", R.id.rdClients, R.id.recyclerClients, "CLI000001");
        assertEquals(1.0, num("SELECT COUNT(*) FROM tab_promociones"), 0);

        vender();
        tocar("Refresco");
        tocar("Refresco");
        assertEquals(20.88, total(), 0.001);
        linea("Refresco", R.id.btnDescuento);
        Dialog d = dialogo(R.id.txtPorcentaje);
        teclear(d, "20");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(18.56, total(), 0.001);
        tocar("Refresco");
        assertEquals(27.84, total(), 0.001);
    }

    /** Admin idx 14: a 10 % promotion from compraDe units, every day, for the row elegido of the list that the radio aplica shows. */
    private void promocion(String nombre, String compraDe, int aplica, int lista, String elegido) {
        Flow.menu(af, 14);
        clic(b(R.id.btnClave));
        escribir(b(R.id.txtNombre), nombre);
        elegir((WidgetSpinner) b(R.id.spinnerTpoPromocion), 1);
        escribir(b(R.id.txtCompraDe), compraDe);
        escribir(b(R.id.txtPorcentaje), "10");
        clic(b(R.id.rdDias));
        for (int id : new int[]{R.id.ckLunes, R.id.ckMartes, R.id.ckMiercoles, R.id.ckJueves, R.id.ckViernes, R.id.ckSabado, R.id.ckDomingo})
            clic(b(id));
        clic(b(aplica));
        clic(fila((RecyclerView) b(lista), elegido).findViewById(R.id.selected));
        clic(b(R.id.btnGuardar));
    }
}
