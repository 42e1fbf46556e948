/*
 * Runs the goods-receipt screen for purchase orders. On view creation it downloads pending orders
 * from the REST service, writes them to the local SQLite table tab_ordenes_compra_prods and lists
 * those with orden_entrega = 'n' in the header recycler. setRecibir loads one order's lines into
 * the detail recycler, fetching them from the service only when no local rows exist. From the
 * detail view the user can print a draft or final ticket, go back, or send the received
 * quantities; the send stores the returned inventory rows and marks the order delivered. Each
 * AsyncTask opens the database in doInBackground and closes it in onPostExecute.
 */
package tablet.sp.frag.admin.admin.recepcion_mercancia;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRecepcionMercanciaDetail;
import tablet.sp.adapters.ItemAdapterRecepcionMercanciaHeader;
import tablet.sp.bean.BeanItemRecepcionMercanciaDetail;
import tablet.sp.bean.BeanItemRecepcionMercanciaHeader;
import tablet.sp.databinding.FragAdminRecepcionMercanciaBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Syncro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketRecepcionMercancia;
import tablet.sp.sessions.SessionUser;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Implements OnClickListener itself, so the five buttons wired in onViewCreated share one onClick
 * that dispatches by view id.
 */
public class Recepcion_Mercancia extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView; every later method reaches its views through this binding, so
     * nothing may touch it before the view exists.
     */
    private FragAdminRecepcionMercanciaBinding mBinding;
    /**
     * Set only in onAttach; onViewCreated and all three tasks use it for the application object,
     * dialogs, strings and Syncro, so it must be assigned before the view is created.
     */
    private Activity_Frame mActivity;
    private App mApp;
    /**
     * Backing list of the header adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps pointing at the same list.
     */
    private List<BeanItemRecepcionMercanciaHeader> mItemsHeader;
    private ItemAdapterRecepcionMercanciaHeader mAdapterHeader;
    /**
     * Backing list of the detail adapter; its first element supplies the order id for setRegresar
     * and setImprimir, and ThreadEnviarOrdenCompra reads every element to build the payload.
     */
    private List<BeanItemRecepcionMercanciaDetail> mItemsDetail;
    private ItemAdapterRecepcionMercanciaDetail mAdapterDetail;
    /**
     * Only these two values change anything in setState; any other value leaves all visibilities
     * as they are.
     */
    private final int STATE_HEADER = 1;
    private final int STATE_DETAIL = 2;

    /**
     * Creates the fragment with an empty argument bundle; setRegresar also uses it to swap in a
     * fresh instance, which starts a new download from onViewCreated.
     */
    public static Recepcion_Mercancia newInstance() {
        Recepcion_Mercancia fragment = new Recepcion_Mercancia();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            mActivity = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the root view is returned to the fragment manager as is.
        mBinding = FragAdminRecepcionMercanciaBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // skincolor_usu must be a color string that Color.parseColor accepts, or the next lines
        // throw IllegalArgumentException.
        mApp = (App) mActivity.getApplication();

        // Tints the column labels of both the header table and the detail table with the user's
        // skin color.
        mBinding.lblClave.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblFecha.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblProveedor.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblCantidad.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblCostoTotal.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblVer.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));

        mBinding.lblClaveProd.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblProducto.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblUnidadMedida.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblPrecioCosto.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblPrecioVenta.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblUtilidad.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblMinimos.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblInvActual.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));
        mBinding.lblCantidadDetail.setBackgroundColor(Color.parseColor(mApp.beanUser.skincolor_usu));

        mBinding.btnDescargar.setOnClickListener(this);
        mBinding.btnRegresar.setOnClickListener(this);
        mBinding.btnImprimir.setOnClickListener(this);
        mBinding.btnImprimirBT.setOnClickListener(this);
        mBinding.btnGuardar.setOnClickListener(this);

        // CONFIGURAR EL ENCABEZADO
        mItemsHeader = new ArrayList<>();

        // The header adapter receives this fragment; setRecibir is public so it can be invoked
        // from outside this class.
        mAdapterHeader = new ItemAdapterRecepcionMercanciaHeader(mActivity, this, mItemsHeader);
        mBinding.recyclerHeader.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mBinding.recyclerHeader.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerHeader.setAdapter(mAdapterHeader);

        // CONFIGURAR EL DETALLE
        mItemsDetail = new ArrayList<>();

        // The detail adapter gets the two number formatters from the application.
        mAdapterDetail = new ItemAdapterRecepcionMercanciaDetail(this, mItemsDetail, mApp.df, mApp.df2);
        mBinding.recyclerDetail.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mBinding.recyclerDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerDetail.setAdapter(mAdapterDetail);

        // Both print buttons start hidden and are shown only by the config codes checked in the
        // loop below.
        mBinding.btnImprimir.setVisibility(View.INVISIBLE);
        mBinding.btnImprimirBT.setVisibility(View.INVISIBLE);

        // Code 2 shows btnImprimir and code 3 shows btnImprimirBT; a list holding both shows both,
        // and the continue only skips the second test for the same entry.
        for (int paramsconfig : mActivity.app.getConfigs()) {

            if (paramsconfig == 2){
                mBinding.btnImprimir.setVisibility(View.VISIBLE);
                continue;
            }

            if (paramsconfig == 3){
                mBinding.btnImprimirBT.setVisibility(View.VISIBLE);
            }

        }

        // INICIAR EN EL ENCABEZADO
        setState(STATE_HEADER);

        // EJECUTAR DE MANERA AUTOMATICA
        setDescargar();

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the two print buttons map to print options 1 and 2, which
        // setImprimir hands on unchanged to PrintUtils.
        int i = v.getId();
        if (i == R.id.btnDescargar) {
            setDescargar();
        } else if (i == R.id.btnRegresar) {
            setRegresar();
        } else if (i == R.id.btnImprimir) {
            setImprimir(1);
        } else if (i == R.id.btnImprimirBT) {
            setImprimir(2);
        } else if (i == R.id.btnGuardar) {
            setPreviewGuardar();
        }
    }

    /**
     * Runs on the thread-pool executor, so it does not wait behind other AsyncTasks started by
     * this fragment.
     */
    private void setDescargar() {
        new ThreadBuscarFolios().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Toggles the header block (titles, list, buttons) and the detail block as mutually exclusive
     * groups using GONE, so the hidden group takes no space.
     */
    private void setState(int status_state) {
        if (status_state == STATE_HEADER) {
            mBinding.linearHeader.setVisibility(View.VISIBLE);
            mBinding.recyclerHeader.setVisibility(View.VISIBLE);
            mBinding.linearButtonsHeader.setVisibility(View.VISIBLE);

            mBinding.linearDetail.setVisibility(View.GONE);
            mBinding.recyclerDetail.setVisibility(View.GONE);
            mBinding.linearButtonsDetail.setVisibility(View.GONE);
        } else if (status_state == STATE_DETAIL) {
            mBinding.linearHeader.setVisibility(View.GONE);
            mBinding.recyclerHeader.setVisibility(View.GONE);
            mBinding.linearButtonsHeader.setVisibility(View.GONE);

            mBinding.linearDetail.setVisibility(View.VISIBLE);
            mBinding.recyclerDetail.setVisibility(View.VISIBLE);
            mBinding.linearButtonsDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for opening one order; the detail task clears and refills mItemsDetail and then
     * switches to the detail state.
     */
    public void setRecibir(int id_orden) {
        new ThreadBuscarDetalle(id_orden).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Decides how to leave the detail view from the delivery flag of the loaded order. With flag
     * 's' the fragment replaces itself with a new instance on the back stack, which downloads the
     * pending orders again. With no detail rows, no matching order row or flag 'n', it asks for
     * confirmation and only switches back to the header state, leaving mItemsDetail as it is.
     */
    private void setRegresar() {
        String orden_entrega = "n";

        if (!mItemsDetail.isEmpty()) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // All detail rows come from one query filtered by a single id_orden, so the first row
            // identifies the order for the whole list.
            Cursor cursor = db.rawQuery("SELECT orden_entrega FROM tab_ordenes_compra_prods WHERE id_orden = " + mItemsDetail.get(0).id_orden, null);

            if (cursor.moveToFirst()) {
                orden_entrega = cursor.getString(cursor.getColumnIndexOrThrow("orden_entrega"));
            }

            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        // Comparison ignores case, so 'S' also counts as delivered here.
        if (orden_entrega.equalsIgnoreCase("s")) {
            mActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_body, newInstance())
                    .addToBackStack("")
                    .commit();
        } else {
            new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(mActivity.getString(R.string._desea_cancelar_la_operacion_))
                    .setCancelText(mActivity.getString(R.string.no))
                    .setConfirmText(mActivity.getString(R.string.si))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        setState(STATE_HEADER);
                    })
                    .show();
        }
    }

    /**
     * Chooses between a draft and a final ticket. Flag 'n', which is also the default when no
     * detail is loaded or no order row matches, asks whether to print a draft first; any other
     * value prints straight away.
     */
    private void setImprimir(int print_option) {
        // BUSCAR SI SE TIENE QUE IMPRIMIR UN BORRADOR O EL TICKET FINAL
        String orden_entrega = "n";

        if (!mItemsDetail.isEmpty()) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("SELECT orden_entrega FROM tab_ordenes_compra_prods WHERE id_orden = " + mItemsDetail.get(0).id_orden, null);

            if (cursor.moveToFirst()) {
                orden_entrega = cursor.getString(cursor.getColumnIndexOrThrow("orden_entrega"));
            }

            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        // Case-sensitive match on 'n'; any other stored value skips the draft prompt.
        if (orden_entrega.equals("n")) {
            new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(mActivity.getString(R.string._desea_imprimir_un_ticket_borrador_previo_a_la_recepcion_))
                    .setCancelText(mActivity.getString(R.string.no))
                    .setConfirmText(mActivity.getString(R.string.si))
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        print(print_option);
                    })
                    .show();

        } else {
            print(print_option);
        }
    }

    /**
     * Builds the ticket from the rows currently in mItemsDetail, so quantities held in those rows
     * appear on the printout.
     */
    private void print(int print_option){
        PrintUtils printUtils = new PrintUtils(mActivity);
        TicketRecepcionMercancia ticketRecepcionMercancia = new TicketRecepcionMercancia(mActivity, mItemsDetail);

        // An empty folio and cashBoxOpen = false are set before the print call; print_option is 1
        // for btnImprimir and 2 for btnImprimirBT.
        printUtils.strFolio = "";
        printUtils.ticket2 = ticketRecepcionMercancia.ticket2.toString();
        printUtils.ticket3 = ticketRecepcionMercancia.ticket3.toString();
        printUtils.cashBoxOpen = false;

        printUtils.setImprimirClick(mActivity, print_option);
    }

    /**
     * Asks for confirmation before sending, because the send marks the order delivered locally and
     * cannot be repeated from this screen once it succeeds.
     */
    private void setPreviewGuardar() {
        new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(mActivity.getString(R.string._desea_generar_la_orden_de_compra_))
                .setCancelText(mActivity.getString(R.string.no))
                .setConfirmText(mActivity.getString(R.string.continuar))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    new ThreadEnviarOrdenCompra().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                })
                .show();
    }


    /**
     * Downloads pending purchase orders, saves them locally and fills the header list from the
     * local table.
     */
    private class ThreadBuscarFolios extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Rows are collected here on the background thread and moved into mItemsHeader only in
         * onProgressUpdate, so the header adapter's list changes only on the main thread.
         */
        private final List<BeanItemRecepcionMercanciaHeader> mNuevosHeader = new ArrayList<>();
        private String error_message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.descargando_ordenes_de_compra));
            mLoadingDialog.show();

            // The list is emptied before the request, so a failed download leaves the header list
            // empty rather than stale.
            mItemsHeader.clear();
            mAdapterHeader.notifyDataSetChanged();

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            Syncro syncro = new Syncro(mActivity, 2);

            // Opened here and closed in onPostExecute, which runs after both success and failure,
            // keeping each open matched by one close.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;
            // Stay 0 when tab_config has no row, and are sent to the service as they are.
            int id_cuenta = 0;
            int id_sucursal = 0;

            cursor = db.rawQuery("SELECT id_cuenta, id_sucursal FROM tab_config", null);

            if (cursor.moveToFirst()) {
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));
            }

            cursor.close();

            try {

                Response<GetRecords> mresponse;
                GetRecords mgetRecords;

                // A synchronous Retrofit call, which is acceptable here because doInBackground
                // runs off the main thread.
                mresponse = BaseClient.getApiService().get_ordenes_de_compra(id_cuenta, id_sucursal).execute();

                if (!mresponse.isSuccessful()) {
                    error_message = mresponse.message();
                    return false;
                }

                mgetRecords = mresponse.body();
                // The downloaded records are merged into the local table first; the list below is
                // read from that table, not from the response.
                syncro.insertTable(db, "tab_ordenes_compra_prods", mgetRecords.record);

                // BUSCAR TODAS LAS ORDENES DE COMPRA PENDIENTES
                cursor = db.rawQuery("select id_orden, cve_orden, strftime('%d/%m/%Y  %H:%M', fecha_orden) as fecha_orden2, \n" +
                        "        ifnull(p.nom_prov, ' - ') as nom_prov, cantidad_orden, costo_orden\n" +
                        "      from tab_ordenes_compra_prods o \n" +
                        "      left join tab_proveedores p on o.id_prov = p.id_prov   \n" +
                        "   where orden_entrega = 'n' order by fecha_orden", null);

                // The query formats fecha_orden as dd/mm/yyyy HH:MM, shows ' - ' when no provider
                // matches the left join, keeps only orders with orden_entrega = 'n' and sorts
                // oldest first.
                while (cursor.moveToNext()) {

                    BeanItemRecepcionMercanciaHeader beanItemRecepcionMercanciaHeader = new BeanItemRecepcionMercanciaHeader();

                    beanItemRecepcionMercanciaHeader.id_orden = cursor.getInt(cursor.getColumnIndexOrThrow("id_orden"));
                    beanItemRecepcionMercanciaHeader.cve_orden = cursor.getString(cursor.getColumnIndexOrThrow("cve_orden"));
                    beanItemRecepcionMercanciaHeader.fecha_orden = cursor.getString(cursor.getColumnIndexOrThrow("fecha_orden2"));
                    beanItemRecepcionMercanciaHeader.nom_proveedor = cursor.getString(cursor.getColumnIndexOrThrow("nom_prov"));
                    // Quantity and cost are stored as strings already formatted with mApp.df.
                    beanItemRecepcionMercanciaHeader.cantidad_orden = mApp.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden")));
                    beanItemRecepcionMercanciaHeader.costo_orden = mApp.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("costo_orden")));

                    mNuevosHeader.add(beanItemRecepcionMercanciaHeader);

                }

                cursor.close();

                // Reached only on success; it hands the collected rows to onProgressUpdate on the
                // main thread before this method returns true.
                publishProgress();
                return true;
            } catch (Exception e) {
                // getMessage() can be null, in which case onPostExecute falls back to the
                // internet-required message.
                error_message = e.getMessage();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the connection opened in doInBackground, on every path, including the early
            // returns.
            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();

            // On failure the server or exception message is shown when present, otherwise the
            // generic connection message.
            if (!result) {
                String message = getString(R.string.la_aplicacion_requiere_conexion_a_internet);
                if (error_message != null) message = error_message;
                new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(message)
                        .show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Appends to the list emptied in onPreExecute, then returns to the header state.
            mItemsHeader.addAll(mNuevosHeader);
            mAdapterHeader.notifyDataSetChanged();
            setState(STATE_HEADER);
        }
    }


    /**
     * Loads one order's lines, using local rows when present and the service otherwise.
     */
    private class ThreadBuscarDetalle extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String error_message;
        private final int mIdOrden;

        public ThreadBuscarDetalle(int idOrden) {
            mIdOrden = idOrden;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.consultando_detalle_de_la_orden));
            mLoadingDialog.show();
            // Detail rows are then added to this list from doInBackground, and the adapter is told
            // only in onProgressUpdate.
            mItemsDetail.clear();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            Syncro syncro = new Syncro(mActivity, 2);

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;
            // Becomes true when the order already has local detail rows, which skips the network
            // call.
            boolean not_insert = false;
            int id_cuenta = 0;
            int id_sucursal = 0;

            cursor = db.rawQuery("SELECT id_cuenta, id_sucursal FROM tab_config", null);

            if (cursor.moveToFirst()) {
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));
            }

            cursor.close();

            try {

                // Local cache check: opening order 15 a second time finds its rows and reads them
                // without contacting the service.
                cursor = db.rawQuery("SELECT id_orden FROM tab_detOrdenes_compra_prods WHERE id_orden = " + mIdOrden, null);

                if (cursor.moveToFirst()) {
                    not_insert = true;
                }

                cursor.close();

                if (!not_insert) {
                    // Runs only for orders with no local detail; an unsuccessful response ends the
                    // task with the server message.
                    Response<GetRecords> mresponse = BaseClient.getApiService().get_ordenes_de_compra_detalle(id_cuenta, id_sucursal, mIdOrden).execute();
                    if (!mresponse.isSuccessful()) {
                        error_message = mresponse.message();
                        return false;
                    }

                    GetRecords mGetRecords = mresponse.body();
                    // SQLite table names are case-insensitive, so this name and
                    // tab_detOrdenes_compra_prods in the queries refer to the same table.
                    syncro.insertTable(db, "tab_detordenes_compra_prods", mGetRecords.record);
                }

                // BUSCAR TODOS LOS DAETALLES DE LA ORDEN ASI COMO EL INVENTARIO Y MINIMOS SI ES QUE TIENE DE UN PRODUCTO FILTRADO
                cursor = db.rawQuery("SELECT d.id_orden, d.id_detOrden, d.id_prod, p.cve_prod, p.nom_prod, p.id_unidad, u.cve_unidad, d.costo_orden, \n" +
                         "   precio_unit1, p.precio_unit1 - precio_costo as utilidad, \n" +
                         "   p.minimos, \n" +
                        "   MAX(fecha_inv), IFNULL(i.saldo_actual, 0) AS saldo_actual, \n" +
                        "   d.cantidad_orden, d.cve_orden, o.id_prov FROM tab_detOrdenes_compra_prods d \n" +
                        "           INNER join tab_ordenes_compra_prods o on d.id_orden = o.id_orden \n" +
                         "         INNER join tab_productos p on d.id_prod = p.id_prod " +
                         "         INNER JOIN tab_unidadMedida u ON p.id_unidad = u.id_unidad \n" +
                        "          LEFT JOIN tab_inventarios_prod i ON p.id_prod = i.id_prod \n" +
                        "    WHERE d.id_orden = " + mIdOrden +
                        "   GROUP BY d.id_prod", null);

                // Joins each detail line to its order, product and unit, and left-joins inventory.
                // GROUP BY d.id_prod gives one row per product. With a single MAX(fecha_inv),
                // SQLite takes the bare saldo_actual from the latest inventory row, and IFNULL
                // gives 0 when none exists. The inner joins drop lines whose product or unit is
                // missing locally, and utilidad is precio_unit1 minus the product's own
                // precio_costo.
                while (cursor.moveToNext()) {

                    BeanItemRecepcionMercanciaDetail mBeanItemRecepcionMercanciaDetail = new BeanItemRecepcionMercanciaDetail();

                    mBeanItemRecepcionMercanciaDetail.id_orden = cursor.getInt(cursor.getColumnIndexOrThrow("id_orden"));
                    mBeanItemRecepcionMercanciaDetail.id_detOrden = cursor.getInt(cursor.getColumnIndexOrThrow("id_detOrden"));
                    mBeanItemRecepcionMercanciaDetail.cve_orden = cursor.getString(cursor.getColumnIndexOrThrow("cve_orden"));
                    mBeanItemRecepcionMercanciaDetail.id_prov = cursor.getInt(cursor.getColumnIndexOrThrow("id_prov"));
                    mBeanItemRecepcionMercanciaDetail.id_prod = cursor.getInt(cursor.getColumnIndexOrThrow("id_prod"));
                    mBeanItemRecepcionMercanciaDetail.cve_prod = cursor.getString(cursor.getColumnIndexOrThrow("cve_prod"));
                    mBeanItemRecepcionMercanciaDetail.nom_prod = cursor.getString(cursor.getColumnIndexOrThrow("nom_prod"));
                    mBeanItemRecepcionMercanciaDetail.id_unidad = cursor.getInt(cursor.getColumnIndexOrThrow("id_unidad"));
                    mBeanItemRecepcionMercanciaDetail.cve_unidad = cursor.getString(cursor.getColumnIndexOrThrow("cve_unidad"));
                    // precio_costo here is the cost on the order line (d.costo_orden), not the
                    // product's cost used for utilidad.
                    mBeanItemRecepcionMercanciaDetail.precio_costo = cursor.getDouble(cursor.getColumnIndexOrThrow("costo_orden"));
                    mBeanItemRecepcionMercanciaDetail.precio_unit = cursor.getDouble(cursor.getColumnIndexOrThrow("precio_unit1"));
                    mBeanItemRecepcionMercanciaDetail.utilidad = cursor.getDouble(cursor.getColumnIndexOrThrow("utilidad"));
                    mBeanItemRecepcionMercanciaDetail.minimos = cursor.getDouble(cursor.getColumnIndexOrThrow("minimos"));
                    mBeanItemRecepcionMercanciaDetail.saldo_actual = cursor.getDouble(cursor.getColumnIndexOrThrow("saldo_actual"));
                    // The received quantity starts at the ordered quantity; this is the value sent
                    // as cantidad_entrega.
                    mBeanItemRecepcionMercanciaDetail.cantidad = cursor.getDouble(cursor.getColumnIndexOrThrow("cantidad_orden"));

                    mItemsDetail.add(mBeanItemRecepcionMercanciaDetail);
                }

                cursor.close();

                // Triggers the adapter refresh and the switch to the detail view on the main
                // thread; it is skipped on failure, so the view stays on the header.
                publishProgress();
                return true;
            } catch (Exception e) {
                error_message = e.getMessage();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the connection opened in doInBackground on both success and failure.
            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();

            if (!result) {
                String message = getString(R.string.la_aplicacion_requiere_conexion_a_internet);
                if (error_message != null) message = error_message;
                new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(message)
                        .show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // No items are added here because doInBackground already filled mItemsDetail; only the
            // notification and state switch remain.
            mAdapterDetail.notifyDataSetChanged();
            setState(STATE_DETAIL);
        }
    }


    /**
     * Sends the received quantities of the loaded order and, on success, records the delivery
     * locally.
     */
    private class ThreadEnviarOrdenCompra extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private final List<BeanItemRecepcionMercanciaHeader> mHeaderPrevio = new ArrayList<>();
        private String error_message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.enviando_recepcion_de_mercancia));
            mLoadingDialog.show();

            // The header list is emptied before sending. A failed send restores it; otherwise
            // only a new download fills it again.
            mHeaderPrevio.addAll(mItemsHeader);
            mItemsHeader.clear();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Overwritten on each loop pass with the current line's values, so they end up holding
            // the last row's order data. With no detail rows they stay 0, "" and 0, and an empty
            // recepcion array is sent.
            int id_orden = 0;
            String cve_orden = "";
            int id_prov = 0;
            Syncro syncro = new Syncro(mActivity, 8);

            JSONArray jsonArray = new JSONArray();
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor;
            JSONObject jsonObject;
            int id_cuenta = 0;
            int id_sucursal = 0;

            // Account and branch default to 0 when tab_config is empty.
            cursor = db.rawQuery("SELECT id_cuenta, id_sucursal FROM tab_config", null);

            if (cursor.moveToFirst()) {
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));
            }

            cursor.close();

            try {

                for (BeanItemRecepcionMercanciaDetail item : mItemsDetail) {

                    id_orden = item.id_orden;
                    cve_orden = item.cve_orden;
                    id_prov = item.id_prov;

                    // Lines with quantity 0 or below are left out of the payload. A positive
                    // quantity with cost 0 aborts the whole send before any request: with
                    // quantities 5 and 3 and costs 10.0 and 0, nothing is sent and the cost error
                    // is shown.
                    if (item.cantidad > 0){

                        if (item.precio_costo == 0){
                            error_message = getString(R.string.error_message_reception_cost);
                            return false;
                        }

                        jsonObject = new JSONObject();
                        jsonObject.put("id_detOrden", item.id_detOrden);
                        jsonObject.put("id_orden", item.id_orden);
                        jsonObject.put("id_prod", item.id_prod);
                        jsonObject.put("cantidad_entrega", item.cantidad);
                        jsonObject.put("precio_entrega", item.precio_costo);
                        jsonArray.put(jsonObject);

                    }

                    }

                // Produces a body of the form {"recepcion":[{id_detOrden, id_orden, id_prod,
                // cantidad_entrega, precio_entrega}, ...]}, passed to the service as a single
                // string.
                jsonObject = new JSONObject();
                jsonObject.put("recepcion", jsonArray);
                String recepcion_json = jsonObject.toString();

                // Besides the JSON, the call carries account, branch, the session user's id and
                // the order's id, key and provider.
                Response<GetRecords> mresponse = BaseClient.getApiService()
                        .set_ordenes_de_compra_detalle(
                                id_cuenta,
                                id_sucursal,
                                SessionUser.getInstance().getUser().id_usu,
                                id_orden,
                                cve_orden,
                                id_prov,
                                recepcion_json
                        )
                        .execute();

                if (!mresponse.isSuccessful()) {
                    error_message = mresponse.message();
                    return false;
                }

                GetRecords mGetRecords = mresponse.body();
                // The records returned by the service are merged into the local inventory table,
                // so the next detail query reads the updated saldo_actual.
                syncro.insertTable(db, "tab_inventarios_prod", mGetRecords.record);

                // Marks the order delivered with today's date and binds the values as parameters.
                // This is what sends later setRegresar and setImprimir calls to their delivered
                // branches, and it drops the order from the next header query.
                SQLiteStatement mSQLiteStatement = db.compileStatement("UPDATE tab_ordenes_compra_prods SET fecha_entrega = ?, orden_entrega = ? WHERE id_orden = ?");
                mSQLiteStatement.bindString(1, FechaManager.getdate());
                mSQLiteStatement.bindString(2, "s");
                mSQLiteStatement.bindLong(3, id_orden);
                mSQLiteStatement.executeUpdateDelete();

                return true;
            } catch (Exception e) {
                error_message = e.getMessage();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the connection opened in doInBackground, whichever way it ended.
            DatabaseManager.getInstance().closeDatabase();
            mLoadingDialog.dismiss();

            if (!result) {
                // Puts back the header rows saved in onPreExecute, so a failed send leaves the
                // order list as it was.
                mItemsHeader.addAll(mHeaderPrevio);
                mAdapterHeader.notifyDataSetChanged();
                String message = getString(R.string.la_aplicacion_requiere_conexion_a_internet);
                if (error_message != null) message = error_message;
                new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(message)
                        .show();
            } else {
                // On success the header list stays empty; pressing Regresar then finds flag 's'
                // and replaces the fragment, which downloads the remaining orders again.
                new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(mActivity.getString(R.string.recepcion_de_mercancia_generada_con_exito))
                        .setConfirmText(mActivity.getString(R.string.continuar))
                        .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            // Hiding the detail list and the save button keeps the same delivery
                            // from being sent a second time from this view.
                            mBinding.recyclerDetail.setVisibility(View.INVISIBLE);
                            mBinding.btnGuardar.setVisibility(View.INVISIBLE);
                        }).show();
            }
        }
    }

}// CLASS
