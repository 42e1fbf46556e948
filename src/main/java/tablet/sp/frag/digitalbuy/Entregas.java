/*
 * Lists orders from the local SQLite database that have estatus_ped 0 and id_tpoPed 4 or 5,
 * optionally filtered by a folio that is typed in or scanned, and sorted by whichever column
 * header was last tapped. Tapping a row stores it in ped and starts ThreadBuscarTicket, which
 * builds a TicketPrint for that folio and sends numeric progress codes that decide which action
 * buttons appear. The actions are deliver, return, print, email, invoice and settle. All of them
 * read the shared ped field, and printing also reads ticket, so they depend on a row having been
 * selected and its detail loaded first. Delivery calls the REST API and then sets the local row to
 * estatus_ped 1, which drops it from the next search.
 */
package tablet.sp.frag.digitalbuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterEntregas;
import tablet.sp.bean.BeanItemTicketConsulta;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Correo;
import tablet.sp.facturacion.Dialog_Facturacion;
import tablet.sp.facturacion.Dialog_Facturacion_Peru;
import tablet.sp.frag.venta.Devolucion;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.GetValidarTicketFacturado;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The fragment is its own click listener, so the sortable headers and every action button route
 * through one onClick that dispatches on view id.
 */
public class Entregas extends Fragment implements View.OnClickListener{

    /**
     * Assigned only in onAttach, and only when the host is an AppCompatActivity; it is then cast
     * to Activity_Frame, so the host must be that class. It is used for toasts, the drawer,
     * fragment transactions and PrintUtils.
     */
    private Activity_Frame context;
    private App app;
    /**
     * Built by ThreadBuscarTicket for the selected ped; onImprimir reads ticket2 and ticket3 from
     * it, so printing shows the last ticket loaded.
     */
    private TicketPrint ticket;
    /**
     * The selected row, set in setBuscarTicketDetalle and read by every action method. Each search
     * hides the action buttons, and only ThreadBuscarTicket, which runs after ped is set, shows
     * them again.
     */
    private BeanItemTicketConsulta ped;
    private ItemAdapterEntregas adapter;
    private EditText txtFolioPed;
    private RecyclerView recycletTicket;

    /**
     * Current sort direction, Constants.ASC or Constants.DESC, toggled by setViewFilter; it keeps
     * the short default until a header is tapped.
     */
    private short LAST_BY;
    /**
     * Code of the last tapped header, 52 to 55; ThreadBuscar adds an ORDER BY only when this is
     * above 0, so the default 0 means the query's natural order.
     */
    private short LAST_ORDER;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Entregas() {
    }

    /**
     * Attaches an empty Bundle; this class never reads any arguments back.
     */
    public static Entregas newInstance() {
        Entregas frag = new Entregas();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_entregas, container, false);

        // app supplies the user's skin colour, the number formats df/df2/df5, the currency sign
        // and the config codes that are used below.
        app = (App)getActivity().getApplication();

