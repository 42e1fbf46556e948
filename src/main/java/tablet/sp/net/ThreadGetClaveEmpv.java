/*
 * Fetches the next customer key (cve_empv) from the server on a background thread and passes it to
 * whichever screen requested it. onPreExecute shows a loading dialog and clears the key and the
 * error; doInBackground makes a blocking request for the account's maximum key; onPostExecute
 * hides the loader and then shows the error, or hands the key to the Dialog_Add_Cliente if one was
 * given, or otherwise to the fragment.
 */
package tablet.sp.net;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.google.gson.internal.LinkedTreeMap;

import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.dialogs.Dialog_Add_Cliente;
import tablet.sp.frag.admin.admin.clientes.Clientes_Agregar;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ThreadGetClaveEmpv extends AsyncTask<Void, String, Boolean> {
    private final Fragment context;
    private final Dialog_Add_Cliente dialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Receives the first record's "cve_empv" value and stays empty when the request fails.
     */
    private String cve_empv;
    private String error_message;

    public ThreadGetClaveEmpv(Fragment context, tablet.sp.dialogs.Dialog_Add_Cliente dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mLoadingDialog = new LoadingDialog(context.getActivity());
        mLoadingDialog.setText(context.getString(R.string.espere_un_momento_solicitando_clave));
        mLoadingDialog.show();
        error_message = "";
        // Cleared so a key from an earlier run is never passed on after a failure.
        cve_empv = "";
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        RestApi api = BaseClient.getApiService();
        Response<GetRecords> response;
        try {
            // execute() blocks, which is acceptable only because this runs on the AsyncTask worker
            // thread.
            response = api.get_max_clave_empv(SessionManager.getInstance().getIdCuenta()).execute();
            if (response.isSuccessful()) {
                // Takes only the first record; an empty list throws here and goes to the catch
                // below.
                cve_empv = (String) ((LinkedTreeMap) response.body().record.get(0)).get("cve_empv");
            } else {
                error_message = context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion);
                return false;
            }
        } catch (Exception e) {
            error_message = context.getString(R.string.se_requiere_conexion_a_internet_para_realizar_esta_accion);
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        mLoadingDialog.dismiss();
        if (!aBoolean) {
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(error_message)
                    .setConfirmText(context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            return;
        }
        // With no dialog the fragment passed as context must be a Clientes_Agregar, or the cast
        // fails.
        if (dialog != null)
            dialog.setCveEmpv(cve_empv);
        else
            ((Clientes_Agregar) context).setCveEmpv(cve_empv);

    }
}
