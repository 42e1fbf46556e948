package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;

/** A sale browsed and paid, with a customer, and the rules and limits of the charge. */
@RunWith(RobolectricTestRunner.class)
public class VentaTest extends Caja {

    /** A sale browsed and paid in cash: lines, taxes, change, stock move, folio. */
    @Test
    public void ventaEnEfectivo() {
        catalogo();
        tocar("Refresco");
        tocar("Refresco");
        assertEquals(1, venta().app.vta.prods.size());
        assertEquals(2.0, venta().app.vta.prods.get(0).cantidad_vta, 0);
        assertEquals(23.20, total(), 0.001);

        pagar();
        efectivo("50");
        assertEquals(s(R.string.venta_guardada_con_exito), aviso());

        assertEquals("000000001", uno("SELECT folio_ped FROM tab_pedidos"));
        assertEquals(20.0, num("SELECT subtotal_ped FROM tab_pedidos"), 0.001);
        assertEquals(3.20, num("SELECT iva_ped FROM tab_pedidos"), 0.001);
        assertEquals(23.20, num("SELECT total_ped FROM tab_pedidos"), 0.001);
        assertEquals(2.0, num("SELECT cant_prod FROM tab_detPedidos"), 0);
        assertEquals(23.20, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 1"), 0.001);
        assertEquals(26.80, num("SELECT cambio_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 1"), 0.001);
        assertEquals(8.0, stock("Refresco"), 0);
        assertEquals(1.0, num("SELECT max_folio_ped FROM tab_config"), 0);

        // Closing the charge screen starts the next sale with the next folio.
        clic(b(R.id.btnCerrar));
        assertEquals("000000002", texto(v(R.id.txtFolio)));
        assertEquals(0, venta().app.vta.prods.size());
    }

    /** Quick charge: the sale is saved as the charge screen opens, and turning the tablet then does not save it again. */
    @Test
    public void cobroRapidoAlGirar() {
        catalogo();
        ajustes(R.id.switchCobroRapido);
        vender();
        tocar("Refresco");
        clic(v(R.id.txtCobrar));
        si();
        esperarCobro();
        assertEquals(s(R.string.venta_guardada_con_exito), aviso());
        af.recreate();
        Flow.idle();
        assertEquals("1", uno("SELECT COUNT(*) FROM tab_pedidos"));
    }

    /** A sale to a customer, paid with cheque, card reference and store credit. */
    @Test
    public void ventaConChequeTarjetaYCredito() {
        catalogo();
        cliente("Ana", "100", "");
        vender();
        asignar("Ana");
        assertEquals("Ana", texto(v(R.id.txtCliente)).trim());
        for (int i = 0; i < 3; i++) tocar("Refresco");
        assertEquals(34.80, total(), 0.001);
        pagar();

        forma(R.string.cheque);
        monto("10");
        clic(b(R.id.rdReferencia));
        teclear("1234");
        clic(b(R.id.btnGuardar));

        forma(R.string.tarjeta_de_credito);
        monto("10");
        clic(b(R.id.rdReferencia));
        teclear("4321");
        clic(b(R.id.rdVisa));
        clic(b(R.id.btnGuardar));

        forma(R.string.credito);
        assertEquals("14.80", texto(b(R.id.txtRecibido)));
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.PAGAR), texto(b(R.id.btnGuardar)));
        clic(b(R.id.btnGuardar));
        si();

        assertEquals("1234", uno("SELECT ref_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 2"));
        assertEquals("4321 " + s(R.string.visa), uno("SELECT ref_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 3"));
        assertEquals(14.80, num("SELECT total_pago FROM tab_detPedidosPagos WHERE id_tpoPago = 4"), 0.001);
        assertEquals(14.80, num("SELECT monto_deuda FROM tab_ctasxcobrar c JOIN tab_empv e ON e.id_empv = c.id_empv WHERE nom_empv = 'Ana'"), 0.001);
        assertEquals(85.20, num("SELECT credito_disponible_empv FROM tab_empv WHERE nom_empv = 'Ana'"), 0.001);
    }

    /** The checks of the charge: empty amount, paying less, credit above what is left, daily limit. */
    @Test
    public void reglasDelCobro() {
        catalogo();
        cliente("Beto", "5", "20");
        vender();
        tocar("Refresco");
        pagar();
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.agrega_el_importe_recibido), aviso());
        // a lone point is no amount either
        teclear(".");
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.agrega_el_importe_recibido), aviso());
        clic(b(R.id.btnDelete));
        teclear("5");
        clic(b(R.id.btnGuardar));
        assertEquals("6.60", texto(b(R.id.txtSaldoRestante)));
        assertEquals(s(R.string.APLICAR), texto(b(R.id.btnGuardar)));
        clic(b(R.id.btnCerrar));
        assertNull(uno("SELECT id_ped FROM tab_pedidos"));

        clic(v(R.id.btnCancelar));
        si();
        asignar("Beto");
        tocar("Refresco");
        pagar();
        forma(R.string.credito);
        assertEquals("5.0", texto(b(R.id.txtRecibido)));
        monto("6");
        clic(b(R.id.btnGuardar));
        assertEquals(s(R.string.credito_insuficiente), aviso());
        clic(b(R.id.btnCerrar));

        tocar("Refresco");
        pagar();
        assertEquals(s(R.string.monto_de_venta_por_dia_excedido, venta().app.SIGNO, total() - venta().app.vta.limite_venta_dia), aviso());
    }
}
