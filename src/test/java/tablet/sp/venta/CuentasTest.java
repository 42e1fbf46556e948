package tablet.sp.venta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tablet.sp.Flow;
import tablet.sp.R;

/** A sale on credit, then a payment on it from the receivables screen. */
@RunWith(RobolectricTestRunner.class)
public class CuentasTest extends Caja {

    @Test
    public void abonoACredito() {
        catalogo();
        cliente("Ana", "100", "");
        aCredito("Ana");
        assertEquals(76.80, num("SELECT credito_disponible_empv FROM tab_empv WHERE nom_empv = 'Ana'"), 0.001);

        // the receivables list
        Flow.boton(af, R.id.btnCtasXCobrar);
        clic(b(R.id.btnBuscar));
        View ana = fila((RecyclerView) b(R.id.recycler), "Ana");
        assertEquals(venta().app.SIGNO + " 23.20", texto(ana.findViewById(R.id.txtTotal)));
        clic(ana.findViewById(R.id.btnMore));
        clic(fila((RecyclerView) ana.findViewById(R.id.recycler), s(R.string.ticket_num_) + " 000000001").findViewById(R.id.btnAdd));

        // the payment: 10 in cash
        clic(b(R.id.btnAplicar));
        assertEquals(s(R.string.agrega_el_importe_recibido), aviso());
        teclear("10");
        clic(b(R.id.btnAplicar));
        assertEquals("13.20", texto(b(R.id.txtSaldoRestante)));
        clic(b(R.id.btnGuardar2));
        si();
        assertEquals(10.0, num("SELECT total_abono FROM tab_detCtasXCobrar"), 0.001);
        assertEquals(13.20, num("SELECT monto_deuda FROM tab_ctasxcobrar"), 0.001);
        assertEquals(86.80, num("SELECT credito_disponible_empv FROM tab_empv WHERE nom_empv = 'Ana'"), 0.001);
        // the receipt on screen heads its payment columns; the sale's ticket, found again, lists the payment under its heading
        RecyclerView t = (RecyclerView) b(R.id.recycletTicket);
        fila(t, "Efectivo");
        String v = Flow.visto(t), cambio = "|" + venta().app.SIGNO + " 0.00|";
        assertTrue(v, v.contains("|Forma de pago|Importe|"));
        // the change row (no change on this payment) shows once
        assertTrue(v, v.contains(cambio) && v.indexOf(cambio) == v.lastIndexOf(cambio));
        Flow.boton(af, R.id.btnTickets);
        escribir(b(R.id.txtTicket), "1");
        clic(b(R.id.btnBuscar));
        tap((RecyclerView) b(R.id.recycler), "000000001");
        t = (RecyclerView) b(R.id.recycletTicket);
        fila(t, "Efectivo");
        assertTrue(Flow.visto(t), Flow.visto(t).contains("|Abonos:|"));
    }

    /** Cash, a cheque, then more cash on the same abono; the cheque is stored for what it paid. */
    @Test
    public void chequeEntreEfectivos() {
        catalogo();
        cliente("Ana", "100", "");
        aCredito("Ana");
        Flow.boton(af, R.id.btnCtasXCobrar);
        clic(b(R.id.btnBuscar));
        View ana = fila((RecyclerView) b(R.id.recycler), "Ana");
        clic(ana.findViewById(R.id.btnMore));
        clic(fila((RecyclerView) ana.findViewById(R.id.recycler), s(R.string.ticket_num_) + " 000000001").findViewById(R.id.btnAdd));

        teclear("10");
        clic(b(R.id.btnAplicar));
        forma(R.string.cheque);
        monto("10");
        clic(b(R.id.rdReferencia));
        teclear("1234");
        clic(b(R.id.btnAplicar));
        assertEquals("3.20", texto(b(R.id.txtSaldoRestante)));
        forma(R.string.efectivo);
        teclear("10");
        clic(b(R.id.btnAplicar));
        assertEquals("6.80", texto(b(R.id.txtCambio)));
        clic(b(R.id.btnGuardar2));
        si();
        assertEquals(10.0, num("SELECT total_abono FROM tab_detCtasXCobrar WHERE id_tpoPago = 2"), 0.001);
        assertEquals(13.20, num("SELECT total_abono FROM tab_detCtasXCobrar WHERE id_tpoPago = 1"), 0.001);
        assertEquals(0.0, num("SELECT monto_deuda FROM tab_ctasxcobrar"), 0.001);
    }
}
