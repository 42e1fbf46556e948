package tablet.sp.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

import static tablet.sp.reportes.VentasReportesTest.fmt;

/** Receivables (AF idx 22), credit (23) and payments on receivables (29): a customer with credit buys on credit and pays 5 in cash. */
@RunWith(RobolectricTestRunner.class)
public class CreditoReportesTest {

    private Activity_Frame af;
    private double total;

    @Before
    public void setUp() {
        af = Flow.liteAdmin();
        Rep.catalogo(af);
        // a customer with 1,000 of credit (Clientes, add tab)
        Rep.open(af, 6);
        Rep.tap(Rep.b(af, R.id.btnClave));
        ((TextView) Rep.b(af, R.id.txtNombre)).setText("Ana");
        ((TextView) Rep.b(af, R.id.txtCreditoOtorgado)).setText("1000");
        Rep.tap(Rep.b(af, R.id.btnGuardar));
        // the sale goes to her, paid on credit
        Flow.panel(af, R.id.linearVentas);
        Rep.tap(af.frag_venta.getView().findViewById(R.id.lblCliente));
        Dialog d = Rep.dialogo(R.id.txtBuscar);
        RecyclerView clientes = d.findViewById(R.id.recycler);
        Rep.tapRow(clientes, Rep.rows(clientes).get(0).contains("Ana") ? 0 : 1);
        Rep.tap(d.findViewById(R.id.btnAceptar));
        String code = "Refresco";
        total = Rep.vender(af, 4, code);
        // she pays 5 in cash on the receivable
        View cxc = Flow.boton(af, R.id.btnCtasXCobrar).getView();
        Rep.tap(cxc.findViewById(R.id.btnBuscar));
        View ana = Rep.fila(cxc.findViewById(R.id.recycler), "CLI000002");
        Rep.tap(ana.findViewById(R.id.btnMore));
        Rep.tap(Rep.fila(ana.findViewById(R.id.recycler), af.getString(R.string.ticket_num_) + " 000000001").findViewById(R.id.btnAdd));
        View pago = af.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        ((TextView) pago.findViewById(R.id.txtRecibido)).setText("5");
        Rep.tap(pago.findViewById(R.id.btnAplicar));
        Rep.tap(pago.findViewById(R.id.btnGuardar2));
        Rep.confirm();
    }

    @Test
    public void cuentasPorCobrarPendientesYSaldadas() {
        Fragment f = Rep.open(af, 22);
        List<String> rows = Rep.buscar(f);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Ana") && rows.get(0).contains(fmt(total)) && rows.get(0).contains(fmt(total - 5)));
        WidgetSpinner tipos = f.getView().findViewById(R.id.cboTypes);
        tipos.getSpinner().setSelection(1);
        assertEquals(1, Rep.buscar(f).size());
        tipos.getSpinner().setSelection(2);
        assertEquals(0, Rep.buscar(f).size());
        tipos.getSpinner().setSelection(0);
        ((TextView) f.getView().findViewById(R.id.txtCliente)).setText("Nadie");
        assertEquals(0, Rep.buscar(f).size());
    }

    @Test
    public void creditoOtorgadoUsadoYAbonado() {
        List<String> rows = Rep.buscar(Rep.open(af, 23));
        assertEquals(1, rows.size());
        String r = rows.get(0);
        assertTrue(r, r.contains("Ana") && r.contains("|" + fmt(1000) + "|") && r.contains("|" + fmt(total) + "|")
                && r.contains("|" + fmt(5) + "|") && r.contains("|" + fmt(total - 5) + "|"));
    }

    @Test
    public void pagosDeCuentasPorCobrar() {
        Fragment f = Rep.open(af, 29);
        List<String> rows = Rep.buscar(f);
        assertEquals(1, rows.size());
        String r = rows.get(0);
        assertTrue(r, r.contains("|" + fmt(total) + "|") && r.contains("|" + fmt(5) + "|") && r.contains("|" + fmt(total - 5) + "|"));
        // the dates count only once their box is ticked
        Rep.fecha(f, R.id.txtFechaIni, -3);
        Rep.fecha(f, R.id.txtFechaFin, -1);
        assertEquals(1, Rep.buscar(f).size());
        Rep.tap(f, R.id.ckFiltrarFechas);
        assertEquals(0, Rep.buscar(f).size());
    }

    /** The tablet turned while the payments search: the search ends without a crash. */
    @Test
    public void pagosAlGirar() {
        Rep.girar(af, Rep.open(af, 29));
    }
}
