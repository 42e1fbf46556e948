package tablet.sp.reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;

/**
 * Reports of a cloud installation, opened from the drawer's Reportes group: sync status and goals, the
 * latter read from the stand-in server. The account's menus and the administrator's permissions come
 * down with the installation's sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NubeReportesTest {

    private Activity_Frame af;

    @Before
    public void setUp() {
        af = Flow.cloudAdmin();
    }

    @Test
    public void sincronizacionEstadoYSincronizarAhora() {
        Fragment f = Flow.menu(af, R.string.reportes, R.string.sincronizaciones);
        assertEquals(af.getString(R.string.completa), Rep.text(f, R.id.txtEstatus));
        assertEquals("0", Rep.text(f, R.id.txtCountData));
        String antes = Rep.one("SELECT fecha_sinc FROM tab_sincro");
        Rep.sleep(1100);
        Rep.tap(f, R.id.btnSincronizar);
        f = Flow.menu(af, R.string.reportes, R.string.sincronizaciones);
        assertTrue(antes.compareTo(Rep.one("SELECT fecha_sinc FROM tab_sincro")) < 0);
        assertEquals(af.getString(R.string.completa), Rep.text(f, R.id.txtEstatus));
        assertEquals("0", Rep.text(f, R.id.txtCountData));
    }

    @Test
    public void objetivosDelServidor() throws Exception {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id_objetivo", 1);
        o.put("id_sucursal", Integer.parseInt(Rep.one("SELECT id_sucursal FROM tab_config")));
        o.put("nom_objetivo", "Meta diciembre");
        o.put("desc_objetivo", "ventas del mes");
        o.put("fecha_ini", "2026-12-01");
        o.put("fecha_venc", "2026-12-31");
        o.put("metrica", "1");
        o.put("nom_metrica", "Importe");
        o.put("meta", 1000.0);
        o.put("avance", 250.0);
        CloudServer.store().upsert("tsp_demo", "objetivos", o);
        try {
            Fragment f = Flow.menu(af, R.string.reportes, R.string.objetivos);
            List<String> rows = Rep.buscar(f);
            assertEquals(1, rows.size());
            assertTrue(rows.get(0), rows.get(0).contains("Meta diciembre") && rows.get(0).contains("1,000.00") && rows.get(0).contains("250.00"));
            // the pie: 25 % reached, 75 % to go
            PieChart pie = Rep.find(Rep.row((RecyclerView) f.getView().findViewById(R.id.recycler), 0), PieChart.class);
            List<PieEntry> slices = pie.getData().getDataSet().getEntries();
            assertEquals(25f, slices.get(0).getValue(), 0.01f);
            assertEquals(75f, slices.get(1).getValue(), 0.01f);
        } finally {
            CloudServer.store().update("tsp_demo", "DELETE FROM objetivos WHERE id_objetivo = 1");
        }
    }

    /** The server out of reach: the search says so and offers nothing to export. */
    @Test
    public void objetivosSinServidor() {
        Fragment f = Flow.menu(af, R.string.reportes, R.string.objetivos);
        Flow.sinServidor(() -> Rep.tap(f, R.id.btnBuscar));
        assertTrue(String.valueOf(Flow.lastDialog()), Flow.lastDialog() instanceof SweetAlertDialog);
        assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) Flow.lastDialog()).getAlertType());
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.btnExportar).getVisibility());
    }

    /** The tablet turned while the goals load: the search ends without touching the screen it left. */
    @Test
    public void objetivosAlGirar() {
        Rep.girar(af, Flow.menu(af, R.string.reportes, R.string.objetivos));
    }
}
