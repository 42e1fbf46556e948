/*
 * Shows a dialog that cannot be cancelled by back or outside touch, listing the payments recorded
 * against one order folio, and lets the user print a ticket for that folio. onCreate builds the
 * dialog, wires the buttons with both print buttons hidden, then starts ThreadBuscar. ThreadBuscar
 * reads the payment rows in the background and uses progress codes to hand them to the adapter and
 * reveal print buttons on the UI thread. A print button starts ThreadGenerarImpresion, which
 * builds the ticket off the UI thread and passes it to PrintUtils with a type matching the pressed
 * button. The items list is shared by reference with the adapter and is only changed from
 * UI-thread callbacks.
 */
package tablet.sp.frag.venta.ctas_x_cobrar;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterVentaCtasXCobrarAbonos;
import tablet.sp.bean.BeanItemVentaCtasXCobrarPagos;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.tickets.CtasXCobrarPrint;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Dialog_Pagos implements View.OnClickListener {

    private App app;
    private int id_ctaxcob;
    /**
     * Currency prefix joined with a space to every formatted amount shown in the list.
     */
    private String signo;
    private DecimalFormat df;
    private Dialog dialog;
    private TextView txtTicket;
    private Cuentas_X_Cobrar context;
    private ItemAdapterVentaCtasXCobrarAbonos adapter;
    private List<BeanItemVentaCtasXCobrarPagos> items;
    /**
     * Folio used both as the bound query argument for the list and as the filter for the printed
     * ticket.
     */
    private final String folio_ped;
    private Activity_Frame activity;

    /**
     * Only stores its arguments; no view or query exists until onCreate is called.
     */
    Dialog_Pagos(Cuentas_X_Cobrar context, DecimalFormat df, String signo,  int id_ctaxcob, String folio_ped, App app, Activity_Frame activity) {
        this.context = context;
        this.df = df;
        this.signo = signo;
        this.id_ctaxcob = id_ctaxcob;
        this.folio_ped = folio_ped;
        this.app = app;
        this.activity = activity;
    }

    /**
     * Must run before any click can reach onClick, because it creates the dialog and registers
     * this object as the listener.
     */
    public void onCreate(){
        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pagos);
        // With cancel disabled, the dialog closes only through btnAceptar or btnCerrar.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        txtTicket = dialog.findViewById(R.id.txtTicket);
        dialog.findViewById(R.id.btnAceptar).setOnClickListener(this);
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnImprimir).setOnClickListener(this);
        dialog.findViewById(R.id.btnImprimirBT).setOnClickListener(this);
        // Both print buttons stay hidden until ThreadBuscar publishes the printer codes 2 or 3.
        dialog.findViewById(R.id.btnImprimir).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.btnImprimirBT).setVisibility(View.INVISIBLE);

        items = new ArrayList<>();
        // The adapter keeps this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged refresh it without a new adapter.
        adapter = new ItemAdapterVentaCtasXCobrarAbonos(context.getContext(), items);

        RecyclerView mRecycler = dialog.findViewById(R.id.recycler);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SimpleDividerItemDecoration(context.getActivity()));
        mRecycler.setLayoutManager(new LinearLayoutManager(context.getActivity()));

        // Loading runs off the UI thread; rows are read there, moved into items on the UI thread and
        // the adapter is told only after the cursor is fully read.
        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // btnImprimir passes type 1 and btnImprimirBT type 2; that value later reaches
        // PrintUtils.setImprimirClick.
        switch (v.getId()) {
            case R.id.btnAceptar:
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnImprimir:
                new ThreadGenerarImpresion().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
                break;
            case R.id.btnImprimirBT:
                new ThreadGenerarImpresion().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2);
                break;
        }
    }

    /**
     * Buffers rows in its own list during doInBackground so the adapter's list is never touched
     * off the UI thread.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;
        private final List<BeanItemVentaCtasXCobrarPagos> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_pagos));
            mLoadingDialog.show();

            // Clearing happens in onPreExecute, on the UI thread, before any rows are read.
            items.clear();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor c;

            // The folio is bound through the ? placeholder, so its characters never alter the SQL
            // text.
            StringBuilder Where = new StringBuilder(" folio_ped = ? ");

            // Under SQLite rules, nom_tpoPago becomes NULL when either the type name or ref_pago
            // is NULL, since || with NULL yields NULL.
            c = db.rawQuery("SELECT STRFTIME('%d/%m/%Y',fecha_abono) as fecha_abono_short, " +
                    "(nom_tpoPago || ' ' || ref_pago) as nom_tpoPago, " +
                    "    saldo_anterior, saldo_actual, total_abono, folio_ped " +
                    "FROM tab_detCtasXCobrar d  " +
                    "    INNER JOIN tab_tpoPagos p ON d.id_tpoPago = p.id_tpoPago " +
                    "WHERE " + Where + " ORDER BY fecha_abono", new String[]{String.valueOf(folio_ped)});

            while (c.moveToNext()) {
                // Each amount is formatted as signo, a space, then df; for example signo "$" with
                // a #,##0.00 pattern turns 1500.5 into "$ 1,500.50".
                rows.add(new BeanItemVentaCtasXCobrarPagos(
                        c.getString(c.getColumnIndexOrThrow("fecha_abono_short")),
                        c.getString(c.getColumnIndexOrThrow("nom_tpoPago")),
                        signo + " " + df.format(c.getDouble(c.getColumnIndexOrThrow("total_abono"))),
                        signo + " " + df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_anterior"))),
                        signo + " " + df.format(c.getDouble(c.getColumnIndexOrThrow("saldo_actual")))
                    ));
            }

            // The cursor is closed before the database so the shared connection is released
            // cleanly.
            c.close();

            // Code 1 is published only after the whole cursor is read, so the list appears in one
            // update.
            publishProgress(1);

            // Mostramos los botones de las impresoras configuradas
            for(int impresora : app.getConfigs()) {
                // Each configured printer code is sent to onProgressUpdate, where codes 2 and 3
                // reveal their buttons.
                publishProgress(impresora);
            }

            // Cerramos la Base de Datos
            DatabaseManager.getInstance().closeDatabase();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs after all progress updates, so the loading dialog hides once the list and
            // buttons are in place.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress codes: 1 copies the buffered rows and shows the folio, 2 reveals
            // btnImprimir, 3 reveals btnImprimirBT.
            switch (values[0]){
                case 1:
                    items.addAll(rows);
                    adapter.notifyDataSetChanged();
                    txtTicket.setText(folio_ped);
                    break;
                case 2:
                    dialog.findViewById(R.id.btnImprimir).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    dialog.findViewById(R.id.btnImprimirBT).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Takes the print type from onClick and keeps it in a field for use after the background step.
     */
    private class ThreadGenerarImpresion extends AsyncTask<Integer, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private CtasXCobrarPrint ticket;
        private int type;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_cuentas_por_cobrar));
            mLoadingDialog.show();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            type = params[0];

            // Single quotes in the folio are doubled inside the quoted literal, so a folio A'1
            // becomes WHERE folio_ped = 'A''1'.
            ticket = new CtasXCobrarPrint(context.getActivity(), app.df, app.SIGNO, 0, 3, "WHERE folio_ped = '" + String.valueOf(folio_ped).replace("'", "''") + "'", "");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The loading dialog is dismissed before printing starts so it does not overlap the
            // print flow.
            mLoadingDialog.dismiss();

            // Imprimir
            onImprimir();
        }

        /**
         * Copies the built ticket's ticket2 and ticket3 into PrintUtils with an empty folio and
         * the cash drawer left closed, then starts printing with the chosen type.
         */
        private void onImprimir(){
            PrintUtils printUtils = new PrintUtils(activity);

            printUtils.strFolio = "";
            printUtils.ticket2 = ticket.ticket2;

            printUtils.ticket3 = ticket.ticket3;
            printUtils.cashBoxOpen = false;

            printUtils.setImprimirClick(context.getActivity(), type);
        }
    }
}
