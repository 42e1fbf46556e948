package tablet.sp.venta;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.R;

/** The customer's data captured after the sale (band_add_empv_vta). */
@RunWith(RobolectricTestRunner.class)
public class DespuesTest extends Caja {

    @Test
    public void clienteDespuesDeLaVenta() {
        catalogo();
        ajustes(R.id.switchVentaAddCliente);
        vender();
        tocar("Refresco");
        pagar();
        efectivo("20");
        assertEquals(s(R.string.venta_guardada_con_exito_deseas_agregar_datos_del_cliente), aviso());
        si();
        Dialog d = dialogo(R.id.btnAgregar);
        clic(d.findViewById(R.id.btnAgregar));
        assertEquals(s(R.string.ingrese_un_nombre), String.valueOf(((android.widget.TextView) d.findViewById(R.id.txtNombre)).getError()));
        escribir(d.findViewById(R.id.txtNombre), "Luis");
        clic(d.findViewById(R.id.btnAgregar));
        assertEquals(s(R.string.cliente_agregado), aviso());
        assertEquals("Luis", uno("SELECT nom_empv FROM tab_empv e JOIN tab_pedidos p ON p.id_empv = e.id_empv"));
    }
}
