/*
 * Shows a non-cancelable dialog listing per-product totals for one objective of the Objetivos
 * report fragment. onCreate builds the list and starts ThreadBuscar. The task reads the account
 * and branch ids from tab_config, calls get_objetivos_detalle_pos synchronously on a pool thread,
 * and turns each record into a product name and a formatted total. The rows reach the UI thread
 * through onProgressUpdate, and errors are shown in a toast when the task finishes.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepObjetivosDetalle;
import tablet.sp.bean.BeanItemRepObjetivosDetalle;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.admin.reportes.Objetivos;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class Dialog_Objetivo_Detalle implements View.OnClickListener {

    private final Objetivos context;
    private final int id_objetivo;
    private final String skincolor_usu;

    private Dialog dialog;
    private int pos = -1;

    private List<BeanItemRepObjetivosDetalle> items;
    private ItemAdapterRepObjetivosDetalle adapter;

    public Dialog_Objetivo_Detalle(Objetivos context, String skincolor_usu, int id_objetivo) {

        this.context = context;
        this.skincolor_usu = skincolor_usu;
        this.id_objetivo = id_objetivo;

    }

    public void onCreate() {

        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_objetivo_detalle);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Both header labels take the given colour; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        dialog.findViewById(R.id.lblConcepto).setBackgroundColor(Color.parseColor(skincolor_usu));
        dialog.findViewById(R.id.lblTotal).setBackgroundColor(Color.parseColor(skincolor_usu));

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);

        items = new ArrayList<>();
        adapter = new ItemAdapterRepObjetivosDetalle(context, items);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context.getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(context.getActivity()));

        executeBuscar();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnCerrar) {
            dialog.dismiss();
        }

    }

    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String error_message;
        /**
         * Built off the UI thread and copied into items only in onProgressUpdate.
         */
        private final List<BeanItemRepObjetivosDetalle> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            items.clear();

            // Reset so that onPostExecute toasts only errors from this run.
            error_message = "";

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Stay 0 if tab_config has no row, and are then sent as 0.
            int id_cuenta = 0;
            int id_sucursal = 0;

            Cursor cursor = db.rawQuery("SELECT id_cuenta, id_sucursal FROM tab_config", null);
            if (cursor.moveToFirst()) {

                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
                id_sucursal = cursor.getInt(cursor.getColumnIndexOrThrow("id_sucursal"));

            }
            cursor.close();

            // Closed before the network call so the database is not held open for the request.
            DatabaseManager.getInstance().closeDatabase();

            RestApi apiService = BaseClient.getApiService();

            try {

                Call<GetRecords> call = apiService.get_objetivos_detalle_pos(id_cuenta, id_sucursal, id_objetivo);
                // execute blocks until the response arrives, which is fine here because
                // doInBackground runs on a pool thread.
                Response<GetRecords> response = call.execute();

                if (response.isSuccessful()) {

                    GetRecords getRecords = response.body();

                    loaded.clear();

                    LinkedTreeMap<String, Object> record;

                    // Gson parses untyped JSON objects into LinkedTreeMap and JSON numbers into
                    // Double; String.valueOf followed by parseDouble accepts either a number or
                    // numeric text, for example "1250.5" gives 1250.5.
                    for (int i = 0; i < getRecords.record.size(); i++) {
                        record = (LinkedTreeMap<String, Object>) getRecords.record.get(i);

                        String producto = (String) record.get("producto");
                        double total = Double.parseDouble(String.valueOf(record.get("total")));

                        loaded.add(new BeanItemRepObjetivosDetalle(producto, context.app.df.format(total)));

                    }

                }else {
                    // An HTTP error returns before publishProgress, so the list stays empty after
                    // the clear in onPreExecute.
                    error_message = response.message();
                    return false;
                }

            } catch (Exception ex) {

                // On an exception the message is kept and the code goes on to publishProgress, so
                // rows parsed before the failure are still shown along with the toast.
                error_message = ex.getMessage() != null ? ex.getMessage() : ex.toString();

            }

            publishProgress(1);

            return true;

        }

        @Override
        protected void onPostExecute(Boolean res) {
            super.onPostExecute(res);

            mLoadingDialog.dismiss();

            // A toast appears either for an HTTP error (false) or for a caught exception (text
            // set).
            if (!res || !error_message.isEmpty()) {
                Toast.makeText(context.getActivity(), error_message, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Cleared again so this update shows exactly the rows just loaded.
            items.clear();
            items.addAll(loaded);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Runs on the parallel pool executor rather than the default serial AsyncTask executor.
     */
    private void executeBuscar() {

        new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

}