        txtFolioPed = (EditText)view.findViewById(R.id.txtFolioPed);
        // Any IME action, such as Done or Enter, starts a new search; returning true consumes the
        // event. A blank field removes the folio filter and lists every matching order.
        txtFolioPed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                setBuscar();
                return true;
            }
        });

        // The adapter starts empty; ThreadBuscar later replaces its items through
        // notifyDataSetChanged(items).
        adapter = new ItemAdapterEntregas(getActivity(), new ArrayList<BeanItemTicketConsulta>());
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap selects the row and loads its ticket detail; a long press is left empty, so it
        // does nothing.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rv, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                setBuscarTicketDetalle(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Holds the ticket lines; its adapter is set later, from ticket.adapter, when progress
        // code 1 arrives.
        recycletTicket = (RecyclerView)view.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Color.parseColor throws IllegalArgumentException on text it can't parse, so
        // skincolor_usu must be a colour string such as #RRGGBB. The same colour paints the header
        // strip and the four sortable labels.
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView)view.findViewById(R.id.lblTicketCta)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView)view.findViewById(R.id.lblClienteCta)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView)view.findViewById(R.id.lblCantidad)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        ((TextView)view.findViewById(R.id.lblFecha)).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        ((TextView)view.findViewById(R.id.lblTicketCta)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.lblClienteCta)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.lblCantidad)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.lblFecha)).setOnClickListener(this);
        view.findViewById(R.id.btnQR).setOnClickListener(this);
        view.findViewById(R.id.imgCerrar).setOnClickListener(this);
        view.findViewById(R.id.btnEntregar).setOnClickListener(this);
        view.findViewById(R.id.btnDevoluciones).setOnClickListener(this);
        view.findViewById(R.id.btnImprimir).setOnClickListener(this);
        view.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        view.findViewById(R.id.btnEmail).setOnClickListener(this);
        view.findViewById(R.id.btnFacturacion).setOnClickListener(this);
        view.findViewById(R.id.btnLiquidar).setOnClickListener(this);

        // The first search runs with an empty folio and LAST_ORDER 0, so it shows every order with
        // no ORDER BY.
        setBuscar();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The four header labels map to codes 52 to 55, which onFilterOrder and ThreadBuscar
        // share; the two print buttons pass type 1 or 2 through to PrintUtils.setImprimirClick.
        switch (v.getId()) {
            case R.id.btnQR:
                setScann();
                break;

            case R.id.imgCerrar:
                ((Activity_Frame) getActivity()).displayView(0);
                break;

            case R.id.lblTicketCta:
                onFilterOrder((short) 52);
                break;

            case R.id.lblClienteCta:
                onFilterOrder((short) 53);
                break;

            case R.id.lblCantidad:
                onFilterOrder((short) 54);
                break;

            case R.id.lblFecha:
                onFilterOrder((short) 55);
                break;

            case R.id.btnEntregar:
                setEntregar();
                break;

            case R.id.btnDevoluciones:
                setDevolucion();
                break;

            case R.id.btnImprimir:
                onImprimir(1);
                break;

            case R.id.btnImprimirBT:
                onImprimir(2);
                break;

            case R.id.btnEmail:
                setCorreo();
                break;

            case R.id.btnFacturacion:
                setFacturacion();
                break;

            case R.id.btnLiquidar:
                setLiquidar();
                break;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only delegates to super; the scanner launched by IntentIntegrator.forSupportFragment
        // goes through this fragment's request path.
        super.startActivityForResult(intent, requestCode);
    }

    @Override//se ejecuta despues de la lectura del QR/codigo de barras
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including backing out of the scanner, shows the
        // operation-cancelled toast. When the result is OK, parseActivityResult returns null for
        // request codes that don't belong to the scanner, and then nothing happens.
        if (resultCode==Activity.RESULT_OK) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    context.app.setToast(context, 1, getString(R.string.error_durante_el_escaneo));
                } else {
                    String txt = result.getContents().replace("http://", "");
                    txtFolioPed.setText(txt);
                    setBuscar();
                }
            }

        }else {
            context.app.setToast(context, 1, getString(R.string.operacion_cancelada));
        }
    }

    private void setScann() {
        // forSupportFragment makes the scan result arrive in this fragment's onActivityResult
        // rather than only in the activity's.
        IntentIntegrator.forSupportFragment(this).initiateScan();
    }

    private void setBuscar() {
        // An AsyncTask instance runs only once, so each search creates a new task; the thread pool
        // executor lets it run alongside a ticket load instead of queueing behind it on the serial
        // default executor.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void onFilterOrder(short order) {
        ((TextView)getView().findViewById(R.id.lblTicketCta)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblClienteCta)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblCantidad)).setCompoundDrawables(null, null, null, null);
        ((TextView)getView().findViewById(R.id.lblFecha)).setCompoundDrawables(null, null, null, null);

        // This switch and setViewFilter get the newly clicked code in order, not the previous one
        // in the LAST_ORDER field.
        switch (order) {
            case 52:
                setViewFilter(((TextView)getView().findViewById(R.id.lblTicketCta)), order);
                break;
            case 53:
                setViewFilter(((TextView)getView().findViewById(R.id.lblClienteCta)), order);
                break;
            case 54:
                setViewFilter(((TextView)getView().findViewById(R.id.lblCantidad)), order);
                break;
            case 55:
                setViewFilter(((TextView)getView().findViewById(R.id.lblFecha)), order);
                break;
        }

        // LAST_ORDER is set only after setViewFilter has compared it, so a second tap on the same
        // header is seen as a toggle and not as a new column.
        this.LAST_ORDER = order;
        // The search reads LAST_ORDER and LAST_BY inside doInBackground, so the values set just
        // above decide the ORDER BY.
        setBuscar();
    }

    /**
     * Tapping the same header again flips the direction; tapping a different one resets it to
     * ascending. For example, tapping Fecha (55) while LAST_ORDER is 52 sets ASC with a down
     * arrow; a second tap finds 55 == 55 and ASC, so it sets DESC with an up arrow; a third tap
     * goes back to ASC.
     */
    private void setViewFilter(TextView txt, int order) {
        if(this.LAST_ORDER == order) {
            if(LAST_BY == Constants.ASC) {
                LAST_BY = Constants.DESC;
                txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_up_float, 0, 0, 0);
            } else {
                LAST_BY = Constants.ASC;
                txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
            }

        } else {
            LAST_BY = Constants.ASC;
            txt.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.arrow_down_float, 0, 0, 0);
        }
    }

    private void setBuscarTicketDetalle(int position) {
        // position indexes adapter.items directly, so it refers to the list as the last search
        // left it.
        ped = adapter.items.get(position);

        // Marks the row as selected and redraws the list before the background load starts, so the
        // highlight appears at once.
        adapter.selectedItem(position);
        adapter.notifyDataSetChanged();
        new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs the order search; onPreExecute reads the EditText on the UI thread, doInBackground
     * queries SQLite, and onProgressUpdate and onPostExecute update views back on the UI thread.
     */
    private class ThreadBuscar  extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private List<BeanItemTicketConsulta> items;
        /**
         * where stays empty and whereArgs null unless a folio is typed, so with a blank field
         * rawQuery receives no bindings.
         */
        private String where = "";
        private String[] whereArgs = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_ventas));
            mLoadingDialog.show();

            items = new ArrayList<>();
            // The filter is added only for non-blank text. The stored folio is cast to INT, so the
            // comparison with the bound value is numeric rather than textual.
            if(!txtFolioPed.getText().toString().trim().equals("")) {
                where = " AND CAST(p.folio_ped AS INT) = ?";
                whereArgs = new String[]{txtFolioPed.getText().toString()};
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();

            // The seller name is the three name parts joined by spaces. The date is formatted as
            // day/month/year hour:minute under the alias fecha_ped, while ORDER BY p.fecha_ped
            // names the table column, so date sorting uses the stored value and not the formatted
            // text.
            String sQuery = "SELECT p.id_ped, p.id_lic, p.folio_ped, p.id_empv, (e.nom_empv || ' ' || e.apat_empv || ' ' || e.amat_empv) as nom_empv, " +
                    "       p.total_ped, STRFTIME('%d/%m/%Y %H:%M', p.fecha_ped) AS fecha_ped " +
                    " \r\nFROM tab_pedidos p " +
                    "   INNER JOIN tab_empv e ON p.id_empv = e.id_empv \r\nWHERE p.estatus_ped = 0 AND p.id_tpoPed IN(4,5) "+where;

            // For example, LAST_ORDER 54 with LAST_BY DESC appends "ORDER BY p.total_ped DESC". A
            // code outside 52 to 55 would append only the direction word.
            if(LAST_ORDER > 0) {
                switch (LAST_ORDER) {
                    case 52:
                        sQuery += "ORDER BY p.folio_ped ";
                        break;

                    case 53:
                        sQuery += "ORDER BY nom_empv ";
                        break;

                    case 54:
                        sQuery += "ORDER BY p.total_ped ";
                        break;

                    case 55:
                        sQuery += "ORDER BY p.fecha_ped ";
                        break;
                }

                if(LAST_BY == Constants.ASC) {
                    sQuery += "ASC";
                } else {
                    sQuery += "DESC";
                }
            }

            Cursor cursor = databaseAccess.rawQuery(sQuery, whereArgs);
            while (cursor.moveToNext()) {
                BeanItemTicketConsulta it = new BeanItemTicketConsulta();
                it.id_ped = cursor.getInt(cursor.getColumnIndexOrThrow("id_ped"));
                it.id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));
                it.folio_ped = cursor.getString(cursor.getColumnIndexOrThrow("folio_ped"));
                it.id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
                it.nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
                // The total is stored twice: formatted with app.df for display, and as a raw
                // double in dou_total_ped, which setViewPagos passes to Cobrar.
                it.total_ped = app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped")));
                it.dou_total_ped = cursor.getDouble(cursor.getColumnIndexOrThrow("total_ped"));
                it.fecha_ped = cursor.getString(cursor.getColumnIndexOrThrow("fecha_ped"));

                items.add(it);
            }
            cursor.close();
            // Each openDatabase in this class is paired with a closeDatabase once its cursors are
            // closed.
            DatabaseManager.getInstance().closeDatabase();

            // A publish with no values hands the filled list to onProgressUpdate on the UI thread
            // before onPostExecute runs.
            publishProgress();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean resul) {
            super.onPostExecute(resul);
            mLoadingDialog.dismiss();
            // After every search the detail panel and all action buttons are hidden, because the
            // previous selection may no longer be in the list; ped itself keeps its old value.
            getView().findViewById(R.id.linearTicket).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEntregar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnLiquidar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Uses the adapter's own notifyDataSetChanged(List) overload, which takes the new
            // items.
            adapter.notifyDataSetChanged(items);
        }
    }

    /**
     * Loads the selected order's detail and turns it into progress codes that onProgressUpdate
     * maps to views: 1 means the ticket is ready, the codes from app.getConfigs() are published as
     * they come (2, 3, 4 and 5 are handled), 7 means returns are possible, 6 means paid and
     * deliverable, and 8 means unpaid.
     */
    private class ThreadBuscarTicket  extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.espere_un_momento));
            mLoadingDialog.show();

            // Every action button is hidden first, so only the ones signalled for this ticket
            // appear again.
            getView().findViewById(R.id.btnEntregar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnLiquidar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnDevoluciones).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.INVISIBLE);

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // TicketPrint is built off the UI thread from the order's licence and folio, the app's
            // number formats, its currency sign and the session's country id; its adapter and
            // ticket parts are read later by code 1 and by onImprimir.
            ticket = new TicketPrint(getContext(), ped.id_lic, ped.folio_ped, app.df, app.df2, app.df5, app.SIGNO, 1, SessionManager.getInstance().getIdPais());

            publishProgress(1);

            // Each config code is published unchanged; codes with no case in onProgressUpdate are
            // ignored there.
            for(Integer num: app.getConfigs()) {
                publishProgress(num);
            }

            //Cargando devoluciones
            String band_devoluciones_app = "s";
            SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = databaseAccess.rawQuery("SELECT band_devoluciones_app FROM tab_config", null);
            if (cursor.moveToFirst()) {
                band_devoluciones_app = cursor.getString(cursor.getColumnIndexOrThrow("band_devoluciones_app"));
            }
            cursor.close();

            if(band_devoluciones_app.equalsIgnoreCase("s")) {
                // Remaining quantity per ticket line is cant_prod minus all returned cant_dev, with 0
                // when there are no returns. For example 3 sold and 1 returned gives 2, so returns
                // are offered. One product above 0 is enough, hence the break.
                cursor = databaseAccess.rawQuery("SELECT p.id_prod, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS restantes " +
                        "FROM tab_detPedidos p " +
                        "   LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod " +
                        "WHERE p.folio_ped = ? " +
                        "GROUP BY p.linea_ped, p.id_prod", new String[]{ped.folio_ped});
                while (cursor.moveToNext()) {
                    double cant_dev = cursor.getDouble(cursor.getColumnIndexOrThrow("restantes"));

                    if(cant_dev > 0) {
                        publishProgress(7);
                        break;
                    }
                }
                cursor.close();
            }

            // SUM over zero payment rows yields NULL, which Android's SQLite cursor reads as 0. An
            // aggregate always returns one row, so an order with no payments publishes 8 (settle)
            // and a paid one publishes 6 (deliver).
            cursor = databaseAccess.rawQuery("SELECT SUM(total_pago) AS total_pago " +
                    "FROM tab_detPedidosPagos WHERE folio_ped = ?", new String[]{ped.folio_ped});

            if(cursor.moveToFirst()) {
                double total_pago = cursor.getDouble(cursor.getColumnIndexOrThrow("total_pago"));

                if(total_pago == 0) {
                    publishProgress(8);
                } else {
                    publishProgress(6);
                }
            }
            cursor.close();

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean resul) {
            super.onPostExecute(resul);
            // The panel is made visible again here as well as in code 1, so it shows even if code
            // 1 was never handled.
            mLoadingDialog.dismiss();

            getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Progress updates arrive on the UI thread in the order they were published: 1, then
            // the config codes, then 7, then 6 or 8. Because 8 comes last, it hides the print,
            // email and invoice buttons that earlier config codes showed, so an unpaid order
            // offers only settle and possibly returns.
            switch (values[0]) {
                case 1:
                    getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);
                    recycletTicket.setAdapter(ticket.adapter);
                    break;
                case 2:
                    getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
                    break;
                // This case queries SQLite on the UI thread. The invoice button appears only when
                // band_facturado is "n". When the order is already invoiced and id_pais is 3, the
                // cancel-invoice button appears only if its tab_facturas_peru row has
                // band_cancelacion "n". With no order row, nothing is shown.
                case 4: {
                    String band_facturado = "n";
                    SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
                    Cursor cursor = databaseAccess.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{ped.folio_ped});

                    if (cursor.moveToFirst()) {
                        band_facturado = cursor.getString(0);

                        if(band_facturado.equalsIgnoreCase("n")) {
                            getView().findViewById(R.id.btnFacturacion).setVisibility(View.VISIBLE);
                        } else {
                            // The first cursor is closed before the variable is reused; the close
                            // after the if then closes whichever cursor is current.
                            cursor.close();
                            getView().findViewById(R.id.btnFacturacion).setVisibility(View.GONE);

                            cursor = databaseAccess.rawQuery("select id_pais from tab_config", null);
                            if(cursor.moveToFirst()) {
                                int id_pais = cursor.getInt(cursor.getColumnIndexOrThrow("id_pais"));

                                switch (id_pais) {
                                    case 3:
                                        cursor.close();
                                        cursor = databaseAccess.rawQuery("select band_cancelacion from tab_facturas_peru where folio_ped = ?", new String[]{ped.folio_ped});

                                        if(cursor.moveToFirst() && cursor.getString(cursor.getColumnIndexOrThrow("band_cancelacion")).equalsIgnoreCase("n")) {
                                            getView().findViewById(R.id.btnFacturacionCancelacion).setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    cursor.close();
                    DatabaseManager.getInstance().closeDatabase();
                    break;
                }
                case 5:
                    getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;
                case 6:
                    getView().findViewById(R.id.btnEntregar).setVisibility(View.VISIBLE);
                    break;
                case 7:
                    getView().findViewById(R.id.btnDevoluciones).setVisibility(View.VISIBLE);
                    break;
                case 8:
                    getView().findViewById(R.id.btnLiquidar).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
                    getView().findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
                    getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
                    getView().findViewById(R.id.btnFacturacion).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * type is 1 or 2 depending on which print button was tapped. The folio and ticket parts come
     * from the last loaded ped and ticket, and the cash box is not opened for a reprint.
     */
    private void onImprimir(int type) {
        PrintUtils printUtils = new PrintUtils(context);
        printUtils.strFolio = ped.folio_ped;
        printUtils.ticket2 = ticket.ticket2;
        printUtils.ticket3 = ticket.ticket3;
        printUtils.cashBoxOpen = false;
        printUtils.setImprimirClick(getContext(), type);
    }

    private void setCorreo() {
        // When the device is offline the email dialog is not opened and no message is shown.
        if(Net.isOnline(getContext())) {
            new Dialog_Correo(this, ped.folio_ped, ped.id_empv, recycletTicket, 1).onCreate();
        }
    }

    /**
     * After confirmation it reads id_cuenta and id_lic from tab_config (0 and 0 if there is no
     * row), asks the server to mark the folio delivered, and only after an HTTP success updates
     * the local order and refreshes the list.
     */
    private void setEntregar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.desea_realizar_la_entrega_del_pedido))
                .setCancelText(getString(R.string.no))
                .setConfirmText(getString(R.string.si))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setText(getString(R.string.entregando_pedido));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();

                int id_cuenta = 0;
                int id_lic = 0;
                SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
                Cursor cursor = databaseAccess.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                    id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // enqueue returns immediately; Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which is where the dialogs and the list refresh
                // happen.
                Call<Success> call = apiService.set_ticket_entregado(id_cuenta, id_lic, ped.folio_ped);
                call.enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        mLoadingDialog.dismiss();

                        // isSuccessful covers only 2xx status codes; the Success body is not
                        // inspected.
                        if(response.isSuccessful()) {
                            // Setting estatus_ped to 1 removes the order from the next search,
                            // whose query requires estatus_ped 0; id_sinc is set to 1 in the same
                            // update.
                            DBUtils.ExecQuery("UPDATE tab_pedidos SET id_sinc = 1, estatus_ped = 1 WHERE id_ped = "+ped.id_ped);
                            app.setDeliveries();
                            setBuscar();

                            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText(getString(R.string.pedido_entregado_con_exito))
                                    .show();

                        } else {
                            // A non-2xx response shows the HTTP status message and leaves the
                            // local row unchanged, so the order stays in the list.
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();

                    }
                });
            }
        }).show();
    }

    /**
     * As in Consulta_Ticket, invoiced orders cannot go to the return screen; the order's ids are
     * passed in a Bundle and Back returns to this list.
     */
    private void setDevolucion() {
        SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = databaseAccess.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{ped.folio_ped});
        // A return is blocked only when an order row exists with band_facturado "s"; a missing row
        // lets the return screen open.
        boolean isFacturado = cursor.moveToFirst() && cursor.getString(0).equalsIgnoreCase("s");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if (isFacturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente)).show();
        } else {
            Bundle b = new Bundle();
            b.putInt("id_ped", ped.id_ped);
            b.putInt("id_lic", ped.id_lic);
            b.putString("folio_ped", ped.folio_ped);

            // The screen is replaced inside container_body and added to the back stack, so Back
            // comes back to this fragment.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, Devolucion.newInstance(b))
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    /**
     * Invoicing checks twice: first the local flag, then the server, which may report folios
     * invoiced elsewhere. Only when both say not invoiced does setDialogFacturar open the
     * country's dialog. When offline, nothing happens.
     */
    private void setFacturacion() {

        //validar si está facturado
        boolean isFacturado = false;
        SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = databaseAccess.rawQuery("SELECT band_facturado FROM tab_pedidos WHERE folio_ped = ?", new String[]{ped.folio_ped});

        if (cursor.moveToFirst()) {
            if(cursor.getString(0).equalsIgnoreCase("s")) isFacturado = true;
        }

        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        if(isFacturado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.la_venta_ya_fue_facturada_previamente))
                    .show();

        } else {
            if (Net.isOnline(getContext())) {
                // This local ticket hides the TicketPrint field of the same name; it only carries
                // the request parameters.
                final GetValidarTicketFacturado ticket = new GetValidarTicketFacturado();

                final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setText(getString(R.string.validando_datos));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();

                //busca id_cuenta
                databaseAccess = DatabaseManager.getInstance().openDatabase();
                cursor = databaseAccess.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
                if (cursor.moveToFirst()) {
                    ticket.id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                    ticket.id_lic = cursor.getInt(cursor.getColumnIndexOrThrow("id_lic"));
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // The folio is sent wrapped in single quotes, so folio 1234 goes out as '1234'.
                ticket.folio_ped = "'"+ped.folio_ped+"'";

                Call<GetRecords> call = apiService.get_validar_ticket_facturado(ticket.id_cuenta, ticket.id_lic, ticket.folio_ped);
                call.enqueue(new Callback<GetRecords>() {
                    @Override
                    public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                        mLoadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            // The body's code is checked apart from the HTTP status; a 2xx
                            // response whose code isn't 200 is shown as a connection error.
                            if (response.body().code == 200) {
                                StringBuilder builder = new StringBuilder();

                                SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();

                                // Gson parses untyped records as LinkedTreeMap, so each one is
                                // read by key. Every record with band_facturado "s" is added to
                                // the message and flagged as invoiced in tab_pedidos.
                                for (int i = 0; i < response.body().record.size(); i++) {
                                    LinkedTreeMap map = (LinkedTreeMap) response.body().record.get(i);

                                    if(((String)map.get("band_facturado")).equalsIgnoreCase("s")) {
                                        builder.append("\r\n");
                                        builder.append((String)map.get("folio_ped"));

                                        databaseAccess.execSQL("UPDATE tab_pedidos SET band_facturado = 's' WHERE folio_ped = ?", new Object[]{(String)map.get("folio_ped")});
                                    }
                                }
                                DatabaseManager.getInstance().closeDatabase();

                                // When any folio was already invoiced, the error dialog lists
                                // them, and Continue reloads the ticket detail so that code 4 now
                                // hides the invoice button. Otherwise the invoice dialog opens.
                                if(builder.length() > 0) {
                                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(getString(R.string.los_siguientes_folios_ya_fueron_facturados_desde_el_portal, builder.toString()))
                                            .setConfirmText(context.getString(R.string.continuar))
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();

                                                    new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                }
                                            }).show();
                                }else {
                                    setDialogFacturar();
                                }
                            } else {
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(getString(R.string.error_de_conexion))
                                        .show();
                            }
                        } else {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRecords> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                });
            }
        }
    }

    /**
     * The dialog is chosen by id_pais from tab_config: 1 opens Dialog_Facturacion and 3 opens
     * Dialog_Facturacion_Peru with the app's df format. Any other value, or no config row, opens
     * nothing.
     */
    private void setDialogFacturar() {
        SQLiteDatabase databaseAccess = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = databaseAccess.rawQuery("select id_pais from tab_config", null);
        if(cursor.moveToFirst()) {
            int id_pais = cursor.getInt(cursor.getColumnIndexOrThrow("id_pais"));

            switch (id_pais) {
                case 1:
                    new Dialog_Facturacion(this, ped.id_lic, ped.folio_ped, ped.id_empv, 5,app.beanUser.skincolor_usu).onCreate();
                    break;
                case 3:
                    new Dialog_Facturacion_Peru(this, ped.id_lic, ped.folio_ped, ped.id_empv, 5,app.beanUser.skincolor_usu, app.df).onCreate();
                    break;
            }
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Settling goes through a confirmation first; the payment screen opens only from the confirm
     * button.
     */
    private void setLiquidar() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.desea_continuar_con_el_cobro))
                .setConfirmText(getString(R.string.si))
                .setCancelText(getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                setViewPagos();
            }
        }).show();

    }

    /**
     * Shows container_body and slides it in. When the animation starts, the drawer is disabled and
     * Cobrar is placed in container_body with the order's ids and raw total; when it ends,
     * container_vta is hidden.
     */
    private void setViewPagos() {
        //cargando animacion
        Animation animSliletUp	= AnimationUtils.loadAnimation(context, R.anim.animation_cobrar);
        animSliletUp.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // The drawer stays disabled after this point; nothing in this class enables it
                // again.
                context.setDrawerEnabled(false);

                Bundle args = new Bundle();
                args.putInt("id_ped", ped.id_ped);
                args.putInt("id_lic",ped.id_lic);
                args.putString("folio_ped", ped.folio_ped);
                // The raw double is passed, not the formatted text; for example a total displayed
                // through app.df still reaches Cobrar as its unformatted value.
                args.putDouble("total_ped", ped.dou_total_ped);
                args.putInt("id_empv", ped.id_empv);

                // The transaction is added to the back stack, so Back leaves the payment screen
                // and returns to this list.
                context.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, Cobrar.newInstance(args)).addToBackStack("").commit();
            }

            @Override
            public void onAnimationRepeat(Animation animation){}

            @Override
            public void onAnimationEnd(Animation animation){
                context.findViewById(R.id.container_vta).setVisibility( View.GONE );
            }
        });

        // container_body is made visible before the animation starts so the slide-in can be seen.
        context.findViewById(R.id.container_body).setVisibility( View.VISIBLE );
        context.findViewById(R.id.container_body).startAnimation(animSliletUp);
    }
}
