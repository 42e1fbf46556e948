/*
 * Takes a physical count of modifiers under a numbered folio, driving the parent fragment's static
 * buttons and folio label. onViewCreated builds the list, hooks the parent's buttons to onClick
 * and calls onFill, which clears the temporary quantities, loads the modifier choices and derives
 * the current folio. Buscar queries the chosen modifiers and switches to list mode. Guardar copies
 * the quantities held in tab_inventario_tmp into that folio's rows of tab_inventarios_fisico_mod.
 * Reiniciar advances the folio and inserts a zero row per modifier. The field folio_fisico is the
 * state shared by onFill and the three background tasks.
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
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Inventario_Fisico_Modificador extends Fragment implements View.OnClickListener{

    /**
     * Set only when the host is an AppCompatActivity; any other host leaves it null. onImportar
     * calls through it.
     */
    public Activity_Frame context;
    private App app;
    private MultiSpinnerSearch spinnerModificador;
    private ItemAdapterAdminInvFisicoProd adapter;
    private List<BeanItemInvFisico> items;

    /**
     * Set by onFill, advanced by ThreadReiniciar, and used to filter every folio query and update.
     * ThreadReiniciar parses it with Integer.parseInt, so its text must be numeric.
     */
    private String folio_fisico;

    public static Inventario_Fisico_Modificador newInstance() {
        Inventario_Fisico_Modificador fragment = new Inventario_Fisico_Modificador();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public Inventario_Fisico_Modificador() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_admin_inventario_fisico_mod, container, false);
        return v;

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);
        // app must be set here, before the header colours and the adapter read beanUser, df and
        // df2 from it.
        this.app = (App) getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a colour string
        // it accepts.
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblInvFisico).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        spinnerModificador = v.findViewById(R.id.spinnerModificador);

        // The fragment starts in filter mode, with the list hidden until a search fills it.
        v.findViewById(R.id.linearProds).setVisibility(View.GONE);

        v.findViewById(R.id.lblClave).setOnClickListener(this);
        v.findViewById(R.id.lblProducto).setOnClickListener(this);
        v.findViewById(R.id.lblUnidadMedida).setOnClickListener(this);
        v.findViewById(R.id.lblInvActual).setOnClickListener(this);
        v.findViewById(R.id.lblInvFisico).setOnClickListener(this);

        this.items = new ArrayList<>();
        this.adapter = new ItemAdapterAdminInvFisicoProd(getContext(), items, app.df, app.df2);

        RecyclerView recycler = (RecyclerView)v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);

        // Needs the parent's onCreateView to have run already. A View keeps a single click
        // listener, so these calls replace the listeners set by whichever tab fragment wired the
        // buttons before.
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
        // Header label clicks also arrive here, but no case matches their ids, so they do nothing.
        switch (view.getId()){
            case R.id.btnReiniciar:
                setReiniciar();
                break;

            case R.id.btnImportar:
                onImportar();
                break;

            case R.id.btnEmail:
                onExportar(true);
                break;

            case R.id.btnExportar:
                onExportar(false);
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
        }
    }

    /**
     * onFill clears tab_inventario_tmp and reloads the spinner with nothing selected. The rest
     * returns the list and buttons to filter mode. btnEmail is left to onFill's configuration
     * check.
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

    private void onExportar(boolean paraEnviar){

        // When offline, nothing runs and no message is shown.
        if (Net.isOnline(getContext())){
            String idCategoriasProds = "";
            // For example, selected ids 3 and 7 build ",3,7", and replaceFirst drops the leading
            // comma to give "3,7". With no selection the string stays empty.
            for (Long idModificadores : spinnerModificador.getSelectedIds()){
                idCategoriasProds += ","+idModificadores;
            }

            idCategoriasProds = idCategoriasProds.replaceFirst(",", "");
            new ThreadExportExcel(getActivity(),
                    "Catalogs",
                    Constants.EXCEL_INV_FISICO_MOD,
                    idCategoriasProds,
                    paraEnviar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void onImportar(){
        // Registers this fragment as the activity's current fragment before the modifier
        // spreadsheet import starts.
        context.setCurrentFragment(this);
        TabletSPFiles import_File = new TabletSPFiles();
        import_File.importExcel(Constants.EXCEL_INV_FISICO_MOD);
    }

    private void onFill(){

        List<KeyPairBoolData> array_modificadores = new ArrayList<>();

        KeyPairBoolData holder;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Runs on every fill, so quantities that were not saved are discarded whenever the screen
        // returns to filter mode.
        db.execSQL("DELETE FROM tab_inventario_tmp");

        // Rows with id_sinc 5 are excluded, matching the base condition in ThreadBuscar.
        Cursor crs = db.rawQuery("SELECT id_mod, nom_mod FROM tab_modificadores WHERE id_sinc <> 5",null);
        while(crs.moveToNext()){
            holder = new KeyPairBoolData();
            holder.setId(crs.getInt(0));
            holder.setName(crs.getString(1));
            holder.setSelected(false);
            array_modificadores.add(holder);
        }
        crs.close();

        // This fallback from number 1 is kept only if the max query returns no row.
        folio_fisico = BeanVenta.getFolioPed(1);

        // Casting to INT makes the maximum numeric. Stored folios that cast to 3 and 12 give 12,
        // whereas comparing them as text would give "3". An empty table yields 1 through IFNULL.
        Cursor crsFolio = db.rawQuery("SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_mod",null);
        if(crsFolio.moveToFirst()){
            folio_fisico = BeanVenta.getFolioPed(crsFolio.getInt(crsFolio.getColumnIndexOrThrow("folio")));
        }
        crsFolio.close();

        // Requires the parent's static txtFolio to be set.
        Inventario_Fisico.txtFolio.setText(getString(R.string.folio_)+" "+folio_fisico);

        DatabaseManager.getInstance().closeDatabase();

        spinnerModificador.setItems(array_modificadores, -1,null);

        // Checked only while the button is hidden. It becomes visible when the configured reports
        // include id 5, and then stays visible until a tab switch or a search hides it.
        if(Inventario_Fisico.btnEmail.getVisibility() == View.GONE){
            for (Integer id_configs_reports : app.getConfigsReports()) {
                switch (id_configs_reports) {
                    case 5:
                        Inventario_Fisico.btnEmail.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

    }

    private void setReiniciar(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // A folio qualifies once at least one of its rows has saldo_actual above zero, as a save
        // of a positive quantity produces.
        Cursor crsValidaInv = db.rawQuery("SELECT COUNT(*) FROM tab_inventarios_fisico_mod WHERE folio_fisico = '"+folio_fisico+"' AND saldo_actual > 0.0",null);
        crsValidaInv.moveToFirst();
        boolean isInvFisico = crsValidaInv.getInt(0) > 0;
        crsValidaInv.close();
        DatabaseManager.getInstance().closeDatabase();

        if(!isInvFisico){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existe_un_inventario_fisico_con_el_folio_indicado))
                    .show();
            return;
        }

        // Only the confirm button starts ThreadReiniciar; cancel just closes the dialog.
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

    private class ThreadReiniciar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.reiniciando_inventario));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Advances the folio before inserting. For example, text "5" becomes getFolioPed(6).
            // The field is written here on the background thread and read again in onPostExecute.
            folio_fisico = BeanVenta.getFolioPed(Integer.parseInt(folio_fisico)+1);

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Starts from DBUtils.ObtenerMaxID and rises by one per inserted row, so the new rows
            // get consecutive id_inv values.
            int indexInventario = DBUtils.ObtenerMaxID(db, "tab_inventarios_fisico_mod", "id_inv");
            int idLic = SessionManager.getInstance().getIdLic(), idSuc = SessionManager.getInstance().getIdSucursal();
            String fecha = FechaManager.getdate();

            // Inserts one row for each modifier, with no id_sinc filter. Each row has inv_actual
            // and saldo_actual at zero, id_sinc 1 and the shared timestamp.
            Cursor crsProds = db.rawQuery("SELECT id_mod FROM tab_modificadores",null);
            while(crsProds.moveToNext()){
                SQLiteStatement statement;

                String sql = "INSERT INTO tab_inventarios_fisico_mod(id_inv, id_lic, id_sucursal, id_usu, folio_fisico, id_mod, inv_actual, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)";
                statement = db.compileStatement(sql);
                statement.bindLong(1, indexInventario);
                statement.bindLong(2, idLic);
                statement.bindLong(3, idSuc);
                statement.bindLong(4, app.beanUser.id_usu);
                statement.bindString(5, folio_fisico);
                statement.bindLong(6, crsProds.getInt(crsProds.getColumnIndexOrThrow("id_mod")));
                statement.bindDouble(7, 0.0);
                statement.bindDouble(8, 0.0);
                statement.bindLong(9, 1);
                statement.bindString(10, fecha);
                statement.execute();
                statement.close();

                indexInventario++;

            }
            crsProds.close();

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The dialog is dismissed before the view check, so it closes even when the view is
            // gone. In that case the method returns without touching the UI.
            mLoadingDialog.dismiss();
            if (getView() == null)
                return;

            Inventario_Fisico.txtFolio.setText(getString(R.string.folio_)+" "+folio_fisico);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.inventario_fisico_actualizado_con_exito))
                    .show();

            // onFill then derives the folio again from the table's maximum, which now includes the
            // rows just inserted under the advanced folio.
            setNuevo();
        }
    }

    private void onBuscar(){
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each execution builds its own where clause and result list, so a new instance is needed per
     * search.
     */
    private class ThreadBuscar extends AsyncTask<Void,Integer,Boolean> {

        private LoadingDialog mLoadingDialog;
        private String where;
        private final List<BeanItemInvFisico> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_modificadores));
            mLoadingDialog.show();
            where = "WHERE p.id_sinc <> 5 \r\n";
            // The query fills found in the background; items is replaced with it on the UI thread
            // in onProgressUpdate.
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            String idCategoriasMods = "";
            // With nothing selected no IN clause is added, and the search returns every modifier
            // whose id_sinc is not 5.
            for (Long idModificadores : spinnerModificador.getSelectedIds()){
                idCategoriasMods += ","+idModificadores;
            }

            if(idCategoriasMods.length() > 0){
                idCategoriasMods = idCategoriasMods.replaceFirst(",", "");
                where += "\r\n AND p.id_mod IN("+idCategoriasMods+") ";
            }

            // Joins the folio's rows to the modifier, its unit and its current inventory. The LEFT
            // JOIN makes inv_fisico the quantity typed into tab_inventario_tmp when one exists,
            // otherwise the folio's saved saldo_actual. The plain saldo_actual column read below
            // is i.saldo_actual, the current stock, because f's value is only reachable through
            // the inv_fisico alias. The folio condition follows where, so it joins the WHERE
            // clause. GROUP BY p.id_mod keeps one row per modifier.
            String sql = "SELECT f.id_mod, p.cve_mod, p.nom_mod, p.id_unidad, u.cve_unidad, MAX(fecha_inv), i.saldo_actual, IFNULL(t.cantidad, f.saldo_actual) AS inv_fisico \r\n" +
                        "FROM tab_inventarios_fisico_mod f \r\n" +
                        "    INNER JOIN tab_modificadores p ON f.id_mod = p.id_mod \r\n" +
                        "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                        "   INNER JOIN tab_inventarios_mod i ON p.id_mod = i.id_mod \r\n" +
                        "    LEFT JOIN tab_inventario_tmp t ON i.id_mod = t.id_prod " + where +" \n" +
                        "       AND f.folio_fisico = '"+folio_fisico+"' \r\n" +
                        "GROUP BY p.id_mod \n";

            Cursor crsProductos = db.rawQuery(sql,null);

            while (crsProductos.moveToNext()){

                found.add(new BeanItemInvFisico(
                        crsProductos.getInt(crsProductos.getColumnIndexOrThrow("id_mod")),
                        crsProductos.getString(crsProductos.getColumnIndexOrThrow("cve_mod")),
                        crsProductos.getString(crsProductos.getColumnIndexOrThrow("nom_mod")),
                        crsProductos.getInt(crsProductos.getColumnIndexOrThrow("id_unidad")),
                        crsProductos.getString(crsProductos.getColumnIndexOrThrow("cve_unidad")),
                        crsProductos.getDouble(crsProductos.getColumnIndexOrThrow("saldo_actual")),
                        crsProductos.getDouble(crsProductos.getColumnIndexOrThrow("inv_fisico")),
                        folio_fisico)
                );

            }
            crsProductos.close();

            DatabaseManager.getInstance().closeDatabase();
            // Passes no values; it only moves the swap of found into items onto the UI thread,
            // before onPostExecute closes the dialog.
            publishProgress();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            items.clear();
            items.addAll(found);
            adapter.notifyDataSetChanged();
            // Switches to list mode: filters hidden, and only Guardar and Nuevo left visible among
            // the buttons.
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
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }
    }

    private void onGuardar(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Zero quantities are removed first so they are not written. If no rows remain, an error
        // is shown and nothing is saved.
        db.execSQL("DELETE FROM tab_inventario_tmp WHERE cantidad = 0.0");
        Cursor crsInv = db.rawQuery("SELECT COUNT(*) FROM tab_inventario_tmp",null);
        crsInv.moveToFirst();
        int existeInv = crsInv.getInt(0);
        crsInv.close();
        DatabaseManager.getInstance().closeDatabase();

        if(existeInv == 0){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_el_inventario_a_un_modificador))
                    .show();
            return;
        }

        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadGuardar extends AsyncTask<Void,Integer,Boolean> {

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

            //ACTUALIZAMOS EL INVENTARIO FISICO CON LAS CANTIDADES DEL TEMPORAL
            Cursor crsInvFisico = db.rawQuery("SELECT id_prod, cantidad, costo FROM tab_inventario_tmp",null);
            while (crsInvFisico.moveToNext()){

                String sql = "UPDATE tab_inventarios_fisico_mod SET inv_actual = "+crsInvFisico.getDouble(crsInvFisico.getColumnIndexOrThrow("costo"))+", \r\n" +
                        "                                          saldo_actual = "+crsInvFisico.getDouble(crsInvFisico.getColumnIndexOrThrow("cantidad"))+", \r\n" +
                        "                                          fecha_sinc = '"+fecha+"', \r\n" +
                        "                                          id_usu = "+app.beanUser.id_usu+" \r\n" +
                        "WHERE folio_fisico = '"+folio_fisico+"' AND id_mod = "+crsInvFisico.getInt(crsInvFisico.getColumnIndexOrThrow("id_prod"));
                db.execSQL(sql);

            }
            crsInvFisico.close();

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            super.onPostExecute(aBoolean);

            mLoadingDialog.dismiss();
            if (getView() == null)
                return;

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.inventario_actualizado_con_exito))
                    .show();

            // setNuevo goes through onFill, which empties tab_inventario_tmp once the saved
            // quantities are in the folio rows.
            setNuevo();
        }
    }

}
