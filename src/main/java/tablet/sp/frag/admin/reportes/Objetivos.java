/*
 * Shows a report of objectives fetched from a remote service in a RecyclerView, and exports the
 * listed rows to a spreadsheet or sends them by email. The search button starts ThreadBuscar only
 * when Net.isOnline reports a connection. ThreadBuscar calls the service with the account and
 * branch ids from SessionManager and builds beans from the returned records on a background
 * thread. It then publishes progress steps that the UI thread uses to move the rows into items and
 * show the headers and buttons. items is shared by the adapter and setExportar; ThreadBuscar
 * replaces its contents only in onProgressUpdate.
 */
package tablet.sp.frag.admin.reportes;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterRepObjetivos;
import tablet.sp.bean.BeanItemRepObjetivos;
import tablet.sp.bean.Constants;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.SimpleDividerItemDecoration;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Objetivos extends Fragment implements View.OnClickListener {

    /**
     * The Bundle is empty; nothing in this class reads arguments back.
     */
    public static Objetivos newInstance() {
        Objetivos fragment = new Objetivos();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ItemAdapterRepObjetivos adapter;
    private List<BeanItemRepObjetivos> items;
    public App app;
    /**
     * Set only when the host is an AppCompatActivity, and then cast to Activity_Frame; otherwise
     * it stays null. setBuscar passes it to Net.isOnline.
     */
    public Activity_Frame context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_objetivos, container, false);
        // Needed before the headers are painted. Color.parseColor throws IllegalArgumentException
        // if skincolor_usu is not a colour string it accepts.
        app = (App) getActivity().getApplication();

        v.findViewById(R.id.lblObjetivo).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblDescripcion).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFechaIni).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblFechaFin).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMetrica).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblMeta).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblAvance).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        v.findViewById(R.id.lblGrafica).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        v.findViewById(R.id.btnEmail).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.btnBuscar).setOnClickListener(this);

        // Both buttons and the header row start GONE and appear only after a search delivers step
        // 1.
        v.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        v.findViewById(R.id.btnExportar).setVisibility(View.GONE);

        v.findViewById(R.id.linearCabeceros).setVisibility(View.GONE);

        // The adapter keeps this same list, so later updates clear and refill it and then notify
        // the adapter. Assigning a new list to items would leave the adapter showing the old one.
        items = new ArrayList<BeanItemRepObjetivos>();
        adapter = new ItemAdapterRepObjetivos(this, items);

        final RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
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
        // btnEmail and btnExportar share setExportar; the flag is true only for email.
        switch (v.getId()) {
            case R.id.btnEmail : {
                setExportar(true);
                break;
            }
            case R.id.btnExportar : {
                setExportar(false);
                break;
            }
            case R.id.btnBuscar : {
                setBuscar();
                break;
            }
        }
    }

    private void setExportar(boolean send) {
        // Only the email path needs a connection. An empty list shows a warning instead of
        // starting an export.
        if(send && !Net.isOnline(getContext())) return;
        if(items.isEmpty()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.no_existen_datos_para_exportar)).show();
        } else {
            // The export task receives the live items list, not a copy, together with the
            // objectives report constant.
            new ThreadExportExcel(getActivity(), "Reports", Constants.EXCEL_REPORT_OBJETIVOS, items, send)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void setBuscar() {
        if(Net.isOnline(context, true)) {
            new ThreadBuscar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * onPreExecute runs on the UI thread and reads the view. doInBackground does the network call.
     * Progress value 1 swaps in the rows, and value 5 shows the email button.
     */
    private class ThreadBuscar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private String error_message = "";
        /**
         * A new task is created for each search, so this list always starts empty.
         */
        private final List<BeanItemRepObjetivos> resultados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(getString(R.string.buscando_informacion));
            mLoadingDialog.show();

            // INVISIBLE hides the buttons while keeping their space in the layout during the
            // search.
            getView().findViewById(R.id.btnExportar).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.btnEmail).setVisibility(View.INVISIBLE);

            error_message = "";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            RestApi restApi = BaseClient.getApiService();
            try {
                // execute() is Retrofit's blocking call, so it must stay on this background
                // thread.
                Response<GetRecords> response = restApi.get_objetivos_pos( SessionManager.getInstance().getIdCuenta(),
                        SessionManager.getInstance().getIdSucursal()).execute();

                if(response.isSuccessful()) {
                    GetRecords getRecords = response.body();

                    // Rows are gathered in resultados and replace the listed rows only at step 1,
                    // on the UI thread. A failed response or an exception returns before any
                    // progress step, so the old rows stay listed, both buttons stay hidden and
                    // onPostExecute shows the error.

                    for(int i = 0; i < getRecords.record.size(); i++) {
                        // Gson returns untyped records as LinkedTreeMap with numbers as Double.
                        // The id goes through String.valueOf and parseDouble and is then
                        // truncated: 12.0 becomes "12.0", then 12. A missing key gives "null", and
                        // parseDouble throws, which the catch below turns into an error.
                        LinkedTreeMap map = (LinkedTreeMap) getRecords.record.get(i);

                        BeanItemRepObjetivos bean = new BeanItemRepObjetivos((int) Double.parseDouble(String.valueOf(map.get("id_objetivo"))),
                                (String) map.get("nom_objetivo"),
                                (String) map.get("desc_objetivo"),
                                (String) map.get("fecha_ini"),
                                (String) map.get("fecha_venc"),
                                (String) map.get("metrica"),
                                (String) map.get("nom_metrica"),
                                Double.parseDouble(String.valueOf(map.get("meta"))),
                                Double.parseDouble(String.valueOf(map.get("avance"))));

                        resultados.add(bean);
                    }
                } else {
                    // For a non-2xx reply, the message is the HTTP status text.
                    error_message = response.message();
                    return false;
                }
            } catch (Exception ex) {
                error_message = ex.getMessage();
                return false;
            }

            publishProgress(1);

            // Each code from app.getConfigsReports is published as its own step. Only 5 has an
            // effect in onProgressUpdate; other codes fall through the switch.
            for (Integer config : app.getConfigsReports()) {
                publishProgress(config.intValue());
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The fragment's view may be destroyed while the task runs; updates are skipped then.
            if (getView() == null) return;
            switch (values[0]) {
                case 1 : {
                    items.clear();
                    items.addAll(resultados);
                    adapter.notifyDataSetChanged();
                    // The headers are shown even for an empty result, but export stays hidden
                    // until there is at least one row.
                    if(!items.isEmpty()) {
                        getView().findViewById(R.id.btnExportar).setVisibility(View.VISIBLE);
                    }
                    getView().findViewById(R.id.linearCabeceros).setVisibility(View.VISIBLE);
                    break;
                }
                case 5 : {
                    if(!items.isEmpty())
                        getView().findViewById(R.id.btnEmail).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The dialog closes on both outcomes. The error alert needs a host activity, so it is
            // shown only while the fragment is still added.
            mLoadingDialog.dismiss();
            if (!aBoolean && isAdded()) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(error_message).show();
            }
        }
    }
}
