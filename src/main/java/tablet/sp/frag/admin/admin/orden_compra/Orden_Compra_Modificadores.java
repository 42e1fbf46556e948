/*
 * Drives a purchase-order screen for modifiers in four steps: list the modifiers whose latest
 * inventory balance is under their minimum, save the captured quantities as an order header plus
 * detail rows, list orders not yet delivered, and record what was received into that order and
 * into the inventory table. The reading tasks fill one of three lists on a background thread and
 * refresh that list's adapter in onPostExecute. The writing tasks read those lists and the text
 * fields. The action buttons are static fields on Orden_Compra; this fragment becomes their click
 * listener and toggles their visibility so that only the next valid step is offered. Tapping a row
 * in the consult list sets id_orden and cve_orden, which the receive steps then read.
 */
package tablet.sp.frag.admin.admin.orden_compra;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraDetalleMod;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraMods;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraModsConsulta;
import tablet.sp.bean.BeanItemOrdenCompraConsultaMod;
import tablet.sp.bean.BeanItemOrdenCompraDetalleMod;
import tablet.sp.bean.BeanItemOrdenCompraMods;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One onClick serves both the fragment's own key button and the six host buttons, so it dispatches
 * on the view id. Each of the three adapters receives a reference to this fragment along with the
 * list it displays.
 */
public class Orden_Compra_Modificadores extends Fragment implements View.OnClickListener{

    /**
     * Cast from the activity in onViewCreated. It supplies the logged user (skin color and id_usu)
     * and the number formats df and df2 handed to the adapters.
     */
    private App app;

    /**
     * Visible only while a generated list is being captured. setNuevo checks this visibility to
     * decide whether to ask before discarding, so hiding it before calling setNuevo skips the
     * prompt.
     */
    private HorizontalScrollView linearProds;
    private ItemAdapterAdminOrdenCompraMods adapter;
    private ItemAdapterAdminOrdenCompraModsConsulta adapterConsulta;
    private ItemAdapterAdminOrdenCompraDetalleMod adapterDetalle;
    /**
     * Rows of the order being generated. ThreadGenerar fills it, setTotales sums its cantidad
     * values and ThreadGuardar writes the rows whose cantidad is above zero.
     */
    private List<BeanItemOrdenCompraMods> items;
    /**
     * Undelivered orders loaded by ThreadConsultar. Tapping a row copies that row's id and key
     * into id_orden and cve_orden.
     */
    private List<BeanItemOrdenCompraConsultaMod> itemsConsulta;
    /**
     * Lines of the selected order, loaded by ThreadConsultarDetetalle. setTotalesRecibido sums
     * their cantidad_entregada values and ThreadGuardarRecibido writes them.
     */
    private List<BeanItemOrdenCompraDetalleMod> itemsDetalle;
    /**
     * txtClave holds the order key. txtCantidad shows the formatted total, which both save tasks
     * parse back into a number after dropping commas.
     */
    private EditText txtClave, txtCantidad;
    /**
     * Id of the selected order; it stays 0 until a consult row is tapped. It filters the detail
     * query and the receive update, and when positive it is excluded from setGenerar's
     * duplicate-key check.
     */
    private int id_orden;
    /**
     * Key of the selected order, written into txtClave once its detail has loaded.
     */
    private String cve_orden;

