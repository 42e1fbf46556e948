/*
 * A report screen for inventory movements with four filters: a start date, an end date, a category
 * and a product. A background task fills the category list when the screen opens. Choosing a
 * category runs that task again to reload products for that category. The search task runs a
 * joined SQLite query over the date range and swaps the rows into the RecyclerView. The export and
 * email buttons stay hidden until a search returns rows, and both hand the current list to
 * ThreadExportExcel.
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
import tablet.sp.adapters.ItemAdapterRepMovInv;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepMovInv;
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
 * The fragment is its own click, date-picker and spinner listener. The date fields, the spinner
 * lists and the result list are shared between the UI callbacks and the two AsyncTask inner
 * classes.
 */
public class Mov_Inv extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, WidgetSpinner.OnItemChosenListener {
    private EditText txtFechaIni;
    private EditText txtFechaFin;
    private WidgetSpinner cboCategorias;
    private WidgetSpinner cboProductos;

    /**
     * Set to 1 or 2 just before a date picker is shown, so onDateSet knows whether the start or
     * the end date is being edited.
     */
    private int selectedFecha;
    /**
     * The day, month and year of each end of the range. Months follow Calendar and are zero-based,
     * so January is stored as 0.
     */
    private int dia1;
    private int mes1;
    private int anio1;
    private int dia2;
    private int mes2;
    private int anio2;

    private App app;

    /**
     * The adapters wrap these lists directly, so tasks change the lists and then call
     * notifyDataSetChanged instead of creating new adapters.
     */
    private List<BeanItemRepMovInv> items;
    private ItemAdapterRepMovInv adapter;
    private List<BeanItemGeneral> itemsCategs;
    private List<BeanItemGeneral> itemsProds;
    private ItemAdapterGeneral adapterCateg;
    private ItemAdapterGeneral adapterProds;

    /**
     * Attaches an empty Bundle, so no arguments are read back later.
     */
    public static Mov_Inv newInstance() {
        Mov_Inv fragment = new Mov_Inv();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public Mov_Inv() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rep_mov_inv, container, false);

        // The App instance supplies the user's skin colour, the number formatters and the report
        // configuration used throughout the fragment.
        app = (App) getActivity().getApplication();

        // Each column header is painted with the user's skin colour. Color.parseColor throws
        // IllegalArgumentException if skincolor_usu is not a colour string it accepts.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCateg).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblTicket).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMovimiento).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProveedor).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblSaldoAnt).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblSaldoActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.btnEmail).setOnClickListener(this);
        view.findViewById(R.id.btnExportar).setOnClickListener(this);
        view.findViewById(R.id.btnBuscar).setOnClickListener(this);

        // The export and email buttons and the column headers start hidden. ThreadBuscar reveals
        // them once it has results.
        view.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        view.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtFechaIni = (EditText) view.findViewById(R.id.txtFechaIni);
        txtFechaFin = (EditText) view.findViewById(R.id.txtFechaFin);
        txtFechaIni.setOnClickListener(this);
        txtFechaFin.setOnClickListener(this);

        // The list starts empty and is filled only by ThreadBuscar.onProgressUpdate.
        items = new ArrayList<>();
        adapter = new ItemAdapterRepMovInv(getContext(), items, app.df, app.df2);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsCategs = new ArrayList<>();
        itemsProds = new ArrayList<>();
        adapterCateg = new ItemAdapterGeneral(getContext(), itemsCategs, R.layout.item_general);
        adapterProds = new ItemAdapterGeneral(getContext(), itemsProds, R.layout.item_general);

        // Only the category spinner gets a listener, because a category change must reload the
        // product list. A product change triggers nothing until Buscar is pressed.
        cboCategorias = (WidgetSpinner) view.findViewById(R.id.cboCategorias);
        cboCategorias.setAdapter(adapterCateg);
        cboCategorias.setOnItemChosenListener(this);

