/*
 * Shows a filterable report of product purchase orders and lets the user export it to Excel or
 * send it by email. onViewCreated wires the filter fields to this fragment, takes over the search,
 * export and email buttons, which are static fields of OrdenesCompra shared with the parent
 * screen, and seeds both ends of the date range with today. A search reads the folio, status and
 * date filters on the UI thread and builds a WHERE clause from them. It then queries
 * tab_ordenes_compra_prods joined with tab_usuarios in the background and hands the rows back
 * through progress code 1. Export and email use itemsCab, so they reflect the last completed
 * search rather than the current filter values.
 */
package tablet.sp.frag.admin.reportes.orden_compra;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepOrdenCompraProdsCab;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepOrdenProdCab;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Serves as the click listener for its own date fields and the shared buttons, and as the date
 * picker callback; selectedFecha tells the callback which end of the range the open picker edits.
 */
public class OrdenesCompraProds extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private App app;
    private Activity_Frame context;
    private EditText txtOrden, txtFechaIni, txtFechaFin;
    private WidgetSpinner spinnerEstatus, spinnerTipo;
    /**
     * selectedFecha is 1 while the start picker is open and 2 for the end picker; the day, month
     * and year fields hold the chosen range, with months zero-based as Calendar returns them.
     */
    private int selectedFecha, dia1, mes1, anio1, dia2, mes2, anio2;
    private RecyclerView recycler;
    private AppCompatCheckBox ckFiltrarFechas;
    /**
     * Rows of the last completed folio search; each search replaces the list wholesale, and the
     * export reads it.
     */
    private List<BeanItemRepOrdenProdCab> itemsCab;


    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static OrdenesCompraProds newInstance() {
        OrdenesCompraProds fragment = new OrdenesCompraProds();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is an AppCompatActivity; otherwise context stays null.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_rep_ord_prod, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        app = (App)getActivity().getApplication();

        // Header labels take the user's skin color; Color.parseColor throws
        // IllegalArgumentException if that string is not a parsable color.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblEstatus).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtOrden = (EditText)view.findViewById(R.id.txtOrden);
        txtFechaIni = (EditText)view.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText)view.findViewById(R.id.txtFechaFin);
        spinnerEstatus = (WidgetSpinner)view.findViewById(R.id.spinnerEstatus);
        spinnerTipo = (WidgetSpinner)view.findViewById(R.id.spinnerTipo);
        ckFiltrarFechas = (AppCompatCheckBox)view.findViewById(R.id.ckFiltrarFechas);

        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);
        // These buttons belong to the parent screen, so each time this view is created the
        // fragment replaces their listeners; onClick tells them apart by view id.
        OrdenesCompra.btnEmail.setOnClickListener(this);
        OrdenesCompra.btnBuscar.setOnClickListener(this);
        OrdenesCompra.btnExportar.setOnClickListener(this);

        // Column headers stay hidden until the first search result arrives in onProgressUpdate.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtOrden.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Any editor action on the folio field, such as pressing done on the keyboard,
                // starts a search; returning true consumes the action.
                setBuscar();
                return true;
            }
        });

        // The search reads only the position of each status entry: 0 adds no status filter, 1
        // filters orden_entrega 'n' and 2 filters 's'. The "0" values are not read here.
        List<BeanItemGeneral> list = new ArrayList<>();
        list.add(new BeanItemGeneral(getString(R.string.todos) , "0"));
        list.add(new BeanItemGeneral(getString(R.string.no_recibidas) , "0"));
        list.add(new BeanItemGeneral(getString(R.string.recibidas) , "0"));
        spinnerEstatus.setAdapter(new ItemAdapterGeneral(getContext(), list, R.layout.item_general));

        list = new ArrayList<>();
        // Position 0 runs the folio query; position 1 only switches which layout is visible.
        list.add(new BeanItemGeneral(getString(R.string.por_folio) , "0"));
        list.add(new BeanItemGeneral(getString(R.string.por_producto) , "0"));
        spinnerTipo.setAdapter(new ItemAdapterGeneral(getContext(), list, R.layout.item_general));

        // Both ends start at today, so a search with the date box checked and no dates picked
        // covers today from 00:00:00 to 23:59:59.
        Calendar c = Calendar.getInstance();
        dia1 = c.get(Calendar.DAY_OF_MONTH);
        dia2 = dia1;
        mes1 = c.get(Calendar.MONTH);
        mes2 = mes1;
        anio1 = c.get(Calendar.YEAR);
        anio2 = anio1;

        // Calendar months are zero-based, so one is added for display; MONTH 0 shows as month 1.
        txtFechaIni.setText((app.df3.format(dia1)) + "/" + (app.df3.format(mes1+1)) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + (app.df3.format(mes2+1)) + "/" + app.df3.format(anio2));

        itemsCab = new ArrayList<>();

        recycler = (RecyclerView)view.findViewById(R.id.recycler1);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false));
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog dp;
        switch (view.getId()){
            case R.id.btnBuscar:

                setBuscar();
                break;

            case R.id.btnExportar:
                setExportar(false);
                break;

            case R.id.btnEmail:
                setExportar(true);
                break;

            case R.id.txtFechaIni:

                selectedFecha = 1;

                // The picker opens at the stored start date, so cancelling it leaves the range
                // unchanged.
                dp = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                dp.show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.txtFechaFin:
                selectedFecha = 2;

                dp = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                dp.show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cInicio = Calendar.getInstance();
        // Both calendars keep the current time of day from getInstance; cFin is created after
        // cInicio, so on equal dates cFin is never the earlier one and a same-day range is
        // accepted in both branches.
        Calendar cFin = Calendar.getInstance();
        String fecha = (app.df3.format(dayOfMonth)) + "/" + (app.df3.format(monthOfYear+1)) + "/" + app.df3.format(year);

        // A start date later than the stored end is rejected. For example, picking the 12th when
        // the end is the 10th of the same month shows a toast and reopens the picker at the
        // previous start, leaving fields and text as they were.
        if (selectedFecha == 1){

            cInicio.set(year, monthOfYear, dayOfMonth);
            cFin.set(anio2, mes2, dia2);

            if (cInicio.after(cFin)){
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                selectedFecha = 1;
                DatePickerDialog dp = DatePickerDialog.newInstance(this, anio1, mes1, dia1);
                dp.show(getActivity().getSupportFragmentManager(), "");
                return;
            }

            // Only an accepted date reaches the fields that the search reads and the visible text.
            dia1 = dayOfMonth;
            mes1 = monthOfYear;
            anio1 = year;
            txtFechaIni.setText(fecha);

        } else if (selectedFecha == 2){

            cInicio.set(anio1, mes1, dia1);
            cFin.set(year, monthOfYear, dayOfMonth);

            // Mirror of the start check: an end date before the stored start reopens the end
            // picker at its previous value.
            if (cFin.before(cInicio)){
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog dp = DatePickerDialog.newInstance(this, anio2, mes2, dia2);
                dp.show(getActivity().getSupportFragmentManager(), "");
                return;
            }

            dia2 = dayOfMonth;
            mes2 = monthOfYear;
            anio2 = year;
            txtFechaFin.setText(fecha);
        }
    }

    private void setExportar(boolean enviarEmail) {

        // Email needs a connection; when offline the method returns without any message.
        if (enviarEmail){
            if (!Net.isOnline(getContext())){
                return;
            }
        }

        // Export runs only while the folio layout is visible, that is after a search by folio. In
        // any other state the call does nothing.
        if (getView().findViewById(R.id.linearCab).getVisibility() == View.VISIBLE){
            if (itemsCab.isEmpty()){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                        .show();
                return;
            }
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_ORDEN_COMPRA_PROD_FOLIO, itemsCab, enviarEmail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Each call starts a new task on the thread pool, so a second search can run while an earlier
     * one is still going.
     */
    private void setBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads the widgets in onPreExecute on the UI thread, runs the query in doInBackground and
     * applies results in onProgressUpdate, so views are touched only on the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;
        /**
         * Built in onPreExecute and used unchanged by the background query.
         */
        private String where = "";
        // Folio filter value, passed to the query as a bound argument
        private String orden = null;
        /**
         * Each task fills its own list, which later becomes itemsCab.
         */
        private final List<BeanItemRepOrdenProdCab> items = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // Export and email stay hidden during the search and reappear in onProgressUpdate only
            // when rows were found.
            OrdenesCompra.btnExportar.setVisibility(View.INVISIBLE);
            OrdenesCompra.btnEmail.setVisibility(View.INVISIBLE);

            where = "WHERE 1 = 1 ";

            // The clause starts with "1 = 1" so every filter can be appended with AND, whether or
            // not an earlier one was added. The folio is compared after CAST to INT, so the match
            // is numeric rather than textual.
            if (!txtOrden.getText().toString().equals("")){
                where += " AND CAST(cve_orden AS INT) = ?";
                orden = txtOrden.getText().toString();
            }

            // Position 0, all, adds no status condition.
            if (spinnerEstatus.getSpinner().getSelectedItemPosition() == 1){ //No recibidas
                where += " AND orden_entrega = 'n' \r\n";
            } else if (spinnerEstatus.getSpinner().getSelectedItemPosition() == 2){ //Recibidas
                where += " AND orden_entrega = 's' \r\n";
            }

            // Date bounds are added only when the box is checked. They cover whole days, from
            // 00:00:00 on the start day to 23:59:59 on the end day, and are wrapped in DATETIME
            // for comparison with fecha_orden.
            if (ckFiltrarFechas.isChecked()){
                String ini = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " " + "00:00:00";
                String fin = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " " + "23:59:59";

                where += " AND fecha_orden >= DATETIME('"+ini+"') AND fecha_orden <= DATETIME('"+fin+"') ";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Paired with closeDatabase at the end of this method.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            Cursor cursorCab;
            // Rows are loaded into this task's own list and handed to the UI thread with code 1,
            // so results from the previous search never carry over.
            items.clear();

            // Only the folio type runs a query; for the product type, items stays empty.
            if (spinnerTipo.getSpinner().getSelectedItemPosition() == 0){ //Por Folio

                // Status labels come from the same string resources as the status spinner, so the
                // list and export show the spinner's wording. In SQLite the name concatenation
                // yields NULL if any name part is NULL. Selection args are null when no folio was
                // typed, matching a WHERE with no placeholder.
                cursorCab = db.rawQuery("SELECT cve_orden, STRFTIME('%d/%m/%Y  %H:%M', fecha_orden) AS fecha_orden, cantidad_orden, costo_orden, \r\n" +
                        "   (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, CASE orden_entrega WHEN 'n' THEN '"+getString(R.string.no_recibidas)+"' \r\n" +
                        "   ELSE '"+getString(R.string.recibidas)+"' END AS orden_entrega \r\n" +
                        "FROM tab_ordenes_compra_prods o \r\n" +
                        "   INNER JOIN tab_usuarios u ON o.id_usu = u.id_usu \r\n" +
                        where, orden == null ? null : new String[]{orden});

                while (cursorCab.moveToNext()){
                    items.add(new BeanItemRepOrdenProdCab(cursorCab.getString(cursorCab.getColumnIndexOrThrow("cve_orden")),
                                                             cursorCab.getString(cursorCab.getColumnIndexOrThrow("nom_usu")),
                                                             cursorCab.getString(cursorCab.getColumnIndexOrThrow("fecha_orden")),
                                                             cursorCab.getDouble(cursorCab.getColumnIndexOrThrow("cantidad_orden")),
                                                             cursorCab.getDouble(cursorCab.getColumnIndexOrThrow("costo_orden")),
                                                             cursorCab.getString(cursorCab.getColumnIndexOrThrow("orden_entrega"))));
                }
                cursorCab.close();

            }

            // Code 1 tells the UI thread to show items, before any report configuration code is
            // sent.
            publishProgress(1);

            // Each report configuration code is published after code 1, so itemsCab already holds
            // this search's rows when onProgressUpdate handles it; only code 5 has an effect
            // there.
            for (int config : app.getConfigsReports()) {
                publishProgress(config);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // The fragment's view may be gone by the time an update arrives; the update is then
            // dropped.
            if (getView() == null) {
                return;
            }

            switch (values[0]) {
                case 1:
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    recycler.setAdapter(null);
                    // itemsCab now points to this task's list without copying it; the task adds no
                    // rows after publishing code 1.
                    itemsCab = items;

                    //Por folio
                    if (spinnerTipo.getSpinner().getSelectedItemPosition() == 0){
                        getView().findViewById(R.id.linearCab).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.linearDet).setVisibility(View.GONE);

                        recycler.setAdapter(new ItemAdapterRepOrdenCompraProdsCab(getContext(), itemsCab, app.df));

                        // Export appears only when the search returned rows.
                        if (!itemsCab.isEmpty()){
                            OrdenesCompra.btnExportar.setVisibility(View.VISIBLE);
                        }

                    //Por producto
                    } else {
                        // The product type only switches layouts; the recycler has no adapter
                        // after the reset above.
                        getView().findViewById(R.id.linearCab).setVisibility(View.GONE);
                        getView().findViewById(R.id.linearDet).setVisibility(View.VISIBLE);
                    }
                    break;

                case 5:
                    //EMAIL
                    if (spinnerTipo.getSpinner().getSelectedItemPosition() == 0) {
                        if (itemsCab.size() > 0) {
                            OrdenesCompra.btnEmail.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The loading dialog closes only after every progress code has been handled.
            mLoadingDialog.dismiss();
        }
    }
}
