package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.databinding.FragRepDashboardBinding;
import tablet.sp.db.DatabaseManager;

/**
 * Report 18: the current month at a glance, read from the local database. Totals of sales and
 * profit, the inventory's value at cost, the number of products and of units sold; the margin as
 * 0 to 5 stars; pies of sales by payment type (chart1) and of the five best-selling products
 * (chart2); a line of sales per day of the month (chart3).
 */
public class Dashboard extends Fragment {

    private static final String MONTH = "STRFTIME('%Y-%m', fecha_ped) = STRFTIME('%Y-%m', 'now', 'localtime')";
    private static final int[] COLORS = {Color.rgb(151, 194, 73), Color.rgb(52, 152, 219), Color.rgb(241, 196, 15),
            Color.rgb(231, 76, 60), Color.rgb(155, 89, 182), Color.rgb(127, 140, 141)};

    private FragRepDashboardBinding mBinding;
    private App app;

    public static Dashboard newInstance() {
        Dashboard fragment = new Dashboard();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragRepDashboardBinding.inflate(inflater, container, false);
        app = (App) requireActivity().getApplication();
        app.setConfigSigno();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ThreadDashboard().execute();
    }

    private class ThreadDashboard extends AsyncTask<Void, Void, Void> {
        double ventas, utilidad, valorInv, vendidos;
        int productos;
        final List<PieEntry> pagos = new ArrayList<>();
        final List<PieEntry> topProductos = new ArrayList<>();
        final List<Entry> porDia = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor c = db.rawQuery("SELECT IFNULL(SUM(total_ped), 0), IFNULL(SUM(utilidad_ped), 0) FROM tab_pedidos WHERE " + MONTH, null);
            if (c.moveToFirst()) {
                ventas = c.getDouble(0);
                utilidad = c.getDouble(1);
            }
            c.close();

            // The latest balance of each product times its cost.
            c = db.rawQuery("SELECT IFNULL(SUM(p.precio_costo * i.saldo_actual), 0) FROM tab_productos p " +
                    "INNER JOIN tab_inventarios_prod i ON i.id_prod = p.id_prod " +
                    "WHERE p.id_sinc <> 5 AND i.id_inv = (SELECT MAX(id_inv) FROM tab_inventarios_prod WHERE id_prod = p.id_prod)", null);
            if (c.moveToFirst()) valorInv = c.getDouble(0);
            c.close();

            c = db.rawQuery("SELECT COUNT(*) FROM tab_productos WHERE id_sinc <> 5", null);
            if (c.moveToFirst()) productos = c.getInt(0);
            c.close();

            c = db.rawQuery("SELECT IFNULL(SUM(d.cant_prod), 0) FROM tab_detPedidos d INNER JOIN tab_pedidos pe ON d.id_ped = pe.id_ped WHERE " + MONTH, null);
            if (c.moveToFirst()) vendidos = c.getDouble(0);
            c.close();

            c = db.rawQuery("SELECT t.nom_tpoPago, SUM(pp.total_pago) FROM tab_detPedidosPagos pp " +
                    "INNER JOIN tab_tpoPagos t ON pp.id_tpoPago = t.id_tpoPago " +
                    "INNER JOIN tab_pedidos pe ON pp.id_ped = pe.id_ped WHERE " + MONTH + " GROUP BY t.id_tpoPago", null);
            while (c.moveToNext()) pagos.add(new PieEntry((float) c.getDouble(1), c.getString(0)));
            c.close();

            c = db.rawQuery("SELECT p.nom_prod, SUM(d.total_prod) AS total FROM tab_detPedidos d " +
                    "INNER JOIN tab_productos p ON d.id_prod = p.id_prod " +
                    "INNER JOIN tab_pedidos pe ON d.id_ped = pe.id_ped WHERE " + MONTH +
                    " GROUP BY d.id_prod ORDER BY total DESC LIMIT 5", null);
            while (c.moveToNext()) topProductos.add(new PieEntry((float) c.getDouble(1), c.getString(0)));
            c.close();

            c = db.rawQuery("SELECT CAST(STRFTIME('%d', fecha_ped) AS INT), SUM(total_ped) FROM tab_pedidos WHERE " + MONTH +
                    " GROUP BY STRFTIME('%d', fecha_ped) ORDER BY 1", null);
            while (c.moveToNext()) porDia.add(new Entry(c.getInt(0), (float) c.getDouble(1)));
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (!isAdded()) return;
            mBinding.txtVtasTotales.setText(app.SIGNO + app.df.format(ventas));
            mBinding.txtUtilidadTotal.setText(app.SIGNO + app.df.format(utilidad));
            mBinding.txtValorInv.setText(app.SIGNO + app.df.format(valorInv));
            mBinding.txtProductoTotal.setText(String.valueOf(productos));
            mBinding.txtProductoVendido.setText(app.df.format(vendidos));
            // A 100 % margin would be five stars.
            mBinding.rating.setRating(ventas > 0 ? (float) Math.max(0, Math.min(5, utilidad / ventas * 5)) : 0);

            setPie(mBinding.chart1, pagos);
            setPie(mBinding.chart2, topProductos);

            LineDataSet dataSet = new LineDataSet(porDia, "");
            dataSet.setColor(COLORS[1]);
            dataSet.setCircleColor(COLORS[1]);
            mBinding.chart3.getDescription().setEnabled(false);
            mBinding.chart3.setData(new LineData(dataSet));
            mBinding.chart3.invalidate();
        }

        private void setPie(PieChart chart, List<PieEntry> entries) {
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(COLORS);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            chart.setUsePercentValues(true);
            chart.getDescription().setEnabled(false);
            chart.setDrawEntryLabels(false);
            chart.setData(data);
            chart.invalidate();
        }
    }
}
