/*
 * Runs the purchase-order workflow of the admin screen on three panels of one layout: building a
 * new order from the product list, listing orders not yet received, and receiving one of them into
 * inventory. Building goes Generar (load products) then Guardar (ThreadGuardar writes the header
 * and lines). Receiving goes Consultar, a tap on a row (which stores id_orden and cve_orden),
 * Recibir (load that order's lines) and Recibido (ThreadGuardarRecibido updates the order and adds
 * inventory rows). The fragment shares its item lists with the adapters it creates, and it shares
 * txtCantidad and txtTotal, which setTotales or setTotalesRecibido fill and the save tasks parse
 * back. Every database step runs in an AsyncTask that opens the database through DatabaseManager
 * and closes it when done; setLimpiar returns the screen to its starting state.
 */
package tablet.sp.frag.admin.admin.orden_compra;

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
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraDetalle;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraProds;
import tablet.sp.adapters.ItemAdapterAdminOrdenCompraProdsConsulta;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemOrdenCompra;
import tablet.sp.bean.BeanItemOrdenCompraConsulta;
import tablet.sp.bean.BeanItemOrdenCompraDetalle;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Handles the clicks of its own btnClave and of the static action buttons owned by Orden_Compra,
 * so the buttons' visibility is the state machine that decides which step the user can take next.
 */
public class Orden_Compra_Productos extends Fragment implements View.OnClickListener{

    private App app;
    /**
     * Host activity, kept so ThreadGuardarRecibido can reach its frag_venta after stock changes.
     */
    public Activity_Frame context;

    private HorizontalScrollView linearProds;
    private EditText txtClave, txtCantidad, txtTotal;
    /**
     * Product rows for a new order; the adapter shares this list, so it is only cleared or
     * refilled on the UI thread and then notified.
     */
    private List<BeanItemOrdenCompra> items;
    private ItemAdapterAdminOrdenCompraProds adapter;
    private WidgetSpinner spinnerType;
    private List<BeanItemOrdenCompraConsulta> itemsConsulta;
    private ItemAdapterAdminOrdenCompraProdsConsulta adapterConsulta;
    /**
     * Order picked in the consult list; read by ThreadConsultarDetetalle and ThreadGuardarRecibido
     * and used by setGenerar to leave that order out of the duplicate-key check, and 0 until a row
     * is tapped.
     */
    private int id_orden;
    /**
     * Key of the picked order, shown in txtClave once its lines are loaded for receiving.
     */
    private String cve_orden;
    private List<BeanItemOrdenCompraDetalle> itemsDetalle;
    private ItemAdapterAdminOrdenCompraDetalle adapterDetalle;

