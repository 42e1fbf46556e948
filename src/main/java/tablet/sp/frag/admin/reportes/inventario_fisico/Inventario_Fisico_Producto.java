/*
 * Builds a physical-inventory report for one count folio, filtered by category and product, from
 * the local SQLite database. When the view is created, ThreadFill loads the category and folio
 * spinners. Each later category choice runs ThreadFill again, and that run reloads the product
 * spinner filtered by the chosen category. The parent's search button starts ThreadBuscar, which
 * reads the three spinners on the UI thread, queries in the background and copies rows into the
 * shared items list through progress updates. The parent's export and email buttons pass that same
 * list to ThreadExportExcel.
 */
package tablet.sp.frag.admin.reportes.inventario_fisico;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepInvFisico;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepInvFisico;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Gets category spinner choices through onItemChosen, and clicks from the three buttons owned by
 * Inventario_Fisico through onClick.
 */
public class Inventario_Fisico_Producto extends Fragment implements WidgetSpinner.OnItemChosenListener, View.OnClickListener {
    /**
     * Index 0 of the category and product lists is an "all" entry with id 0, so a selected
     * position above 0 means a real filter. The folio list has no such entry.
     */
    private WidgetSpinner cboCategorias, cboProductos, cboFolio;
    private ItemAdapterGeneral adapterCateg, adapterProds,adapterFolios;
    private List<BeanItemGeneral> itemsCategs, itemsProds,itemsFolios;
    private ItemAdapterRepInvFisico adapter;
    private List<BeanItemRepInvFisico> items;
    private App app;

