/*
 * Shows a report of cash movements between two user-chosen dates, listed in a RecyclerView. The
 * two date fields open pickers, and onDateSet rejects a start date after the end date or an end
 * date before the start. The search button starts ThreadBuscar, which reads the matching movements
 * and their users' names in the background and then refills the list shared with the adapter on
 * the UI thread. It then reveals the column headers, the export button, and the email button when
 * the report configs include 5. Export and email pass that same list to ThreadExportExcel, and
 * email also needs the device to be online.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepMovCaja;
import tablet.sp.bean.BeanItemRepMovCaja;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Mov_Caja extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Start date as day, zero-based month (as Calendar.MONTH returns it) and year; the next line
     * holds the end date the same way.
     */
    private int dia1, mes1, anio1;
    private int dia2, mes2, anio2;

    private App app;

    private EditText txtFechaIni, txtFechaFin;
    private ItemAdapterRepMovCaja adapter;
    /**
     * The adapter holds this same list instance, so results appear by clearing and refilling it,
     * never by assigning a new list; the export buttons also read it.
     */
    private List<BeanItemRepMovCaja> items;
    /**
     * 1 when the start-date picker is open, 2 for the end date; onDateSet uses it to decide which
     * date the picked value replaces.
     */
    private int selectedFecha;

    public static Mov_Caja newInstance() {
        Mov_Caja f = new Mov_Caja();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rep_mov_caja, container, false);

        // Color.parseColor throws IllegalArgumentException if the user's skin colour string cannot
        // be parsed, so the header labels depend on it being a valid colour.
        app = (App) getActivity().getApplication();
        view.findViewById(R.id.lblFolio).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMovimientos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMonto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblComentarios).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.btnEmail).setOnClickListener(this);
        view.findViewById(R.id.btnExportar).setOnClickListener(this);
        view.findViewById(R.id.btnBuscar).setOnClickListener(this);

        // Export, email and the header row stay hidden until a search has delivered its results.
        view.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        view.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtFechaIni = (EditText) view.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) view.findViewById(R.id.txtFechaFin);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepMovCaja(getContext(), items);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both dates default to today; the month is shown as mes + 1 because Calendar months count
        // from 0.
        Calendar calendar = Calendar.getInstance();
        dia1 = dia2 = calendar.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = calendar.get(Calendar.MONTH);
        anio1 = anio2 = calendar.get(Calendar.YEAR);
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFechaIni:
                selectedFecha = 1;
                // The picker opens on the currently stored start date, not on the text in the
                // field.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                datePickerDialog1.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnExportar:
                setExportar(false);
                break;
            case R.id.btnEmail:
                setExportar(true);
                break;
            case R.id.btnBuscar:
                setBuscar();
                break;
        }
    }

    /**
     * Both calendars come from getInstance and only their date is set, so they share the current
     * time of day and the comparison is by date alone; equal start and end dates are accepted. For
     * example, with end 10/05 and a new start of 12/05, c is after c1, so the choice is rejected.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        String date = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear + 1) + "/" + app.df3.format(year);
        if (selectedFecha == 1) {
            c.set(year, monthOfYear, dayOfMonth);
            c1.set(anio2, mes2, dia2);
            if (c.after(c1)) {
                // On rejection the stored dates and field text stay unchanged, and the picker
                // reopens on the previous value.
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                // Keeps the reopened dialog tied to the start field, so its result is checked
                // again here.
                selectedFecha = 1;
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            } else {
                dia1 = dayOfMonth;
                mes1 = monthOfYear;
                anio1 = year;
                txtFechaIni.setText(date);
            }
        } else if (selectedFecha == 2) {
            c.set(anio1, mes1, dia1);
            c1.set(year, monthOfYear, dayOfMonth);
            if (c1.before(c)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                datePickerDialog1.show(getActivity().getSupportFragmentManager(), "");
            } else {
                dia2 = dayOfMonth;
                mes2 = monthOfYear;
                anio2 = year;
                txtFechaFin.setText(date);
            }
        }
    }

    /**
     * Email quietly does nothing when offline. Both paths warn instead of exporting when there are
     * no rows, and otherwise hand the current list and the email flag to the export task on the
     * thread pool.
     */
    private void setExportar(boolean isEmail) {
        if (isEmail && !Net.isOnline(getContext())) {
            return;
        } else {
            if (items.isEmpty()) {
                SweetAlertDialog d = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar));
                d.show();
            } else {
                new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_MOV_CAJA, items, isEmail)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void setBuscar() {
        // THREAD_POOL_EXECUTOR runs the search in parallel with other tasks instead of on
        // AsyncTask's default serial executor.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Filled only in doInBackground and copied into items only after publishProgress(1), so
         * the UI never sees a half-read result.
         */
        private final List<BeanItemRepMovCaja> resultados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            // INVISIBLE rather than GONE hides the buttons during a search while keeping their
            // layout space.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Paired with closeDatabase at the end of doInBackground.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Padding the bounds to 00:00:00 and 23:59:59 makes the range cover both whole days,
            // so choosing the same start and end date returns every movement of that day.
            String strFechaIni = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String strFechaFin = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
            String sql;

            // Rows are collected in a list of this task and copied into the adapter's list on the
            // UI thread.

            sql = "SELECT folio_caja, STRFTIME('%d/%m/%Y  %H:%M', fecha_mov) AS fecha_mov, \r\n " +
                    "    (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, \n" +
                    "     cant_mov, tipo_mov, descripcion_mov \n" +
                    "FROM tab_mov_caja m \n" +
                    "   INNER JOIN tab_usuarios u ON m.id_usu = u.id_usu \n" +
                    "WHERE fecha_mov >= DATETIME('" + strFechaIni + "') AND fecha_mov <= DATETIME('" + strFechaFin + "') \n" +
                    "ORDER BY fecha_mov ";

            Cursor c = db.rawQuery(sql, null);
            // The bean receives movement type before amount, unlike the SELECT order, and the
            // amount arrives as text already formatted by app.df.
            while (c.moveToNext()) {
                resultados.add(
                        new BeanItemRepMovCaja(
                                c.getString(c.getColumnIndexOrThrow("folio_caja")),
                                c.getString(c.getColumnIndexOrThrow("fecha_mov")),
                                c.getString(c.getColumnIndexOrThrow("nom_usu")),
                                c.getString(c.getColumnIndexOrThrow("tipo_mov")),
                                app.df.format(c.getDouble(c.getColumnIndexOrThrow("cant_mov"))),
                                c.getString(c.getColumnIndexOrThrow("descripcion_mov"))
                        )
                );
            }
            // The cursor is closed before the UI is told to refill, so only the copied beans are
            // used afterward.
            c.close();

            // Progress code 1 refills the adapter's list and refreshes it on the UI thread once the
            // rows have been read in the background.
            publishProgress(1);

            // Each report config value is sent as its own progress code; onProgressUpdate acts
            // only on 5 here, and a value of 1 would repeat the list refill.
            for (int i : app.getConfigsReports()) {
                publishProgress(i);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The fragment's view may be gone if the user left before the task finished, so
            // updates are skipped then.
            if (getView() == null) {
                return;
            }
            // Progress calls arrive in publish order, so case 1 has refilled items before any
            // config code such as 5 checks its size.
            switch (values[0]) {
                case 1:
                    items.clear();
                    items.addAll(resultados);
                    adapter.notifyDataSetChanged();
                    // Export needs rows, but the header row is shown even for an empty result so
                    // the user sees the search ran.
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
                // Email is offered only when config 5 is present and the search found rows.
                case 5:
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs whether or not the view still exists, so the loading dialog shown in
            // onPreExecute is always closed.
            mLoadingDialog.dismiss();
        }

    }
}
