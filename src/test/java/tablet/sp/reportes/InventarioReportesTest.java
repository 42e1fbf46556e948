package tablet.sp.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/** Stock reports (AF idx 27, 25, 21) on the catalogue's stock entries (10 each) and a sale of 2 Refresco. */
@RunWith(RobolectricTestRunner.class)
public class InventarioReportesTest {

    private Activity_Frame af;

    @Before
    public void setUp() {
        af = Flow.liteAdmin();
        Rep.catalogo(af);
        Rep.vender(af, 1, "Refresco", "Refresco");
    }

    @Test
    public void movimientosDeInventario() {
        Fragment f = Rep.open(af, 27);
        List<String> rows = Rep.buscar(f);
        // the entries of 10 and the sale of 2, with the balance before and after
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|Entrada|Refresco|") && rows.get(0).contains("|10|0|"));
        assertTrue(rows.get(1), rows.get(1).contains("|2|") && rows.get(1).contains("|Ventas|Refresco|") && rows.get(1).contains("|8|10|"));
        Rep.fecha(f, R.id.txtFechaIni, -3);
        Rep.fecha(f, R.id.txtFechaFin, -1);
        assertEquals(0, Rep.buscar(f).size());
    }

    @Test
    public void maximosYMinimos() {
        Fragment f = Rep.open(af, 25);
        Rep.tap(f, R.id.btnBuscar);
        Fragment tab = f.getChildFragmentManager().findFragmentById(R.id.frame_container);
        List<String> rows = Rep.rows((RecyclerView) tab.getView().findViewById(R.id.recycler));
        assertEquals(2, rows.size());
        // lowest stock first: Refresco 8 (worth 8 x 5.00), Galletas 10 (10 x 5.00)
        assertTrue(rows.get(0), rows.get(0).contains("|Refresco|8|") && rows.get(0).contains("|40.00|"));
        assertTrue(rows.get(1), rows.get(1).contains("|Galletas|10|") && rows.get(1).contains("|50.00|"));
    }

    @Test
    public void ordenesDeCompraPendientesYRecibidas() {
        // an order for 6 Refresco at 5.00 (Orden_Compra, all products)
        Fragment host = Rep.open(af, 11);
        Fragment alta = host.getChildFragmentManager().findFragmentById(R.id.frame_container);
        Rep.tap(alta, R.id.btnClave);
        ((WidgetSpinner) alta.getView().findViewById(R.id.spinnerType)).setSelection(1);
        Flow.idle();
        Rep.tap(host, R.id.btnGenerar);
        RecyclerView rv = alta.getView().findViewById(R.id.recycler);
        Rep.escribir(rv, "Refresco", R.id.txtPrecioCosto, "5");
        Rep.escribir(rv, "Refresco", R.id.txtCantidad, "6");
        Rep.tap(host, R.id.btnGuardar);

        Fragment rep = Rep.open(af, 28);
        Rep.tap(rep, R.id.btnBuscar);
        Fragment prods = rep.getChildFragmentManager().findFragmentById(R.id.frame_container);
        List<String> rows = Rep.rows((RecyclerView) prods.getView().findViewById(R.id.recycler1));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|6.00|") && rows.get(0).contains("|No recibidas|") && rows.get(0).contains("|30.00|"));
        // status: not received lists it, received does not
        WidgetSpinner estatus = prods.getView().findViewById(R.id.spinnerEstatus);
        estatus.getSpinner().setSelection(1);
        Rep.tap(rep, R.id.btnBuscar);
        assertEquals(1, Rep.rows((RecyclerView) prods.getView().findViewById(R.id.recycler1)).size());
        estatus.getSpinner().setSelection(2);
        Rep.tap(rep, R.id.btnBuscar);
        assertEquals(0, Rep.rows((RecyclerView) prods.getView().findViewById(R.id.recycler1)).size());
    }

    @Test
    public void conteoFisico() {
        // counted: 7 Refresco where the system holds 8 (Inventario_Fisico)
        Fragment host = Rep.open(af, 9);
        Rep.tap(host, R.id.btnBuscar);
        RecyclerView rv = host.getChildFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.recycler);
        Rep.escribir(rv, "Refresco", R.id.txtCantidad, "7");
        Rep.tap(host, R.id.btnGuardar);

        Fragment rep = Rep.open(af, 24);
        Rep.tap(rep, R.id.btnBuscar);
        List<String> rows = Rep.rows((RecyclerView) rep.getChildFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.recycler));
        // Refresco: system 8, counted 7, difference -1; Galletas not counted
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("|-1|7|Refresco|8|"));
        assertTrue(rows.get(1), rows.get(1).contains("|---|---|Galletas|10|"));
    }

    @Test
    public void comprasPorUnidad() {
        List<String> rows = Rep.buscar(Rep.open(af, 21));
        assertEquals(2, rows.size());
        // bought: 10 of each at cost 5.00; the sale is no purchase
        assertTrue(rows.get(0), rows.get(0).contains("|Refresco|50.00|PZ|10|"));
        assertTrue(rows.get(1), rows.get(1).contains("|Galletas|50.00|PZ|10|"));
    }

    /** The tablet turned while purchases, a physical count and the max/min modifiers search: each search ends without a crash. */
    @Test
    public void reportesAlGirar() {
        Fragment host = Rep.open(af, 9);
        Rep.tap(host, R.id.btnBuscar);
        Rep.escribir((RecyclerView) host.getChildFragmentManager().findFragmentById(R.id.frame_container).getView().findViewById(R.id.recycler), "Refresco", R.id.txtCantidad, "7");
        Rep.tap(host, R.id.btnGuardar);
        af = Rep.girar(af, Rep.open(af, 21));
        af = Rep.girar(af, Rep.open(af, 24));
        Fragment maxmin = Rep.open(af, 25);
        ((TabLayout) maxmin.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        Flow.idle();
        Rep.girar(af, maxmin);
    }
}
