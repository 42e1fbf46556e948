/*
 * Shows a past sale by its folio and lets the user return some of its lines, then records the
 * return in the local SQLite tables and shows a printable ticket. On view creation,
 * ThreadBuscarTicket loads the sale header, any open credit balance and the per-line quantities
 * still returnable. The adapter writes chosen quantities into the shared items list and calls
 * setUpdateCantidad to refresh the total. setGuardar validates those quantities and confirms
 * before starting ThreadGuardar. ThreadGuardar splits the return amount between credit payoff,
 * cash and a voucher, writes the return, detail, inventory and folio rows, and then builds the
 * ticket that onImprimir reprints.
 */
package tablet.sp.frag.venta;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVentaDevolucion;
import tablet.sp.bean.BeanItemDevolucion;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanVenta;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.ThreadSincro;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Works only after onCreateView has filled the order keys from the arguments, because every query
 * in both background tasks filters on them.
 */
public class Devolucion extends Fragment implements View.OnClickListener {
    /**
     * Set only in onAttach, and only when the host is an AppCompatActivity.
     * ThreadGuardar.onPostExecute and onImprimir use it to build PrintUtils and to reach
     * frag_venta.
     */
    private Activity_Frame context;
    private App app;

    /**
     * id_ped, id_lic and folio_ped come from the fragment arguments. They identify the sale being
     * returned: folio_ped plus id_lic for the lookups, id_ped for the credit, payment and cost
     * rows.
     */
    private int id_ped;
    private int id_lic;
    private String folio_ped;

    /**
     * Shared with the adapter, which edits each item's cantidad, id_tpodev and descripcion in
     * place. Only the UI-thread callbacks of ThreadBuscarTicket fill it, and ThreadGuardar reads
     * it afterwards.
     */
    private List<BeanItemDevolucion> items;
    private ItemAdapterVentaDevolucion adapter;

    /**
     * credito is the open debt of this sale, set by ThreadBuscarTicket. total_vale is the sum of
     * chosen quantities times unit total, kept by setUpdateCantidad. ThreadGuardar reads both to
     * split the return amount.
     */
    private double credito = 0, total_vale = 0, tarjeta = 0;

    /**
     * Stays null until ThreadGuardar finishes its background work. onImprimir dereferences it,
     * which works because the print buttons become visible only after that point.
     */
    private TicketPrint ticket;
    private RecyclerView recycletTicket;

