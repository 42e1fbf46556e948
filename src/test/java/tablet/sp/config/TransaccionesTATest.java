package tablet.sp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.admin.ta.Transacciones;

/** The account's airtime transactions (idx 42) listed from the stand-in by date range. */
@RunWith(RobolectricTestRunner.class)
public class TransaccionesTATest {

    private static void transaccion(long id, String desc, double monto, int dias) throws Exception {
        Date d = new Date(System.currentTimeMillis() + dias * 86400000L);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("TransactionId", id);
        t.put("Description", desc);
        t.put("amount", monto);
        t.put("fecha", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(d));
        t.put("hora", "10:00:00");
        t.put("fecha_ts", new java.sql.Timestamp(d.getTime()).toString());
        t.put("folio_ped", "1");
        t.put("number", "5512345678");
        t.put("autorizacion", "123456");
        CloudServer.store().upsert("tsp_demo", "emida_transacciones", t);
    }

    private static String fila(RecyclerView rv, int i) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return texts(h.itemView);
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test
    public void transaccionesPorFecha() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        transaccion(910001L, "Recarga 100 5512345678", 100.0, 0);
        transaccion(910002L, "Recarga 50 5598765432", 50.0, -1);
        try {
            View ajustes = Cfg.open(af, 35).getView(); // airtime sales on: the drawer then lists Tiempo aire
            Cfg.click(ajustes, R.id.switchTAEmida);
            Cfg.click(ajustes, R.id.btnGuardar);
            Transacciones f = (Transacciones) Flow.menu(af, R.string.tiempo_aire, R.string.transacciones);
            RecyclerView rv = f.getView().findViewById(R.id.recycler);
            // today only (the default range)
            Cfg.click(f.getView(), R.id.btnBuscar);
            assertEquals(1, rv.getAdapter().getItemCount());
            String r = fila(rv, 0);
            assertTrue(r, r.contains("Recarga 100 5512345678") && r.contains("100.00") && r.contains("910001"));
            assertEquals(View.VISIBLE, f.getView().findViewById(R.id.btnExportar).getVisibility());
            // from yesterday: both, in the order of their ids
            Cfg.click(f.getView(), R.id.txtFechaIni);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -1);
            ((DatePickerDialog.OnDateSetListener) f).onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            Cfg.click(f.getView(), R.id.btnBuscar);
            assertEquals(2, rv.getAdapter().getItemCount());
            assertTrue(fila(rv, 1).contains("Recarga 50 5598765432"));
        } finally {
            CloudServer.store().update("tsp_demo", "DELETE FROM emida_transacciones WHERE TransactionId IN (910001, 910002)");
        }
    }

    /** The server out of reach: the search says so instead of listing nothing. */
    @Test
    public void transaccionesSinServidor() {
        Activity_Frame af = Flow.liteAdmin();
        View ajustes = Cfg.open(af, 35).getView();
        Cfg.click(ajustes, R.id.switchTAEmida);
        Cfg.click(ajustes, R.id.btnGuardar);
        Transacciones f = (Transacciones) Flow.menu(af, R.string.tiempo_aire, R.string.transacciones);
        Flow.sinServidor(() -> Cfg.click(f.getView(), R.id.btnBuscar));
        assertTrue(String.valueOf(Flow.lastDialog()), Flow.lastDialog() instanceof SweetAlertDialog);
        assertEquals(SweetAlertDialog.ERROR_TYPE, Cfg.alert().getAlertType());
    }
}