    /**
     * Returns a fragment with an empty argument Bundle. No arguments are read back; all state
     * comes from the UI and the database.
     */
    public static Orden_Compra_Modificadores newInstance() {
        Orden_Compra_Modificadores f = new Orden_Compra_Modificadores();

        Bundle b = new Bundle();
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.frag_admin_orden_compra_mods, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a valid color
        // string, so the user bean must be loaded before this view is built. The same color is
        // applied to the headers and labels of all three tables below.
        app = (App) getActivity().getApplication();

        // Cambiando el color de fondo de algunos label dinamicamente
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblClave)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblProducto)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblUnidadMedida)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblMinimos)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblInvActual)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblCantidad)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.linearCab2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblClave2)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblUsuario)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblFecha)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblCantidad2)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.linearCab3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblClave3)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblModificador)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblUnidadMedida2)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblCantOrden)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        (v.findViewById(R.id.lblCantRecibida)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // The key button belongs to this layout. The six buttons below are static views on
        // Orden_Compra, and a View holds one click listener, so these calls replace any listener
        // attached to them earlier.
        View btnClave = v.findViewById(R.id.btnClave);
        btnClave.setOnClickListener(this);

        Orden_Compra.btnNuevo.setOnClickListener(this);
        Orden_Compra.btnGenerar.setOnClickListener(this);
        Orden_Compra.btnConsultar.setOnClickListener(this);
        Orden_Compra.btnGuardar.setOnClickListener(this);
        Orden_Compra.btnRecibir.setOnClickListener(this);
        Orden_Compra.btnRecibido.setOnClickListener(this);

        // Initial state: only the entry area is shown. The product, consult and receive sections
        // appear as the user advances through the steps.
        View linearAlta = v.findViewById(R.id.linearAlta);
        linearAlta.setVisibility(View.VISIBLE);
        linearProds = (HorizontalScrollView) v.findViewById(R.id.linearProds);
        linearProds.setVisibility(View.GONE);
        View linearConsulta = v.findViewById(R.id.linearConsulta);
        linearConsulta.setVisibility(View.GONE);
        View linearRecibir = v.findViewById(R.id.linearRecibir);
        linearRecibir.setVisibility(View.GONE);

        txtClave = (EditText) v.findViewById(R.id.txtClave);
        txtCantidad = (EditText) v.findViewById(R.id.txtCantidad);

        // Each list is created once here and handed to its adapter. Later code only clears and
        // refills it and never reassigns it, so the adapter keeps reading the same instance.
        items = new ArrayList<>();
        adapter = new ItemAdapterAdminOrdenCompraMods(this, items, app.df, app.df2);
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        itemsConsulta = new ArrayList<>();
        adapterConsulta = new ItemAdapterAdminOrdenCompraModsConsulta(this, itemsConsulta, app.df);
        RecyclerView recyclerConsulta = (RecyclerView) v.findViewById(R.id.recyclerConsulta);
        recyclerConsulta.setAdapter(adapterConsulta);
        recyclerConsulta.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerConsulta.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping an undelivered order highlights it, reveals the receive button and records which
        // order the next receive step will load.
        recyclerConsulta.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerConsulta, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Orden_Compra.btnRecibir.setVisibility(View.VISIBLE);
                adapterConsulta.selectedItem(position);
                adapterConsulta.notifyDataSetChanged();
                // ThreadConsultarDetetalle reads these to filter the detail lines, and
                // ThreadGuardarRecibido reads them to update the order header.
                id_orden = itemsConsulta.get(position).id_orden;
                cve_orden = itemsConsulta.get(position).cve_orden;
            }

            // A long press does nothing.
            @Override
            public void onItemLongClick(View view, int position) {}
        }));

        itemsDetalle = new ArrayList<>();
        adapterDetalle = new ItemAdapterAdminOrdenCompraDetalleMod(this, itemsDetalle, app.df, app.df2);
        RecyclerView recyclerDetalle = (RecyclerView) v.findViewById(R.id.recyclerDetalle);
        recyclerDetalle.setAdapter(adapterDetalle);
        recyclerDetalle.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerDetalle.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through with no action.
        switch(v.getId()){
            case R.id.btnClave:
                // Fills the key field from DBUtils.GenerarClave, passing the orders table, the key
                // column and "ORD". The field stays editable, so the user can still overwrite the
                // key.
                txtClave.setText(DBUtils.GenerarClave("tab_ordenes_compra_mods", "cve_orden", "ORD"));
                break;
            case R.id.btnNuevo:
                setNuevo();
                break;
            case R.id.btnGenerar:
                setGenerar();
                break;
            case R.id.btnConsultar:
                setConsultar();
                break;
            case R.id.btnGuardar:
                setGuardar();
                break;
            case R.id.btnRecibir:
                setRecibir();
                break;
            case R.id.btnRecibido:
                setRecibido();
                break;
        }
    }

    private void setRecibir(){
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        new ThreadConsultarDetetalle().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Saving requires at least one detail line with a received quantity above zero. The loop keeps
     * scanning after a match, so the result only says whether any line qualifies; for example,
     * received values 0, 0 and 3 pass.
     */
    private void setRecibido() {
        boolean existe = false;
        for(BeanItemOrdenCompraDetalleMod p : itemsDetalle){
            if(p.cantidad_entregada > 0){
                existe = true;
            }
        }

        if(!existe){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_un_producto_a_la_orden_de_compra))
                    .show();
        }else{
            // Prepara y ejecuta el guardado de lo recibido de la orden de compra
            new ThreadGuardarRecibido().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Validates the key before building a list. A blank key, or a key already used by another
     * order, is rejected with an error on the field; otherwise ThreadGenerar runs.
     */
    private void setGenerar(){
        txtClave.setError(null);
        String f = "";
        if(txtClave.getText().toString().trim().equals("")){
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
        }else {
            // With id_orden = 7 the extra filter is " AND id_orden <> 7", so order 7's own key
            // does not count as a duplicate. At 0 no filter is added.
            if (id_orden > 0) {
                f = " AND id_orden <> " + id_orden;
            }
            if (DBUtils.ExisteClave("tab_ordenes_compra_mods", "cve_orden", txtClave.getText().toString().trim(), f)) {
                txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
                txtClave.requestFocus();
            }else {
                new ThreadGenerar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Asks for confirmation only while a generated list is on screen, because clearing then would
     * discard the captured quantities. Otherwise it resets at once.
     */
    private void setNuevo() {
        if (linearProds.getVisibility() == View.VISIBLE) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.deseas_cancelar_la_captura))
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
                            setLimpiar();
                        }
                    })
                    .show();
        } else {
            setLimpiar();
        }
    }

    /**
     * Returns the screen to its start: it empties the generation list and both fields, shows only
     * the entry area plus the Generate and Consult buttons, and re-enables key editing.
     */
    private void setLimpiar(){
        txtClave.setText("");
        txtCantidad.setText("");
        // itemsConsulta, itemsDetalle, id_orden and cve_orden are left as they are. The consult
        // and detail tasks clear their own list each time they run.
        items.clear();
        adapter.notifyDataSetChanged();

        getView().findViewById(R.id.linearAlta).setVisibility(View.VISIBLE);
        linearProds.setVisibility(View.GONE);
        getView().findViewById(R.id.linearConsulta).setVisibility(View.GONE);
        getView().findViewById(R.id.linearRecibir).setVisibility(View.GONE);

        Orden_Compra.btnGenerar.setVisibility(View.VISIBLE);
        Orden_Compra.btnConsultar.setVisibility(View.VISIBLE);
        Orden_Compra.btnGuardar.setVisibility(View.GONE);
        Orden_Compra.btnRecibir.setVisibility(View.GONE);
        Orden_Compra.btnRecibido.setVisibility(View.GONE);

        // Undoes the lock set by ThreadGenerar and ThreadConsultarDetetalle.
        txtClave.setEnabled(true);
        getView().findViewById(R.id.btnClave).setEnabled(true);
    }

    private void setConsultar(){
        // Prepara y ejecuta la búsqueda de las ordenes de compra
        new ThreadConsultar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Saving needs at least one row with cantidad above zero. Rows at zero are later skipped by
     * ThreadGuardar, so only the positive rows become detail lines.
     */
    private void setGuardar(){
        boolean existe = false;
        for(BeanItemOrdenCompraMods p : items){
            if(p.cantidad > 0){
                existe = true;
            }
        }

        if(!existe){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_un_modificador_a_la_orden_de_compra))
                    .show();
        }else{
            // Prepara y ejecuta el guardado de la orden de compra
            new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Recomputes the total from the whole list on each call and writes it with app.df.
     * ThreadGuardar reads this text back as the header total; for example, rows of 2.5 and 4 give
     * 6.5, formatted by df.
     */
    public void setTotales(){
        double cantidad = 0.0;
        for(BeanItemOrdenCompraMods p : items){
            cantidad += p.cantidad;
        }
        txtCantidad.setText(app.df.format(cantidad));
    }

    /**
     * Works like setTotales but over received quantities. Its text becomes the header's
     * cantidad_entrega in ThreadGuardarRecibido.
     */
    public void setTotalesRecibido(){
        double cantidad = 0.0;
        for(BeanItemOrdenCompraDetalleMod p : itemsDetalle){
            cantidad += p.cantidad_entregada;
        }
        txtCantidad.setText(app.df.format(cantidad));
    }

    // Asynctask de ThreadGenerar
    private class ThreadGenerar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // Cleared on the main thread before the background query refills it, so repeated
            // generations do not append to old rows.
            items.clear();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Obtenemos los modificadores con riesgo de estar agotados
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The inner query keeps one row per modifier. Because SQLite takes bare columns from
            // the row holding MAX(fecha_inv), saldo_actual is the balance of the latest inventory
            // entry. The outer filter keeps modifiers below their minimum: minimos 10 with saldo 3
            // is listed, while minimos 3 with saldo 3 is not. The inner join drops modifiers that
            // have no inventory rows.
            String sql = "SELECT * " +
                    "FROM (SELECT p.id_mod, cve_mod, nom_mod, p.id_unidad, cve_unidad, saldo_actual, MAX(fecha_inv) as fecha_inv, \r\n" +
                    "    minimos \r\n" +
                    " FROM tab_modificadores p \r\n" +
                    "    INNER JOIN tab_inventarios_mod inv ON p.id_mod = inv.id_mod \r\n" +
                    "    INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                    " GROUP BY p.id_mod) " +
                    "WHERE minimos > saldo_actual ";
            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                BeanItemOrdenCompraMods bean = new BeanItemOrdenCompraMods(
                        c.getInt(c.getColumnIndexOrThrow("id_mod")),
                        c.getString(c.getColumnIndexOrThrow("cve_mod")),
                        c.getString(c.getColumnIndexOrThrow("nom_mod")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getString(c.getColumnIndexOrThrow("cve_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("saldo_actual")),
                        c.getDouble(c.getColumnIndexOrThrow("minimos"))
                );
                // Rows are added from the background thread; the adapter is notified only in
                // onPostExecute.
                items.add(bean);
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            // An empty result leaves the screen as it is and only shows a warning.
            if (items.size() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_modificadores_con_riesgo_de_estar_agotados))
                        .show();
            }else {
                // Switches to capture mode: Save replaces Generate and Consult, and the key is
                // locked, so the saved order uses the key that setGenerar validated.
                linearProds.setVisibility(View.VISIBLE);

                Orden_Compra.btnGenerar.setVisibility(View.GONE);
                Orden_Compra.btnConsultar.setVisibility(View.GONE);
                Orden_Compra.btnGuardar.setVisibility(View.VISIBLE);

                txtClave.setEnabled(false);
                getView().findViewById(R.id.btnClave).setEnabled(false);

                adapter.notifyDataSetChanged();
            }
        }
    }

    // Asynctask de ThreadConsultar
    private class ThreadConsultar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ordenes_de_compra));
            mLoadingDialog.show();

            // Cleared before refilling so that repeated consults do not duplicate rows.
            itemsConsulta.clear();

            // The consult view replaces the entry area right away, before the results arrive.
            getView().findViewById(R.id.linearAlta).setVisibility(View.GONE);
            getView().findViewById(R.id.linearConsulta).setVisibility(View.VISIBLE);

            Orden_Compra.btnGenerar.setVisibility(View.GONE);
            Orden_Compra.btnConsultar.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Obtenemos las ordenes de compra no entregadas
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Selects orders whose orden_entrega is 'n', the value ThreadGuardar writes and
            // ThreadGuardarRecibido replaces with 's'. The date is formatted as day/month/year
            // followed by hour:minute, and the user's full name joins three name columns with
            // spaces.
            String sql = "SELECT id_orden, cve_orden, STRFTIME('%d/%m/%Y  %H:%M', fecha_orden) AS fecha_orden, cantidad_orden, \r\n" +
                    "   (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu \r\n" +
                    "FROM tab_ordenes_compra_mods o \r\n" +
                    "   INNER JOIN tab_usuarios u ON o.id_usu = u.id_usu \r\n" +
                    "WHERE orden_entrega = 'n' ";
            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                BeanItemOrdenCompraConsultaMod bean = new BeanItemOrdenCompraConsultaMod(
                        c.getInt(c.getColumnIndexOrThrow("id_orden")),
                        c.getString(c.getColumnIndexOrThrow("cve_orden")),
                        c.getString(c.getColumnIndexOrThrow("nom_usu")),
                        c.getString(c.getColumnIndexOrThrow("fecha_orden")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad_orden"))
                );
                itemsConsulta.add(bean);
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            adapterConsulta.notifyDataSetChanged();
        }
    }

    // Asynctask de ThreadGuardar
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_orden_de_compra));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Guardamos la orden de compra en la tabla de ordenes de compra
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // This local id_orden shadows the field. It comes from DBUtils.ObtenerMaxID on the
            // orders table and becomes both the new header's id and each detail row's order
            // reference; the selected-order field is left untouched.
            int id_orden = DBUtils.ObtenerMaxID(db, "tab_ordenes_compra_mods", "id_orden");
            // Detail ids start at the value returned by ObtenerMaxID and increase by one per saved
            // line.
            int id_detOrden = DBUtils.ObtenerMaxID(db, "tab_detOrdenes_compra_mods", "id_detOrden");
            String fecha = FechaManager.getdate();
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();
            SQLiteStatement stmt = db.compileStatement(
                    "INSERT OR REPLACE INTO tab_ordenes_compra_mods(id_orden, id_lic, id_sucursal, cve_orden, id_usu, fecha_orden, cantidad_orden, orden_entrega, " +
                            "fecha_entrega, cantidad_entrega, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            stmt.bindLong(1, id_orden);
            stmt.bindLong(2, id_lic);
            stmt.bindLong(3, id_sucursal);
            // The key and total are read from the fields. Commas are removed from the total so
            // Double.parseDouble accepts df's grouping; for example, "1,250.00" becomes 1250.00.
            stmt.bindString(4, txtClave.getText().toString());
            stmt.bindLong(5, app.beanUser.id_usu);
            stmt.bindString(6, fecha);
            stmt.bindDouble(7, Double.parseDouble(txtCantidad.getText().toString().replace(",","")));
            // A new order starts undelivered ('n') with a received quantity of 0. fecha_entrega is
            // set to the order date here and overwritten by ThreadGuardarRecibido on receipt.
            stmt.bindString(8, "n");
            stmt.bindString(9, fecha);
            stmt.bindDouble(10, 0.0);
            // datos para el sincronizador
            stmt.bindLong(11, 1);
            stmt.bindString(12, fecha);
            stmt.execute();

            // Guardamos los modificadores de la orden de compra en la tabla de detalle de orden de compra
            for(BeanItemOrdenCompraMods bean : items){
                // Only rows with quantity above zero become detail lines. For example, with rows
                // of 2, 0 and 5 and a starting detail id of 40, ids 40 and 41 are written.
                if(bean.cantidad > 0){
                    // The statement is recompiled on each pass into the same stmt variable.
                    stmt = db.compileStatement("INSERT OR REPLACE INTO tab_detOrdenes_compra_mods(id_detOrden, id_lic, id_sucursal, " +
                            "id_orden, cve_orden, id_mod, cantidad_orden, " +
                            "cantidad_entrega, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?)");
                    stmt.bindLong(1, id_detOrden);
                    stmt.bindLong(2, id_lic);
                    stmt.bindLong(3, id_sucursal);
                    stmt.bindLong(4, id_orden);
                    stmt.bindString(5, txtClave.getText().toString());
                    stmt.bindLong(6, bean.id_mod);
                    stmt.bindDouble(7, bean.cantidad);
                    stmt.bindDouble(8, 0.0);
                    // datos para el sincronizador
                    stmt.bindLong(9, 1);
                    stmt.bindString(10, fecha);
                    stmt.execute();
                    id_detOrden++;
                }
            }
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            // Hiding the list before calling setNuevo makes it reset immediately, without the
            // discard prompt.
            linearProds.setVisibility(View.GONE);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.orden_de_compra_generada_con_exito))
                    .show();

            setNuevo();
        }
    }

    // Asynctask de ThreadConsultarDetetalle
    private class ThreadConsultarDetetalle extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ordenes_de_compra));
            mLoadingDialog.show();

            // Cleared so that reloading an order does not append to the previous lines.
            itemsDetalle.clear();

            // Shows the entry area and the receive table together, hides the consult list, and
            // swaps the Receive button for the Received button.
            getView().findViewById(R.id.linearAlta).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.linearConsulta).setVisibility(View.GONE);
            getView().findViewById(R.id.linearRecibir).setVisibility(View.VISIBLE);

            Orden_Compra.btnRecibir.setVisibility(View.GONE);
            Orden_Compra.btnRecibido.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Obtenemos la información del detalle de la orden de compra
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Joins each detail line to its modifier, unit and inventory rows. Grouping by
            // d.id_mod with MAX(fecha_inv) makes saldo_actual the latest balance, so two lines for
            // the same modifier would collapse into one row. A line whose modifier has no
            // inventory row is dropped by the inner join. id_orden is concatenated into the SQL as
            // an int.
            String sql = "SELECT id_detOrden, d.id_mod, p.cve_mod, p.nom_mod, p.id_unidad, u.cve_unidad, d.cantidad_orden, saldo_actual, \r\n" +
                    "   MAX(fecha_inv) as fecha_inv \r\n" +
                    "FROM tab_detOrdenes_compra_mods d \r\n" +
                    "   INNER JOIN tab_modificadores p ON d.id_mod = p.id_mod \r\n" +
                    "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                    "   INNER JOIN tab_inventarios_mod inv ON d.id_mod = inv.id_mod \r\n" +
                    " WHERE id_orden = "+ id_orden +" \r\n" +
                    "GROUP BY d.id_mod ";
            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                // cantidad_orden is read twice, filling two constructor arguments, so each line
                // starts with the ordered quantity in both.
                BeanItemOrdenCompraDetalleMod bean = new BeanItemOrdenCompraDetalleMod(
                        c.getInt(c.getColumnIndexOrThrow("id_detOrden")),
                        c.getInt(c.getColumnIndexOrThrow("id_mod")),
                        c.getString(c.getColumnIndexOrThrow("cve_mod")),
                        c.getString(c.getColumnIndexOrThrow("nom_mod")),
                        c.getInt(c.getColumnIndexOrThrow("id_unidad")),
                        c.getString(c.getColumnIndexOrThrow("cve_unidad")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad_orden")),
                        c.getDouble(c.getColumnIndexOrThrow("cantidad_orden")),
                        c.getDouble(c.getColumnIndexOrThrow("saldo_actual"))
                );
                itemsDetalle.add(bean);
            }
            c.close();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            adapterDetalle.notifyDataSetChanged();
            // cve_orden was set by the row tap. The key field and its generator button stay locked
            // while receiving.
            txtClave.setText(cve_orden);
            txtClave.setEnabled(false);
            getView().findViewById(R.id.btnClave).setEnabled(false);
        }
    }

    // Asynctask de ThreadGuardarRecibido
    private class ThreadGuardarRecibido extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_orden_de_compra));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Actualiza la informacion en la tabla de ordenes de compra
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String fecha = FechaManager.getdate();
            // Marks the order delivered ('s') and stamps the receipt date, the total from
            // txtCantidad and the sync date. Only the row for the selected id_orden is changed.
            SQLiteStatement stmt = db.compileStatement("UPDATE tab_ordenes_compra_mods SET orden_entrega = ?, fecha_entrega = ?, cantidad_entrega = ?, " +
                    "fecha_sinc = ? WHERE id_orden = ? ");
            stmt.bindString(1, "s");
            stmt.bindString(2, fecha);
            stmt.bindDouble(3, Double.parseDouble(txtCantidad.getText().toString().replace(",","")));
            stmt.bindString(4, fecha);
            stmt.bindLong(5,id_orden);
            stmt.executeUpdateDelete();

            // Guardamos los modificadores recibidos en las tablas de detalle de orden de compra e inventarios
            int id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_mod", "id_inv");
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();

            // Every detail line is processed, including lines with cantidad_entregada of 0; those
            // still receive an inventory row with a zero movement.
            for(BeanItemOrdenCompraDetalleMod bean : itemsDetalle){
                stmt = db.compileStatement("UPDATE tab_detOrdenes_compra_mods SET cantidad_entrega = ? WHERE id_detOrden = ? ");
                stmt.bindDouble(1,bean.cantidad_entregada);
                stmt.bindLong(2,bean.id_detOrden);
                stmt.executeUpdateDelete();

                // Each inventory row chains the balance: saldo_anterior is the latest balance
                // loaded with the detail, and saldo_actual adds the received amount. With saldo 4
                // and 6 received, the row stores 4, 6 and 10.
                stmt = db.compileStatement("INSERT OR REPLACE INTO tab_inventarios_mod(id_inv, id_lic, id_sucursal, " +
                        "folio_ped, id_usu, id_mod, id_tpoMov, " +
                        "id_prov, fecha_inv, saldo_anterior, " +
                        "cantidad_inv, saldo_actual, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                stmt.bindLong(1, id_inv);
                stmt.bindLong(2, id_lic);
                stmt.bindLong(3, id_sucursal);
                stmt.bindString(4, "");
                stmt.bindLong(5, app.beanUser.id_usu);
                stmt.bindLong(6, bean.id_mod);
                // Movement type 9, provider 0 and an empty folio are fixed for every row written
                // here.
                stmt.bindLong(7, 9);
                stmt.bindLong(8, 0);
                stmt.bindString(9, fecha);
                stmt.bindDouble(10, bean.saldo_actual);
                stmt.bindDouble(11, bean.cantidad_entregada);
                stmt.bindDouble(12, bean.saldo_actual+ bean.cantidad_entregada);
                // datos para el sincronizador
                stmt.bindLong(13, 1);
                stmt.bindString(14, fecha);
                stmt.execute();
                id_inv++;
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            // linearProds is normally hidden already at this point; hiding it again ensures
            // setNuevo resets without prompting.
            linearProds.setVisibility(View.GONE);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.orden_de_compra_recibida_con_exito))
                    .show();

            setNuevo();
        }
    }
}
