package tablet.sp.venta;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** The ticket line: the quantity (with the scale path), the discount, cancelling and the stock check. */
@RunWith(RobolectricTestRunner.class)
public class LineaTest extends Caja {

    /** A 10 % line discount, kept when the quantity changes, and stored with the sale. */
    @Test
    public void descuentoDeLinea() {
        catalogo();
        tocar("Refresco");
        tocar("Refresco");
        linea("Refresco", R.id.btnDescuento);
        assertEquals(s(R.string.modulo_deshabilitado), aviso());

        ajustes(R.id.switchDescuento);
        vender();
        linea("Refresco", R.id.btnDescuento);
        Dialog d = dialogo(R.id.txtPorcentaje);
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.es_necesario_aplicar_un_descuento_para_esta_accion), aviso());
        teclear(d, "100");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.el_descuento_no_es_posible_aplicarse_cuando_el_total_es_cero, venta().app.SIGNO), aviso());
        clic(d.findViewById(R.id.btnCerrar));

        linea("Refresco", R.id.btnDescuento);
        d = dialogo(R.id.txtPorcentaje);
        teclear(d, "10");
        assertEquals("10.44", ((TextView) d.findViewById(R.id.txtPrecioUnit)).getText().toString());
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(20.88, total(), 0.001);
        assertEquals("2.00", texto(v(R.id.txtDescuento)));

        tocar("Refresco");
        assertEquals(31.32, total(), 0.001);

        pagar();
        efectivo("40");
        assertEquals(3.0, num("SELECT desc_prod FROM tab_detPedidos"), 0.001);
        assertEquals(1.0, num("SELECT desc_unit FROM tab_detPedidos"), 0.001);
        assertEquals(9.0, num("SELECT precio_unit FROM tab_detPedidos"), 0.001);
        assertEquals(31.32, num("SELECT total_ped FROM tab_pedidos"), 0.001);
    }

    /** A percentage typed, then the amount field tapped: nothing is left to apply. */
    @Test
    public void descuentoCambiaDeCampo() {
        Dialog d = descuentoDeDosRefrescos();
        teclear(d, "10");
        d.findViewById(R.id.txtCantidad).requestFocus();
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.es_necesario_aplicar_un_descuento_para_esta_accion), aviso());
        assertEquals(23.20, total(), 0.001);
    }

    /** An amount discount replaced by a percentage one shows the percentage on the line. */
    @Test
    public void descuentoDeMontoAPorcentaje() {
        Dialog d = descuentoDeDosRefrescos();
        d.findViewById(R.id.txtCantidad).requestFocus();
        teclear(d, "1");
        clic(d.findViewById(R.id.btnAceptar));

        linea("Refresco", R.id.btnDescuento);
        d = dialogo(R.id.txtPorcentaje);
        d.findViewById(R.id.txtPorcentaje).requestFocus();
        teclear(d, "10");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(20.88, total(), 0.001);
        assertEquals(s(R.string.desc_) + "10 %", texto(fila((RecyclerView) v(R.id.recycler), "Refresco").findViewById(R.id.txtDesc)));
    }

    /** Two Refrescos sold with discounts allowed; returns the discount dialog of their line. */
    private Dialog descuentoDeDosRefrescos() {
        catalogo();
        ajustes(R.id.switchDescuento);
        vender();
        tocar("Refresco");
        tocar("Refresco");
        linea("Refresco", R.id.btnDescuento);
        return dialogo(R.id.txtPorcentaje);
    }

    /** Kilograms through Dialog_Editar, the stock limit, the empty quantity, and the scale stand-in. */
    @Test
    public void cantidadYBascula() {
        catalogo();
        tocar("Queso");
        Dialog d = dialogo(R.id.txtVtaUnidades);
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.ingresa_las_unidades), String.valueOf(((TextView) d.findViewById(R.id.txtVtaUnidades)).getError()));
        teclear(d, "6");
        assertEquals("600.00", ((TextView) d.findViewById(R.id.txtTotal)).getText().toString());
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.no_exite_el_suficiente_inventario), String.valueOf(((TextView) d.findViewById(R.id.txtVtaUnidades)).getError()));
        assertEquals(0, venta().app.vta.prods.size());
        clic(d.findViewById(R.id.btnMenos));
        assertEquals("", texto(d.findViewById(R.id.txtVtaUnidades)));
        teclear(d, "2.5");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(2.5, venta().app.vta.prods.get(0).cantidad_vta, 0);
        assertEquals(250.0, total(), 0.001);

        // Editing the line shows its totals and takes a new quantity within the stock; adding to
        // the line counts what it already holds.
        linea("Queso", R.id.btnEditar);
        d = dialogo(R.id.txtVtaUnidades);
        assertEquals("250.00", ((TextView) d.findViewById(R.id.txtTotal)).getText().toString());
        for (int i = 0; i < 3; i++) clic(d.findViewById(R.id.btnMenos));
        teclear(d, "4");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(4.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
        tocar("Queso");
        d = dialogo(R.id.txtVtaUnidades);
        teclear(d, "2");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(s(R.string.no_exite_el_suficiente_inventario), String.valueOf(((TextView) d.findViewById(R.id.txtVtaUnidades)).getError()));
        clic(d.findViewById(R.id.btnCerrar));
        assertEquals(4.0, venta().app.vta.prods.get(0).cantidad_vta, 0);

        // Piece products stop at the stock: 10 in stock, the 11th tap is refused.
        for (int i = 0; i < 11; i++) tocar("Refresco");
        assertEquals(10.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
        assertEquals(s(R.string.no_existe_inventario_para_el_producto_seleccionado, "Refresco"), brindis());

        // Cancelling the sale.
        clic(v(R.id.btnCancelar));
        si();
        assertEquals(0, venta().app.vta.prods.size());
        assertEquals(0.0, total(), 0);

        // The scale (Torrey over USB serial): no device is attached here.
        Flow.menu(af, 35);
        clic(b(R.id.switchBascula));
        elegir((WidgetSpinner) b(R.id.spinnerTypeBascula), 2);
        guardarAjustes();
        vender();
        tocar("Queso");
        d = dialogo(R.id.txtVtaUnidades);
        assertEquals(View.VISIBLE, d.findViewById(R.id.imageBascula).getVisibility());
        assertEquals("No se encontró ningún dispositivo USB", brindis());
        teclear(d, "1");
        clic(d.findViewById(R.id.btnAceptar));
        assertEquals(100.0, total(), 0.001);
    }
}
