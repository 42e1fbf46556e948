/*
 * Shows accounts receivable grouped by customer, with filters for ticket number, customer name and
 * pending-only, sorting by column header, and printing of one customer's statement over USB or
 * Bluetooth. A search runs in ThreadBuscar. It builds the SQL filters on the UI thread. In the
 * background it can refresh the local tables from the REST service, then queries SQLite and hands
 * the rows to the UI through progress value 1. If local payment rows are still marked for upload,
 * it skips the download and starts a ThreadSincro instead. The print buttons stay hidden until a
 * row is selected and a search has set the matching printer flag.
 */
package tablet.sp.frag.venta.ctas_x_cobrar;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterVentaCtasXCobrar;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemVentaCtasXCobrar;
import tablet.sp.bean.BeanItemVentaCtasXCobrarDetalle;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.net.Syncro;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseGetCtasXCobrar;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CtasXCobrarPrint;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Cuentas_X_Cobrar extends Fragment implements View.OnClickListener {

    private App app;
    /**
     * Set to true only by ThreadBuscar, when app.getConfigs() yields 2 (USB) or 3 (Bluetooth).
     * Nothing here resets them, so they stay true for the fragment's life and control which print
     * button selectedItem reveals.
     */
    private boolean configUSB, configBT;
    /**
     * Assigned in onAttach only when the host is an AppCompatActivity. It is then cast to
     * Activity_Frame and passed to Syncro, Dialog_Pagos, ThreadSincro and PrintUtils.
     */
    private Activity_Frame context;

    /**
     * The same list instance is shared with the adapter. It is only changed on the UI thread
     * (cleared in onPreExecute, filled in onProgressUpdate), and each change is followed by
     * notifyDataSetChanged.
     */
    private List<BeanItemVentaCtasXCobrar> items;
    private ItemAdapterVentaCtasXCobrar adapter;
    private WidgetSpinner cboTypes;
    private AppCompatCheckBox ckExpand;

    /**
     * Read when a search starts and emptied once its results arrive, so each search uses whatever
     * was typed since the previous one.
     */
    public EditText txtTicket, txtCliente;

    /**
     * Null until selectedItem runs. ThreadGenerarImpresion reads its id_empv, and the print
     * buttons that start that task stay invisible until a selection exists.
     */
    private BeanItemVentaCtasXCobrar itemSelect;

    // LAST_ORDER: 1 = clave, 53 = cliente, 56 = total; LAST_BY: 100 = ASC, 101 = DESC
    private short LAST_ORDER, LAST_BY;

    /**
     * The arguments bundle is empty. The fragment takes all its state from the views and the App
     * instance.
     */
    public static Cuentas_X_Cobrar newInstance() {
        Cuentas_X_Cobrar fragment = new Cuentas_X_Cobrar();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
        View v = inflater.inflate(R.layout.frag_venta_ctas_cobrar, container, false);

        // The App instance supplies the user's skin colour, the currency sign, the number format
        // and the printer configs used throughout the fragment.
        app = (App) getActivity().getApplication();

        // Color.parseColor throws IllegalArgumentException if skincolor_usu is not a valid colour
        // string, so the value must be a form such as "#RRGGBB".
        v.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCabCliente).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTotal).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtTicket = (EditText) v.findViewById(R.id.txtTicket);
        // The listener ignores actionId and event, so any editor action on the ticket field,
        // including Enter, runs a search and consumes the event.
        txtTicket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                executeBuscar();
                return true;
            }
        });
        ckExpand = (AppCompatCheckBox) v.findViewById(R.id.ckExpand);

        txtCliente = (EditText) v.findViewById(R.id.txtCliente);
        v.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);

        // Spinner position 0 means all accounts and position 1 means pending only. Both tasks test
        // position > 0 to add the monto_deuda > 0.0 filter.
        List<BeanItemGeneral> lsItems = new ArrayList<>();
        lsItems.add(new BeanItemGeneral(0, getString(R.string.todos)));
        lsItems.add(new BeanItemGeneral(1, getString(R.string.pendientes)));

        cboTypes = (WidgetSpinner) v.findViewById(R.id.cboTypes);
        cboTypes.setAdapter(new ItemAdapterGeneral(getContext(), lsItems, R.layout.item_general));

        v.findViewById(R.id.lblClave).setOnClickListener(this);
        v.findViewById(R.id.lblCabCliente).setOnClickListener(this);
        v.findViewById(R.id.lblTotal).setOnClickListener(this);

        items = new ArrayList<>();
        adapter = new ItemAdapterVentaCtasXCobrar(this, items);

        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        v.findViewById(R.id.imgCerrar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);
        v.findViewById(R.id.btnImprimir).setOnClickListener(this);
        v.findViewById(R.id.btnImprimirBT).setOnClickListener(this);

        // Both print buttons start hidden. selectedItem shows them, and each new search hides them
        // again.
        v.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);

        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnBuscar:
                executeBuscar();
                break;
            case R.id.btnImprimir:
                // The integer passed becomes the print type for PrintUtils.setImprimirClick: 1 for
                // the USB button, 2 for the Bluetooth button.
                new ThreadGenerarImpresion().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
                break;
            case R.id.btnImprimirBT:
                new ThreadGenerarImpresion().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2);
                break;
            case R.id.imgCerrar:
                ((Activity_Frame) getActivity()).displayView(0);
                break;
            case R.id.lblClave:
                onFilterOrder((short) 1);
                break;
            case R.id.lblCabCliente:
                onFilterOrder((short) 53);
                break;
            case R.id.lblTotal:
                onFilterOrder((short) 56);
                break;
            case R.id.lblCliente:
            case R.id.txtCliente:
                // Opens the customer search dialog with this fragment, mode 4 and the user's skin
                // colour.
                new Dialog_Buscar_Cliente(this, (short) 4, app.beanUser.skincolor_usu).onCreate();
                break;
        }
    }

    /**
     * First clears the sort arrow on all three headers, then lets setViewFilter draw one arrow and
     * choose the direction. LAST_ORDER is updated only afterwards, because setViewFilter compares
     * the clicked column with the previous one. For example, a first click on Total finds
     * LAST_ORDER 0, so the order is ASC; a second click finds 56 == 56 with ASC, so it flips to
     * DESC. Every header click also runs a new search.
     */
    private void onFilterOrder(short type) {
        ((TextView) getView().findViewById(R.id.lblClave)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblCabCliente)).setCompoundDrawables(null, null, null, null);
        ((TextView) getView().findViewById(R.id.lblTotal)).setCompoundDrawables(null, null, null, null);

        switch (type) {
            case 1:
                setViewFilter((TextView) getView().findViewById(R.id.lblClave), type);
                break;
            case 53:
                setViewFilter((TextView) getView().findViewById(R.id.lblCabCliente), type);
                break;
            case 56:
                setViewFilter((TextView) getView().findViewById(R.id.lblTotal), type);
                break;
        }

        LAST_ORDER = type;
        executeBuscar();
    }

    /**
     * Clicking the column that is already sorted toggles ASC and DESC, and clicking a different
     * column always starts at ASC. The down arrow marks ASC and the up arrow marks DESC.
     */
    private void setViewFilter(TextView textView, int filter) {
        if (LAST_ORDER == filter) {
            if (LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }
        } else {
            LAST_BY = Constants.ASC;
            textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    /**
     * position must be a valid index into items. A button is shown only for a printer type that a
     * search has already enabled.
     */
    public void selectedItem(int position) {
        itemSelect = items.get(position);

        if (configBT) {
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
        }
        if (configUSB) {
            getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the main container with a Cobrar fragment for one account id. Adding it to the back
     * stack lets Back return to this list.
     */
    public void initPayItem(int id_ctaxcob) {
        Bundle args = new Bundle();
        args.putInt("id_ctaxcob", id_ctaxcob);

        FragmentTransaction fragTran = getActivity().getSupportFragmentManager().beginTransaction();
        fragTran.setCustomAnimations(R.anim.slide_up, R.anim.slide_up);
        fragTran.replace(R.id.container_body, Cobrar.newInstance(args)).addToBackStack("").commit();
    }

    public void setInitDetail(int id_empv, String nom_empv) {
        // Opens the payments dialog for one customer, passing the number format, currency sign and
        // host activity it needs.
        new Dialog_Pagos(this, app.df, app.SIGNO, id_empv, nom_empv, app, context).onCreate();
    }

    public void executeBuscar() {
        // Each call starts a separate ThreadBuscar on the shared thread pool rather than the
        // serial executor.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * where filters the per-customer summary query. where2 gathers only the ticket filter and
         * is appended to the per-customer detail query.
         */
        private String where = "", where2 = "", error_message = "";
        private boolean expand, existenPagos = false;
        /**
         * Filled in doInBackground and copied into items on the UI thread, so the adapter's list
         * is never touched off the main thread.
         */
        private final List<BeanItemVentaCtasXCobrar> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_cuentas_por_cobrar));
            mLoadingDialog.show();

            getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);

            // The list is emptied and the adapter notified on the UI thread. The rows found in the
            // background are added to it when progress value 1 arrives.
            items.clear();
            adapter.notifyDataSetChanged();
            where = "WHERE 1 = 1 ";

            if (!txtTicket.getText().toString().equals("")) {
                // sqlEscapeString wraps the text in single quotes and doubles any embedded quote.
                // Casting both sides to INT makes an entry of "012" match folio 12.
                String ticket = DatabaseUtils.sqlEscapeString(txtTicket.getText().toString());
                where += " AND CAST(folio_ped AS INT) = CAST(" + ticket + " AS INT)";
                where2 += " AND CAST(folio_ped AS INT) = CAST(" + ticket + " AS INT)";
            }
            // The name filter matches any part of the joined first and last names. It goes into
            // where only, so it narrows which customers appear but not their detail lines.
            if (!txtCliente.getText().toString().equals("")) {
                where += " AND (nom_empv || ' ' || apat_empv || ' ' || amat_empv) LIKE " +
                        DatabaseUtils.sqlEscapeString("%" + txtCliente.getText().toString() + "%") + " ";
            }
            if (cboTypes.getSpinner().getSelectedItemPosition() > 0) {
                where += " AND monto_deuda > 0.0 ";
            }
            if (ckExpand.isChecked()) {
                expand = true;
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // If tab_config has no row, version_config stays empty and id_cuenta defaults to 1, so
            // the remote refresh below is skipped.
            Cursor cursor = db.rawQuery("SELECT version_config, id_cuenta FROM tab_config", null);
            String version_config = "";
            int id_cuenta = 1;
            if (cursor.moveToFirst()) {
                version_config = cursor.getString(cursor.getColumnIndexOrThrow("version_config"));
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
            }
            cursor.close();

            // The server download happens only when the config version equals the cloud string,
            // ignoring case, and tab_sincro reports more than one licence.
            if (version_config.equalsIgnoreCase(getString(R.string.cloud))) {

                int total_licencias = 1;
                cursor = db.rawQuery("SELECT total_licencias FROM tab_sincro", null);
                if (cursor.moveToFirst()) {
                    total_licencias = cursor.getInt(cursor.getColumnIndexOrThrow("total_licencias"));
                }
                cursor.close();

                if (total_licencias > 1) {
                    //Obiene cuentas por cobrar
                    try {
                        // Value -1 falls to the default branch of onProgressUpdate, which changes
                        // the loading text to the updating-data message.
                        publishProgress(-1);

                        Syncro syncro = new Syncro(context, 0);

                        RestApi restApi = BaseClient.getApiService();

                        // Any payment row with id_sinc = 1 sets existenPagos. The method then
                        // returns at once without the local query, so the list stays empty and
                        // onPostExecute starts executeSync instead.
                        cursor = db.rawQuery("SELECT * FROM tab_detCtasXCobrar WHERE id_sinc = 1", null);
                        if (cursor.moveToFirst()) {
                            existenPagos = true;
                        }
                        cursor.close();

                        if (existenPagos) {
                            DatabaseManager.getInstance().closeDatabase();
                            return true;
                        }

                        // A blocking Retrofit call, which is allowed because this runs on the
                        // background thread.
                        Response<ResponseGetCtasXCobrar> call = restApi.get_ctas_x_cobrar(id_cuenta).execute();
                        if (call.isSuccessful()) {

                            // Downloaded customers, accounts and payments are written through
                            // Syncro.insertTable. This must finish before the linking pass below
                            // can find the new rows.
                            syncro.insertTable(db, "tab_empv", call.body().clientes);
                            syncro.insertTable(db, "tab_ctasxcobrar", call.body().ctas_cobrar);
                            syncro.insertTable(db, "tab_detCtasXCobrar", call.body().abonos);

                            // Payments that arrive with id_ctaxcob = 0 are linked to their
                            // account. The account is found by joining on folio_ped and id_empv,
                            // and the update keys on folio_ped and id_lic. The statement is
                            // compiled once and its bindings are cleared for each row.
                            SQLiteStatement stmt = db.compileStatement(
                                    "UPDATE tab_detCtasXCobrar SET id_ctaxcob = ? WHERE folio_ped = ? AND id_lic = ?");

                            cursor = db.rawQuery(
                                    "SELECT c.id_ctaxcob, c.folio_ped, c.id_lic FROM tab_detCtasXCobrar d " +
                                            "  INNER JOIN tab_ctasxcobrar c ON d.folio_ped = c.folio_ped " +
                                            "                               AND d.id_empv = c.id_empv" +
                                            " WHERE d.id_ctaxcob = 0", null);
                            while (cursor.moveToNext()) {
                                stmt.clearBindings();
                                stmt.bindLong(1, cursor.getInt(cursor.getColumnIndexOrThrow("id_ctaxcob")));
                                stmt.bindString(2, cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")));
                                stmt.bindLong(3, cursor.getInt(cursor.getColumnIndexOrThrow("id_lic")));
                                stmt.execute();
                            }
                            cursor.close();
                            stmt.close();
                        } else {
                            // On a non-2xx reply the HTTP status message becomes the error, and
                            // the task returns false without loading any rows.
                            error_message = call.message();
                            DatabaseManager.getInstance().closeDatabase();
                            return false;
                        }
                    } catch (Exception ex) {
                        // An exception records its message but does not return. The local query
                        // still runs, so cached rows are shown and the error dialog appears over
                        // them.
                        error_message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                    }
                }
            }

            // Returns one row per customer, with the sum of monto_deuda over that customer's
            // filtered accounts as total.
            String sql = "SELECT c.id_empv, cve_empv, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) as nom_empv, SUM(monto_deuda) AS total " +
                    "FROM tab_ctasxcobrar c " +
                    "     INNER JOIN tab_empv e ON c.id_empv = e.id_empv " + where +
                    " GROUP BY c.id_empv ";

            // LAST_ORDER stays 0 until a header is clicked, so results are unordered until then.
            if (LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 1:
                        sql += " ORDER BY cve_empv  ";
                        break;
                    case 53:
                        sql += " ORDER BY nom_empv ";
                        break;
                    case 56:
                        sql += " ORDER BY total ";
                        break;
                }
                if (LAST_BY == Constants.ASC) {
                    sql += " ASC";
                } else {
                    sql += " DESC";
                }
            }

            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                List<BeanItemVentaCtasXCobrarDetalle> subItems = new ArrayList<>();

                // Every account of the customer is listed here, limited only by where2. With
                // pending-only selected, fully paid accounts can therefore still appear as detail
                // lines.
                Cursor detCursor = db.rawQuery("SELECT id_ctaxcob, folio_ped, STRFTIME('%d/%m/%Y %H:%M', fecha_ctaxcob) AS fecha_ctaxcob, monto_original, monto_deuda FROM tab_ctasxcobrar c " +
                        " WHERE c.id_empv = " + cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")) +
                        where2, null);
                while (detCursor.moveToNext()) {
                    // STRFTIME renders the date as dd/mm/YYYY HH:MM. The original amount and the
                    // balance are kept both as labels, right-aligned to 20 characters by
                    // PrintUtils.rightText, and as raw doubles.
                    subItems.add(new BeanItemVentaCtasXCobrarDetalle(
                            detCursor.getInt(detCursor.getColumnIndexOrThrow("id_ctaxcob")),
                            getString(R.string.ticket_num_) + " " + detCursor.getString(detCursor.getColumnIndexOrThrow("folio_ped")),
                            detCursor.getString(detCursor.getColumnIndexOrThrow("folio_ped")),
                            detCursor.getString(detCursor.getColumnIndexOrThrow("fecha_ctaxcob")),
                            getString(R.string.importe_) + " " + app.SIGNO +
                                    PrintUtils.rightText(app.df.format(detCursor.getDouble(detCursor.getColumnIndexOrThrow("monto_original"))), 20),
                            detCursor.getDouble(detCursor.getColumnIndexOrThrow("monto_original")),
                            getString(R.string.saldo_) + " " + app.SIGNO +
                                    PrintUtils.rightText(app.df.format(detCursor.getDouble(detCursor.getColumnIndexOrThrow("monto_deuda"))), 20),
                            detCursor.getDouble(detCursor.getColumnIndexOrThrow("monto_deuda"))
                    ));
                }
                detCursor.close();

                // The expand value read from the checkbox at search start is applied to every row
                // of this search.
                found.add(new BeanItemVentaCtasXCobrar(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")),
                        app.SIGNO + " " + app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total"))),
                        subItems,
                        expand
                ));
            }
            cursor.close();

            // Value 1 tells the UI thread to clear the inputs and move found into items.
            publishProgress(1);

            // Each config value is published. Value 2 enables the USB button and 3 enables the
            // Bluetooth button.
            for (int config : app.getConfigs()) {
                publishProgress(config);
            }

            // Each return path of this method closes the database first.
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            switch (values[0]) {
                case 1:
                    // The filter inputs are reset after results arrive, so a later header click
                    // sorts without the earlier filters unless they are entered again.
                    txtTicket.setText("");
                    txtCliente.setText("");
                    cboTypes.getSpinner().setSelection(0);

                    items.addAll(found);

                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    configUSB = true;
                    break;
                case 3:
                    configBT = true;
                    break;
                default:
                    mLoadingDialog.setText(getString(R.string.actualizando_datos));
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean value) {
            super.onPostExecute(value);

            // Checked in order: an error dialog first, then a pending-payment sync, then an
            // empty-result warning.
            mLoadingDialog.dismiss();

            if (error_message.length() > 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(error_message)
                        .show();
                return;
            }
            if (existenPagos) {
                executeSync();
                return;
            }

            if (items.size() == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.no_existen_cuentas_por_cobrar_con_los_criterios_proporcionados))
                        .show();
            }
        }

        /**
         * Starts a ThreadSincro with the session's account, licence and branch ids. It keeps a
         * reference back to this fragment.
         */
        private void executeSync() {
            int id_cuenta = SessionManager.getInstance().getIdCuenta();
            int id_lic = SessionManager.getInstance().getIdLic();
            int id_sucursal = SessionManager.getInstance().getIdSucursal();

            ThreadSincro threadSincro = new ThreadSincro(context, id_cuenta, id_lic, 2, true, 13);
            threadSincro.id_sucursal = id_sucursal;
            threadSincro.frag_ctas_x_cobrar = Cuentas_X_Cobrar.this;
            threadSincro.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds a statement ticket for the selected customer in the background, then prints it on the
     * UI thread. The print type (1 for USB, 2 for Bluetooth) comes from the execute argument.
     */
    private class ThreadGenerarImpresion extends AsyncTask<Integer, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String where;
        private CtasXCobrarPrint ticket;
        private int type;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_cuentas_por_cobrar));
            mLoadingDialog.show();

            where = "";
            // Only the pending-only spinner filter is applied here, so the ticket and name fields
            // do not affect the printout.
            if (cboTypes.getSpinner().getSelectedItemPosition() > 0) {
                where += " AND monto_deuda > 0.0 ";
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            type = params[0];

            // Builds the ticket from itemSelect's customer id and the filter prepared in
            // onPreExecute.
            ticket = new CtasXCobrarPrint(getContext(), app.df, app.SIGNO, itemSelect.id_empv, 1, where, "");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
            onImprimir();
        }

        private void onImprimir() {
            // Copies the two generated ticket bodies into PrintUtils with a blank folio and the
            // cash box kept closed, then prints on the chosen printer type.
            PrintUtils p = new PrintUtils(context);
            p.strFolio = "";
            p.ticket2 = ticket.ticket2;
            p.ticket3 = ticket.ticket3;
            p.cashBoxOpen = false;
            p.setImprimirClick(getContext(), type);
        }
    }
}
