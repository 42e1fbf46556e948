/*
 * Runs the product screen of a physical inventory count: the user filters by category and product,
 * lists products for the current folio, edits counted quantities, saves them, starts a new folio,
 * or exports and imports the data as Excel. The fragment drives toolbar buttons and a folio label
 * held as static fields of Inventario_Fisico, so it needs that screen's views to exist before its
 * own view is built. onFill loads the filter lists, clears tab_inventario_tmp and works out
 * folio_fisico. ThreadBuscar then lists the folio's rows, ThreadGuardar writes tab_inventario_tmp
 * quantities back into the folio, and ThreadReiniciar inserts a fresh folio.
 */
package tablet.sp.frag.admin.admin.inventario_fisico;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminInvFisicoProd;
import tablet.sp.bean.BeanItemInvFisico;
import tablet.sp.bean.BeanVenta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.providers.TabletSPFiles;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.multispinner.KeyPairBoolData;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;
import tablet.sp.widgets.multispinner.SpinnerListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Inventario_Fisico_Producto extends Fragment implements View.OnClickListener {
    private Activity_Frame context;
    private App app;
    private MultiSpinnerSearch spinnerCateg, spinnerProducto;
    /**
     * Current folio as text. onFill and ThreadReiniciar set it, and setReiniciar, ThreadGuardar
     * and ThreadBuscar put it into their SQL, so every query works on the folio last computed
     * here.
     */
    private String folio_fisico;

    /**
     * Backing list handed to the adapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same list object.
     */
    private List<BeanItemInvFisico> items;
    private ItemAdapterAdminInvFisicoProd adapter;

    /**
     * Product choices for spinnerProducto. onFill and the category listener both clear and refill
     * this same list before passing it to setItems.
     */
    private List<KeyPairBoolData> itemsProds;

    public Inventario_Fisico_Producto() { }

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static Inventario_Fisico_Producto newInstance () {
        Inventario_Fisico_Producto fragment = new Inventario_Fisico_Producto();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // context is set only when the host is an AppCompatActivity; otherwise it stays null. The
        // cast to Activity_Frame throws ClassCastException if the host is a different
        // AppCompatActivity.
        if (ctx instanceof AppCompatActivity) {
            this.context = (Activity_Frame) ctx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_inventario_fisico_producto, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app = (App) getActivity().getApplication();

        // The static buttons are null when the parent inventory screen has not built its views. In
        // that case the parent screen is shown instead and nothing below runs.
        if(Inventario_Fisico.btnReiniciar == null){
            context.displayView(Constants.ADMIN_INVENTARIO_FISICO);
            return;
        }

        // Header cells take the user's skin color. Color.parseColor throws
        // IllegalArgumentException if skincolor_usu is not a color string it accepts.
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvFisico).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        spinnerCateg = (MultiSpinnerSearch) view.findViewById(R.id.spinnerCateg);
        spinnerProducto = (MultiSpinnerSearch) view.findViewById(R.id.spinnerProducto);

        // The screen starts in filter mode with the product grid hidden. ThreadBuscar and setNuevo
        // switch between the two modes.
        view.findViewById(R.id.linearProds).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterAdminInvFisicoProd(getContext(), items, app.df, app.df2);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Registering here replaces any click listener already set on the parent's shared buttons,
        // so onClick below receives all seven actions.
        Inventario_Fisico.btnReiniciar.setOnClickListener(this);
        Inventario_Fisico.btnImportar.setOnClickListener(this);
        Inventario_Fisico.btnExportar.setOnClickListener(this);
        Inventario_Fisico.btnBuscar.setOnClickListener(this);
        Inventario_Fisico.btnGuardar.setOnClickListener(this);
        Inventario_Fisico.btnNuevo.setOnClickListener(this);
        Inventario_Fisico.btnEmail.setOnClickListener(this);

        onFill();
    }

    @Override
    public void onClick(View view) {
        // Exportar and Email share onExportar and differ only in the sendEmail flag.
        switch (view.getId()) {
            case R.id.btnReiniciar:
                setReiniciar();
                break;
            case R.id.btnBuscar:
                onBuscar();
                break;
            case R.id.btnGuardar:
                onGuardar();
                break;
            case R.id.btnNuevo:
                setNuevo();
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
        }
    }

    /**
     * Returns to filter mode. onFill also empties tab_inventario_tmp and recomputes the folio, so
     * unsaved edits are dropped and the label shows the latest folio.
     */
    private void setNuevo(){
        onFill();
        items.clear();
        adapter.notifyDataSetChanged();

        getView().findViewById(R.id.linearFiltros).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.linearProds).setVisibility(View.GONE);
        Inventario_Fisico.btnBuscar.setVisibility(View.VISIBLE);
        Inventario_Fisico.btnGuardar.setVisibility(View.GONE);
        Inventario_Fisico.btnNuevo.setVisibility(View.GONE);
        Inventario_Fisico.btnExportar.setVisibility(View.VISIBLE);
        Inventario_Fisico.btnImportar.setVisibility(View.VISIBLE);
        Inventario_Fisico.btnReiniciar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when Net.isOnline reports no connection. The export then runs on the shared
     * thread pool.
     */
    private void onExportar(boolean sendEmail){
        if(!Net.isOnline(getContext()))
            return;

        String idsProd = "";
        for (long idProd : spinnerProducto.getSelectedIds()) {
            idsProd += "," + idProd;
        }
        // Builds a comma list of the selected product ids. For ids 3 and 7 the loop gives ",3,7",
        // and replaceFirst drops the leading comma to give "3,7". With nothing selected the string
        // stays empty.
        idsProd = idsProd.replaceFirst(",", "");

        ThreadExportExcel thExport = new ThreadExportExcel(getActivity(), "Catalogs",
                Constants.EXCEL_INV_FISICO_PROD, idsProd, sendEmail);
        thExport.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void onImportar() {
        // Records this fragment as current on the host activity before handing the Excel import to
        // TabletSPFiles.
        context.setCurrentFragment(this);
        TabletSPFiles files = new TabletSPFiles();
        files.importExcel(Constants.EXCEL_INV_FISICO_PROD);
    }

    /**
     * Reloads both filter spinners, clears pending quantities and recomputes the folio. It opens
     * and closes the shared database itself, so callers must not hold it open around this call.
     */
    private void onFill(){
        List<KeyPairBoolData> itemsCateg = new ArrayList<>();
        itemsProds = new ArrayList<>();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Pending quantities from any earlier session are discarded whenever the filters are
        // rebuilt.
        db.execSQL("DELETE FROM tab_inventario_tmp");

        // Only categories with id_tpoProd = 1 and id_sinc other than 5 are offered. The product
        // query below uses the same two conditions.
        Cursor cursor = db.rawQuery("" +
                "SELECT id_cat, nom_cat FROM tab_categorias WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
        while (cursor.moveToNext()) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.setId(cursor.getInt(0));
            item.setName(cursor.getString(1));
            item.setSelected(false);
            itemsCateg.add(item);
        }
        cursor.close();

        // At first every eligible product is offered, before any category is picked.
        cursor = db.rawQuery("SELECT id_prod, nom_prod FROM tab_productos WHERE id_sinc <> 5 AND id_tpoProd = 1", null);
        while (cursor.moveToNext()) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.setId(cursor.getInt(0));
            item.setName(cursor.getString(1));
            item.setSelected(false);
            itemsProds.add(item);
        }
        cursor.close();

        //obtenemos el folio disponible para el inventario
        folio_fisico = BeanVenta.getFolioPed(1);
        // CAST makes MAX compare numerically, so folios "9" and "10" give 10 instead of "9". On an
        // empty table IFNULL gives 1. The result replaces the getFolioPed(1) default set just
        // above.
        cursor = db.rawQuery("" +
                "SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod", null);
        if (cursor.moveToFirst()) {
            folio_fisico = BeanVenta.getFolioPed(cursor.getInt(cursor.getColumnIndexOrThrow("folio")));
        }
        cursor.close();
        Inventario_Fisico.txtFolio.setText(getString(R.string.folio_) +
                " " + folio_fisico);

        // The database is released before the spinner callbacks are set up. The category listener
        // opens it again on its own.
        DatabaseManager.getInstance().closeDatabase();

        // Each change of category selection rebuilds the product list, limited to the chosen
        // categories.
        spinnerCateg.setItems(itemsCateg, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                String where = "";

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        where += "," + items.get(i).getId();
                    }
                }

                itemsProds.clear();
                String selected = "";
                // The selected ids are turned into an IN list, for example ",2,5" becomes "2,5".
                // When no category is selected, selected stays empty.
                if(where.length() > 0)
                    selected = where.replaceFirst(",", "");

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = db.rawQuery("" +
                        "SELECT id_prod, nom_prod FROM tab_productos WHERE id_sinc <> 5 AND id_tpoProd = 1 AND id_cat IN("+selected+")", null);
                while (cursor.moveToNext()) {
                    KeyPairBoolData item = new KeyPairBoolData();
                    item.setId(cursor.getInt(0));
                    item.setName(cursor.getString(1));
                    item.setSelected(false);
                    itemsProds.add(item);
                }
                cursor.close();

                DatabaseManager.getInstance().closeDatabase();

                // Products picked before the category change are lost, because every rebuilt item
                // starts unselected.
                spinnerProducto.setItems(itemsProds, -1, null);
            }
        });


        spinnerProducto.setItems(itemsProds, -1, null);

        // The email button is only ever shown here, and only when app.getConfigsReports() contains
        // 5. ThreadBuscar hides it again, and setNuevo's call to onFill can show it again.
        if(Inventario_Fisico.btnEmail.getVisibility() == View.GONE)
            for (Integer report : app.getConfigsReports()){
                if(report != 5)
                    continue;

                Inventario_Fisico.btnEmail.setVisibility(View.VISIBLE);
            }
    }

    /**
     * A restart is allowed only if the current folio has at least one row with a positive
     * saldo_actual. Otherwise a warning is shown and nothing else happens. The restart runs after
     * a yes/no confirmation.
     */
    private void setReiniciar(){
        boolean hasStock = false;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // The folio is placed in the SQL as a quoted literal. COUNT(*) always returns one row, so
        // moveToFirst then getInt(0) is valid.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tab_inventarios_fisico_prod WHERE folio_fisico = '"+folio_fisico+"' AND saldo_actual > 0.0", null);
        cursor.moveToFirst();
        if (cursor.getInt(0) > 0)
            hasStock = true;
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if(!hasStock){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existe_un_inventario_fisico_con_el_folio_indicado))
                    .show();
            return;
        }

        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.desea_reiniciar_el_inventario_fisico_la_informacion_actual_ya_no_se_podra_modificar))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        new ThreadReiniciar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .show();
    }

    private void onBuscar(){
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pending rows with a zero quantity are deleted first, so a count of zero means no product got
     * a nonzero quantity. In that case an error is shown and ThreadGuardar is not started.
     */
    private void onGuardar(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL("DELETE FROM tab_inventario_tmp WHERE cantidad = 0.0");
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tab_inventario_tmp", null);
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if(total == 0){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(
                    getString(R.string.ingresa_minimo_el_inventario_a_un_producto)).show();
            return;
        }

        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens the next folio by adding one row per id_tpoProd = 1 product. Each row records the
     * product's current stock, with a counted quantity of zero.
     */
    private class ThreadReiniciar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.reiniciando_inventario));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // folio_fisico must parse as an integer; otherwise parseInt throws
            // NumberFormatException. For example "7" goes to getFolioPed(8). The field is updated
            // before the worker finishes, and onPostExecute reads it for the label.
            folio_fisico = BeanVenta.getFolioPed(Integer.parseInt(folio_fisico) + 1);
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Row ids start at the value DBUtils.ObtenerMaxID returns and go up by one for each
            // inserted row.
            int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_prod", "id_inv");
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();
            String fecha = FechaManager.getdate();

            // The subquery groups tab_inventarios_prod by product. With SQLite's bare-column rule,
            // saldo_actual comes from the row holding MAX(id_inv). Products with no stock rows get
            // 0 through the LEFT JOIN and IFNULL.
            Cursor cursor = db.rawQuery("SELECT p.id_prod, IFNULL(i.saldo_actual, 0) AS saldo_actual    \n" +
                    "    FROM tab_productos p \n" +
                    "        LEFT JOIN (    \n" +
                    "            select id_prod, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(id_inv) AS id_inv from tab_inventarios_prod group by id_prod  \n" +
                    "        ) i on p.id_prod = i.id_prod \n" +
                    "WHERE p.id_tpoProd = 1", null);
            while (cursor.moveToNext()){
                SQLiteStatement stmt = db.compileStatement(
                        "INSERT INTO tab_inventarios_fisico_prod" +
                                "(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_prod, inv_actual, saldo_actual, id_sinc, fecha_sinc) " +
                                "VALUES(?,?,?,?,?,?,?,?,?,?)");
                stmt.bindLong(1, id_inv);
                stmt.bindLong(2, id_lic);
                stmt.bindLong(3, id_sucursal);
                stmt.bindLong(4, app.beanUser.id_usu);
                stmt.bindString(5, folio_fisico);
                stmt.bindLong(6, cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")));
                // The product's current stock becomes inv_actual. saldo_actual, the counted value,
                // starts at 0, and id_sinc is set to 1.
                stmt.bindDouble(7, cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"))); // inv_actual
                stmt.bindDouble(8, 0);
                stmt.bindLong(9, 1);
                stmt.bindString(10, fecha);
                stmt.execute();
                stmt.close();
                id_inv++;
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean succes) {
            super.onPostExecute(succes);
            mLoadingDialog.dismiss();
            // After the dialog is dismissed, the UI steps are skipped if the fragment's view no
            // longer exists.
            if (getView() == null)
                return;

            Inventario_Fisico.txtFolio.setText(getString(R.string.folio_) +
                    " " + folio_fisico);
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.inventario_fisico_actualizado_con_exito))
                    .show();

            // setNuevo calls onFill, which reads MAX(folio_fisico) again, so the label stays on
            // the folio just inserted.
            setNuevo();
        }
    }

    /**
     * Copies every pending tab_inventario_tmp row into the matching row of the current folio. A
     * pending product with no row in that folio matches nothing in the UPDATE and is left out.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_inventario));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String fecha = FechaManager.getdate();

            Cursor cursor = db.rawQuery("SELECT id_prod, cantidad, costo FROM tab_inventario_tmp", null);
            while (cursor.moveToNext()){
                // For each pending row, costo goes into inv_actual and cantidad into saldo_actual,
                // and fecha_sinc and id_usu are stamped. Values are joined into the SQL text, not
                // bound as parameters.
                db.execSQL("UPDATE tab_inventarios_fisico_prod SET inv_actual = " +
                        cursor.getDouble(cursor.getColumnIndexOrThrow("costo"))+", \r\n" +
                        "                                          saldo_actual = " +
                        cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad"))+", \r\n" +
                        "                                          fecha_sinc = '" +
                        fecha+"', \r\n                                          id_usu = "+
                        app.beanUser.id_usu+" \r\nWHERE folio_fisico = '"+folio_fisico+"' AND id_prod = " +
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")));
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean succes) {
            super.onPostExecute(succes);
            mLoadingDialog.dismiss();
            if (getView() == null)
                return;

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.inventario_actualizado_con_exito))
                    .show();

            // Going back to filter mode empties tab_inventario_tmp, so the rows just saved are no
            // longer pending.
            setNuevo();
        }
    }

    /**
     * Lists products that have rows in the current folio. Results are gathered on the worker
     * thread, then copied into the adapter's list and the adapter notified on the UI thread via
     * publishProgress.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String where;
        /**
         * Filled only on the worker thread. It is copied into items on the UI thread, so the
         * adapter's list is never changed off the UI thread.
         */
        private final List<BeanItemInvFisico> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_productos));
            mLoadingDialog.show();

            where = "WHERE p.id_sinc <> 5 and p.id_tpoProd = 1 \r\n";
            // Runs on the UI thread, so the grid is empty while the query runs.
            items.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            String paramProd = "";

            for (long prod : spinnerProducto.getSelectedIds()) {
                paramProd += "," + prod;
            }

            // An empty product selection adds no filter, so every product in the folio is listed.
            // Choosing ids 4 and 9 appends "AND P.id_prod IN(4,9)".
            if (paramProd.length() > 0){
                paramProd = paramProd.replaceFirst(",", "");

                where += "\r\n AND P.id_prod IN("+paramProd+") ";
            }

            // inv_fisico prefers an unsaved quantity from tab_inventario_tmp and falls back to the
            // folio's saved saldo_actual. The pending table is joined through p, so it matches
            // any listed product. GROUP BY collapses the joins to
            // one row per product, with bare columns taken from the row with the greatest
            // fecha_inv.
            Cursor cursor = db.rawQuery("" +
                        "SELECT f.id_prod, p.cve_prod, p.nom_prod, p.id_unidad, u.cve_unidad, MAX(fecha_inv), IFNULL(i.saldo_actual, 0) AS saldo_actual, IFNULL(t.cantidad, f.saldo_actual) AS inv_fisico \r\n" +
                        "FROM tab_inventarios_fisico_prod f \r\n" +
                        "    INNER JOIN tab_productos p ON f.id_prod = p.id_prod \r\n" +
                        "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                        "   LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \r\n" +
                        "    LEFT JOIN tab_inventario_tmp t ON p.id_prod = t.id_prod " +
                        where+" \n" +
                        "       AND f.folio_fisico = '" + folio_fisico+"' \r\n" +
                        "GROUP BY p.id_prod \n"
                    ,null);

            // Each grouped row becomes one item. saldo_actual is the system stock, and inv_fisico
            // is the pending or saved count.
            while (cursor.moveToNext()) {
                BeanItemInvFisico item = new BeanItemInvFisico(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("inv_fisico")),
                        folio_fisico);
                found.add(item);
            }
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
            // The single publishProgress call with no values is how the results reach the UI
            // thread. It is followed in onProgressUpdate.
            publishProgress();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
            // Switches to edit mode: filters and list actions are hidden, and only Guardar and
            // Nuevo stay visible. getView() is used without a null check here, unlike the other
            // tasks.
            getView().findViewById(R.id.linearFiltros).setVisibility(View.GONE);
            getView().findViewById(R.id.linearProds).setVisibility(View.VISIBLE);

            Inventario_Fisico.btnBuscar.setVisibility(View.GONE);
            Inventario_Fisico.btnExportar.setVisibility(View.GONE);
            Inventario_Fisico.btnImportar.setVisibility(View.GONE);
            Inventario_Fisico.btnReiniciar.setVisibility(View.GONE);
            Inventario_Fisico.btnGuardar.setVisibility(View.VISIBLE);
            Inventario_Fisico.btnNuevo.setVisibility(View.VISIBLE);
            Inventario_Fisico.btnEmail.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(final Boolean succes) {
            super.onPostExecute(succes);
            // The loading dialog closes only after onProgressUpdate has filled the list.
            mLoadingDialog.dismiss();
        }
    }
}
