/*
 * Shows a per-product sales report for a chosen date range, optionally narrowed by unit of
 * measure, by an entry of tab_empv, by category and by product, and exports the rows to Excel or
 * by e-mail. onCreateView binds empty lists to adapters, and onViewCreated sets both dates to
 * today and starts ThreadFill to load the filter choices. Choosing a category reruns ThreadFill,
 * which then reloads only the product choices. The search button runs ThreadBuscar, which sums
 * order details per product into a fresh list. Each background task builds its results off the UI
 * thread and hands them over through publishProgress, where they are copied into the lists the
 * adapters hold.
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
import android.widget.AdapterView;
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
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepVentasTotalizadas;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemUnidades;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Ventas_Totalizadas extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, WidgetSpinner.OnItemChosenListener{


    private App app;
    private EditText txtFechaIni, txtFechaFin;
    private WidgetSpinner cboUnidadMedida, cboClientes, cboCategorias, cboProductos;
    private ItemAdapterGeneral adapterUnidades, adapterClientes, adapterProds, adapterCateg;
    private List<BeanItemGeneral> itemsUnidades, itemsClientes, itemsCategs, itemsProds;
    private List<BeanItemUnidades> items;
    private ItemAdapterRepVentasTotalizadas adapter;
    /**
     * Months follow Calendar and are zero-based; selectedFecha is 1 while the start-date picker is
     * open and 2 for the end-date picker, and tells onDateSet which date to update.
     */
    private int dia1, mes1, anio1, dia2, mes2, anio2, selectedFecha;

    /**
     * The argument Bundle is empty; the fragment reads no arguments.
     */
    public static Ventas_Totalizadas newInstance() {
        Ventas_Totalizadas fragment = new Ventas_Totalizadas();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_rep_ventas_totalizadas, container, false);

        // The App instance supplies the user's skin colour, the number formatters and the report
        // configuration used throughout the fragment.
        app=(App)getActivity().getApplication();

        // Each header label of the result table gets the user's skin colour, parsed from the
        // colour string stored on beanUser.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUnidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUnidadesVendidas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblTotalVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.btnEmail).setOnClickListener(this);
        view.findViewById(R.id.btnExportar).setOnClickListener(this);
        view.findViewById(R.id.btnBuscar).setOnClickListener(this);
        // Export and e-mail stay hidden until a search returns rows; ThreadBuscar makes them
        // visible again.
        view.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        view.findViewById(R.id.btnExportar).setVisibility(View.GONE);

        // The column headers appear only after the first search completes.
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtFechaIni=(EditText)view.findViewById(R.id.txtFechaIni);
        txtFechaFin=(EditText)view.findViewById(R.id.txtFechaFin);

        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        // The lists start empty, and ThreadFill uses that emptiness to decide whether a list still
        // needs loading.
        itemsUnidades=new ArrayList<>();
        itemsClientes=new ArrayList<>();
        itemsCategs=new ArrayList<>();
        itemsProds=new ArrayList<>();

        adapterUnidades=new ItemAdapterGeneral(getContext(), itemsUnidades, R.layout.item_general);
        adapterClientes=new ItemAdapterGeneral(getContext(), itemsClientes, R.layout.item_general);
        adapterCateg=new ItemAdapterGeneral(getContext(), itemsCategs, R.layout.item_general);
        adapterProds=new ItemAdapterGeneral(getContext(), itemsProds, R.layout.item_general);

        cboUnidadMedida=(WidgetSpinner)view.findViewById(R.id.cboUnidadMedida);
        cboUnidadMedida.setAdapter(adapterUnidades);

        cboClientes=(WidgetSpinner)view.findViewById(R.id.cboClientes);
        cboClientes.setAdapter(adapterClientes);

        cboCategorias=(WidgetSpinner)view.findViewById(R.id.cboCategorias);
        cboCategorias.setAdapter(adapterCateg);
        // Only the category spinner reacts to a choice, because its selection narrows the product
        // list; the other spinners are read only when a search starts.
        cboCategorias.setOnItemChosenListener(this);

        cboProductos=(WidgetSpinner)view.findViewById(R.id.cboProductos);
        cboProductos.setAdapter(adapterProds);

        // The result list bound to the RecyclerView is replaced in place by ThreadBuscar, so the
        // adapter keeps referring to the same list object.
        items=new ArrayList<>();
        adapter=new ItemAdapterRepVentasTotalizadas(getContext(), items);

        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Start and end both default to today, so an immediate search covers one whole day.
        Calendar calendar=Calendar.getInstance();
        dia1=calendar.get(Calendar.DAY_OF_MONTH);
        mes1=calendar.get(Calendar.MONTH);
        anio1=calendar.get(Calendar.YEAR);
        dia2=dia1;
        mes2=mes1;
        anio2=anio1;

        // The month is shifted for display, e.g. month index 2 (March) is written as
        // df3.format(3).
        txtFechaIni.setText(app.df3.format(dia1)+"/"+app.df3.format(mes1+1)+"/"+app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2)+"/"+app.df3.format(mes2+1)+"/"+app.df3.format(anio2));

        // The first run loads units, clients and categories; because categories are loaded in that
        // run, the product list is filled only by a later run.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemChosen(View parent, AdapterView<?> adapter, View v, int position, long id) {
        // A category choice reruns ThreadFill; since categories are already loaded, that run
        // rebuilds only the product list.
        switch (parent.getId()) {
            case R.id.cboCategorias:
                new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }

    @Override
    public void onNothingChosen(View parent, AdapterView<?> adapter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFechaIni:
                selectedFecha=1;
                // The picker opens on the currently stored start date; selectedFecha routes its
                // result in onDateSet.
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.txtFechaFin:
                selectedFecha=2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnEmail:
                setExportar(true);
                break;
            case R.id.btnExportar:
                setExportar(false);
                break;
            case R.id.btnBuscar:
                setBuscar();
                break;
        }
    }

    /**
     * Validates the picked date against the other end of the range before storing it. Equal dates
     * pass because after and before are strict, so a one-day range is allowed.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar fecha1=Calendar.getInstance();
        Calendar fecha2=Calendar.getInstance();

        String date=app.df3.format(day)+"/"+app.df3.format(month+1)+"/"+app.df3.format(year);

        switch (selectedFecha) {
            case 1:
                fecha1.set(year, month, day);
                fecha2.set(anio2, mes2, dia2);

                // A start later than the end is rejected, the stored start is left as it was, and
                // the picker reopens on the previous start date.
                if(fecha1.after(fecha2)){
                    Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                    selectedFecha=1;
                    DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                    return;
                }

                // Only a valid date reaches the fields that ThreadBuscar later reads to build the
                // query range.
                dia1=day;mes1=month;anio1=year;
                txtFechaIni.setText(date);
                break;
            case 2:
                fecha1.set(anio1, mes1, dia1);
                fecha2.set(year, month, day);

                // The same check runs in the other direction for the end date, which also reopens
                // on its previous value when rejected.
                if(fecha2.before(fecha1)) {
                    Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                    selectedFecha=2;
                    DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                    return;
                }

                dia2=day;mes2=month;anio2=year;
                txtFechaFin.setText(date);
                break;
        }
    }

    /**
     * sendMail chooses between e-mailing the Excel file and only exporting it; both use the rows
     * from the last search.
     */
    private void setExportar (boolean sendMail) {

        // E-mailing stops when there is no network, while a plain export proceeds offline.
        if (sendMail && !Net.isOnline(getContext())) {
            return;
        }

        // An empty result shows a warning instead of producing an empty file.
        if(items.isEmpty()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
            return;
        }

        new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_VTA_TOTALIZADA, items, sendMail).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setBuscar() {
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the spinner lists. Each list is filled once, and later runs rebuild only the products
     * for the selected category. Progress codes 1 to 4 tell the UI thread which adapter to
     * refresh.
     */
    private class ThreadFill extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String whereProd;
        private List<BeanItemGeneral> nuevosProds;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog=new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            whereProd="";

            // For example, selected position 3 appends " AND id_cat = " plus itemsCategs.get(3).id
            // to the product query.
            if(cboCategorias.getSpinner().getSelectedItemPosition()>0)
                whereProd=" AND id_cat = "+itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();

            if(itemsUnidades.size()==0){
                itemsUnidades.add(new BeanItemGeneral(0, getString(R.string.todos)));

                Cursor c=db.rawQuery("SELECT id_unidad, cve_unidad FROM tab_unidadMedida", null);

                while (c.moveToNext())
                    itemsUnidades.add(new BeanItemGeneral(c.getInt(0),c.getString(1)));

                c.close();

                publishProgress(1);
            }

            if(itemsClientes.size()==0){
                itemsClientes.add(new BeanItemGeneral(0, getString(R.string.todos)));

                Cursor c=db.rawQuery("SELECT id_empv, nom_empv || ' ' || apat_empv || ' ' || amat_empv as nom_empv FROM tab_empv WHERE id_sinc <> 5", null);

                while (c.moveToNext())
                    itemsClientes.add(new BeanItemGeneral(c.getInt(0),c.getString(1)));

                c.close();

                publishProgress(2);
            }

            // Categories are loaded once; later runs reload the products of the chosen category
            if(itemsCategs.size()==0){
                itemsCategs.add(new BeanItemGeneral(0, getString(R.string.todos)));

                Cursor c=db.rawQuery("SELECT id_cat, nom_cat FROM tab_categorias WHERE id_tpoProd = 1 AND id_sinc <> 5", null);

                while (c.moveToNext())
                    itemsCategs.add(new BeanItemGeneral(c.getInt(0),c.getString(1)));

                c.close();

                publishProgress(3);
            }

            else {
                // Products are gathered into a new list and copied into itemsProds only in
                // onProgressUpdate, so the spinner's list changes on the UI thread.
                nuevosProds=new ArrayList<>();
                nuevosProds.add(new BeanItemGeneral(0, getString(R.string.todos)));

                Cursor c = db.rawQuery("SELECT id_prod, nom_prod FROM tab_productos WHERE id_tpoProd = 1 AND id_sinc <> 5 "+whereProd, null);

                while (c.moveToNext())
                    nuevosProds.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));

                c.close();

                publishProgress(4);
            }

            // The database is opened and closed once per run through the shared manager, around
            // all the queries.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (values[0]) {
                case 1:
                    adapterUnidades.notifyDataSetChanged();
                    break;
                case 2:
                    adapterClientes.notifyDataSetChanged();
                    break;
                case 3:
                    adapterCateg.notifyDataSetChanged();
                    break;
                case 4:
                    // The old products are replaced rather than appended to, so repeated category
                    // changes do not accumulate entries.
                    itemsProds.clear();
                    itemsProds.addAll(nuevosProds);
                    adapterProds.notifyDataSetChanged();
                    cboProductos.setSelection(0);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The loading dialog shown in onPreExecute is closed once all lists are in place.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Runs the report query with the current dates and filters and publishes the rows. Code 1
     * swaps in the results, and each report option from the app configuration is published
     * afterwards so that code 5 can show the e-mail button.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private int id_unidad, id_empv, id_cat, id_prod;
        private List<BeanItemUnidades> nuevos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog=new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // Buttons are hidden while a search runs, because the list they export is replaced
            // when it completes. INVISIBLE keeps their layout space, unlike the GONE set in
            // onCreateView.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);

            id_unidad=0;
            id_cat=0;
            id_prod=0;
            id_empv=0;

            if(cboUnidadMedida.getSpinner().getSelectedItemPosition()>0)
                id_unidad=itemsUnidades.get(cboUnidadMedida.getSpinner().getSelectedItemPosition()).id;

            if(cboClientes.getSpinner().getSelectedItemPosition()>0)
                id_empv=itemsClientes.get(cboClientes.getSpinner().getSelectedItemPosition()).id;

            if(cboCategorias.getSpinner().getSelectedItemPosition()>0)
                id_cat=itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;

            if(cboProductos.getSpinner().getSelectedItemPosition()>0)
                id_prod=itemsProds.get(cboProductos.getSpinner().getSelectedItemPosition()).id;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();

            // The range covers whole days: a start and end on the same day run from 00:00:00 to
            // 23:59:59 of that day.
            String fechaIni=FechaManager.getdate(dia1, mes1, anio1, app.df3)+" 00:00:00";
            String fechaFin=FechaManager.getdate(dia2, mes2, anio2, app.df3)+" 23:59:59";

            // Results are collected in a separate list and copied into the list bound to the
            // adapter only when progress 1 reaches the UI thread.
            nuevos=new ArrayList<>();

            // A filter id of 0 means no filter on that column
            Cursor cursor= db.rawQuery("SELECT cve_prod, nom_prod, p.id_unidad, cve_unidad, SUM(cant_prod) AS unidades_vendidas, SUM(total_prod) AS total_ventas "+
                    "FROM tab_detpedidos d " +
                    "    INNER JOIN tab_productos p ON d.id_prod = p.id_prod " +
                    "    INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad " +
                    "    INNER JOIN tab_pedidos pe ON d.id_ped = pe.id_ped "+
                    "WHERE d.fecha_sinc >= DATETIME('"+fechaIni+"') " +
                    "AND d.fecha_sinc <= DATETIME('"+ fechaFin +"') "+
                    " AND (p.id_unidad = "+ id_unidad +" OR 0 = "+id_unidad+") "+
                    " AND (p.id_cat = "+ id_cat +" OR 0 = "+id_cat+") "+
                    " AND (d.id_prod = "+ id_prod +" OR 0 = "+id_prod+") "+
                    " AND (pe.id_empv = "+ id_empv +" OR 0 = "+id_empv+") "+
                    " AND p.id_tpoProd = 1 "+
                    "GROUP BY d.id_prod ", null);

            // Each row is one product with its quantities and totals summed over the matching
            // order details.
            while (cursor.moveToNext()) {

                String unidades_vendidas;

                // Quantities for unit ids 1 and 5 are formatted with df2, and all other units with
                // df5.
                if(cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad"))==1 || cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad"))==5){
                    unidades_vendidas = app.df2.format(cursor.getDouble(cursor.getColumnIndexOrThrow("unidades_vendidas")));
                }
                else {
                    unidades_vendidas = app.df5.format(cursor.getDouble(cursor.getColumnIndexOrThrow("unidades_vendidas")));
                }
                // All values are stored as display strings, so the adapter and the Excel export
                // receive text that is already formatted.
                nuevos.add(new BeanItemUnidades(   cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                                                  cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                                                  cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                                                  cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
                                                  unidades_vendidas,
                                                  app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_ventas")))));

            }

            cursor.close();
            // Code 1 is published before the configuration codes, so the results are already in
            // items when code 5 checks whether the list is empty.
            publishProgress(1);

            // Each configured report option is published; option 5 enables the e-mail button
            for (Integer config : app.getConfigsReports())
                publishProgress(config);

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress may arrive after the fragment's view is gone, and without a view there is
            // nothing to update.
            if (getView() == null) return;
            switch (values[0]) {
                case 1:
                    // The bound list is cleared and refilled rather than reassigned, so the
                    // adapter created in onCreateView stays valid.
                    items.clear();
                    items.addAll(nuevos);
                    adapter.notifyDataSetChanged();

                    // Export is offered only when rows exist, but the headers are shown even for
                    // an empty result.
                    if(items.size()>0)
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);

                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);

                    break;

                // Without option 5 in the configuration the e-mail button stays invisible after a
                // search.
                case 5:
                    if(items.size()>0)
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The dialog closes after every queued progress update has been handled, since
            // onPostExecute runs after them on the UI thread.
            mLoadingDialog.dismiss();
        }
    }
}