    /**
     * The Bundle is empty; no argument is read back anywhere in this class.
     */
    public static Orden_Compra_Productos newInstance() {
        Orden_Compra_Productos fragment = new Orden_Compra_Productos();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is only assigned when the host is an AppCompatActivity, and then it is cast to
        // Activity_Frame.
        if(context instanceof AppCompatActivity){
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_orden_compra_prods,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // app supplies the user's skin colour, the number formats df and df2, the currency sign
        // and the user id used by every save.
        app = (App) getActivity().getApplication();

        // COLOR
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUnidadMedida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioCosto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUtilidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMinimos).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblInvActual).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.linearCab2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUsuario).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantidad2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        view.findViewById(R.id.linearCab3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblClave3).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblUnidadMedida2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantOrden).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantRecibida).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));


        view.findViewById(R.id.btnClave).setOnClickListener(this);
        // The action buttons are static fields of Orden_Compra, so this fragment registers itself
        // as their listener and onClick dispatches on the view id.
        Orden_Compra.btnNuevo.setOnClickListener(this);
        Orden_Compra.btnGenerar.setOnClickListener(this);
        Orden_Compra.btnConsultar.setOnClickListener(this);
        Orden_Compra.btnGuardar.setOnClickListener(this);
        Orden_Compra.btnRecibir.setOnClickListener(this);
        Orden_Compra.btnRecibido.setOnClickListener(this);

        // Starting state: only the entry panel is shown, and the product, consult and receive
        // panels stay hidden until a task reveals them.
        view.findViewById(R.id.linearAlta).setVisibility(View.VISIBLE);
        linearProds = (HorizontalScrollView) view.findViewById(R.id.linearProds);
        linearProds.setVisibility(View.GONE);
        view.findViewById(R.id.linearConsulta).setVisibility(View.GONE);
        view.findViewById(R.id.linearRecibir).setVisibility(View.GONE);

        txtClave = (EditText) view.findViewById(R.id.txtClave);
        txtCantidad = (EditText) view.findViewById(R.id.txtCantidad);
        txtTotal = (EditText) view.findViewById(R.id.txtTotal);

        // ITEMS ALTA
        items = new ArrayList<>();
        // The adapter is given this fragment, which exposes setTotales for recomputing the totals.
        adapter = new ItemAdapterAdminOrdenCompraProds(this, items, app.df, app.df2);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // ITEMS CONSULTAR
        itemsConsulta = new ArrayList<>();
        adapterConsulta = new ItemAdapterAdminOrdenCompraProdsConsulta(this, itemsConsulta, app.df);
        RecyclerView recyclerConsulta = (RecyclerView) view.findViewById(R.id.recyclerConsulta);
        recyclerConsulta.setAdapter(adapterConsulta);
        recyclerConsulta.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerConsulta.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A tap picks an open order: it highlights the row, stores its id and key for the receive
        // step and reveals btnRecibir.
        recyclerConsulta.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerConsulta, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Orden_Compra.btnRecibir.setVisibility(View.VISIBLE);

                adapterConsulta.selectedItem(position);
                adapterConsulta.notifyDataSetChanged();

                id_orden = itemsConsulta.get(position).id_orden;
                cve_orden = itemsConsulta.get(position).cve_orden;
            }

            @Override
            public void onItemLongClick(View view, int position) { }
        }));

        // SPINNER TIPO BUSQUEDA
        List<BeanItemGeneral> itemsSpinner = new ArrayList<>();
        // Spinner position 0 keeps only products under their minimum and position 1 lists all of
        // them; ThreadGenerar reads the position, not the item id.
        itemsSpinner.add(new BeanItemGeneral(0, getString(R.string.inventario_por_debajo_del_minimo)));
        itemsSpinner.add(new BeanItemGeneral(1, getString(R.string.todos)));
        spinnerType = (WidgetSpinner) view.findViewById(R.id.spinnerType);
        spinnerType.setAdapter(new ItemAdapterGeneral(getActivity(), itemsSpinner, R.layout.item_general));


        // ITEMS RECIBIR
        itemsDetalle = new ArrayList<>();
        // Receive lines share itemsDetalle with this adapter, which is also handed this fragment
        // and df/df2 like the product adapter.
        adapterDetalle = new ItemAdapterAdminOrdenCompraDetalle(this, itemsDetalle, app.df, app.df2);
        RecyclerView recyclerDetalle = (RecyclerView) view.findViewById(R.id.recyclerDetalle);
        recyclerDetalle.setAdapter(adapterDetalle);
        recyclerDetalle.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerDetalle.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btnClave:
                // Fills txtClave with a key from DBUtils.GenerarClave for the cve_orden column of
                // tab_ordenes_compra_prods; setGenerar still checks it for duplicates.
                txtClave.setText(DBUtils.GenerarClave("tab_ordenes_compra_prods", "cve_orden", "ORD"));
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

    /**
     * Loads the lines of the order stored in id_orden, which the tap handler sets before
     * btnRecibir is shown.
     */
    private void setRecibir() {
        new ThreadConsultarDetetalle().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Needs at least one line with a received quantity above zero; an empty detail list also fails
     * this check and shows the error.
     */
    private void setRecibido() {

        boolean errorTodos = true;

        for (BeanItemOrdenCompraDetalle item : itemsDetalle){
            if(item.cantidad_entregada > 0) {
                errorTodos = false;
                break;
            }
        }

        if(errorTodos){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_un_producto_a_la_orden_de_compra))
                    .show();
            return;
        }

        new ThreadGuardarRecibido().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Validates the key before loading products: blank text is rejected, then DBUtils.ExisteClave
     * checks for an identical cve_orden. When id_orden is above 0, the extra condition leaves that
     * order out, so with id_orden 7 the check ignores the row whose id_orden is 7.
     */
    private void setGenerar() {

        txtClave.setError(null);
        if (txtClave.getText().toString().trim().equals("")) {
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return;
        }

        String where = "";
        if(id_orden > 0){
            where = " AND id_orden <> " + id_orden;
        }

        if(DBUtils.ExisteClave("tab_ordenes_compra_prods", "cve_orden", txtClave.getText().toString().trim(), where)){
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return;
        }

        new ThreadGenerar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * While the product panel is visible, a captured order would be lost, so the user must confirm
     * before setLimpiar runs; otherwise it clears at once. The save tasks hide linearProds before
     * calling this, which skips the prompt.
     */
    private void setNuevo() {

        if(linearProds.getVisibility() == View.VISIBLE) {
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
            return;
        }

        setLimpiar();
    }

    /**
     * Restores the starting layout and buttons and unlocks the key field, the key button and the
     * spinner, which ThreadGenerar and ThreadConsultarDetetalle disable.
     */
    private void setLimpiar() {
        txtClave.setText("");
        txtCantidad.setText("");
        txtTotal.setText("");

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

        txtClave.setEnabled(true);
        getView().findViewById(R.id.btnClave).setEnabled(true);
        spinnerType.getSpinner().setEnabled(true);
    }

    private void setConsultar() {
        new ThreadConsultar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Scans the lines with a quantity above zero and stops at the first one with a cost of 0, or
     * whose cost exceeds a positive sale price. With lines (qty 0), (qty 2, cost 10, price 8) the
     * second sets msgErrorCosto; if every quantity is 0, errorTodos stays true and the empty-order
     * error wins.
     */
    private void setGuardar() {

        boolean errorTodos = true;
        String msgErrorCosto = null;

        for (BeanItemOrdenCompra item : items){
            if(item.cantidad > 0){
                if(item.precio_costo == 0){
                    msgErrorCosto = getString(R.string.ingresa_el_costo_de_compra_para_el_producto_, item.cve_prod, item.nom_prod);
                    errorTodos = false;
                    break;
                } else {
                    if(item.precio_unit > 0 && item.precio_costo > item.precio_unit){
                        msgErrorCosto = getString(R.string.el_costo_de_compraes_superior_al_precio_de_venta_para_el_producto_, item.cve_prod, item.nom_prod);
                        errorTodos = false;
                        break;
                    }
                }
                errorTodos = false;
            }
        }

        // The empty-order check comes first, so an order with no quantities never reaches the cost
        // message.
        if(errorTodos){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_un_producto_a_la_orden_de_compra))
                    .show();
            return;
        }

        if(msgErrorCosto != null){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(msgErrorCosto)
                    .show();
            return;
        }

        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sums quantities and quantity times cost over every row: rows (2 at 10) and (3 at 5) give 5
     * and 35. Nothing in this class calls it; the adapters are handed this fragment, and
     * ThreadGuardar later parses these two fields back.
     */
    public void setTotales(){
        double cant = 0, total = 0;
        for (BeanItemOrdenCompra item : items){
            cant+= item.cantidad;
            total = total + (item.cantidad * item.precio_costo);
        }

        txtCantidad.setText(app.df.format(cant));
        // The total carries app.SIGNO and a space in front, which the save tasks strip off before
        // parsing.
        txtTotal.setText(app.SIGNO + " " + app.df.format(total));
    }

    /**
     * Same sums over the receive lines using the received quantity, so (4 at 12.5) and (0 at 8)
     * give 4 and 50; ThreadGuardarRecibido stores these as the order's delivered totals.
     */
    public void setTotalesRecibido(){
        double cant = 0, total = 0;
        for (BeanItemOrdenCompraDetalle item : itemsDetalle){
            cant+= item.cantidad_entregada;
            total = total + (item.cantidad_entregada * item.precio_costo);
        }

        txtCantidad.setText(app.df.format(cant));
        txtTotal.setText(app.SIGNO + " " + app.df.format(total));
    }

    /**
     * Saves a receipt: marks the order delivered with the totals on screen, stores each line's
     * received quantity and value, and writes one inventory row per line.
     */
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

            SQLiteDatabase mDatabase = DatabaseManager.getInstance().openDatabase();

            String fecha = FechaManager.getdate();

            // ACTUALIZAR ORDEN
            SQLiteStatement sentencia = mDatabase.compileStatement("UPDATE tab_ordenes_compra_prods " +
                    "SET orden_entrega = ?, fecha_entrega = ?, cantidad_entrega = ?, precio_entrega = ?, fecha_sinc = ? WHERE id_orden = ? ");
            sentencia.bindString(1, "s");
            sentencia.bindString(2, fecha);
            // The text from setTotalesRecibido is parsed back after the commas are removed, so the
            // comma stripping expects app.df to use commas only as grouping separators.
            sentencia.bindDouble(3, Double.parseDouble(txtCantidad.getText().toString().replace(",", "")));
            // The sign and the spaces are removed as well: text S 1,250.50, where S is app.SIGNO,
            // becomes 1250.5.
            sentencia.bindDouble(4, Double.parseDouble(txtTotal.getText().toString().replace(",", "").replace(app.SIGNO, "").trim()));
            sentencia.bindString(5, fecha);
            sentencia.bindLong(6, id_orden);
            sentencia.executeUpdateDelete();

            // The value from DBUtils.ObtenerMaxID is used as the id of the first inventory row and
            // incremented after each line, so the rows of one receipt get consecutive ids.
            int id = DBUtils.ObtenerMaxID(mDatabase, "tab_inventarios_prod", "id_inv");
            int id_lic = 0;
            int id_sucursal = 0;

            // Licence and branch come from the first tab_config row and stay 0 if the table is
            // empty, whereas ThreadGuardar takes them from SessionManager.
            Cursor cursorLic = mDatabase.rawQuery("SELECT id_lic, id_sucursal FROM tab_config", null);
            if (cursorLic.moveToFirst()){
                id_lic = cursorLic.getInt(0);
                id_sucursal = cursorLic.getInt(1);
            }
            cursorLic.close();

            // Every loaded line is processed, including those with nothing received: such a line
            // gets a delivered value of 0 and an inventory row whose balance is unchanged.
            for(BeanItemOrdenCompraDetalle item : itemsDetalle){

                // ACTUALIZAR DETALLE DE ORDEN
                sentencia = mDatabase.compileStatement("UPDATE tab_detOrdenes_compra_prods " +
                        "SET cantidad_entrega = ?, precio_entrega = ? WHERE id_detOrden = ? ");
                sentencia.bindDouble(1, item.cantidad_entregada);
                // The stored value is quantity times cost: 4 received at 12.5 stores 50.
                sentencia.bindDouble(2, (item.cantidad_entregada * item.precio_costo));
                sentencia.bindLong(3, item.id_detOrden);
                sentencia.executeUpdateDelete();


                // INSERTAR INVENTARIOS
                sentencia = mDatabase.compileStatement("INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, " +
                        "saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) " +
                        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                sentencia.bindLong(1, id);
                sentencia.bindLong(2, id_lic);
                sentencia.bindLong(3, id_sucursal);
                sentencia.bindString(4, "");
                sentencia.bindLong(5, app.beanUser.id_usu);
                sentencia.bindLong(6, item.id_prod);
                // The movement type is written as 9 and the provider as 0 for every received line.
                sentencia.bindLong(7, 9);
                sentencia.bindLong(8, 0);
                sentencia.bindString(9, fecha);
                sentencia.bindDouble(10,  item.saldo_actual);
                sentencia.bindDouble(11,  item.cantidad_entregada);
                // The new balance is the previous balance loaded with the line plus the received
                // quantity: 10 on hand plus 4 received gives 14.
                double saldo_actual = item.saldo_actual + item.cantidad_entregada;
                sentencia.bindDouble(12, saldo_actual);
                sentencia.bindLong(13, 1);
                sentencia.bindString(14, fecha);
                sentencia.execute();

                id++;
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();

            // linearProds is hidden first so setNuevo clears straight away instead of asking to
            // cancel a capture.
            linearProds.setVisibility(View.GONE);
            // The sale fragment of the host is asked to refresh its categories and products now
            // that stock has changed.
            context.frag_venta.updateCategsProds();

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.orden_de_compra_recibida_con_exito))
                    .show();

            setNuevo();

        }
    }

    /**
     * Loads the lines of the picked order for receiving. The lines are read in the background and
     * replace the list on the UI thread once loading finishes.
     */
    private class ThreadConsultarDetetalle extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private final List<BeanItemOrdenCompraDetalle> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ordenes_de_compra));
            mLoadingDialog.show();

            // The old lines are cleared and the receive panel is shown before the query runs, so
            // stale lines never appear while loading.
            itemsDetalle.clear();
            adapterDetalle.notifyDataSetChanged();

            getView().findViewById(R.id.linearAlta).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.linearConsulta).setVisibility(View.GONE);
            getView().findViewById(R.id.linearRecibir).setVisibility(View.VISIBLE);

            // Recibir is swapped for Recibido so the only next step is saving the receipt.
            Orden_Compra.btnRecibir.setVisibility(View.GONE);
            Orden_Compra.btnRecibido.setVisibility(View.VISIBLE);

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase mDatabase = DatabaseManager.getInstance().openDatabase();

            // One row per product of the picked order. Inventory is left-joined, so IFNULL gives a
            // balance of 0 to products with no movements. Because the query selects
            // MAX(fecha_inv), SQLite takes the bare saldo_actual from the latest inventory row of
            // each product.
            String sql = "SELECT id_detOrden, d.id_prod, p.cve_prod, p.nom_prod, p.id_unidad, u.cve_unidad, d.cantidad_orden, d.costo_orden, precio_costo, IFNULL(saldo_actual, 0) AS saldo_actual, \r\n" +
                    "   MAX(fecha_inv) as fecha_inv \r\n" +
                    "FROM tab_detOrdenes_compra_prods d \r\n" +
                    "   INNER JOIN tab_productos p ON d.id_prod = p.id_prod \r\n" +
                    "   INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                    "   LEFT JOIN tab_inventarios_prod inv ON d.id_prod = inv.id_prod \r\n" +
                    " WHERE id_orden = " + id_orden + " \r\n" +
                    "GROUP BY d.id_prod ";


            Cursor cursor = mDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // cantidad_orden and costo_orden are each passed twice, once in the seventh and
                // eighth arguments and again in the ninth and tenth; the bean's constructor
                // decides what each copy holds.
                found.add(new BeanItemOrdenCompraDetalle(cursor.getInt(cursor.getColumnIndexOrThrow("id_detOrden")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("costo_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("costo_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("precio_costo")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"))
                ));

            }
            cursor.close();

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();

            // Rows are collected in found on the worker thread and only copied into the shared
            // list here on the UI thread, where the adapter is notified.
            itemsDetalle.clear();
            itemsDetalle.addAll(found);
            adapterDetalle.notifyDataSetChanged();

            // The picked order's key is shown and locked, together with the key button and the
            // spinner, until setLimpiar unlocks them.
            txtClave.setText(cve_orden);
            txtClave.setEnabled(false);
            getView().findViewById(R.id.btnClave).setEnabled(false);
            spinnerType.getSpinner().setEnabled(false);
        }
    }

    /**
     * Lists orders that have not been received yet (orden_entrega 'n'), with their date, totals
     * and creator name, in the consult panel.
     */
    private class ThreadConsultar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Worker-side buffer, copied into itemsConsulta in onPostExecute so the adapter's list is
         * only changed on the UI thread.
         */
        private final List<BeanItemOrdenCompraConsulta> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ordenes_de_compra));
            mLoadingDialog.show();

            itemsConsulta.clear();
            adapterConsulta.notifyDataSetChanged();

            // Switching to the consult panel hides Generar and Consultar; only btnNuevo or a tap
            // that reveals btnRecibir leads on from here.
            getView().findViewById(R.id.linearAlta).setVisibility(View.GONE);
            getView().findViewById(R.id.linearConsulta).setVisibility(View.VISIBLE);

            Orden_Compra.btnGenerar.setVisibility(View.GONE);
            Orden_Compra.btnConsultar.setVisibility(View.GONE);

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase mDatabase = DatabaseManager.getInstance().openDatabase();

            // The date is rendered as day/month/year, then two spaces, then hour:minute. The name
            // joins three columns with ||, which in SQLite yields NULL if any of them is NULL.
            String sql = "SELECT id_orden, cve_orden, STRFTIME('%d/%m/%Y  %H:%M', fecha_orden) AS fecha_orden, cantidad_orden, costo_orden, \r\n" +
                    "   (nom_usu || ' ' || apat_usu || ' ' || amat_usu) AS nom_usu \r\n" +
                    "FROM tab_ordenes_compra_prods o \r\n" +
                    "   INNER JOIN tab_usuarios u ON o.id_usu = u.id_usu \r\n" +
                    "WHERE orden_entrega = 'n' ";

            Cursor cursor = mDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                found.add(new BeanItemOrdenCompraConsulta(cursor.getInt(cursor.getColumnIndexOrThrow("id_orden")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_orden")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_usu")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fecha_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("costo_orden"))));

            }
            cursor.close();

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();

            itemsConsulta.clear();
            itemsConsulta.addAll(found);
            adapterConsulta.notifyDataSetChanged();
        }
    }

    /**
     * Saves the captured order as a header plus one detail row per product with a positive
     * quantity, marked not yet received.
     */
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

            SQLiteDatabase mDatabase = DatabaseManager.getInstance().openDatabase();

            // These locals shadow the field id_orden, so the order picked in the consult list is
            // left as it was. The DBUtils.ObtenerMaxID values are used as the new header id and as
            // the first detail id.
            int id_orden = DBUtils.ObtenerMaxID(mDatabase, "tab_ordenes_compra_prods", "id_orden");
            int id_det_orden = DBUtils.ObtenerMaxID(mDatabase, "tab_detOrdenes_compra_prods", "id_detOrden");

            String fecha = FechaManager.getdate();
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();

            // INSERTAR ENCABEZADO ORDEN
            SQLiteStatement sentencia = mDatabase.compileStatement("INSERT OR REPLACE INTO tab_ordenes_compra_prods(id_orden, id_lic, id_sucursal, cve_orden, id_usu, id_prov, fecha_orden, cantidad_orden, costo_orden, " +
                    "orden_entrega, fecha_entrega, cantidad_entrega, precio_entrega, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            sentencia.bindLong(1, id_orden);
            sentencia.bindLong(2, id_lic);
            sentencia.bindLong(3, id_sucursal);
            // The key is stored as typed here, while setGenerar trimmed it before its duplicate
            // check.
            sentencia.bindString(4, txtClave.getText().toString());
            sentencia.bindLong(5, app.beanUser.id_usu);
            sentencia.bindLong(6, 0);
            sentencia.bindString(7, fecha);
            // Totals come back from the text that setTotales wrote, with commas, the sign and
            // spaces removed before parsing.
            sentencia.bindDouble(8, Double.parseDouble(txtCantidad.getText().toString().replace(",", "")));
            sentencia.bindDouble(9, Double.parseDouble(txtTotal.getText().toString().replace(",", "").replace(app.SIGNO, "").trim()));
            // The order starts as 'n' with delivered quantity and value 0; ThreadGuardarRecibido
            // later sets these, and ThreadConsultar lists only 'n' orders.
            sentencia.bindString(10, "n");
            sentencia.bindString(11, fecha);
            sentencia.bindDouble(12, 0);
            sentencia.bindDouble(13, 0);
            sentencia.bindLong(14, 1);
            sentencia.bindString(15, fecha);
            sentencia.execute();

            for(BeanItemOrdenCompra item : items){
                // Rows left at 0 are skipped, so detail ids stay consecutive only over the
                // products actually ordered.
                if(item.cantidad > 0) {
                    // INSERTAR DETALLE ORDEN
                    sentencia = mDatabase.compileStatement("INSERT OR REPLACE INTO tab_detOrdenes_compra_prods(id_detOrden, id_lic, id_sucursal, id_orden, cve_orden, id_prod, cantidad_orden, costo_orden, " +
                            "cantidad_entrega, precio_entrega, id_sinc, fecha_sinc) " +
                            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
                    sentencia.bindLong(1, id_det_orden);
                    sentencia.bindLong(2, id_lic);
                    sentencia.bindLong(3, id_sucursal);
                    sentencia.bindLong(4, id_orden);
                    sentencia.bindString(5, txtClave.getText().toString());
                    sentencia.bindLong(6, item.id_prod);
                    sentencia.bindDouble(7, item.cantidad);
                    sentencia.bindDouble(8, item.precio_costo);
                    sentencia.bindDouble(9, 0);
                    sentencia.bindDouble(10, 0);
                    sentencia.bindLong(11, 1);
                    sentencia.bindString(12, fecha);
                    sentencia.execute();
                    id_det_orden++;
                }
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();

            // linearProds is hidden before setNuevo so the capture is cleared without the cancel
            // prompt.
            linearProds.setVisibility(View.GONE);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.orden_de_compra_generada_con_exito))
                    .show();

            setNuevo();

        }
    }

    /**
     * Loads the products that can be put on a new order, filtered by the spinner choice.
     */
    private class ThreadGenerar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Worker-side buffer, moved into items on the UI thread once the query finishes.
         */
        private final List<BeanItemOrdenCompra> found = new ArrayList<>();
        /**
         * Built in onPreExecute, where reading the spinner happens on the UI thread, and appended
         * to the query in doInBackground.
         */
        private String where;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            items.clear();
            adapter.notifyDataSetChanged();

            where = " WHERE minimos > saldo_actual ";
            if(spinnerType.getSpinner().getSelectedItemPosition() > 0){
                where = "";
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase mDatabase = DatabaseManager.getInstance().openDatabase();

            // The inner query yields one row per product with its latest balance (SQLite takes
            // saldo_actual from the row holding MAX(fecha_inv)), or 0 with no inventory. It keeps
            // only products with id_sinc other than 5 and id_tpoProd 1, and the outer SELECT lets
            // the WHERE filter apply to the computed saldo_actual.
            String sql = "SELECT * " +
                    "FROM (SELECT p.id_prod, cve_prod, nom_prod, p.id_unidad, cve_unidad, IFNULL(saldo_actual, 0) AS saldo_actual, MAX(fecha_inv) as fecha_inv, \r\n" +
                    "    precio_costo, precio_unit1, minimos \r\n" +
                    " FROM tab_productos p \r\n" +
                    "    LEFT JOIN tab_inventarios_prod inv ON p.id_prod = inv.id_prod \r\n" +
                    "    INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \r\n" +
                    "   WHERE p.id_sinc <> 5 AND p.id_tpoProd = 1 \r\n" +
                    "GROUP BY p.id_prod) " + where;

            Cursor cursor = mDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                found.add(new BeanItemOrdenCompra(cursor.getInt(cursor.getColumnIndexOrThrow("id_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_prod")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_prod")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("precio_costo")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit1")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("minimos"))));

            }
            cursor.close();

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mLoadingDialog.dismiss();
            items.clear();
            items.addAll(found);

            // With no rows the warning is shown and the screen stays in the entry step with the
            // key still editable.
            if (items.size() == 0){
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_productos_con_riesgo_de_estar_agotados))
                        .show();
            } else {
                // Showing the products locks the key and the spinner and swaps Generar and
                // Consultar for Guardar, so the list is only saved or cancelled through btnNuevo.
                linearProds.setVisibility(View.VISIBLE);
                Orden_Compra.btnGenerar.setVisibility(View.GONE);
                Orden_Compra.btnConsultar.setVisibility(View.GONE);
                Orden_Compra.btnGuardar.setVisibility(View.VISIBLE);
                txtClave.setEnabled(false);
                getView().findViewById(R.id.btnClave).setEnabled(false);
                spinnerType.getSpinner().setEnabled(false);

                adapter.notifyDataSetChanged();
            }

        }
    }
}
