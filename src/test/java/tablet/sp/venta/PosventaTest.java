package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;

/** Quote, finding a ticket, refund (voucher) and the voucher as a payment. */
@RunWith(RobolectricTestRunner.class)
public class PosventaTest extends Caja {

    /** quote: the sale screen in quote mode; saved to tab_cotizacion with no stock move and no sale. */
    @Test
    public void cotizacion() {
        catalogo();
        Flow.boton(af, R.id.btnCotizacion);
        assertEquals(s(R.string.COTIZAR_), texto(v(R.id.txtCobrar)));
        for (int i = 0; i < 12; i++) tocar("Refresco");
        assertEquals(12.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
        pagar();
        assertEquals(s(R.string.desea_continuar_con_la_cotizacion), aviso());
        si();
        assertEquals(s(R.string.cotizacion_guardada_con_exito), aviso());
        assertEquals(139.20, num("SELECT total_ped FROM tab_cotizacion"), 0.001);
        assertEquals(12.0, num("SELECT cant_prod FROM tab_detCotizacion"), 0);
        assertNull(uno("SELECT id_ped FROM tab_pedidos"));
        assertEquals(10.0, stock("Refresco"), 0);

        // Closing it returns to a normal sale.
        clic(b(R.id.btnCerrar));
        assertEquals(s(R.string.PAGAR_), texto(v(R.id.txtCobrar)));
    }

    /** The tablet turned after a quote is saved: the rebuilt screen does not save the quote again. */
    @Test
    public void cotizacionAlGirar() {
        catalogo();
        Flow.boton(af, R.id.btnCotizacion);
        tocar("Refresco");
        pagar();
        si();
        assertEquals(s(R.string.cotizacion_guardada_con_exito), aviso());
        af.recreate();
        Flow.idle();
        assertEquals("1", uno("SELECT COUNT(*) FROM tab_cotizacion"));
    }

    /** A ticket found and refunded as a voucher, then the voucher pays a new sale once. */
    @Test
    public void devolucionConVale() {
        catalogo();
        tocar("Refresco");
        tocar("Refresco");
        pagar();
        efectivo("23.20");
        clic(b(R.id.btnCerrar));

        Flow.boton(af, R.id.btnTickets);
        escribir(b(R.id.txtTicket), "1");
        clic(b(R.id.btnBuscar));
        tap((RecyclerView) b(R.id.recycler), "000000001");
        clic(b(R.id.btnDevoluciones));

        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.ingresa_minimo_una_devolucion_para_continuar), aviso());
        si();
        escribir(fila((RecyclerView) b(R.id.recycler), "Refresco").findViewById(R.id.txtCantidad), "3");
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.no_se_puede_realizar_una_devolucion_superior_a_la_compra), aviso());
        si();
        android.view.View fila = fila((RecyclerView) b(R.id.recycler), "Refresco");
        escribir(fila.findViewById(R.id.txtCantidad), "1");
        elegir((tablet.sp.widgets.WidgetSpinner) fila.findViewById(R.id.spinnerMotivo), 1);
        pausa();
        clic(b(R.id.btnGuardar));
        si();
        // the return's ticket on screen: its heading and column heads, and the line's quantity apart from its name
        RecyclerView t = (RecyclerView) b(R.id.recycletTicket);
        android.view.View dev = fila(t, "Refresco");
        assertTrue(Flow.visto(t), Flow.visto(t).contains("|" + s(R.string.devoluciones) + "|") && Flow.visto(t).contains("|CANT|PRODUCTO|PRECIO|"));
        assertTrue(dev.findViewById(R.id.txtProdDev).getLeft() > dev.findViewById(R.id.txtCantDev).getRight());

        assertEquals(11.60, num("SELECT importe_vale FROM tab_devoluciones"), 0.001);
        assertEquals("n", uno("SELECT band_usado FROM tab_devoluciones"));
        assertEquals(9.0, stock("Refresco"), 0);
        String vale = uno("SELECT ref_vale FROM tab_devoluciones");

        vender();
        tocar("Refresco");
        tocar("Refresco");
        pagar();
        forma(R.string.vale);
        escribir(b(R.id.txtReferencia), "999");
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.la_referencia_del_vale_no_existe), aviso());
        forma(R.string.vale);
        escribir(b(R.id.txtReferencia), vale);
        clic(b(R.id.btnGuardar));
        assertEquals("11.60", texto(b(R.id.txtSaldoRestante)));
        efectivo("11.60");
        assertEquals("s", uno("SELECT band_usado FROM tab_devoluciones"));
        assertEquals("000000002", uno("SELECT folio_ped_usado FROM tab_devoluciones"));
        assertEquals(11.60, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 5"), 0.001);
    }

    /** refund of a product sold on two lines of one ticket (a product asking for a comment takes a line per tap): each line is listed and returned. */
    @Test
    public void devolucionDeDosLineasDelMismoProducto() {
        playeraEnDosLineas();
        clic(b(R.id.btnCerrar));

        ticket1();
        clic(b(R.id.btnDevoluciones));

        // both lines are listed, one piece left on each
        RecyclerView lineas = (RecyclerView) b(R.id.recycler);
        fila(lineas, "Playera");
        assertEquals(2, lineas.getChildCount());
        for (int i = 0; i < 2; i++) {
            fila(lineas, "Playera");
            android.view.View fila = lineas.getChildAt(i);
            escribir(fila.findViewById(R.id.txtCantidad), "1");
            elegir((tablet.sp.widgets.WidgetSpinner) fila.findViewById(R.id.spinnerMotivo), 1);
        }
        pausa();
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(200.0, num("SELECT importe_vale FROM tab_devoluciones"), 0.001);
        assertEquals("1|2", uno("SELECT GROUP_CONCAT(linea_ped, '|') FROM (SELECT linea_ped FROM tab_detDevoluciones ORDER BY linea_ped)"));
    }

    /** After one line of the two is returned, the ticket still offers a return for the other. */
    @Test
    public void devolucionDeUnaDeDosLineas() {
        playeraEnDosLineas();
        clic(b(R.id.btnCerrar));
        ticket1();
        clic(b(R.id.btnDevoluciones));
        RecyclerView lineas = (RecyclerView) b(R.id.recycler);
        android.view.View fila = fila(lineas, "Playera");
        escribir(fila.findViewById(R.id.txtCantidad), "1");
        elegir((tablet.sp.widgets.WidgetSpinner) fila.findViewById(R.id.spinnerMotivo), 1);
        pausa();
        clic(b(R.id.btnGuardar));
        si();
        assertEquals(100.0, num("SELECT importe_vale FROM tab_devoluciones"), 0.001);

        vender();
        ticket1();
        assertEquals(android.view.View.VISIBLE, b(R.id.btnDevoluciones).getVisibility());
    }

    /** Tickets screen: searches ticket 1 and taps its row. */
    private void ticket1() {
        Flow.boton(af, R.id.btnTickets);
        escribir(b(R.id.txtTicket), "1");
        clic(b(R.id.btnBuscar));
        tap((RecyclerView) b(R.id.recycler), "000000001");
    }

    /** "Playera" (100.00, asks for a comment, 5 in stock) tapped twice: one ticket of two lines, paid in cash. */
    private void playeraEnDosLineas() {
        playera();
        pausa();
        entrada("Playera", "5");
        pausa();
        vender();
        tocar("Playera");
        tocar("Playera");
        pagar();
        android.app.Dialog d = dialogo(R.id.btnAceptar);
        RecyclerView comentarios = (RecyclerView) d.findViewById(R.id.recycler);
        fila(comentarios, "Playera");
        for (int i = 0; i < comentarios.getChildCount(); i++)
            escribir(comentarios.getChildAt(i).findViewById(R.id.txtComentario), "M");
        clic(d.findViewById(R.id.btnAceptar));
        efectivo("200");
        assertEquals(2.0, num("SELECT COUNT(*) FROM tab_detPedidos"), 0);
    }
}