        cboProductos = (WidgetSpinner) view.findViewById(R.id.cboProductos);
        cboProductos.setAdapter(adapterProds);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ends of the range default to today, for example 5 March to 5 March.
        Calendar c = Calendar.getInstance();
        dia1 = dia2 = c.get(Calendar.DAY_OF_MONTH);
        mes1 = mes2 = c.get(Calendar.MONTH);
        anio1 = anio2 = c.get(Calendar.YEAR);
        // The month is stored zero-based, so one is added for display: Calendar month 2 is shown
        // as 3.
        txtFechaIni.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1+1) + "/" + app.df3.format(anio1));
        txtFechaFin.setText(app.df3.format(dia2) + "/" + app.df3.format(mes2+1) + "/" + app.df3.format(anio2));
        (new ThreadFill()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        // Tapping a date field records which end is being edited and opens the picker at that
        // end's current value.
        switch(view.getId()) {
            case R.id.txtFechaIni:
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.txtFechaFin:
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnBuscar:
                setBuscar();
                break;
            case R.id.btnEmail:
                setExportar(true);
                break;
            case R.id.btnExportar:
                setExportar(false);
                break;
        }
    }
    /**
     * Keeps the start date no later than the end date. c0 holds the earlier bound and c1 the later
     * one. A date that would invert the range is rejected: a toast is shown and the picker reopens
     * at the previous value, so the stored fields are unchanged. Because after and before are
     * strict, a start equal to the end is accepted.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar c0 = Calendar.getInstance(), c1 = Calendar.getInstance();
        String fecha = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear+1) + "/" + app.df3.format(year);
        if (selectedFecha == 1) {
            // *************** INICIO ***************
            c0.set(year, monthOfYear, dayOfMonth);
            c1.set(anio2, mes2, dia2);
            // Example: with the end at 10/03, choosing 15/03 as the start makes c0 after c1, so
            // the choice is refused.
            if (c0.after(c1)) {
                Toast.makeText(getContext(), R.string.la_fecha_inicio_no_puede_ser_mayor_a_la_fecha_fin, Toast.LENGTH_LONG).show();
                selectedFecha = 1;
                DatePickerDialog.newInstance(this, anio1, mes1, dia1).show(getActivity().getSupportFragmentManager(), "");
            } else {
                // Only an accepted date overwrites the fields that ThreadBuscar later reads to
                // build the query range.
                dia1   = dayOfMonth;
                mes1  = monthOfYear;
                anio1 = year;
                txtFechaIni.setText(fecha);
            }
        } else if (selectedFecha == 2) {
            // *************** FIN ***************
            c0.set(anio1, mes1, dia1);
            c1.set(year, monthOfYear, dayOfMonth);
            if (c1.before(c0)) {
                Toast.makeText(getContext(), R.string.la_fecha_fin_no_puede_ser_antes_de_la_fecha_inicial, Toast.LENGTH_LONG).show();
                selectedFecha = 2;
                DatePickerDialog.newInstance(this, anio2, mes2, dia2).show(getActivity().getSupportFragmentManager(), "");
            } else {
                dia2   = dayOfMonth;
                mes2  = monthOfYear;
                anio2 = year;
                txtFechaFin.setText(fecha);
            }
        }
    }

    @Override
    public void onItemChosen(View view, AdapterView<?> parent, View selectedItemView, int position, long id) {
        // Only a category choice reloads products, through ThreadFill's second branch, which by
        // then finds itemsCategs already filled.
        switch(view.getId()) {
            case R.id.cboCategorias:
                (new ThreadFill()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.cboProductos:
                break;
        }
    }
    @Override
    public void onNothingChosen(View view, AdapterView<?> parent) {}

    /**
     * With sendemail true, export runs only when Net.isOnline reports a connection. Either mode
     * warns instead of exporting when no rows have been found.
     */
    private void setExportar(boolean sendemail) {
        if (sendemail && (! Net.isOnline(getContext()))) {
            // sin internet
        } else {
            if (items.isEmpty()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                        .show();
            } else {
                (new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_MOV_INV, items, sendemail)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
    private void setBuscar() {
        (new ThreadBuscar()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs in one of two modes depending on whether categories are already loaded. The first run
     * fills categories, and later runs reload products for the selected category. Results reach
     * the UI through publishProgress codes 1 and 2.
     */
    private class ThreadFill extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String whereProd;
        private final List<BeanItemGeneral> prods = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            whereProd = "";
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0) {
                whereProd = " AND id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
            }
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            // The database is opened through DatabaseManager and closed at the end of this method,
            // so each open is matched by one close.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            if (itemsCategs.size() == 0) {
                itemsCategs.add(new BeanItemGeneral(0, getString(R.string.todos)));
                Cursor rs = db.rawQuery("SELECT id_cat, nom_cat FROM tab_categorias WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
                while (rs.moveToNext()) {
                    itemsCategs.add(new BeanItemGeneral(rs.getInt(0), rs.getString(1)));
                }
                rs.close();
                // Code 1 only notifies the category adapter, because itemsCategs was filled
                // directly in the loop above.
                publishProgress(1);
            } else {
                // The list is built off the UI thread and copied into itemsProds through
                // onProgressUpdate, where its adapter is notified.
                prods.add(new BeanItemGeneral(0, getString(R.string.todos)));
                    Cursor rs = db.rawQuery("SELECT id_prod, nom_prod FROM tab_productos WHERE id_sinc <> 5 AND id_tpoProd = 1" + whereProd, null);
                    while (rs.moveToNext()) {
                        prods.add(new BeanItemGeneral(rs.getInt(0), rs.getString(1)));
                    }
                    rs.close();
                publishProgress(2);
            }
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }
        /**
         * Runs on the UI thread in the order the codes were published.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            switch (values[0]) {
                case 1:
                    adapterCateg.notifyDataSetChanged();
                    break;
                case 2:
                    itemsProds.clear();
                    itemsProds.addAll(prods);
                    adapterProds.notifyDataSetChanged();
                    cboProductos.setSelection(0);
                    break;
            }
        }
        /**
         * Dismisses the loading dialog after the progress updates have been delivered.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }
    }
    /**
     * Runs the movement search. onPreExecute builds the filter from the spinners, doInBackground
     * queries into a private list, and onProgressUpdate copies that list into items and reveals
     * the controls.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String where;
        private final List<BeanItemRepMovInv> resultado = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            where = "";
            // Both buttons are hidden while a search runs, so a stale export cannot start against
            // the list that is about to be replaced.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0) {
                where += "   AND p.id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
            }
            if (cboProductos.getSpinner().getSelectedItemPosition() > 0) {
                where += "   AND p.id_prod = " + itemsProds.get(cboProductos.getSpinner().getSelectedItemPosition()).id;
            }
        }
        /**
         * Reads the date fields set through onDateSet and the filter built in onPreExecute. It
         * adds one BeanItemRepMovInv per matching row and then publishes the progress codes.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The start date is padded to midnight and the end date to 23:59:59, so the whole last
            // day is included. For example, 05/03 to 05/03 covers every movement on that one day.
            String fecha1 = FechaManager.getdate(dia1, mes1, anio1, app.df3) + " 00:00:00";
            String fecha2 = FechaManager.getdate(dia2, mes2, anio2, app.df3) + " 23:59:59";
            // Null balances and quantities are turned into 0 by IFNULL, so the later getDouble
            // calls read a number. Rows are also limited by p.id_sinc, p.id_tpoProd and
            // i.id_tpoMov, using the same id_sinc and id_tpoProd values as the category and
            // product lists.
            String query = "SELECT cve_prod, nom_prod, nom_cat, i.folio_ped, p.id_unidad, \r\n" +
                    "     (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu, nom_tpoMov, nom_prov, \r\n" +
                    "     STRFTIME('%d/%m/%Y  %H:%M', fecha_inv) AS fecha_inv2, \r\n" +
                    "     IFNULL(saldo_anterior, 0) AS saldo_anterior, IFNULL(cantidad_inv, 0) AS cantidad_inv, IFNULL(saldo_actual, 0) AS saldo_actual \r\n" +
                    "FROM tab_productos p \r\n" +
                    "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n" +
                    "   LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \r\n" +
                    "   INNER JOIN tab_usuarios u ON u.id_usu = i.id_usu \r\n" +
                    "   INNER JOIN tab_tpoMovimiento t ON i.id_tpoMov = t.id_tpoMov \r\n" +
                    "   LEFT  JOIN tab_proveedores pr ON i.id_prov = pr.id_prov \r\n" +
                    "WHERE fecha_inv >= DATETIME('" + fecha1 +"') AND fecha_inv <= DATETIME('" + fecha2 +"') AND p.id_sinc <> 5 AND p.id_tpoProd = 1 AND i.id_tpoMov <> 6 \n" +
                    where;
            // Rows are sorted by product and then by movement time, so each product's movements
            // appear together in date order.
            Cursor rs = db.rawQuery(query + " ORDER BY p.id_prod, fecha_inv", null);
            while(rs.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a named column is
                // absent from the result.
                resultado.add(new BeanItemRepMovInv(
                        rs.getString(rs.getColumnIndexOrThrow("cve_prod")),
                        rs.getString(rs.getColumnIndexOrThrow("nom_prod")),
                        rs.getString(rs.getColumnIndexOrThrow("nom_cat")),
                        rs.getString(rs.getColumnIndexOrThrow("folio_ped")),
                        rs.getString(rs.getColumnIndexOrThrow("nom_usu")),
                        rs.getString(rs.getColumnIndexOrThrow("nom_tpoMov")),
                        rs.getString(rs.getColumnIndexOrThrow("nom_prov")),
                        rs.getString(rs.getColumnIndexOrThrow("fecha_inv2")),
                        rs.getDouble(rs.getColumnIndexOrThrow("saldo_anterior")),
                        rs.getDouble(rs.getColumnIndexOrThrow("cantidad_inv")),
                        rs.getDouble(rs.getColumnIndexOrThrow("saldo_actual")),
                        rs.getInt(rs.getColumnIndexOrThrow("id_unidad"))
                ));
            }
            rs.close();
            // Code 1 is published first so items is replaced before any configuration codes are
            // handled. Their checks of items.size() then see the new results.
            publishProgress(1);
            // Each value from app.getConfigsReports() is published as its own code.
            // onProgressUpdate acts only on 5, and any other value is ignored.
            for (int config : app.getConfigsReports()) {
                publishProgress(config);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // If the fragment's view has been destroyed while the task ran, the update is dropped
            // instead of calling findViewById on null.
            if (getView() == null) {
                return;
            }
            switch (values[0]) {
                // The column headers are shown even when the search found nothing. The export
                // button is shown only when there are rows.
                case 1:
                    items.clear();
                    items.addAll(resultado);
                    adapter.notifyDataSetChanged();
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
                // The email button is shown only when configuration code 5 was published and the
                // search returned rows.
                case 5:
                    if (items.size() > 0) {
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        /**
         * Closes the loading dialog opened in onPreExecute. This always happens because
         * doInBackground returns true without exceptions being caught.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }
    }
}
