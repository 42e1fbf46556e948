package tablet.sp.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.widgets.WidgetSpinner;

/** Sales reports (AF idx 31, 32, 18) and attendance (19), on two cash sales made on the sale screen (the second paid with change). */
@RunWith(RobolectricTestRunner.class)
public class VentasReportesTest {

    private Activity_Frame af;
    private String hoy, a, b;
    private double t1, t2;

    static String fmt(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    @Before
    public void setUp() {
        af = Flow.liteAdmin();
        Rep.catalogo(af);
        a = "Refresco";
        b = "Galletas";
        t1 = Rep.vender(af, 1, a, a);
        t2 = Rep.vender(af, 1, 50, b);
        hoy = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    static String xls(File file) {
        StringBuilder sb = new StringBuilder();
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
            for (Row r : wb.getSheetAt(0))
                for (Cell c : r) sb.append(new DataFormatter().formatCellValue(c)).append('|');
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return sb.toString();
    }

    private List<String> tipo(Fragment f, int type) {
        ((WidgetSpinner) f.getView().findViewById(R.id.cboTypes)).getSpinner().setSelection(type);
        return Rep.buscar(f);
    }

    @Test
    public void ventasPorDiaTicketProductoYCategoria() {
        Fragment f = Rep.open(af, 31);
        List<String> dia = tipo(f, 0);
        assertEquals(1, dia.size());
        assertTrue(dia.get(0), dia.get(0).contains(hoy + "|") && dia.get(0).contains("|2|"));
        assertTrue(dia.get(0), dia.get(0).contains("|" + fmt(t1 + t2) + "|"));
        // the day's taxes: IVA 16 % of 2 x 10.00, IEPS 8 % of 20.00
        assertTrue(dia.get(0), dia.get(0).contains("|3.20|") && dia.get(0).contains("|1.60|"));
        // exported to .xls: the day's row with its total
        Rep.tap(f, R.id.btnExportar);
        assertEquals(af.getString(R.string.exportacion_finalizada), Rep.alert());
        assertTrue(xls(ThreadExportExcel.mFILE).contains(fmt(t1 + t2)));

        List<String> tickets = tipo(f, 1);
        assertEquals(2, tickets.size());
        assertTrue(tickets.get(0), tickets.get(0).contains("|" + fmt(t1) + "|"));
        assertTrue(tickets.get(1), tickets.get(1).contains("|" + fmt(t2) + "|"));

        List<String> prods = tipo(f, 2);
        assertEquals(2, prods.size());
        String nomA = a;
        assertTrue(prods.get(0), prods.get(0).contains("|" + nomA + "|") && prods.get(0).contains("|2|"));
        assertTrue(prods.get(1), prods.get(1).contains("|" + b + "|") && prods.get(1).contains("|0.08|") && prods.get(1).contains("|1.60|"));

        List<String> cats = tipo(f, 3);
        assertTrue(cats.toString(), cats.size() >= 1);
        double sum = 0;
        for (String r : cats) {
            String[] c = r.split("\\|");
            sum += Double.parseDouble(c[c.length - 1].replace(",", ""));
        }
        assertEquals(t1 + t2, sum, 0.005);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.btnExportar).getVisibility());
    }

    @Test
    public void fechasFiltranYFinAntesDeInicioSeRechaza() {
        Fragment f = Rep.open(af, 31);
        Rep.fecha(f, R.id.txtFechaIni, -2);
        Rep.fecha(f, R.id.txtFechaFin, -1);
        assertEquals(0, tipo(f, 0).size());
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.btnExportar).getVisibility());
        Rep.fecha(f, R.id.txtFechaFin, 0);
        assertEquals(1, tipo(f, 0).size());
        // an end date before the start date is refused and the field keeps its date
        Rep.fecha(f, R.id.txtFechaIni, 0);
        Rep.fecha(f, R.id.txtFechaFin, -1);
        assertEquals(af.getString(R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial), ShadowToast.getTextOfLatestToast());
        assertEquals(hoy, Rep.text(f, R.id.txtFechaFin));
        assertEquals(1, tipo(f, 0).size());
    }

    @Test
    public void ventasTotalizadasPorUnidad() {
        Fragment f = Rep.open(af, 32);
        List<String> rows = Rep.buscar(f);
        assertEquals(2, rows.size());
        String nomA = a;
        String rowA = rows.get(0).contains(nomA) ? rows.get(0) : rows.get(1);
        assertTrue(rowA, rowA.contains("|2|") && rowA.contains(fmt(t1)));
    }

    @Test
    public void dashboardDelMes() {
        Fragment f = Rep.open(af, 18);
        assertTrue(Rep.text(f, R.id.txtVtasTotales).endsWith(fmt(t1 + t2)));
        assertEquals("3", Rep.text(f, R.id.txtProductoVendido).replace(".00", ""));
        // payment pie: all in cash, the change of the second sale (paid with 50) given back once; best sellers: the two products
        PieChart pagos = f.getView().findViewById(R.id.chart1);
        assertEquals(1, pagos.getData().getDataSet().getEntryCount());
        assertEquals(t1 + t2, pagos.getData().getDataSet().getEntries().get(0).getValue(), 0.01);
        assertEquals(2, ((PieChart) f.getView().findViewById(R.id.chart2)).getData().getDataSet().getEntryCount());
    }

    @Test
    public void facturacionFueraDelMenuSinFacturacion() {
        // lite without e-invoicing: the drawer leaves the Facturación report out (FacturacionTest opens it with invoicing on)
        assertFalse(Rep.listado(af, 41));
    }

    @Test
    public void asistenciaDelAdministrador() {
        Fragment f = Rep.open(af, 19);
        List<String> rows = Rep.buscar(f);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains(hoy));
    }

    /** The tablet turned while attendance and the sales by unit search: each search ends without a crash. */
    @Test
    public void reportesAlGirar() {
        af = Rep.girar(af, Rep.open(af, 19));
        Rep.girar(af, Rep.open(af, 32));
    }
}
