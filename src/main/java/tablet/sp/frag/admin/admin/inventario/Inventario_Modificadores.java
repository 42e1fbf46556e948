/*
 * Lets an administrator record stock entries or exits for modifiers. The user picks modifiers and
 * a movement type; Search loads each modifier's latest balance in the background and switches the
 * screen to a capture list. Save checks the typed quantities, writes one movement row per
 * modifier, updates the latest physical count and resets to the filter view. Every action starts
 * from the parent Inventario's static buttons, whose visibility follows the current mode. The
 * chosen movement type and its direction are kept in fields when the spinner changes, then read by
 * both background tasks and by the list adapter.
 */
package tablet.sp.frag.admin.admin.inventario;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminInventarioMod;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemInventario;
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
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.KeyPairBoolData;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Inventario_Modificadores extends Fragment implements View.OnClickListener, WidgetSpinner.OnItemChosenListener {

    //SI ES 1 INDICA QUE ES ENTRADA DE LO CONTRARIO ES SALIDA
    private int TIPO_RAZON = 0;
    /**
     * Id of the chosen movement type; when it is 7 and the type is an entry, each captured
     * modifier needs a supplier.
     */
    private int id_tpoMov;

    /**
     * Set in onAttach only when the host is an AppCompatActivity; onImportar uses it.
     */
    public Activity_Frame context;
    private App app;

    private MultiSpinnerSearch spinnerMods;
    private WidgetSpinner spinnerMov;
    private LinearLayout linearFiltros, linearMods;

    private TextView txtTitle;

    private RecyclerView recycler;
    /**
     * Movement types for spinnerMov, with a placeholder at index 0, so spinner position n maps
     * straight to element n.
     */
    private List<BeanItemGeneral> itemsRazones;
    /**
     * Rows of the current search: filled by ThreadBuscar, shown by the adapter and read back by
     * ThreadGuardar.
     */
    private List<BeanItemInventario> items;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as Activity_Frame so onImportar can hand this fragment to it.
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    public static Inventario_Modificadores newInstance() {
        Inventario_Modificadores fragment = new Inventario_Modificadores();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_admin_inventario_mods, container, false);
        app = (App) getActivity().getApplication();

        // Headers take the user's skin colour; Color.parseColor throws IllegalArgumentException if
        // skincolor_usu is not a colour string it accepts.
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblProveedor).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        spinnerMods = (MultiSpinnerSearch) v.findViewById(R.id.spinnerMods);
        spinnerMov = (WidgetSpinner) v.findViewById(R.id.spinnerMov);
        spinnerMov.setOnItemChosenListener(this);
        linearFiltros = (LinearLayout) v.findViewById(R.id.linearFiltros);
        linearMods = (LinearLayout) v.findViewById(R.id.linearMods);
        // Starts in filter mode; the capture list stays hidden until a search completes.
        linearMods.setVisibility(View.GONE);

        txtTitle = (TextView) v.findViewById(R.id.txtTitle);

        items = new ArrayList<>();
        recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Points the parent's shared buttons at this fragment; setOnClickListener keeps one
        // listener, so any child that binds them later takes over the clicks.
        Inventario.btnNuevo.setOnClickListener(this);
        Inventario.btnGuardar.setOnClickListener(this);
        Inventario.btnBuscar.setOnClickListener(this);

        Inventario.btnImportar.setOnClickListener(this);
        Inventario.btnExportar.setOnClickListener(this);
        Inventario.btnEmail.setOnClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onFill runs here, after onCreateView has assigned the spinners and app that it uses.
        onFill();
    }

    @Override
    public void onItemChosen(View widgetView, AdapterView<?> adapterView, View itemSelectedView, int position, long id) {
        switch (widgetView.getId()){
            case R.id.spinnerMov:
                // position indexes itemsRazones directly because both share the placeholder at 0;
                // choosing the placeholder sets id_tpoMov to 0.
                id_tpoMov =  itemsRazones.get(position).id;
                // The tpoMov column, cast to int, gives the direction: 1 is an entry, anything
                // else an exit.
                TIPO_RAZON = (int) itemsRazones.get(position).valor;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBuscar:
                onBuscar();
                break;
            case R.id.btnNuevo:
                onNuevo();
                break;
            case R.id.btnGuardar:
                // Save runs on the thread pool; its onPostExecute reports the outcome and resets
                // the screen on success.
                new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.btnExportar:
                onExportar(false);
                break;
            case R.id.btnImportar:
                onImportar();
                break;
            case R.id.btnEmail:
                onExportar(true);
                break;
        }
    }

    private void onNuevo(){
        // Reloading also replaces the modifier spinner's items with unselected ones, clearing the
        // previous filter.
        onFill();

        // Back to the placeholder, so Search refuses to run until a movement type is chosen again.
        spinnerMov.setSelection(0);

        items.clear();
        recycler.setAdapter(null);

        linearFiltros.setVisibility(View.VISIBLE);
        linearMods.setVisibility(View.GONE);

        // Restores the filter mode buttons; New stays visible and onFill may already have shown
        // Email.
        Inventario.btnBuscar.setVisibility(View.VISIBLE);
        Inventario.btnGuardar.setVisibility(View.GONE);
        Inventario.btnExportar.setVisibility(View.VISIBLE);
        Inventario.btnImportar.setVisibility(View.VISIBLE);
    }

    private void onFill(){
        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Rows with id_sinc 5 are left out, as in the search queries.
        Cursor c = db.rawQuery("SELECT id_mod, nom_mod FROM tab_modificadores WHERE id_sinc <> 5", null);
        while (c.moveToNext()) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(c.getInt(0));
            h.setName(c.getString(1));
            h.setSelected(false);
            listArray1.add(h);
        }
        c.close();

        spinnerMods.setItems(listArray1, -1, null);

        itemsRazones = new ArrayList<>();
        // Placeholder at index 0; onBuscar treats that position as nothing chosen.
        itemsRazones.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        c = db.rawQuery("SELECT id_tpoMov, nom_tpoMov, tpoMov FROM tab_tpoMovimiento WHERE band_visible = 's'", null);
        while (c.moveToNext()){
            // The third column is read as a double and later cast to int to give the entry or exit
            // flag.
            itemsRazones.add(new BeanItemGeneral(c.getInt(0), c.getString(1), c.getDouble(2)));
        }
        c.close();

        spinnerMov.setAdapter(new ItemAdapterGeneral(getActivity(), itemsRazones, R.layout.item_general));

        // Pairs with openDatabase above; both cursors are already closed.
        DatabaseManager.getInstance().closeDatabase();

        // Email is checked only while hidden and is shown when the report configuration list
        // contains id 5; once visible it is left as it is.
        if(Inventario.btnEmail.getVisibility() == View.GONE)
            for (int id: app.getConfigsReports())
                if(id == 5)
                    Inventario.btnEmail.setVisibility(View.VISIBLE);
    }

    private void onExportar(boolean isForEmail){
        // Offline, Export and Email do nothing.
        if(Net.isOnline(getContext())) {
            // Joins the chosen modifier ids: ids 3 and 8 give ",3,8", and dropping the first comma
            // gives "3,8"; no selection gives an empty filter.
            StringBuilder filtro = new StringBuilder();
            for (Long v: spinnerMods.getSelectedIds())
                filtro.append(",").append(v);

            filtro = new StringBuilder(filtro.toString().replaceFirst(",", ""));

            // One helper serves both buttons; isForEmail tells it which of the two was pressed.
            new ThreadExportExcel(getActivity(), "Catalogs", Constants.EXCEL_INV_MODS, filtro.toString(), isForEmail)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void onImportar(){
        // Registers this fragment with the host before the Excel import starts.
        context.setCurrentFragment(this);
        new TabletSPFiles().importExcel(Constants.EXCEL_INV_MODS);
    }

    private void onBuscar(){
        // Clears any earlier error marker before checking again.
        spinnerMov.setImageError(false);

        // Position 0 is the placeholder, so the marker stays set and no search runs.
        if (spinnerMov.getSpinner().getSelectedItemPosition() == 0){
            spinnerMov.setImageError(true);
            return;
        }

        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onNothingChosen(View widgetView, AdapterView<?> adapterView) {}

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String where;

        /**
         * True at spinner position 5; each row then gets its own supplier list.
         */
        private boolean compraProveedores;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_modificadores));
            mLoadingDialog.show();

            // Runs on the UI thread, so the spinner position is read and items is cleared before
            // the background query refills it.
            compraProveedores = false;

            where = "WHERE P.id_sinc <> 5 \r\n";
            items.clear();
            // At position 5 the search keeps only modifiers linked to at least one supplier.
            if(spinnerMov.getSpinner().getSelectedItemPosition() == 5) {
                where += "\r\n AND P.id_mod IN (SELECT id_mod FROM tab_modificadoresXProv WHERE id_sinc <> 5) ";
                compraProveedores = true;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            //FILTRO DE MODIFICADORES
            StringBuilder sb = new StringBuilder();
            for (Long v: spinnerMods.getSelectedIds())
                sb.append(",").append(v);

            // Ids 3 and 8 add "AND P.id_mod IN(3,8)"; with nothing selected every modifier passes
            // this filter.
            if (sb.length() > 0){
                StringBuilder filtroProds = new StringBuilder(sb.toString().replaceFirst(",", ""));
                where += "\r\n AND P.id_mod IN(" + filtroProds + ") ";
            }

            // Inner joins drop modifiers with no inventory row or no unit. With GROUP BY P.id_mod
            // and a single MAX, SQLite takes bare columns such as saldo_actual from the row with
            // the latest fecha_inv, so each modifier shows its most recent balance.
            String sql = "SELECT  I.id_mod, cve_mod, nom_mod, P.id_unidad, cve_unidad, saldo_actual, MAX(fecha_inv) \r\n" +
                    "FROM tab_inventarios_mod I \r\n" +
                    "      INNER JOIN tab_modificadores P ON I.id_mod = P.id_mod \r\n" +
                    "     INNER JOIN tab_unidadMedida U ON P.id_unidad = U.id_unidad \r\n " + where + " \n";


            sql += "GROUP BY P.id_mod \n";

            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()){
                List<BeanItemGeneral> itemsProveedores;
                itemsProveedores = new ArrayList<>();

                if (compraProveedores){
                    // Each supplier list starts with a placeholder at index 0, and ThreadGuardar
                    // treats pos 0 as no supplier chosen; the modifier id is concatenated into the
                    // supplier query.
                    itemsProveedores.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
                    //PROVEEDORES
                    Cursor c3 = db.rawQuery("SELECT id_prov, nom_prov " +
                            "FROM tab_proveedores " +
                            "WHERE id_sinc <> 5 " +
                            "AND id_prov IN(SELECT id_prov FROM tab_modificadoresXProv WHERE id_sinc <> 5 AND id_mod = " + c.getInt(c.getColumnIndexOrThrow("id_mod")) + ")", null);
                    while (c3.moveToNext())
                        itemsProveedores.add(new BeanItemGeneral(c3.getInt(0), c3.getString(1)));

                    c3.close();
                }

                // One row per modifier; its supplier list stays empty when compraProveedores is
                // false.
                items.add(new BeanItemInventario(c.getInt(c.getColumnIndexOrThrow("id_mod")),
                        c.getString(c.getColumnIndexOrThrow("cve_mod")),
                        c.getString(c.getColumnIndexOrThrow("nom_mod")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getString(c.getColumnIndexOrThrow("cve_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("saldo_actual")),
                        itemsProveedores));
            }
            c.close();

            DatabaseManager.getInstance().closeDatabase();

            // Hands the finished list to onProgressUpdate, which runs on the UI thread and may
            // touch views.
            publishProgress();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            recycler.setAdapter(null);
            // The adapter receives the movement id and direction chosen at search time.
            recycler.setAdapter(new ItemAdapterAdminInventarioMod(getActivity(), items, app.df, app.df2, id_tpoMov, TIPO_RAZON));

            // The supplier header shows only for an entry whose movement id is 7, the same case in
            // which ThreadGuardar demands a supplier.
            if(TIPO_RAZON == 1)
                if(id_tpoMov == 7)
                    getView().findViewById(R.id.lblProveedor).setVisibility(View.VISIBLE);
                else
                    getView().findViewById(R.id.lblProveedor).setVisibility(View.GONE);
            else
                getView().findViewById(R.id.lblProveedor).setVisibility(View.GONE);

            // Switches to capture mode: filters hidden, list shown, and Save replaces Search,
            // Export, Import and Email.
            linearFiltros.setVisibility(View.GONE);
            linearMods.setVisibility(View.VISIBLE);

            Inventario.btnBuscar.setVisibility(View.GONE);
            Inventario.btnExportar.setVisibility(View.GONE);
            Inventario.btnImportar.setVisibility(View.GONE);
            Inventario.btnGuardar.setVisibility(View.VISIBLE);
            Inventario.btnEmail.setVisibility(View.GONE);

            // Title is the chosen movement type's name, looked up by spinner position.
            txtTitle.setText(itemsRazones.get(spinnerMov.getSpinner().getSelectedItemPosition()).name);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed after onProgressUpdate has already filled the list.
            mLoadingDialog.dismiss();
        }
    }

    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String error_message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_inventario));
            mLoadingDialog.show();

            // Reset per run; doInBackground sets it before each false return.
            error_message = "";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            List<BeanItemInventario> itemsGuardar = new ArrayList<>();
            boolean isCapturado = false;

            // Only quantities above zero count. All rows are checked before the database is
            // opened, so one invalid row stops the whole save with nothing written.
            for (BeanItemInventario item: items) {
                if(item.cantidad > 0) {
                    if(TIPO_RAZON == 1){
                        if(id_tpoMov == 7)//COMPRAS DE PROVEEDORES
                            if(item.pos == 0) {
                                error_message = getString(R.string.selecciona_un_proveedor_para_el_modificador_, item.cve_prod, item.nom_prod);
                                return false;
                            }
                    }else {
                        // For an exit the quantity may not exceed the balance: balance 4 with
                        // quantity 5 fails, while 4 with 4 leaves 0.
                        if (item.cantidad > item.saldo_actual) {
                            error_message = getString(R.string.el_inventario_no_puede_ser_negativo_para_el_modificador, item.cve_prod, item.nom_prod);
                            return false;
                        }
                    }

                    itemsGuardar.add(item);
                    isCapturado = true;
                }
            }

            // Refused when every quantity is zero or less.
            if(!isCapturado){
                error_message = getString(R.string.ingresa_minimo_el_inventario_a_un_modificador);
                return false;
            }


            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Starting key from DBUtils.ObtenerMaxID; it grows by one per inserted row, so the
            // rows of one save get consecutive ids.
            int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");
            String fecha = FechaManager.getdate();
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();
            // Default folio built from 1, replaced below by the highest numeric folio in the
            // physical count table.
            String folio_fisico = BeanVenta.getFolioPed(1);

            // MAX always returns one row and IFNULL turns an empty table into 1, so the default
            // above is always replaced.
            Cursor c = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod", null);
            if(c.moveToFirst())
                folio_fisico = BeanVenta.getFolioPed(c.getInt(c.getColumnIndexOrThrow("folio")));
            c.close();

            double invActual;
            for (BeanItemInventario item: itemsGuardar) {
                // Entries add and exits subtract: balance 10 with quantity 3 becomes 13 on entry
                // and 7 on exit.
                if(TIPO_RAZON == 1)
                    invActual = item.saldo_actual + item.cantidad;
                else
                    invActual = item.saldo_actual - item.cantidad;

                // INSERT OR REPLACE overwrites an existing row with the same key instead of
                // failing.
                SQLiteStatement insert = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_mod" +
                        "(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_mod, id_tpoMov, id_prov, fecha_inv, saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                insert.bindLong(1, id_inv);
                insert.bindLong(2, id_lic);
                insert.bindLong(3, id_sucursal);
                insert.bindString(4, "");
                insert.bindLong(5, app.beanUser.id_usu);
                insert.bindLong(6, item.id_prod);
                insert.bindLong(7, id_tpoMov);
                insert.bindLong(8, item.id_prov);
                insert.bindString(9, fecha);
                // The balance read at search time is saved as the old balance, next to the
                // quantity and the new balance.
                insert.bindDouble(10, item.saldo_actual);
                insert.bindDouble(11, item.cantidad);
                insert.bindDouble(12, invActual);
                insert.bindLong(13, 1L);
                insert.bindString(14, fecha);
                insert.execute();
                insert.close();

                // Advances the key for the next row; the update below sets the new balance on this
                // modifier's row under the latest folio, and changes nothing if there is none.
                id_inv++;

                //ACTUALIZA EL INVENTARIO FISICO DEL ULTIMO FOLIO
                db.execSQL("UPDATE tab_inventarios_fisico_mod SET inv_actual = " + invActual + ", \r\n" +
                        "                                         fecha_sinc = '" + fecha + "', \r\n" +
                        "                                         id_usu = " + app.beanUser.id_usu + " \r\n" +
                        "WHERE folio_fisico = '" + folio_fisico + "' AND id_mod = " + item.id_prod);
            }

            // Reached only after a successful save; each validation failure returns before the
            // database is opened.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
            // On failure the dialog shows the message from doInBackground and the typed quantities
            // stay for correction.
            if (!result){
                SweetAlertDialog loDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                loDialog.setTitleText(error_message).show();
            }else {
                SweetAlertDialog loDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                loDialog.setTitleText(getString(R.string.inventario_actualizado_con_exito)).show();
                // After success, onNuevo clears the list and returns to filter mode.
                onNuevo();
            }
        }
    }
}