    /**
     * Expects a bundle holding the int keys id_ped and id_lic and the string key folio_ped, which
     * onCreateView reads without any fallback.
     */
    public static Devolucion newInstance(Bundle bundle) {
        Devolucion fragment = new Devolucion();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        if (mcontext instanceof AppCompatActivity) {
            context = (Activity_Frame) mcontext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_venta_devolucion, container, false);

        // Registers this fragment as the active devolucion screen on the App object and clears the
        // two cobro fragment slots, so only this screen is referenced there while it is shown.
        app = (App) getActivity().getApplication();
        app.fragment_cobro_venta = null;
        app.fragment_cobro_cta = null;
        app.fragment_devolucion = this;

        Bundle args = getArguments();
        // getArguments() is used directly, so creating this fragment without newInstance leaves
        // args null and fails here.
        id_ped = args.getInt("id_ped");
        id_lic = args.getInt("id_lic");
        folio_ped = args.getString("folio_ped");

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        List<BeanItemGeneral> tpooDevoluciones = new ArrayList<>();

        // Loads the return types the adapter offers for each line. Rows whose id_sinc is 5 are
        // left out of the list.
        String q = "SELECT id_tpodev, nom_tpodev FROM tab_tpoDevoluciones WHERE id_sinc <> 5";
        Cursor res = db.rawQuery(q, null);
        while (res.moveToNext()) {
            BeanItemGeneral item = new BeanItemGeneral(res.getInt(0), res.getString(1));
            tpooDevoluciones.add(item);
        }
        res.close();
        // The database is released before any view work, so every openDatabase call in this class
        // is paired with a closeDatabase.
        DatabaseManager.getInstance().closeDatabase();

        // Each header label and the save button take the user's skin colour. Color.parseColor
        // throws IllegalArgumentException if skincolor_usu is not a valid colour string.
        view.findViewById(R.id.linearCab).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.btnGuardar).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblProducto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblDiasVigencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblVigencia).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblPrecioVenta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblRestante).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblCantDevolver).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblMotivoDev).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        view.findViewById(R.id.lblObservaciones).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        items = new ArrayList<>();
        // The adapter receives this fragment so it can call setUpdateCantidad, plus the shared
        // items list, the app number format and the loaded return types.
        adapter = new ItemAdapterVentaDevolucion(this, items, app.df, tpooDevoluciones);

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        view.findViewById(R.id.btnImprimir).setOnClickListener(this);
        view.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        view.findViewById(R.id.btnGuardar).setOnClickListener(this);
        view.findViewById(R.id.imgCerrar).setOnClickListener(this);

        // Both print buttons stay hidden and the credit panel stays collapsed until ThreadGuardar
        // or ThreadBuscarTicket reveal them. This keeps onImprimir from running before a ticket
        // exists.
        view.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.linearCredito).setVisibility(View.GONE);

        // The ticket list only gets a layout manager here. Its adapter is set after a save, when
        // ThreadGuardar publishes MOSTRAR_TICKET.
        recycletTicket = (RecyclerView) view.findViewById(R.id.recycletTicket);
        recycletTicket.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, not in onCreateView, because the task's progress callbacks write
        // into getView(), which is non-null only once the view has been returned.
        new ThreadBuscarTicket().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGuardar:
                setGuardar();
                break;
            case R.id.btnImprimir:
                onImprimir(1);
                break;
            case R.id.btnImprimirBT:
                onImprimir(2);
                break;
            case R.id.imgCerrar:
                ((Activity_Frame) getActivity()).displayView(0);
                break;
        }
    }

    /**
     * Recomputes the voucher total from scratch on every call, so repeated edits never accumulate.
     * Lines with a quantity of zero or less add nothing. For example, 3 units at 10.00 plus 1 unit
     * at 5.50 gives total_vale 35.50, displayed as the currency sign, a space and the formatted
     * value.
     */
    public void setUpdateCantidad() {
        total_vale = 0;

        for (BeanItemDevolucion item : items) {
            if (item.cantidad > 0) {
                total_vale += (item.cantidad * item.total_unit);
            }
        }

        ((TextView) getView().findViewById(R.id.txtTotalVale)).setText(app.SIGNO + " " + app.df.format(total_vale));
    }

    /**
     * Loads the sale and its lines. Rows are gathered in lista on the worker thread and moved into
     * items only in onProgressUpdate, so the adapter's list changes only on the UI thread.
     */
    private class ThreadBuscarTicket extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private String fecha_vta, nom_empv, total_ped;
        private final List<BeanItemDevolucion> lista = new ArrayList<>();
        /**
         * These codes are passed through publishProgress and tell onProgressUpdate which part of
         * the screen to fill. They are separate from the codes used by ThreadGuardar.
         */
        private final int
                MOSTRAR_CABECEROS = 1,
                MOSTRAR_LISTA = 2,
                MOSTRAR_CREDITO = 3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.espere_un_momento));
            mLoadingDialog.show();

            // Clearing items and resetting credito here, on the UI thread, stops a second run from
            // appending to the previous lines or keeping a stale debt.
            items.clear();
            credito = 0;
            tarjeta = 0;
        }

        @Override
        protected Boolean doInBackground(Void... strings) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Reads the sale date, the employee's full name joined from three name parts, and the
            // sale total. Only the first matching row is used.
            String q = "SELECT STRFTIME('%d/%m/%Y %H:%M', fecha_ped) AS fecha_ped, " +
                    "   (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, total_ped " +
                    "FROM tab_pedidos p " +
                    "  INNER JOIN tab_empv e ON p.id_empv = e.id_empv " +
                    "WHERE folio_ped = '" + folio_ped + "' AND p.id_lic = " + id_lic;
            Cursor res = db.rawQuery(q, null);

            if (res.moveToFirst()) {
                fecha_vta = res.getString(res.getColumnIndexOrThrow("fecha_ped"));
                nom_empv = res.getString(res.getColumnIndexOrThrow("nom_empv"));
                total_ped = app.SIGNO + " " + app.df.format(res.getDouble(res.getColumnIndexOrThrow("total_ped")));

                // Published only when the sale is found. If no row matches, the header text views
                // keep their layout defaults.
                publishProgress(MOSTRAR_CABECEROS);
            }
            res.close();

            // Any debt recorded for this folio becomes credito. With no row, credito stays at the
            // 0 set in onPreExecute and the credit panel stays hidden.
            q = "SELECT monto_deuda FROM tab_ctasxcobrar WHERE folio_ped = '" + folio_ped + "' AND id_lic = " + id_lic;
            res = db.rawQuery(q, null);

            if (res.moveToFirst()) {
                credito = res.getDouble(0);
            }
            res.close();

            // Per order line, restantes is the sold quantity minus all quantities already returned
            // for the same folio, line and product, with IFNULL turning "no returns yet" into 0.
            // For example, 5 sold with earlier returns of 2 and 1 gives 2 restantes. Grouping by
            // linea_ped and id_prod keeps one row per sold line.
            q = "SELECT p.id_prod, nom_prod, STRFTIME('%d/%m/%Y', pe.fecha_ped) AS fecha_ped, " +
                    "   dias_vigencia, p.cant_prod - IFNULL(SUM(d.cant_dev), 0) AS restantes, p.precio_unit, " +
                    "p.iva_unit, p.total_unit, pr.id_unidad, " +
                    "   cve_unidad, p.linea_ped FROM tab_detPedidos p " +
                    "   LEFT JOIN tab_detDevoluciones d ON p.folio_ped = d.folio_ped AND p.linea_ped = d.linea_ped AND p.id_prod = d.id_prod " +
                    "   INNER JOIN tab_productos pr ON p.id_prod = pr.id_prod " +
                    "   INNER JOIN tab_pedidos pe ON p.folio_ped = pe.folio_ped AND p.id_lic = pe.id_lic " +
                    "   INNER JOIN tab_unidadMedida u ON pr.id_unidad = u.id_unidad WHERE pe.folio_ped = '" + folio_ped + "' AND pe.id_lic = " + id_lic + " GROUP BY p.linea_ped, p.id_prod";
            res = db.rawQuery(q, null);

            while (res.moveToNext()) {
                BeanItemDevolucion item = new BeanItemDevolucion(res.getInt(res.getColumnIndexOrThrow("id_prod")),
                        res.getString(res.getColumnIndexOrThrow("nom_prod")),
                        res.getInt(res.getColumnIndexOrThrow("dias_vigencia")),
                        res.getString(res.getColumnIndexOrThrow("fecha_ped")),
                        res.getDouble(res.getColumnIndexOrThrow("total_unit")),
                        res.getInt(res.getColumnIndexOrThrow("id_unidad")),
                        res.getDouble(res.getColumnIndexOrThrow("restantes")),
                        res.getString(res.getColumnIndexOrThrow("cve_unidad")),
                        res.getInt(res.getColumnIndexOrThrow("linea_ped")),
                        res.getDouble(res.getColumnIndexOrThrow("precio_unit")),
                        res.getDouble(res.getColumnIndexOrThrow("iva_unit")));
                lista.add(item);
            }
            res.close();

            // Published even when no lines are found, so the list is refreshed and the voucher
            // total is reset to zero in every case.
            publishProgress(MOSTRAR_LISTA);

            // The credit panel is shown only for a positive outstanding debt.
            if (credito > 0) {
                publishProgress(MOSTRAR_CREDITO);
            }

            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Each branch runs on the UI thread and looks views up through getView(), so it
            // assumes the fragment view still exists when the progress update arrives.
            if (values[0] == MOSTRAR_CABECEROS) {
                ((TextView) getView().findViewById(R.id.txtTicket)).setText(folio_ped);
                ((TextView) getView().findViewById(R.id.txtFechaVenta)).setText(fecha_vta);
                ((TextView) getView().findViewById(R.id.txtCliente)).setText(nom_empv);
                ((TextView) getView().findViewById(R.id.txtTotalVta)).setText(total_ped);
            } else if (values[0] == MOSTRAR_LISTA) {
                // The only place the shared list is filled. notifyDataSetChanged then redraws
                // every row, with the restantes values that setGuardar later checks.
                items.addAll(lista);
                adapter.notifyDataSetChanged();
                ((TextView) getView().findViewById(R.id.txtTotalVale)).setText(app.SIGNO + " " + app.df.format(0L));
            } else if (values[0] == MOSTRAR_CREDITO) {
                getView().findViewById(R.id.linearCredito).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.txtTotalCredito)).setText(app.SIGNO + " " + app.df.format(credito));
            }
        }
    }

    /**
     * The save button is disabled on entry. Every dialog path that does not start ThreadGuardar
     * re-enables it, so only one save can be in flight.
     */
    private void setGuardar() {
        getView().findViewById(R.id.btnGuardar).setEnabled(false);
        boolean flgResultado = false;
        // The outer loop only looks for the first line with a positive quantity. Once found, it
        // runs one full validation, shows one confirmation and then breaks, so the dialogs appear
        // once and not once per line.
        for (BeanItemDevolucion item : items) {
            if (item.cantidad > 0) {
                flgResultado = true;
                // Every line with a positive quantity is checked against its restantes, not just
                // the one that triggered the outer loop. For example, asking for 3 where 2 remain
                // shows the error and returns before any confirmation.
                for (BeanItemDevolucion item1 : items) {
                    if (item1.cantidad > 0) {
                        if (item1.cantidad > item1.restante) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(getString(R.string.no_se_puede_realizar_una_devolucion_superior_a_la_compra))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            getView().findViewById(R.id.btnGuardar).setEnabled(true);
                                        }
                                    })
                                    .show();
                            return;
                        }
                    }
                }

                // The save runs only if the user confirms. Cancelling just dismisses the dialog
                // and re-enables the button.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.desea_continuar_con_la_devolucion))
                        .setConfirmText(getString(R.string.si))
                        .setCancelText(getString(R.string.no))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                getView().findViewById(R.id.btnGuardar).setEnabled(true);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .show();

                break;
            }
        }

        // Reached with flgResultado still false only when no line has a positive quantity,
        // including when the list is empty.
        if (!flgResultado) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.ingresa_minimo_una_devolucion_para_continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            getView().findViewById(R.id.btnGuardar).setEnabled(true);
                        }
                    })
                    .show();
        }
    }

    /**
     * Writes the whole return in one background pass, then shows the ticket. syncronizade records
     * whether a sync should start afterwards.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private boolean syncronizade;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_devolucion));
            mLoadingDialog.show();
            syncronizade = false;

            // The save button is hidden rather than re-enabled, so a finished return cannot be
            // submitted a second time from this view.
            getView().findViewById(R.id.btnGuardar).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Each id is taken from DBUtils.ObtenerMaxID and used as-is for the first row.
            // id_detDev and id_inv are then incremented after each row they key.
            int id_dev = DBUtils.ObtenerMaxID(db, "tab_devoluciones", "id_dev"),
                    id_detDev = DBUtils.ObtenerMaxID(db, "tab_detDevoluciones", "id_detDevolucion"),
                    id_inv = DBUtils.ObtenerMaxID(db, "tab_inventarios_prod", "id_inv");
            String fecha_sinc = FechaManager.getdate();
            // The defaults apply only when tab_config has no row. folio_dev is later parsed with
            // Long.parseLong, so it must hold a numeric folio for the final config update to
            // succeed.
            String folio_dev = "", bandconvale = "s";

            // Only a configuration version equal to the cloud string, compared ignoring case,
            // triggers the ThreadSincro run in onPostExecute.
            if (SessionManager.getInstance().getVersion_config().equalsIgnoreCase(getString(R.string.cloud))) {
                syncronizade = true;
            }

            String q = "SELECT max_folio_dev, band_dev_con_vale FROM tab_config";
            Cursor res = db.rawQuery(q, null);
            if (res.moveToFirst()) {
                // The new return folio is the stored maximum plus one, formatted by
                // BeanVenta.getFolioPed. band_dev_con_vale later decides whether cash may be
                // refunded.
                folio_dev = BeanVenta.getFolioPed(res.getInt(res.getColumnIndexOrThrow("max_folio_dev")) + 1);
                bandconvale = res.getString(res.getColumnIndexOrThrow("band_dev_con_vale"));
            }
            res.close();

            //Obtener sucursal
            int id_sucursal = 1;
            q = "SELECT id_sucursal FROM tab_pedidos WHERE id_ped = " + id_ped;
            res = db.rawQuery(q, null);
            if (res.moveToFirst()) {
                id_sucursal = res.getInt(res.getColumnIndexOrThrow("id_sucursal"));
            }
            res.close();

            String ref_vale = "";
            boolean ref_correcto = false;
            // Draws voucher references from 1 to 999999999 and retries until no existing return
            // uses the reference. The loop therefore ends only when a free value is drawn.
            SecureRandom random = new SecureRandom();
            while (!ref_correcto) {
                ref_vale = BeanVenta.getFolioPed(random.nextInt(999999999) + 1);
                q = "SELECT ref_vale FROM tab_devoluciones WHERE ref_vale = '" + ref_vale + "'";
                Cursor sql = db.rawQuery(q, null);
                if (sql.getCount() == 0) {
                    ref_correcto = true;
                }
                sql.close();
            }

            // importe_vale starts as the full return amount and is reduced step by step: first by
            // credit payoff, then by cash refund. What remains is stored as the voucher value.
            double importe_vale = total_vale;
            String band_deuda = "n";
            int id_ped_usado = 0;
            String folio_ped_usado = "";
            // The credit branch runs only when ThreadBuscarTicket found a positive debt for this
            // sale. In that case the return pays toward the debt before anything else.
            if (credito > 0) {
                int id_detctasxcob = DBUtils.ObtenerMaxID(db, "tab_detCtasXCobrar", "id_detctasxcob");
                String folio_abono = "";

                q = "SELECT max_folio_abono FROM tab_config";
                res = db.rawQuery(q, null);
                if (res.moveToFirst()) {
                    // The payment folio is the stored maximum plus one. It is written back to
                    // tab_config at the end of this branch, which requires it to be numeric.
                    folio_abono = BeanVenta.getFolioPed(res.getInt(0) + 1);
                }
                res.close();

                // These defaults are used only if no account row matches id_ped. In that case the
                // payment row and updates refer to account 1 and employee 1.
                int id_ctaxcob = 1, id_empv = 1;
                double credito_disponible_empv = 0, abono = 0, saldo_actual = 0;
                String folioPedCta="";

                q = "SELECT c.id_ctaxcob, c.id_empv, c.folio_ped, e.credito_disponible_empv  \r\n" +
                        "FROM tab_ctasxcobrar c  \r\n" +
                        "  INNER JOIN tab_empv e ON c.id_empv = e.id_empv  \r\n" +
                        "WHERE c.id_ped = " + id_ped;
                res = db.rawQuery(q, null);
                if (res.moveToFirst()) {
                    id_ctaxcob = res.getInt(res.getColumnIndexOrThrow("id_ctaxcob"));
                    id_empv = res.getInt(res.getColumnIndexOrThrow("id_empv"));
                    folioPedCta = res.getString(res.getColumnIndexOrThrow("folio_ped"));
                    credito_disponible_empv = res.getDouble(res.getColumnIndexOrThrow("credito_disponible_empv"));
                }
                res.close();

                double saldo_anterior = credito;

                // If the debt covers the return, the whole amount pays it down and no voucher is
                // left. For example, credito 100 and importe_vale 30 give abono 30, saldo_actual
                // 70, band_deuda "s". Otherwise the debt is cleared: credito 20 and importe_vale
                // 30 give abono 20 and leave 10 for cash or voucher, while saldo_actual stays 0
                // and band_deuda stays "n".
                if (credito >= importe_vale) {
                    band_deuda = "s";
                    id_ped_usado = id_ped;
                    folio_ped_usado = folioPedCta;
                    saldo_actual = app.setFormatNumber(credito - importe_vale);
                    abono = importe_vale;
                    importe_vale = 0;
                } else {
                    abono = credito;
                    importe_vale -= credito;
                }

                //Agregar abono de cuenta por cobrar
                q = "INSERT INTO tab_detCtasXCobrar(id_detctasxcob, id_lic, id_sucursal, id_ctaxcob, " +
                        "folio_abono, id_ped, folio_ped, id_usu, id_empv, " +
                        "fecha_abono, id_tpoPago, total_abono, cambio_pago, " +
                        "porc_comision, comision_tarjeta, saldo_anterior, " +
                        "saldo_actual, ref_pago, num_operacion_mit, autorizacion_mit, " +
                        "fecha_mit, hora_mit, number_tarjeta_mit, cC_type_mit, id_sinc, fecha_sinc) " +
                        "VALUES(?,?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?,?)";
                // Payment type is bound as 5 and sync flag as 1. Change, commission and
                // card-terminal fields are zeros and empty strings. The voucher reference doubles
                // as the payment reference, which ties this payment to the return row written
                // later.
                SQLiteStatement sql = db.compileStatement(q);

                sql.bindLong(1, id_detctasxcob);
                sql.bindLong(2, id_lic);
                sql.bindLong(3, id_sucursal);
                sql.bindLong(4, id_ctaxcob);
                sql.bindString(5, folio_abono);

                sql.bindLong(6, id_ped);
                sql.bindString(7, folioPedCta);
                sql.bindLong(8, app.beanUser.id_usu);
                sql.bindLong(9, id_empv);
                sql.bindString(10, fecha_sinc);

                sql.bindLong(11, 5);
                sql.bindDouble(12, abono);
                sql.bindDouble(13, 0);
                sql.bindDouble(14, 0);
                sql.bindDouble(15, 0);

                sql.bindDouble(16, saldo_anterior);
                sql.bindDouble(17, saldo_actual);
                sql.bindString(18, ref_vale);
                sql.bindString(19, "");
                sql.bindString(20, "");

                sql.bindString(21, "");
                sql.bindString(22, "");
                sql.bindString(23, "");
                sql.bindString(24, "");
                sql.bindLong(25, 1);
                sql.bindString(26, fecha_sinc);
                sql.execute();

                // The account's debt becomes saldo_actual, either the remainder or 0. The
                // employee's available credit grows by the amount paid. The payment folio counter
                // advances to the folio just used.
                q = "UPDATE tab_ctasxcobrar SET monto_deuda = " + saldo_actual + ", " +
                        "id_sinc = 1, " +
                        "fecha_sinc = DATETIME('" + fecha_sinc + "') " +
                        "WHERE id_ctaxcob = " + id_ctaxcob;
                db.execSQL(q);
                q = "UPDATE tab_empv SET credito_disponible_empv = " + app.setFormatNumber(credito_disponible_empv + abono) + " " +
                        "WHERE id_empv = " + id_empv;
                db.execSQL(q);
                q = "UPDATE tab_config SET max_folio_abono = " + Long.parseLong(folio_abono) + ", id_sinc = 1";
                db.execSQL(q);
            }

            double importe_efectivo = 0;
            // A cash refund is considered only when something is still owed after credit and the
            // config flag is "n", compared ignoring case. Under the default "s" the remainder
            // always stays as voucher value.
            if (importe_vale > 0 && bandconvale.equalsIgnoreCase("n")) {
                boolean tieneEfectivo = false;
                double efectivo_pago = 0;
                q = "SELECT id_tpoPago, total_pago FROM tab_detPedidosPagos WHERE id_ped = " + id_ped;
                res = db.rawQuery(q, null);
                // Only the first payment row with type 1 is taken as the cash paid for the sale.
                // Further rows of that type are ignored because of the break.
                while (res.moveToNext()) {
                    if (res.getInt(res.getColumnIndexOrThrow("id_tpoPago")) == 1) {
                        tieneEfectivo = true;
                        efectivo_pago = res.getDouble(res.getColumnIndexOrThrow("total_pago"));
                        break;
                    }
                }
                res.close();

                // Cash already returned on earlier returns of this sale is subtracted, and at most
                // the rest is refunded. For example, 50 paid in cash, 20 already returned, and 40
                // owed give importe_efectivo 30 and leave 10 as voucher value.
                if (tieneEfectivo && efectivo_pago > 0) {
                    q = "SELECT IFNULL(SUM(importe_efectivo), 0) AS dev_efectivo FROM tab_devoluciones WHERE id_ped = " + id_ped;
                    res = db.rawQuery(q, null);
                    if (res.moveToFirst()) {
                        efectivo_pago -= res.getDouble(res.getColumnIndexOrThrow("dev_efectivo"));
                    }
                    res.close();

                    if (efectivo_pago < importe_vale) {
                        importe_efectivo = efectivo_pago;
                        importe_vale -= efectivo_pago;
                    } else {
                        importe_efectivo = importe_vale;
                        importe_vale = 0;
                    }
                } else {
                    importe_efectivo = 0;
                }
            }

            // Both amounts are floored at zero before being stored, so the return row never gets a
            // negative voucher or cash value.
            if (importe_vale < 0) {
                importe_vale = 0;
            }
            if (importe_efectivo < 0) {
                importe_efectivo = 0;
            }

            //Obtener folio del inventario fisico
            String folio_fisico = BeanVenta.getFolioPed(1);

            q = "SELECT IFNULL(MAX(CAST(folio_fisico AS INT)), 1) AS folio FROM tab_inventarios_fisico_prod";
            res = db.rawQuery(q, null);
            if (res.moveToFirst()) {
                folio_fisico = BeanVenta.getFolioPed(res.getInt(res.getColumnIndexOrThrow("folio")));
            }
            res.close();

            // total_dev stores the full return amount, while importe_vale and importe_efectivo
            // store how it was split. Card amount and utilidad_dev are written as 0, and
            // utilidad_dev is recalculated after the detail rows. band_usado carries band_deuda,
            // so the voucher is marked used when credit absorbed it.
            q = "INSERT OR REPLACE INTO tab_devoluciones(id_dev, id_lic, id_sucursal, id_usu, " +
                    "folio_dev, fecha_dev, id_ped, folio_ped, ref_vale, " +
                    "total_dev, importe_vale, importe_efectivo, importe_tarjeta, " +
                    "utilidad_dev, band_usado, id_ped_usado, folio_ped_usado, " +
                    "fecha_usado, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?,?,?)";
            SQLiteStatement sql = db.compileStatement(q);

            sql.bindLong(1, id_dev);
            sql.bindLong(2, id_lic);
            sql.bindLong(3, id_sucursal);
            sql.bindLong(4, app.beanUser.id_usu);
            sql.bindString(5, folio_dev);

            sql.bindString(6, fecha_sinc);
            sql.bindLong(7, id_ped);
            sql.bindString(8, folio_ped);
            sql.bindString(9, ref_vale);
            sql.bindDouble(10, total_vale);

            sql.bindDouble(11, importe_vale);
            sql.bindDouble(12, importe_efectivo);
            sql.bindDouble(13, 0);
            sql.bindDouble(14, 0);
            sql.bindString(15, band_deuda);

            sql.bindLong(16, id_ped_usado);
            sql.bindString(17, folio_ped_usado);
            sql.bindString(18, fecha_sinc);
            sql.bindLong(19, 1);
            sql.bindString(20, fecha_sinc);
            sql.execute();

            // Only lines with a positive quantity create detail rows. Lines left at zero are
            // skipped entirely.
            for (BeanItemDevolucion item : items) {
                if (item.cantidad > 0) {
                    double cant_vta = item.cantidad;

                    q = "SELECT cant_prod, utilidad_unit FROM tab_detPedidosCostos " +
                            "WHERE id_ped = " + id_ped + " AND linea_ped = " + item.linea_ped + " AND id_prod = " + item.id_prod;
                    res = db.rawQuery(q, null);
                    double utilidad_dev = 0;
                    // Profit is consumed from the sale's cost rows in query order until the
                    // returned quantity is covered. For example, returning 5 against rows (3 at
                    // 2.00) and (4 at 1.50) gives 3×2.00 + 2×1.50 = 9.00. If the cost rows cover
                    // less than the quantity, the shortfall adds no profit.
                    while (res.moveToNext()) {
                        double cant = res.getDouble(res.getColumnIndexOrThrow("cant_prod"));
                        double utilidad = res.getDouble(res.getColumnIndexOrThrow("utilidad_unit"));

                        if (cant >= cant_vta) {
                            utilidad_dev += (cant_vta * utilidad);
                            cant_vta = 0;
                        } else {
                            utilidad_dev += (cant * utilidad);
                            cant_vta -= cant;
                        }

                        if (cant_vta <= 0) {
                            break;
                        }
                    }
                    res.close();

                    // Subtotal, tax and total are per-unit values times the returned quantity. The
                    // return type and the observation text come from what the user chose in the
                    // adapter.
                    q = "INSERT OR REPLACE INTO tab_detDevoluciones(id_detDevolucion, id_lic, id_sucursal, id_usu, " +
                            "id_dev, folio_dev, fecha_dev, id_ped, folio_ped, " +
                            "linea_ped, id_prod, id_tpodev, motivo_dev, " +
                            "cant_dev, subtotal_dev, iva_dev, total_dev, utilidad_dev, " +
                            "id_sinc, fecha_sinc) " +
                            "VALUES(?,?,?,?," + "?,?,?,?,?," + "?,?,?,?," + "?,?,?,?,?," + "?,?)";
                    sql = db.compileStatement(q);

                    sql.bindLong(1, id_detDev);
                    sql.bindLong(2, id_lic);
                    sql.bindLong(3, id_sucursal);
                    sql.bindLong(4, app.beanUser.id_usu);

                    sql.bindLong(5, id_dev);
                    sql.bindString(6, folio_dev);
                    sql.bindString(7, fecha_sinc);
                    sql.bindLong(8, id_ped);
                    sql.bindString(9, folio_ped);

                    sql.bindLong(10, item.linea_ped);
                    sql.bindLong(11, item.id_prod);
                    sql.bindLong(12, item.id_tpodev);
                    sql.bindString(13, item.descripcion);
                    sql.bindDouble(14, item.cantidad);

                    sql.bindDouble(15, (item.cantidad * item.precio_unit));
                    sql.bindDouble(16, (item.cantidad * item.iva_unit));
                    sql.bindDouble(17, (item.cantidad * item.total_unit));
                    sql.bindDouble(18, utilidad_dev);
                    sql.bindLong(19, 1);
                    sql.bindString(20, fecha_sinc);
                    sql.execute();
                    id_detDev++;

                    //Agregar inventario del producto
                    if (app.vta.vender_con_inventario && item.id_tpodev == 2) {
                        double saldo_anterior = 0;

                        // With SQLite, a bare column next to MAX takes its value from the row
                        // holding the maximum. The previous balance is therefore the balance of
                        // the latest movement, or 0 if the product has none.
                        q = "SELECT saldo_actual, MAX(fecha_inv)" +
                                " FROM tab_inventarios_prod WHERE id_prod = " + item.id_prod + " GROUP BY id_prod";
                        res = db.rawQuery(q, null);
                        if (res.moveToFirst()) {
                            saldo_anterior = res.getDouble(res.getColumnIndexOrThrow("saldo_actual"));
                        }
                        res.close();

                        double saldo_actual = app.setFormatNumber(saldo_anterior + item.cantidad);

                        // Adds an inventory movement of type 8 with provider 0. The new balance is
                        // the previous balance plus the returned quantity, rounded by
                        // setFormatNumber.
                        q = "INSERT OR REPLACE INTO tab_inventarios_prod(id_inv, id_lic, id_sucursal, folio_ped, " +
                                "id_usu, id_prod, id_tpoMov, id_prov, fecha_inv, " +
                                "saldo_anterior, cantidad_inv, saldo_actual, id_sinc, fecha_sinc) " +
                                "VALUES(?,?,?,?," + "?,?,?,?,?," + "?,?,?,?,?)";
                        sql = db.compileStatement(q);

                        sql.bindLong(1, id_inv);
                        sql.bindLong(2, id_lic);
                        sql.bindLong(3, id_sucursal);
                        sql.bindString(4, folio_ped);

                        sql.bindLong(5, app.beanUser.id_usu);
                        sql.bindLong(6, item.id_prod);
                        sql.bindLong(7, 8);
                        sql.bindLong(8, 0);
                        sql.bindString(9, fecha_sinc);

                        sql.bindDouble(10, saldo_anterior);
                        sql.bindDouble(11, item.cantidad);
                        sql.bindDouble(12, saldo_actual);
                        sql.bindLong(13, 1);
                        sql.bindString(14, fecha_sinc);
                        sql.execute();
                        id_inv++;

                        // Sets the product's current stock in the chosen physical inventory folio
                        // to the same new balance. No row changes if that folio has no entry for
                        // the product.
                        q = "UPDATE tab_inventarios_fisico_prod SET inv_actual = " + saldo_actual + ", \r\n" +
                                "                                          fecha_sinc = '" + fecha_sinc + "', \r\n" +
                                "                                          id_usu = " + app.beanUser.id_usu + " \r\n" +
                                "WHERE folio_fisico = '" + folio_fisico + "' AND id_prod = " + item.id_prod;
                        db.execSQL(q);
                    }
                }
            }

            //Actualizar utilidad
            double utilidad_total = 0;
            // The header's profit becomes the sum of the detail rows just written for this id_dev,
            // replacing the 0 inserted earlier.
            q = "SELECT SUM(utilidad_dev) AS utilidad_dev FROM tab_detDevoluciones WHERE id_dev = " + id_dev;
            res = db.rawQuery(q, null);
            if (res.moveToFirst()) {
                utilidad_total = res.getDouble(0);
                q = "UPDATE tab_devoluciones SET utilidad_dev = " + utilidad_total + " WHERE id_dev = " + id_dev;
                db.execSQL(q);
            }
            res.close();

            //Actualizar folio
            q = "UPDATE tab_config SET max_folio_dev = " + Long.parseLong(folio_dev) + ", id_sinc = 1";
            db.execSQL(q);

            // The ticket is built after the database is closed. TicketPrint gets the new return
            // folio and the number formats, and its adapter is attached in MOSTRAR_TICKET.
            DatabaseManager.getInstance().closeDatabase();

            ticket = new TicketPrint(getContext(), id_lic, folio_dev, app.df, app.df2, app.df5,
                    app.SIGNO, 2, SessionManager.getInstance().getIdPais());

            // Swaps the line grid for the ticket view. The configuration ids that follow can
            // reveal the two print buttons when they equal 2 or 3.
            publishProgress(MOSTRAR_TICKET);

            for (Integer id_config : app.getConfigs()) {
                publishProgress(id_config);
            }

            app.updateFechaAsistencia();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();

            // The printer gets the sale folio, not the return folio, along with the two ticket
            // texts built in the background.
            PrintUtils print = new PrintUtils(context);
            print.strFolio = folio_ped;
            print.ticket2 = ticket.ticket2;
            print.ticket3 = ticket.ticket3;

            // Starts a background sync only when the configuration version was the cloud one. It
            // uses the account id, the license and fixed arguments 2, false and 8.
            if (syncronizade) {
                new ThreadSincro(context, SessionManager.getInstance().getIdCuenta(), id_lic,
                        2, false, 8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            print.verificarImpresionAlCobrar(true);

            // Refreshes the sale screen's categories and products, so changes to stock from this
            // return show up there.
            context.frag_venta.updateCategsProds();
        }

        /**
         * Progress codes for this task. MOSTRAR_TICKET shows the ticket, while the two button
         * codes are matched by the configuration ids published after it.
         */
        private final int
                MOSTRAR_TICKET = 1,
                MOSTRAR_BTNIMPRIMIR = 2,
                MOSTRAR_BTNIMPRIMIRBT = 3;

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values[0] == MOSTRAR_TICKET) {
                getView().findViewById(R.id.linearGrid).setVisibility(View.GONE);
                getView().findViewById(R.id.linearTicket).setVisibility(View.VISIBLE);

                recycletTicket.setAdapter(ticket.adapter);
            } else if (values[0] == MOSTRAR_BTNIMPRIMIR) {
                getView().findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
            } else if (values[0] == MOSTRAR_BTNIMPRIMIRBT) {
                getView().findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reprints the ticket from the last save. tipo 1 comes from btnImprimir and tipo 2 from
     * btnImprimirBT. The cash drawer is not opened for a reprint.
     */
    private void onImprimir(int tipo) {
        PrintUtils print = new PrintUtils(context);
        print.strFolio = folio_ped;
        print.ticket2 = ticket.ticket2;
        print.ticket3 = ticket.ticket3;
        print.cashBoxOpen = false;
        print.setImprimirClick(getContext(), tipo);
    }
}
