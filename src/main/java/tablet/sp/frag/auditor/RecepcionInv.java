/*
 * Runs a three-step goods-receiving screen: each step is triggered by a button and runs in order.
 * Buscar downloads pending reception rows for the configured account and branch into
 * tab_inventario_recepcion_prod, then lists the unreceived folios in the spinner. Consultar loads
 * the chosen folio's rows, joined with product data, into the recycler. Guardar posts each row's
 * quantity to the server and, once the user confirms success, marks that folio received locally.
 * Only Buscar is visible at first; the first two steps each hide their own button and reveal the
 * next one. The steps share the two adapter-backed lists and folioConsultado.
 */
package tablet.sp.frag.auditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Auditor;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.adapters.ItemAdapterInventarioRecepcion;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.BeanItemInventarioRecepcion;
import tablet.sp.bean.Constants;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.Syncro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class RecepcionInv extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onAttach. Dialogs, adapters, the user id lookup and the post-save calls to
     * displayView and setSincro all use it.
     */
    private Activity_Auditor context;
    private WidgetSpinner spinnerFolios;
    /**
     * Backs the folio spinner. Each folio search resets it to a single placeholder entry and then
     * appends one entry per pending folio, so spinner positions map directly to indexes in this
     * list.
     */
    private List<BeanItemGeneral> itemGeneral;
    private ItemAdapterGeneral adapterFolios;
    /**
     * Backs the recycler. It is cleared and refilled only on the UI thread, and ThreadGuardar
     * reads each element's cantidad when it builds the upload.
     */
    private List<BeanItemInventarioRecepcion> items;
    private ItemAdapterInventarioRecepcion adapter;
    /**
     * Holds the folio whose rows are currently shown, not whatever the spinner shows now. The save
     * flow marks this folio received, so changing the spinner after consulting does not change
     * which folio gets updated.
     */
    private String folioConsultado;

    /**
     * Attaches an empty arguments bundle, so the fragment needs no input to start.
     */
    public static RecepcionInv newInstance() {
        RecepcionInv fragment = new RecepcionInv();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RecepcionInv() {
    }

    /**
     * The activity reference is kept only when the host is an AppCompatActivity, and it is cast to
     * Activity_Auditor because the save flow calls that activity's own methods.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Auditor) context;
        }
    }

    /**
     * Creates both lists and their adapters before any task can run. Consultar and Guardar start
     * hidden so the user must download folios first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_auditor_recepcion_inv, container, false);
        itemGeneral = new ArrayList<>();
        adapterFolios = new ItemAdapterGeneral(context, itemGeneral, R.layout.item_general);
        spinnerFolios = view.findViewById(R.id.spinnerFolios);
        spinnerFolios.setAdapter(adapterFolios);
        view.findViewById(R.id.btnBuscar).setOnClickListener(this);
        view.findViewById(R.id.btnConsultar).setOnClickListener(this);
        view.findViewById(R.id.btnGuardar).setOnClickListener(this);
        view.findViewById(R.id.btnConsultar).setVisibility(View.GONE);
        view.findViewById(R.id.btnGuardar).setVisibility(View.GONE);

        items = new ArrayList<>();
        adapter = new ItemAdapterInventarioRecepcion(context, items);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter set on the next line replaces this one. That field-held adapter is the one
        // whose notifyDataSetChanged calls refresh the list.
        recycler.setAdapter(new ItemAdapterInventarioRecepcion(getActivity(), items));
        recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBuscar) {
            setDescargarFolios();
        } else if (id == R.id.btnConsultar) {
            setConsultar();
        } else if (id == R.id.btnGuardar) {
            setGuardar();
        }
    }

    /**
     * Does nothing unless Net.isOnline reports a connection. The request runs asynchronously, so
     * the loading dialog stays up until one of the two callbacks dismisses it.
     */
    private void setDescargarFolios() {
        if (Net.isOnline(context, true)) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            // Only the first tab_config row is read. If the table is empty, both ids stay 0 and
            // are still sent.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            int id_cuenta = 0;
            int id_sucursal = 0;
            Cursor cur = db.rawQuery("SELECT id_cuenta, id_sucursal FROM tab_config", null);
            if (cur.moveToFirst()) {
                id_cuenta = cur.getInt(cur.getColumnIndexOrThrow("id_cuenta"));
                id_sucursal = cur.getInt(cur.getColumnIndexOrThrow("id_sucursal"));
            }
            cur.close();
            DatabaseManager.getInstance().closeDatabase();

            // enqueue delivers onResponse and onFailure back on the main thread, which is why they
            // can show dialogs directly.
            BaseClient.getApiService().get_inventary_recepcion(id_cuenta, id_sucursal).enqueue(new Callback<GetRecords>() {

                @Override
                public void onResponse(@NonNull Call<GetRecords> call, @NonNull Response<GetRecords> response) {
                    // An HTTP error status gets the same connection warning as a network failure,
                    // but as a warning rather than an error dialog.
                    if (!response.isSuccessful()) {
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet)).show();
                        return;
                    }

                    // The downloaded records are written locally before the folio list is rebuilt,
                    // because setBuscar reads only the local table.
                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                    Syncro sincro = new Syncro(context, 2);
                    sincro.insertTable(db, "tab_inventario_recepcion_prod", response.body().record);
                    DatabaseManager.getInstance().closeDatabase();

                    mLoadingDialog.dismiss();
                    setBuscar();

                }

                @Override
                public void onFailure(@NonNull Call<GetRecords> call, @NonNull Throwable error) {
                    mLoadingDialog.dismiss();
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet)).show();
                }
            });
        }
    }

    /**
     * Each of the three helpers starts a new task on the thread-pool executor rather than
     * AsyncTask's serial default, so a repeated click can start a second task while the first is
     * still running.
     */
    private void setBuscar() {
        ThreadBuscarFolios ta = new ThreadBuscarFolios();
        ta.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setConsultar() {
        ThreadBuscarInventario ta = new ThreadBuscarInventario();
        ta.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setGuardar() {
        ThreadGuardar ta = new ThreadGuardar();
        ta.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds the spinner from local data: it resets the list on the UI thread, queries in the
     * background, and appends the results through onProgressUpdate.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadBuscarFolios extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        /**
         * Filled only on the background thread and read only in onProgressUpdate, after
         * publishProgress has handed control back to the UI thread.
         */
        private final List<BeanItemGeneral> folios = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            itemGeneral.clear();
            // The placeholder is re-added on every search, so after a refresh position 0 is always
            // this entry and never a real folio.
            itemGeneral.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // GROUP BY yields one row per folio. For example, unreceived rows with folios A, A and
            // B produce spinner entries placeholder, A, B, and folios whose rows all have
            // band_recibido = 1 are left out.
            Cursor cur = db.rawQuery("SELECT cve_recepcion FROM tab_inventario_recepcion_prod WHERE band_recibido = 0 GROUP BY cve_recepcion", null);
            while (cur.moveToNext()) {
                // The folio string serves as both fields of the spinner item.
                folios.add(new BeanItemGeneral(cur.getString(0), cur.getString(0)));
            }
            cur.close();
            // The rows are handed to the UI thread here, while the background thread closes the
            // database afterwards.
            publishProgress();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            itemGeneral.addAll(folios);
            adapterFolios.notifyDataSetChanged();
            // Once folios are listed, the flow moves on: Buscar is hidden and Consultar is shown.
            getView().findViewById(R.id.btnBuscar).setVisibility(View.GONE);
            getView().findViewById(R.id.btnConsultar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads every local row of the selected folio into the recycler, following the same pattern as
     * the folio search.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadBuscarInventario extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String folio;
        private final List<BeanItemInventarioRecepcion> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();
            // Items are cleared on the UI thread, and the rows the background query finds are
            // added to them on the UI thread too.
            items.clear();
            adapter.notifyDataSetChanged();
            // The selection is read here on the UI thread, before the background query starts. The
            // spinner position indexes itemGeneral, placeholder included.
            folio = String.valueOf(itemGeneral.get(spinnerFolios.getSpinner().getSelectedItemPosition()).name);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The INNER JOIN drops inventory rows whose id_prod has no match in tab_productos.
            // This query has no band_recibido filter, so it returns every row of the folio.
            String query = "SELECT i.id_inv, p.id_prod, p.cve_prod, p.nom_prod, i.lote, i.cantidad_origen, p.id_unidad " +
                    " FROM tab_inventario_recepcion_prod i  " +
                    " INNER JOIN tab_productos p ON i.id_prod = p.id_prod " +
                    "WHERE cve_recepcion = ?";
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The folio is passed as a bound argument rather than concatenated into the SQL text.
            Cursor cur = db.rawQuery(query, new String[]{folio});
            while (cur.moveToNext()) {
                BeanItemInventarioRecepcion bean = new BeanItemInventarioRecepcion();
                bean.id_inv = cur.getInt(cur.getColumnIndexOrThrow("id_inv"));
                bean.id_prod = cur.getInt(cur.getColumnIndexOrThrow("id_prod"));
                bean.cve_prod = cur.getString(cur.getColumnIndexOrThrow("cve_prod"));
                bean.nom_prod = cur.getString(cur.getColumnIndexOrThrow("nom_prod"));
                bean.lote = cur.getString(cur.getColumnIndexOrThrow("lote"));
                // The query fills cantidad_origen only; the cantidad field is what ThreadGuardar
                // sends.
                bean.cantidad_origen = cur.getDouble(cur.getColumnIndexOrThrow("cantidad_origen"));
                bean.id_unidad = cur.getInt(cur.getColumnIndexOrThrow("id_unidad"));
                rows.add(bean);
            }
            cur.close();
            publishProgress();
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            items.addAll(rows);
            adapter.notifyDataSetChanged();
            // folioConsultado is set at the same moment the rows appear, so the folio later marked
            // received always matches the rows that were on screen.
            folioConsultado = folio;
            getView().findViewById(R.id.btnConsultar).setVisibility(View.GONE);
            getView().findViewById(R.id.btnGuardar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the shown rows and reports the outcome. All network and database work runs in
     * doInBackground; onPostExecute only dismisses the loader and shows the result dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String error_message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_inventario));
            mLoadingDialog.show();
            // Starts each save with an empty message, so any failure path below overwrites it
            // before onPostExecute reads it.
            error_message = "";
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                int id_usu = context.app.beanUser.id_usu;
                // Builds a body of the form {"inv":[...]}, with one object per shown row. For
                // example, two rows produce two objects, and every object carries the same id_usu.
                JSONArray array_details = new JSONArray();
                for (BeanItemInventarioRecepcion it : items) {
                    JSONObject obj = new JSONObject();
                    obj.put("id_inv", it.id_inv);
                    obj.put("id_prod", it.id_prod);
                    obj.put("id_usu", id_usu);
                    obj.put("cantidad", it.cantidad);
                    array_details.put(obj);
                }

                JSONObject objectHeader = new JSONObject();
                objectHeader.put("inv", array_details);
                String json_array = objectHeader.toString();

                // As in the download, these ids default to 0 when tab_config has no row.
                int id_cuenta = 0;
                int id_lic = 0;
                int id_sucursal = 0;
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                Cursor cur = db.rawQuery("SELECT id_cuenta, id_lic, id_sucursal FROM tab_config", null);
                if (cur.moveToFirst()) {
                    id_cuenta = cur.getInt(cur.getColumnIndexOrThrow("id_cuenta"));
                    id_lic = cur.getInt(cur.getColumnIndexOrThrow("id_lic"));
                    id_sucursal = cur.getInt(cur.getColumnIndexOrThrow("id_sucursal"));
                }
                cur.close();
                DatabaseManager.getInstance().closeDatabase();

                // A blocking execute call is used here because this already runs off the main
                // thread.
                Response<Success> response = BaseClient.getApiService().update_inventario_recepcion(id_cuenta, id_lic, id_sucursal, json_array).execute();
                if (!response.isSuccessful()) {
                    // For a non-success HTTP status, the response's status message becomes the
                    // dialog title.
                    error_message = response.message();
                    return false;
                }

            } catch (UnknownHostException e) {
                error_message = context.getString(R.string.la_aplicacion_requiere_conexion_a_internet);
                return false;
            } catch (SocketTimeoutException e) {
                error_message = context.getString(R.string.revisa_tu_conexion_de_internet_el_tiempo_de_espera_a_finalizado);
                return false;
            } catch (Exception e) {
                // getMessage() can be null, so the exception itself is described instead.
                error_message = e.getMessage() != null ? e.getMessage() : e.toString();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            mLoadingDialog.dismiss();
            // On failure nothing is written locally, so the folio stays pending and can be saved
            // again.
            if (!success) {
                if (error_message != null) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText(error_message);
                    pDialog.setConfirmText(context.getString(R.string.continuar));
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog pDialog) {
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }
            } else {
                // On success the local update waits until the user taps confirm, so dismissing the
                // dialog any other way leaves band_recibido unchanged.
                SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(getString(R.string.inventario_actualizado_con_exito));
                pDialog.setConfirmText(context.getString(R.string.continuar));
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog pDialog) {
                        pDialog.dismissWithAnimation();
                        // The folio is marked received only when the user confirms the success
                        // dialog. It uses the folio that was consulted.
                        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                        // Setting band_recibido to 1 removes this folio from the next
                        // ThreadBuscarFolios result.
                        db.execSQL("UPDATE tab_inventario_recepcion_prod SET band_recibido = 1 WHERE cve_recepcion = ? ",
                                new Object[]{folioConsultado});
                        // The database is closed before the activity switches views and calls
                        // setSincro.
                        DatabaseManager.getInstance().closeDatabase();
                        context.displayView(Constants.AUDITOR_RECEPCION);
                        context.setSincro();
                    }
                });
                pDialog.show();
            }
        }

        /**
         * This task never calls publishProgress, so this method is never invoked.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
