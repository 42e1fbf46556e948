package tablet.sp.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tablet.sp.reportes.VentasReportesTest.fmt;

import android.app.Dialog;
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

/** Cash movements (AF idx 26), returns (39) and till closes (20): a sale, a return of one piece, 500 into the till, then the close. */
@RunWith(RobolectricTestRunner.class)
public class CajaReportesTest {

    private Activity_Frame af;
    private double total, unit;
    private String nom;

    @Before
    public void setUp() {
        af = Flow.liteAdmin();
        Rep.catalogo(af);
        String code = "Refresco";
        nom = code;
        total = Rep.vender(af, 1, code, code);
        unit = total / 2;
        // return one piece: ticket search, the ticket, Devoluciones, 1 piece, save, yes
        Fragment consulta = Flow.boton(af, R.id.btnTickets);
        Rep.tap(consulta, R.id.btnBuscar);
        Rep.tapRow((RecyclerView) consulta.getView().findViewById(R.id.recycler), 0);
        Rep.tap(consulta, R.id.btnDevoluciones);
        Fragment dev = af.getSupportFragmentManager().findFragmentById(R.id.container_body);
        Rep.escribir((RecyclerView) dev.getView().findViewById(R.id.recycler), "Refresco", R.id.txtCantidad, "1");
        Rep.tap(dev, R.id.btnGuardar);
        Rep.confirm();
        // 500 into the till
        Flow.boton(af, R.id.btnMovCaja);
        Dialog d = Rep.dialogo(R.id.txtMonto);
        ((TextView) d.findViewById(R.id.txtMonto)).setText("500");
        ((TextView) d.findViewById(R.id.txtDescripcion)).setText("fondo");
        ((WidgetSpinner) d.findViewById(R.id.spinnerTpoMovimiento)).getSpinner().setSelection(1);
        Rep.tap(d.findViewById(R.id.btnGuardar));
        Rep.confirm();
        Rep.tap(d.findViewById(R.id.btnCerrar));
    }

    @Test
    public void movimientosDeCaja() {
        List<String> rows = Rep.buscar(Rep.open(af, 26));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|" + af.getString(R.string.entrada) + "|") && rows.get(0).contains(fmt(500)) && rows.get(0).contains("fondo"));
    }

    @Test
    public void devolucionesDelDia() {
        List<String> rows = Rep.buscar(Rep.open(af, 39));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains(nom) && rows.get(0).contains("|1|") && rows.get(0).contains(fmt(unit)));
        // the sales report by product counts the returned piece on its line
        Fragment ventas = Rep.open(af, 31);
        ((WidgetSpinner) ventas.getView().findViewById(R.id.cboTypes)).getSpinner().setSelection(2);
        String linea = Rep.buscar(ventas).get(0);
        assertTrue(linea, linea.contains("|1.00|"));
    }

    @Test
    public void cierreConVentasDevolucionesYCaja() {
        Fragment cierre = Flow.boton(af, R.id.btnCierre);
        Rep.tap(cierre, R.id.btnGuardar);
        Rep.confirm();
        Fragment f = Rep.open(af, 20);
        List<String> rows = Rep.buscar(f);
        assertEquals(1, rows.size());
        String r = rows.get(0);
        assertTrue(r, r.contains("|" + fmt(total) + "|") && r.contains("|" + fmt(500) + "|") && r.contains("|" + fmt(unit) + "|"));
        Rep.fecha(f, R.id.txtFechaIni, -2);
        Rep.fecha(f, R.id.txtFechaFin, -1);
        assertEquals(0, Rep.buscar(f).size());
    }

    /** The tablet turned while the closings search: the search ends without a crash. */
    @Test
    public void cierresAlGirar() {
        Rep.girar(af, Rep.open(af, 20));
    }
}
