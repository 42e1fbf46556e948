/*
 * Fragment that lists an account's transactions between two chosen dates and offers export or
 * email of the loaded rows. The two dates live in the dia/mes/anio fields and start at today. They
 * are edited through DatePickerDialog, and selectedFecha tells onDateSet which date is being
 * changed. btnBuscar runs ThreadBuscar on the thread pool. It queries the server synchronously,
 * collects the rows, and then uses progress updates to copy them into items and reveal the header
 * and buttons. setExportar hands that same items list to ThreadExportExcel.
 */
package tablet.sp.frag.admin.ta;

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

import com.google.gson.internal.LinkedTreeMap;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterTATransacciones;
import tablet.sp.bean.BeanItemTATransacciones;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseTransactionsTA;
import tablet.sp.net.retrofit.restmodel.model.TransactionsTA;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Transacciones extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private App app;
    private EditText txtFechaIni, txtFechaFin;
    /**
     * The adapter renders items, and setExportar reads it. After creation, items is replaced only
     * in onProgressUpdate, on the main thread.
     */
    private ItemAdapterTATransacciones adapter;
    private List<BeanItemTATransacciones> items;
    /**
     * Start date. mes1 uses Calendar's zero-based months, so March is stored as 2 and displayed as
     * 3.
     */
    private int dia1, mes1, anio1;
    /**
     * End date, using the same encoding as the start date.
     */
    private int dia2, mes2, anio2;
    /**
     * Holds 1 while the start-date picker is open and 2 for the end-date picker. onDateSet ignores
     * any other value, including the initial 0.
     */
    private int selectedFecha;

    public static Transacciones newInstance() {
        Bundle args = new Bundle();
        Transacciones fragment = new Transacciones();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_tiempo_aire_transacciones, container, false);
        app = (App) getActivity().getApplication();

        // The header labels are tinted with the user's skin colour. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblHora).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMonto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblAutorizacion).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.btnEmail).setOnClickListener(this);
        view.findViewById(R.id.btnExportar).setOnClickListener(this);
        view.findViewById(R.id.btnBuscar).setOnClickListener(this);

        // Export, email and the header row stay hidden until a search loads data.
        view.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        view.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtFechaIni = (EditText) view.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) view.findViewById(R.id.txtFechaFin);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        items = new ArrayList<>();
        adapter = new ItemAdapterTATransacciones(getContext(), items);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both dates start at today, so a search run without opening a picker covers a single day.
        final Calendar c = Calendar.getInstance();
        dia1 = dia2 = c.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = c.get(Calendar.MONTH);
        anio1 = anio2 = c.get(Calendar.YEAR);

        // Adding 1 to mes1 turns the zero-based month into the displayed month number.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFechaIni:
                selectedFecha = 1;
                // The picker opens on the currently stored date, and the choice comes back through
                // onDateSet.
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnBuscar:
                setBuscar();
                break;
            case R.id.btnExportar:
                setExportar(false);
                break;
            case R.id.btnEmail:
                setExportar(true);
                break;
        }
    }

    /**
     * Checks the picked date against the other date before storing it. Only a start after the end,
     * or an end before the start, is rejected, so equal dates pass. On rejection a toast explains
     * the problem and the same picker reopens on the last accepted date. In that case the stored
     * fields and the text stay unchanged.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Both calendars keep the current time of day, and set changes only the date fields. As a
        // result, the after and before checks effectively compare dates.
        Calendar ini = Calendar.getInstance();
        Calendar fin = Calendar.getInstance();
        String fecha = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear + 1) + "/" + app.df3.format(year);

        if (selectedFecha == 1) {
            ini.set(year, monthOfYear, dayOfMonth);
            fin.set(anio2, mes2, dia2);

            if (ini.after(fin)) {
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();

                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");

            } else {
                dia1 = dayOfMonth;
                mes1 = monthOfYear;
                anio1 = year;

                txtFechaIni.setText(fecha);
            }
        } else if (selectedFecha == 2) {
            ini.set(anio1, mes1, dia1);
            fin.set(year, monthOfYear, dayOfMonth);

            if (fin.before(ini)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();

                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");

            } else {
                dia2 = dayOfMonth;
                mes2 = monthOfYear;
                anio2 = year;

                txtFechaFin.setText(fecha);
            }
        }
    }

    /**
     * Email requires a connection and returns with no message when offline; export to a file has
     * no such check. An empty items list, including before any search has run, gets a warning
     * instead.
     */
    private void setExportar(boolean isEmail) {
        if (isEmail && !Net.isOnline(getContext())) {
            return;
        } else if (items.isEmpty()) {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
        } else {
            new ThreadExportExcel(getActivity(), "Reports", 18, items, isEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void setBuscar() {
        // Each click starts a new ThreadBuscar on AsyncTask's shared thread pool.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Background search. resultados belongs to each task. It is filled on the worker thread and
     * copied into items only in onProgressUpdate, so items is changed only on the main thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private String error_message;
        private LoadingDialog mLoadingDialog;
        private final List<BeanItemTATransacciones> resultados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            error_message = "";
            // During the search the buttons go INVISIBLE rather than GONE, so they keep their
            // layout space.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The dates are converted with FechaManager.getdateSQL from the stored fields, as they
            // stand when the worker runs.
            String fecha_ini = FechaManager.getdateSQL(dia1, mes1, anio1, app.df3);
            String fecha_fin = FechaManager.getdateSQL(dia2, mes2, anio2, app.df3);

            // Rows are gathered in resultados and copied into the adapter's list on the main
            // thread through publishProgress(1).

            TransactionsTA trans = new TransactionsTA();
            trans.id_cuenta = SessionManager.getInstance().getIdCuenta();
            trans.fecha_ini = fecha_ini;
            trans.fecha_fin = fecha_fin;
            RestApi retrofit = BaseClient.getApiService();
            try {
                Call<ResponseTransactionsTA> callConnectorBuscar = retrofit.get_transactions_ta(trans.id_cuenta, trans.fecha_ini, trans.fecha_fin);
                // execute() blocks until the reply arrives, running synchronously on the worker
                // thread rather than through enqueue.
                Response<ResponseTransactionsTA> response = callConnectorBuscar.execute();

                if (response.isSuccessful()) {
                    ResponseTransactionsTA callback = response.body();

                    // Each transaction arrives as a Gson LinkedTreeMap and is read by key with a
                    // cast to String. A non-string value throws ClassCastException, which lands in
                    // the catch below.
                    for (int i = 0; i < callback.transactions.size(); i++) {
                        LinkedTreeMap map = (LinkedTreeMap) callback.transactions.get(i);
                        resultados.add(new BeanItemTATransacciones(
                                (String) map.get("fecha"),
                                (String) map.get("hora"),
                                (String) map.get("amount"),
                                (String) map.get("Description"),
                                (String) map.get("TransactionId")
                        ));
                    }
                } else {
                    // A non-2xx reply or an exception returns before any progress is published, so
                    // the list and buttons are not refreshed and onPostExecute shows the error.
                    error_message = response.message();
                    return false;
                }

            } catch (Exception e) {
                error_message = e.getMessage();
                return false;
            }

            // The value 1 tells onProgressUpdate to copy the collected rows into items.
            publishProgress(1);

            // Every value from app.getConfigsReports() is forwarded as progress. onProgressUpdate
            // acts only on 1 and 5, and 5 reveals the email button when there are rows.
            for (int progress : app.getConfigsReports()) {
                publishProgress(progress);
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The fragment's view may be gone if the user left during the search, and the update
            // is then dropped.
            if (getView() == null) return;

            switch (values[0]) {
                case 1:
                    items.clear();
                    items.addAll(resultados);
                    adapter.notifyDataSetChanged();
                    // Export appears only when there is at least one row, while the header row
                    // appears even for an empty result.
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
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
            // The loading dialog is dismissed on both outcomes. The error alert is shown only
            // while the fragment is still added, because it needs getActivity().
            mLoadingDialog.dismiss();
            if (!result && isAdded()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(error_message).show();
            }
        }
    }
}
