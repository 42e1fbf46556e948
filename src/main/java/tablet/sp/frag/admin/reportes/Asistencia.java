/*
 * Lets the user pick a start and end date, loads the attendance records joined with user names
 * from the local SQLite database for that range on a background task, shows them in a
 * RecyclerView, and can export them to an Excel report or email it. The dates are held as separate
 * day, month and year ints, with months zero-based as in Calendar. The single onDateSet callback
 * uses selectedFecha to know which date it is setting, and keeps the start no later than the end.
 * ThreadBuscar fills a private list off the UI thread, then copies it into the shared items list
 * through progress updates. Those updates also decide when the export and email buttons appear,
 * and exporting always uses the rows from the last search.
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
import tablet.sp.adapters.ItemAdapterRepAsistencia;
import tablet.sp.bean.BeanItemRepAsistencias;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Asistencia extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private App app;
    private EditText txtFechaIni, txtFechaFin;
    /**
     * The mes fields are zero-based, as returned by Calendar.MONTH. selectedFecha is 1 while the
     * start picker is open and 2 while the end picker is open, because both pickers report to the
     * same onDateSet.
     */
    private int mes1, mes2, dia1, dia2, anio1, anio2, selectedFecha;

    /**
     * The adapter is bound to this list instance. It is refilled only on the UI thread, and
     * setExportar passes it straight to the export task.
     */
    private List<BeanItemRepAsistencias> items;
    private ItemAdapterRepAsistencia adapter;

    public Asistencia() {
    }

    public static Asistencia newInstance() {
        Asistencia fragment = new Asistencia();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View myView = inflater.inflate(R.layout.frag_rep_asistencias, container, false);
        app = (App) getActivity().getApplication();

        // The column headers are tinted with the user's colour string. Color.parseColor throws
        // IllegalArgumentException if that string cannot be parsed.
        myView.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        myView.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        myView.findViewById(R.id.lblFechaEntrada).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        myView.findViewById(R.id.lblFechaSalida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));


        myView.findViewById(R.id.btnEmail).setOnClickListener(this);
        myView.findViewById(R.id.btnExportar).setOnClickListener(this);
        myView.findViewById(R.id.btnBuscar).setOnClickListener(this);
        // Export and email stay hidden until a search has returned rows.
        myView.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        myView.findViewById(R.id.btnExportar).setVisibility(View.GONE);

        myView.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtFechaIni = (EditText) myView.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) myView.findViewById(R.id.txtFechaFin);

        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);


        items = new ArrayList<>();
        adapter = new ItemAdapterRepAsistencia(getContext(), items);

        RecyclerView recycler = (RecyclerView) myView.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        return myView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both dates start as today, so the first search covers only the current day.
        Calendar cal = Calendar.getInstance();

        dia2 = dia1 = cal.get(Calendar.DAY_OF_MONTH);
        mes2 = mes1 = cal.get(Calendar.MONTH);
        anio2 = anio1 = cal.get(Calendar.YEAR);


        // One is added to the month because Calendar months are zero-based: a March date gives
        // mes1 = 2, which is shown as 3.
        txtFechaIni.setText((app.df3.format(dia1) + "/" + app.df3.format((mes1 + 1)) + "/" + app.df3.format(anio1)));
        txtFechaFin.setText((app.df3.format(dia2) + "/" + app.df3.format((mes2 + 1)) + "/" + app.df3.format(anio2)));


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtFechaIni:
                selectedFecha = 1;

                // The picker opens on the currently stored start date.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.txtFechaFin:
                selectedFecha = 2;

                DatePickerDialog datePickerDialog2 = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                datePickerDialog2.show(getActivity().getSupportFragmentManager(), "");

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

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        // The text is built before validation but only shown if the date is accepted.
        String dateString = (app.df3.format(dayOfMonth) + "/" + app.df3.format((monthOfYear + 1)) + "/" + app.df3.format(year));

        if (selectedFecha == 1) {//Fecha inicio
            // Both calendars keep the time of day from getInstance, and calendar2 is created
            // second, so it is never earlier than calendar1. Equal start and end dates therefore
            // pass both checks and are accepted.
            calendar1.set(year, monthOfYear, dayOfMonth);
            calendar2.set(anio2, mes2, dia2);

            if (calendar1.after(calendar2)) {
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                // When the date is rejected, the flag stays on the start date and the picker
                // reopens at the old value. The stored start date is left unchanged.
                selectedFecha = 1;
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            } else {
                dia1 = dayOfMonth;
                mes1 = monthOfYear;
                anio1 = year;
                txtFechaIni.setText(dateString);
            }

        } else if (selectedFecha == 2) {//fecha fin
            calendar1.set(anio1, mes1, dia1);
            calendar2.set(year, monthOfYear, dayOfMonth);

            if (calendar2.before(calendar1)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            } else {
                dia2 = dayOfMonth;
                mes2 = monthOfYear;
                anio2 = year;
                txtFechaFin.setText(dateString);
            }
        }
    }


    /**
     * For email, nothing happens when Net.isOnline reports false. Plain export does not check
     * connectivity.
     */
    private void setExportar(boolean sendEmail) {
        if (sendEmail)
            if (!Net.isOnline(getContext()))
                return;
        if (items.isEmpty()) {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.no_existen_datos_para_exportar));
            dialog.show();
            return;
        }

        // Runs the export on the thread pool so it can run at the same time as other AsyncTasks.
        ThreadExportExcel threadExportExcel = new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_ASISTENCIA, items, sendEmail);
        threadExportExcel.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void setBuscar() {

        ThreadBuscar threadBuscar = new ThreadBuscar();
        threadBuscar.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        /**
         * resultados is written only in doInBackground and read only after publishProgress(1), so
         * the adapter's list is never touched off the UI thread.
         */
        private LoadingDialog mLoadingDialog;
        private final List<BeanItemRepAsistencias> resultados = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            // The buttons are made INVISIBLE rather than GONE while searching, so the layout keeps
            // their space.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);

        }

        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // The times stretch the range to whole days. With both dates set to today, the range
            // runs from midnight to 23:59:59 of that day. Only fecha_entrada is filtered, so a row
            // counts if its entry time falls in the range, whatever its exit time.
            String fecha1 = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String fecha2 = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";

            // Each user's three name parts are joined with spaces. Both timestamps are formatted
            // as day/month/year, then two spaces, then hours and minutes, and rows are ordered by
            // entry.
            Cursor cursor = db.rawQuery("SELECT cve_usu, (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu,      STRFTIME('%d/%m/%Y  %H:%M', fecha_entrada) AS fecha_entrada, \n" +
                    "     STRFTIME('%d/%m/%Y  %H:%M', fecha_salida) AS fecha_salida \n" +
                    "FROM tab_asistencias a \n" +
                    "   INNER JOIN tab_usuarios u ON a.id_usu = u.id_usu \n" +
                    "WHERE fecha_entrada >= DATETIME('" + fecha1 + "') AND fecha_entrada <= DATETIME('" + fecha2 + "') \n" +
                    "ORDER BY fecha_entrada ", null);

            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a column alias is
                // missing from the query.
                BeanItemRepAsistencias item = new BeanItemRepAsistencias(cursor.getString(cursor.getColumnIndexOrThrow("cve_usu")), cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")), cursor.getString(cursor.getColumnIndexOrThrow("fecha_entrada")), cursor.getString(cursor.getColumnIndexOrThrow("fecha_salida")));
                resultados.add(item);
            }

            cursor.close();

            // Code 1 tells onProgressUpdate that resultados is complete.
            publishProgress(1);

            // Each configured report target is reported back to the UI thread
            for (int item : app.getConfigsReports()) {
                // onProgressUpdate acts only on codes 1 and 5, so any other configured value has
                // no effect.
                publishProgress(item);
            }
            // Pairs with openDatabase above. It is reached only if the query and the loop do not
            // throw.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        protected void onProgressUpdate(Integer... target) {
            super.onProgressUpdate(target);
            // If the fragment's view has already been destroyed, the update is skipped so
            // findViewById is never called on null.
            if (getView() == null) return;
            switch (target[0]) {
                case 1:
                    // The list is refilled in place rather than replaced, because the adapter and
                    // the export both hold this same instance.
                    items.clear();
                    items.addAll(resultados);
                    adapter.notifyDataSetChanged();
                    // Export appears only when there are rows, while the header row is shown even
                    // for an empty result.
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;

                case 5:
                    // This relies on code 1 having filled items first. That holds because
                    // publishProgress(1) is called before the loop, and the updates reach the UI
                    // thread in order.
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed in all cases, since doInBackground always returns true when
            // it completes.
            mLoadingDialog.dismiss();
        }
    }

}
