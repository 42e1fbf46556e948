/*
 * Lists receivables (folio, client name, date, original amount, debt) filtered by ticket number,
 * client name and a pending or settled choice. ThreadBuscar builds the WHERE clause and its bound
 * arguments on the main thread in onPreExecute. It then runs the query in the background and hands
 * the rows to the main thread through progress updates, which replace the shared items list behind
 * the adapter. Export and email use that list, so they send the result of the last search rather
 * than the current filter fields.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterRepCtasXCobrar;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemRepCtasXCobrar;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class CtasXCobrar extends Fragment implements View.OnClickListener {
    
    private App app;
    /**
     * Backs the adapter and is what export sends; it is changed only on the main thread, in
     * onProgressUpdate.
     */
    private List<BeanItemRepCtasXCobrar> items;
    private ItemAdapterRepCtasXCobrar adapter;
    public EditText txtCliente;
    public EditText txtTicket;
    
    private WidgetSpinner cboTypes;
    
    public static CtasXCobrar newInstance() {
        CtasXCobrar fragment = new CtasXCobrar();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_ctas_x_cobrar, container, false);
        app = (App) getActivity().getApplication();

        // Each column header takes the user's skin colour; Color.parseColor throws
        // IllegalArgumentException if the value is not a colour string it accepts.
        v.findViewById(R.id.lblFolio).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCliente2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFecha).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMonto).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSaldo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);
        // Export, email and headers stay hidden until a search has run.
        v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        v.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        txtTicket = v.findViewById(R.id.txtTicket);
        // Any editor action on the ticket field, such as the keyboard's done key, starts a search;
        // returning true consumes the event.
        txtTicket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                setBuscar();
                return true;
            }
        });

        txtCliente = v.findViewById(R.id.txtCliente);
        v.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepCtasXCobrar(getContext(), items);

        RecyclerView recycler = v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This local list shadows the items field and only holds the spinner options. Its order
        // sets the positions 0 all, 1 pending and 2 settled that ThreadBuscar reads.
        List<BeanItemGeneral> items = new ArrayList<>();
        items.add(new BeanItemGeneral(0, getString(R.string.todos)));
        items.add(new BeanItemGeneral(1, getString(R.string.pendientes)));
        items.add(new BeanItemGeneral(2, getString(R.string.saldadas)));
        
        cboTypes = v.findViewById(R.id.cboTypes);
        cboTypes.setAdapter(new ItemAdapterGeneral(getContext(), items, R.layout.item_general));
        
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCliente:
            case R.id.txtCliente:
                // Both the label and the text field open the client search dialog, tagged with the
                // receivables report code.
                new Dialog_Buscar_Cliente(this, Dialog_Buscar_Cliente.REP_CTAS_X_COBRAR ,app.beanUser.skincolor_usu).onCreate();
                break;

            case R.id.btnBuscar:
                setBuscar();
                break;

            case R.id.btnEmail:
                setExportar(true);
                break;

            case R.id.btnExportar:
                setExportar(false);
                break;
        }
    }

    private void setExportar(boolean isEmail) {
        // Email needs a connection; when offline this returns without any message.
        if(isEmail && !Net.isOnline(getContext()))
            return;

        // Guards against exporting before a search or after one that found no rows.
        if(items.isEmpty()){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                    .show();
            return;
        }

        ThreadExportExcel thread = new ThreadExportExcel(getActivity(),"Reports", Constants.EXCEL_REPORT_CTAS_X_COBRAR, items, isEmail);
        thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Opened in onPreExecute and dismissed in onPostExecute.
         */
        private LoadingDialog mLoadingDialog;
        /**
         * Built on the main thread because it reads the text fields and spinner, which must not be
         * read from doInBackground. It starts as "WHERE 1 = 1" so that each filter can simply
         * append " AND ...".
         */
        private String where;
        // Values bound to the placeholders in where
        private List<String> whereArgs;
        // Rows read in doInBackground, copied into items on the main thread
        private List<BeanItemRepCtasXCobrar> found;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // INVISIBLE keeps the buttons' space while the search runs.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
            
            where = "WHERE 1 = 1 ";
            whereArgs = new ArrayList<>();
            // The ticket is bound as a parameter, never concatenated into the SQL. It is compared
            // with folio_ped after casting that column to an integer.
            if(!txtTicket.getText().toString().equals("")) {
                where += " AND CAST(folio_ped AS INT) = ?";
                whereArgs.add(txtTicket.getText().toString());
            }

            if(!txtCliente.getText().toString().equals("")) {
                where += " AND (nom_empv || ' ' || apat_empv || ' ' || amat_empv ) LIKE ? ";
                // Wrapping the text in % matches it anywhere in the full name. For example, "ana"
                // becomes "%ana%" and matches a name that contains "ana". SQLite's LIKE ignores
                // ASCII case by default.
                whereArgs.add("%" + txtCliente.getText().toString() + "%");
            }

            // Position 0 (all) adds nothing. Positions 1 and 2 compare the remaining debt with
            // zero as fixed text, so they need no bound argument.
            switch (cboTypes.getSpinner().getSelectedItemPosition()){
                case 1:
                    where += " AND monto_deuda > 0.0 ";
                    break;

                case 2:
                    where += " AND monto_deuda = 0.0 ";
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Paired with closeDatabase at the end of this method; both calls must stay balanced.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            found = new ArrayList<>();

            // The inner join drops any account whose id_empv has no client row. The date is
            // reformatted to day/month/year for display, and rows are ordered by folio_ped.
            String sSql = "SELECT folio_ped, (nom_empv || ' ' || apat_empv || ' ' || amat_empv) AS nom_empv, \r\n" +
                    "     STRFTIME('%d/%m/%Y', fecha_ctaxcob) AS fecha_ctaxcob, monto_original, monto_deuda \n" +
                    "FROM tab_ctasxcobrar c \r\n" +
                    "   INNER JOIN tab_empv e ON c.id_empv = e.id_empv \r\n" +
                    where + " \r\n" +
                    "ORDER BY folio_ped";

            // whereArgs holds values in the same order as the ? marks were appended (ticket first,
            // then name), which is the order rawQuery binds them.
            Cursor cursor = db.rawQuery(sSql, whereArgs.toArray(new String[0]));
            while (cursor.moveToNext())
                found.add(new BeanItemRepCtasXCobrar(
                        cursor.getString(cursor.getColumnIndexOrThrow("folio_ped")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fecha_ctaxcob")),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monto_original"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("monto_deuda")))
                ));

            cursor.close();

            // Progress 1 tells the main thread that found is complete.
            publishProgress(1);

            // Each configured report value is published. Only 5 has an effect, revealing the email
            // button.
            for (Integer configuration : app.getConfigsReports()) {
                publishProgress(configuration);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            // An update can arrive after the view has been destroyed; without this check,
            // findViewById would run on null.
            if (getView() == null)
                return;

            switch (progress[0]){
                // The found list is swapped into items here, on the main thread, before the
                // adapter is notified.
                case 1:
                    items.clear();
                    items.addAll(found);
                    adapter.notifyDataSetChanged();

                    // Export appears only with rows, while the headers appear even for an empty
                    // result.
                    if(items.size() > 0)
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);

                    break;

                case 5:
                    if(items.size() > 0)
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            mLoadingDialog.dismiss();
        }
    }

    /**
     * Each call starts a new task, so several searches can overlap; the last one to publish
     * progress 1 fills the list.
     */
    private void setBuscar() {
        ThreadBuscar thread = new ThreadBuscar();
        thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
