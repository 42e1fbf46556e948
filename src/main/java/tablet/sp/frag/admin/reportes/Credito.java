/*
 * Shows a credit report with one row per client whose granted credit is above zero. Pressing
 * search runs ThreadBuscar on the thread pool, which queries the local SQLite database in the
 * background and formats each amount with app.df. The rows are then handed to the main thread
 * through progress updates, which fill the shared items list behind the RecyclerView adapter.
 * Export and email read that same list, so they always send the result of the last search.
 */
package tablet.sp.frag.admin.reportes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepCreditos;
import tablet.sp.bean.BeanItemRepCreditos;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Buscar_Cliente;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Credito extends Fragment implements View.OnClickListener {
    
    private App app;
    /**
     * Backs the adapter and is read by export; it is changed only on the main thread, in
     * onProgressUpdate.
     */
    private List<BeanItemRepCreditos> items;
    private ItemAdapterRepCreditos adapter;
    public EditText txtCliente;
    
    /**
     * The arguments bundle is empty, so the instance carries no parameters.
     */
    public static Credito newInstance() {
        Credito fragment = new Credito();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_credito, container, false);
        app = (App) getActivity().getApplication();

        // Each column header takes the user's skin colour; Color.parseColor throws
        // IllegalArgumentException if skincolor_usu is not a colour string it accepts.
        v.findViewById(R.id.lblClave).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCliente2).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblCredito).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTotalCtas).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblDisponible).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblTotalAbonado).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblSaldo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        txtCliente = v.findViewById(R.id.txtCliente);
        v.findViewById(R.id.lblCliente).setOnClickListener(this);
        txtCliente.setOnClickListener(this);
        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);
        // Export, email and headers start hidden and are shown only after a search produces
        // results.
        v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        v.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepCreditos(getContext(), items);
        
        RecyclerView recycler = v.findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        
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
                // Both the label and the text field open the same client search dialog, tagged
                // with the credit report code.
                new Dialog_Buscar_Cliente(this, Dialog_Buscar_Cliente.REP_CREDITOS ,app.beanUser.skincolor_usu).onCreate();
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
        // Email needs a connection; when offline this returns without showing any message.
        if(isEmail && !Net.isOnline(getContext()))
            return;
        
        // Guards against exporting before a search or after a search that found no rows.
        if(items.isEmpty()){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar))
                    .show();
            return;
        }
        
        // The export runs on the thread pool; isEmail tells it whether to send the file by email
        // instead of only saving it.
        ThreadExportExcel thread = new ThreadExportExcel(getActivity(),"Reports", Constants.EXCEL_REPORT_CREDITOS, items, isEmail);
        thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean>{

        private LoadingDialog mLoadingDialog;
        /**
         * Filled on the worker thread and copied into items only when progress 1 arrives. The
         * adapter's list is therefore never touched off the main thread.
         */
        private final List<BeanItemRepCreditos> nuevos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            
            // INVISIBLE rather than GONE keeps the buttons' space in the layout while the search
            // runs.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Paired with closeDatabase at the end of doInBackground; both calls must stay
            // balanced.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            nuevos.clear();
            
            // Because of the left join, a client with credit but no receivables still gets a row.
            // Example: credit 1000 with accounts whose originals are 300 and 200 and whose debts
            // are 100 and 200 gives total_cxc 500, total_abonado 500 - 300 = 200 and saldo 300.
            String sSql = "select cve_empv, nom_empv || ' ' || apat_empv || ' ' || amat_empv as nom_empv, credito_otorgado_empv as credito, " +
                    "sum(monto_original) as total_cxc, \n" +
                    "    credito_disponible_empv as disponible, (SUM(monto_original) - sum(monto_deuda)) as total_abonado, sum(monto_deuda) as saldo \n" +
                    "from tab_empv e \n" +
                    "    left join tab_ctasxcobrar c on e.id_empv = c.id_empv \n" +
                    "where credito_otorgado_empv > 0 \n" +
                    "group by e.id_empv \n" +
                    "order by cve_empv";
            
            Cursor cursor = db.rawQuery(sSql, null);
            while (cursor.moveToNext())
                nuevos.add(new BeanItemRepCreditos(
                        cursor.getString(cursor.getColumnIndexOrThrow("cve_empv")),
                        cursor.getString(cursor.getColumnIndexOrThrow("nom_empv")),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("credito"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_cxc"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("disponible"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("total_abonado"))),
                        app.df.format(cursor.getDouble(cursor.getColumnIndexOrThrow("saldo")))
                ));

            cursor.close();
            
            // Progress 1 tells the main thread that nuevos is complete and can be shown.
            publishProgress(1);
            
            // Every configured report value is published in turn. Only 5 has an effect (it reveals
            // email), and a value of 1 would apply the list again.
            for (Integer configuration : app.getConfigsReports()) {
                publishProgress(configuration);
            }

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // A progress update can arrive after the view has been destroyed; without this check,
            // findViewById would run on null.
            if (getView() == null)
                return;
            
            switch (progress[0]){
                case 1:
                    items.clear();
                    items.addAll(nuevos);
                    adapter.notifyDataSetChanged();

                    // Export appears only when there are rows, while the headers appear even for
                    // an empty result.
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
            
            // Closes the loading dialog that onPreExecute opened.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Each call starts a new task, so repeated taps can run several searches at once; the last one
     * to publish progress 1 fills the list.
     */
    private void setBuscar() {
        ThreadBuscar thread = new ThreadBuscar();
        thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