    /**
     * The fragment always gets an empty arguments Bundle; nothing here reads it.
     */
    public static Inventario_Fisico_Producto newInstance() {
        Inventario_Fisico_Producto f = new Inventario_Fisico_Producto();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rep_inv_fisico_prod, container, false);
        app = (App) getActivity().getApplication();
        // Color.parseColor throws IllegalArgumentException if the user's skin colour string cannot
        // be parsed, and that would stop view creation.
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCodBarras).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCateg).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvFisico).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblDiferencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The buttons are static fields of Inventario_Fisico, so this fragment becomes their click
        // listener and must handle their ids in onClick.
        Inventario_Fisico.btnEmail.setOnClickListener(this);
        Inventario_Fisico.btnExportar.setOnClickListener(this);
        Inventario_Fisico.btnBuscar.setOnClickListener(this);

        // Export, email and the column headers stay hidden until a search has run.
        Inventario_Fisico.btnEmail.setVisibility(View.GONE);
        Inventario_Fisico.btnExportar.setVisibility(View.GONE);
        view.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepInvFisico(getContext(), items, app.df, app.df2);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsCategs = new ArrayList<>();
        itemsProds = new ArrayList<>();
        itemsFolios = new ArrayList<>();
        adapterCateg = new ItemAdapterGeneral(getContext(), itemsCategs, R.layout.item_general);
        adapterProds = new ItemAdapterGeneral(getContext(), itemsProds, R.layout.item_general);
        adapterFolios = new ItemAdapterGeneral(getContext(), itemsFolios, R.layout.item_general);
        cboCategorias = view.findViewById(R.id.cboCategorias);
        cboCategorias.setAdapter(adapterCateg);
        // Only the category spinner has a listener. The product and folio choices are read only
        // when ThreadBuscar starts.
        cboCategorias.setOnItemChosenListener(this);
        cboProductos = view.findViewById(R.id.cboProductos);
        cboProductos.setAdapter(adapterProds);
        cboFolio = view.findViewById(R.id.cboFolio);
        cboFolio.setAdapter(adapterFolios);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On this first run itemsCategs is empty, so the task loads categories and folios but no
        // products.
        new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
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

    @Override
    public void onItemChosen(View spinner, AdapterView<?> adapterView, View view, int i, long l) {
        switch (spinner.getId())
        {
            case R.id.cboCategorias:
                // Now itemsCategs is filled, so this run takes the product branch and reloads
                // products for the new category.
                new ThreadFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }

    @Override
    public void onNothingChosen(View spinner, AdapterView<?> adapterView) {

    }

    private void setExportar(boolean sendEmail){
        // Emailing needs a network connection; without one the method returns and shows no
        // message.
        if (sendEmail && !Net.isOnline(getContext()))
            return;

        if (items.isEmpty()){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                    .show();
        } else {
            ThreadExportExcel thread = new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_INV_FISICO, items, sendEmail);
            thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    //Valida que existan folios y lanza la busqueda del reporte de inventario
    private void setBuscar(){
        // The folio list is empty when no physical count row has saldo_actual above zero, and
        // ThreadBuscar would then have no folio to read.
        if(itemsFolios.size()==0)
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_buscar))
                    .show();
        else
            new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads either the categories or the category-filtered products, and loads the folios once.
     * Each finished list is announced by a progress code so the UI thread can refresh its adapter.
     */
    private class ThreadFill extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String whereProd;
        private List<BeanItemGeneral> prods = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // The filter is built here on the UI thread because it reads the spinner. For example,
            // if position 2 holds a category with id 7, whereProd becomes " AND id_cat = 7"; at
            // position 0 ("all") it stays empty.
            whereProd = "";
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0)
                whereProd += " AND id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;

            // An empty category list marks the first run. Any later run skips categories and fills
            // products instead.
            if (itemsCategs.size() == 0)
            {
                // Putting the "all" entry first keeps list positions equal to spinner positions.
                itemsCategs.add(new BeanItemGeneral(0, getString(R.string.todos)));

                cursor = db.rawQuery("SELECT id_cat, nom_cat FROM tab_categorias WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
                while (cursor.moveToNext()){
                    itemsCategs.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();
                publishProgress(1);
            }
            else
            {
                // Products are gathered in the task-local prods list. They are copied into
                // itemsProds only in onProgressUpdate, so the adapter's list changes on the UI
                // thread.
                prods.add(new BeanItemGeneral(0, getString(R.string.todos)));

                cursor = db.rawQuery( "SELECT id_prod, nom_prod" +
                        " FROM tab_productos" +
                        " WHERE id_sinc <> 5" +
                        " AND id_tpoProd = 1" + whereProd, null
                );
                while (cursor.moveToNext()){
                    prods.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
                }
                cursor.close();
                publishProgress(2);

            }

            // Folios load only once per fragment. DISTINCT keeps one entry per folio, and only
            // folios with a positive saldo_actual are listed.
            if(itemsFolios.size() == 0)
            {
                // Casting to INT sorts folios by number, not as text. For example, "10" comes
                // before "9", whereas text order would put "9" first.
                cursor = db.rawQuery("SELECT DISTINCT folio_fisico FROM tab_inventarios_fisico_prod WHERE saldo_actual > 0.0 ORDER BY CAST(folio_fisico AS INT) DESC", null);
                while (cursor.moveToNext()){
                    // The folio string serves as both id and name, and ThreadBuscar later reads it
                    // back through name.
                    itemsFolios.add(new BeanItemGeneral(cursor.getString(0), cursor.getString(0)));
                }
                cursor.close();
                publishProgress(3);
            }

            // Pairs with openDatabase above so the shared DatabaseManager can track the open
            // connection.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Code 1 means categories changed, 2 means products were loaded, and 3 means folios
            // were loaded.
            switch (values[0])
            {
                case 1:
                    adapterCateg.notifyDataSetChanged();
                    break;
                case 2:
                    itemsProds.clear();
                    itemsProds.addAll(prods);
                    adapterProds.notifyDataSetChanged();
                    // Resets the product choice to "all" so a stale position from the old list is
                    // not kept.
                    cboProductos.setSelection(0);
                    break;
                case 3:
                    adapterFolios.notifyDataSetChanged();
                    // Selects the first folio, which is the highest number because of the
                    // descending sort.
                    cboFolio.setSelection(0);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mLoadingDialog.dismiss();
        }
    }

    //Clase asincrona que consulta el reporte de inventario fisico del folio seleccionado
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Captures the folio and filter clauses on the UI thread in onPreExecute. The query then
         * runs in doInBackground, and rows are held in result until they are handed to the shared
         * items list.
         */
        private LoadingDialog mLoadingDialog;
        private String where,folio_fisico;
        private List<BeanItemRepInvFisico> result = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // INVISIBLE, unlike GONE, keeps the buttons' space in the layout while the search
            // runs.
            Inventario_Fisico.btnExportar.setVisibility(View.INVISIBLE);
            Inventario_Fisico.btnEmail.setVisibility(View.INVISIBLE);

            // setBuscar has already checked that itemsFolios is not empty, so this lookup has an
            // item to read.
            folio_fisico =  itemsFolios.get(cboFolio.getSpinner().getSelectedItemPosition()).name;

            where = "WHERE p.id_sinc <> 5 AND f.folio_fisico = '" + folio_fisico + "' \r\n";

            // Category and product filters are added only when their spinner is past the "all"
            // entry at position 0.
            if (cboCategorias.getSpinner().getSelectedItemPosition() > 0){
                where += "   AND p.id_cat = " + itemsCategs.get(cboCategorias.getSpinner().getSelectedItemPosition()).id ;
            }

            if (cboProductos.getSpinner().getSelectedItemPosition() > 0){
                where += "   AND p.id_prod = " + itemsProds.get(cboProductos.getSpinner().getSelectedItemPosition()).id ;
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            Cursor cursor = null;
            // The actual column uses f.inv_actual unless it is 0.0. In that case it falls back to
            // the current stock in tab_inventarios_prod, or to 0 when the LEFT JOIN finds no row.
            // For example, inv_actual 0.0 with saldo_actual 12 gives 12, and inv_actual 8 gives 8.
            // The inv_fisico column is the counted quantity.
            String sqlF = "SELECT cve_prod, nom_prod, cod_barras_prod, nom_cat, p.id_unidad, MAX(fecha_inv), CASE f.inv_actual WHEN 0.0 THEN IFNULL(i.saldo_actual, 0) ELSE f.inv_actual END AS actual, f.saldo_actual as inv_fisico \r\n"
                    + "FROM tab_productos p \r\n"
                    + "   INNER JOIN tab_categorias c ON p.id_cat = c.id_cat \r\n"
                    + "   LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \r\n"
                    + "   INNER JOIN tab_inventarios_fisico_prod f ON p.id_prod = f.id_prod \r\n"
                    + where;

            // GROUP BY gives one row per product. With a single MAX aggregate, SQLite takes the
            // other bare columns from the row that holds the latest fecha_inv.
            cursor = db.rawQuery(sqlF + " GROUP BY p.id_prod \n ORDER BY p.cve_prod", null);
            while (cursor.moveToNext()){
                result.add(new BeanItemRepInvFisico(
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cod_barras_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_cat")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("actual")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("inv_fisico")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                        folio_fisico
                ));
            }
            cursor.close();
            // Code 1 hands the rows to the UI. It is published before the config codes, so items
            // is filled before code 5 checks whether it is empty.
            publishProgress(1);

            // Each value from getConfigsReports is republished as a progress code, but
            // onProgressUpdate acts only on 5.
            for (Integer i: app.getConfigsReports()){
                publishProgress(i);
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // If the fragment's view is already destroyed when the update arrives, the update is
            // dropped instead of touching views that no longer exist.
            if (getView() == null) return;
            switch (values[0])
            {
                case 1:
                    items.clear();
                    items.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Export is offered only when the search returned rows. The headers below are
                    // shown even when it returned none.
                    if (items.size() > 0)
                        Inventario_Fisico.btnExportar.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    if (items.size() > 0)
                        Inventario_Fisico.btnEmail.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The dialog is dismissed only after all progress codes have been delivered.
            mLoadingDialog.dismiss();
        }
    }

}
