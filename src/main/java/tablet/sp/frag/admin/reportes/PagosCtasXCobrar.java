/*
 * Reports payments on accounts receivable from the local SQLite database. The rows can be filtered
 * by ticket folio, by client name and, when the checkbox is checked, by a date range, and they can
 * be exported to a spreadsheet or sent by email. Two sets of day/month/year fields hold the range.
 * onClick records in selectedFecha which end a DatePickerDialog is editing, and onDateSet uses it
 * to accept or reject the picked date. ThreadBuscar builds a parameterised where clause from the
 * fields on the UI thread and runs the query in the background into a separate list. It then swaps
 * that list into the shared items through progress steps, as the objectives report does.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepPagos;
import tablet.sp.bean.BeanItemRepPagos;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class PagosCtasXCobrar extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static PagosCtasXCobrar newInstance() {
        PagosCtasXCobrar fragment = new PagosCtasXCobrar();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private App app;
    private List<BeanItemRepPagos> items;
    private ItemAdapterRepPagos adapter;

    private AppCompatCheckBox ckFiltrarFechas;
    public EditText txtTicket, txtCliente, txtFechaIni, txtFechaFin;
    /**
     * Months are 0-based, as in Calendar; 1 is added only when a date is shown.
     */
    private int dia1, mes1, anio1, dia2, mes2, anio2;
    /**
     * 1 means the start date is being picked and 2 the end date. It is set before each picker
     * opens and read in onDateSet.
     */
    private int selectedFecha;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_pagos, container, false);
        app = (App) getActivity().getApplication();

        v.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCliente2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFolio).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMontoOriginal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSaldoAnt).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblAbono).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSaldoActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);

        v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        v.findViewById(R.id.btnExportar).setVisibility(View.GONE);

        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtTicket = (EditText) v.findViewById(R.id.txtTicket);
        // Any editor action on the ticket field starts a search whatever its actionId; returning
        // true consumes the event.
        txtTicket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setBuscar();
                return true;
            }
        });
        txtCliente = (EditText) v.findViewById(R.id.txtCliente);
        // Tapping either the label or the field opens the client search dialog.
        v.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);

        ckFiltrarFechas = (AppCompatCheckBox) v.findViewById(R.id.ckFiltrarFechas);
        txtFechaIni = (EditText) v.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) v.findViewById(R.id.txtFechaFin);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        items = new ArrayList<BeanItemRepPagos>();
        adapter = new ItemAdapterRepPagos(getContext(), items);

        final RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar calendar = Calendar.getInstance();

        // Both ends of the range start at today. For 5 March, dia is 5, mes is stored as 2 and
        // shown as 2 + 1 = 3.
        dia1 = dia2 = calendar.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = calendar.get(Calendar.MONTH);
        anio1 = anio2 = calendar.get(Calendar.YEAR);

        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2 + 1) + "/" + app.df3.format(anio2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEmail : {
                setExportar( true );
                break;
            }
            case R.id.btnExportar : {
                setExportar( false );
                break;
            }
            case R.id.btnBuscar : {
                setBuscar();
                break;
            }
            case R.id.lblCliente :
            case R.id.txtCliente : {
                new Dialog_Buscar_Cliente(this, Dialog_Buscar_Cliente.REP_PAGOS, app.beanUser.skincolor_usu).onCreate();
                break;
            }
            case R.id.txtFechaFin : {
                selectedFecha = 2;
                // Each picker opens at the current value of the end it edits.
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
            }
            case R.id.txtFechaIni : {
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Two calendars are built so the picked date can be compared with the other end of the
        // range. The label text is formatted in advance but used only if the pick is accepted.
        Calendar calendar1 = Calendar.getInstance(),
                calendar2 = Calendar.getInstance();
        String date = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear + 1) + "/" +
                app.df3.format(year);
        switch (selectedFecha) {
            case 1: {
                calendar1.set(year, monthOfYear, dayOfMonth);
                calendar2.set(anio2, mes2, dia2);

                // If the start is after the end, a toast is shown and the picker reopens at the
                // old start, leaving the fields unchanged. Example: with the end on 10 April,
                // picking 12 April as the start is rejected.
                if (calendar1.after(calendar2)) {
                    Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                    selectedFecha = 1;
                    DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                } else {
                    dia1 = dayOfMonth; mes1 = monthOfYear; anio1 = year;
                    txtFechaIni.setText(date);
                }
                break;
            }
            case 2: {
                calendar1.set(anio1, mes1, dia1);
                calendar2.set(year, monthOfYear, dayOfMonth);

                // The same check runs the other way for the end date: an end before the start is
                // rejected and its picker reopens.
                if (calendar2.before(calendar1)) {
                    Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                    selectedFecha = 2;
                    DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                } else {
                    dia2 = dayOfMonth; mes2 = monthOfYear; anio2 = year;
                    txtFechaFin.setText(date);
                }
                break;
            }
        }
    }

    private void setExportar(boolean send) {
        if(send && !Net.isOnline(getContext())) return;
        if(items.isEmpty()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
        } else {
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_PAGOS, items, send)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void setBuscar() {
        // The query reads only the local database, so unlike setExportar with email, there is no
        // connectivity check.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Built in onPreExecute because it reads the views; doInBackground uses only the finished
         * strings.
         */
        private String where;
        // Values bound to the "?" placeholders of the where clause
        private List<String> whereArgs;
        // Rows read in the background; copied into items on the UI thread at step 1
        private List<BeanItemRepPagos> resultados;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);

            where = "WHERE 1 = 1 ";
            whereArgs = new ArrayList<String>();

            // Both sides are cast to INT, so a folio typed as "007" matches a stored 7.
            if (!txtTicket.getText().toString().equals("")) {
                where += " AND CAST(c.folio_ped AS INT) = CAST(? AS INT)";
                whereArgs.add(txtTicket.getText().toString());
            }
            // The client text is bound as a value and matched as a substring of the full name,
            // which is built as name, paternal and maternal surname joined with spaces.
            if(!txtCliente.getText().toString().equals("")) {
                where += " AND (e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv ) LIKE '%' || ? || '%' ";
                whereArgs.add(txtCliente.getText().toString());
            }

            // The range covers whole days: from 00:00:00 on the start day to 23:59:59 on the end
            // day, compared against d.fecha_abono.
            if(ckFiltrarFechas.isChecked()) {
                String fi = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
                String ff = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";

                where += " AND d.fecha_abono >= DATETIME('" + fi + "') AND d.fecha_abono <= DATETIME('" + ff + "') ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Paired with closeDatabase at the end of this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Rows are gathered in a separate list; items is replaced on the UI thread at step 1.
            resultados = new ArrayList<BeanItemRepPagos>();

            // Each payment detail is joined to its account and that account's client. Rows are
            // ordered by folio and then by payment date, so an account's payments appear in
            // sequence. The date is returned as day/month/year hour:minute text.
            Cursor cursor = db.rawQuery("SELECT STRFTIME('%d/%m/%Y %H:%M', fecha_abono) AS fecha_abono, e.cve_empv, e.nom_empv, c.folio_ped, c.monto_original, d.saldo_anterior, d.total_abono, d.saldo_actual \r\n" +
                            "FROM tab_detCtasXCobrar d \r\n   INNER JOIN tab_ctasxcobrar c ON d.id_ctaxcob = c.id_ctaxcob \r\n    INNER JOIN tab_empv e ON c.id_empv = e.id_empv \r\n" + where +
                            " \r\nORDER BY c.folio_ped, d.fecha_abono ", whereArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {

                // The amounts are formatted with app.df into strings here, so the beans hold
                // display text rather than numbers.
                resultados.add(new BeanItemRepPagos(cursor.getString(cursor.getColumnIndexOrThrow("fecha_abono")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monto_original"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_anterior"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_abono"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")))));
            }
            cursor.close();

            // Step 1 moves resultados into items on the UI thread; the configuration codes follow.
            publishProgress(1);

            for (Integer config : app.getConfigsReports()) {
                publishProgress(config.intValue());
            }

            // Published updates run later on the UI thread and touch only the in-memory lists, so
            // the database can close here.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (getView() == null) return;
            switch (values[0]) {
                case 1 : {
                    items.clear();
                    items.addAll(resultados);
                    adapter.notifyDataSetChanged();
                    // The export button appears only when there are rows; the headers appear even
                    // when the result is empty.
                    if(items.size() > 0) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
                }
                case 5 : {
                    if(items.size() > 0) {
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // There is no error path, so there is only the dialog to close.
            mLoadingDialog.dismiss();
        }
    }
}
