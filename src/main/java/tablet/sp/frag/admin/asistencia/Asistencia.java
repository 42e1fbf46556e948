/*
 * Collects a subject and a message, checks that neither is blank and, when the device is online,
 * sends them with the session's language and license id through the Retrofit `contact_us` call. A
 * loading dialog covers the request, and the outcome is shown in a SweetAlert dialog. The text
 * fields are found in `onCreateView` and read later by `setSent`, so the view must be created
 * before the send button can act.
 */
package tablet.sp.frag.admin.asistencia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.ContactUs;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Asistencia extends Fragment implements View.OnClickListener {

    /**
     * Assigned in `onCreateView` and read by `setSent` and the response callback, which also
     * clears them after a successful send.
     */
    private EditText txtAsunto, txtMensaje;

    public Asistencia() { }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static Asistencia newInstance() {
        Asistencia fragmento = new Asistencia();
        fragmento.setArguments(new Bundle());
        return fragmento;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_asistencia, container, false);

        txtAsunto = rootView.findViewById(R.id.txtAsunto);
        txtMensaje = rootView.findViewById(R.id.txtMensaje);

        rootView.findViewById(R.id.btnSend).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSend){ setSent(); }
    }

    private void setSent(){
        // Old errors are cleared first, so only the field that fails this time shows an error.
        txtAsunto.setError(null);
        txtMensaje.setError(null);

        // Whitespace-only text counts as empty. The subject is checked before the message, so at
        // most one field is flagged per tap.
        if (txtAsunto.getText().toString().trim().equals("")){
            txtAsunto.setError(getString(R.string.ingrese_un_asunto));
            txtAsunto.requestFocus();
        }else if (txtMensaje.getText().toString().trim().equals("")){
            txtMensaje.setError(getString(R.string.ingrese_un_mensaje));
            txtMensaje.requestFocus();
        }else{
            // When offline the method returns without any message to the user.
            if(Net.isOnline(getContext())){

                final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setText(getString(R.string.enviando_mensaje));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();
                ContactUs objeto = new ContactUs();
                // The language code comes from the session's language id; subject and message are
                // sent as typed, without trimming.
                objeto.language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
                objeto.title = txtAsunto.getText().toString();
                objeto.message = txtMensaje.getText().toString();
                objeto.id_lic = SessionManager.getInstance().getIdLic();

                Call<Success> call =  apiService.contact_us(objeto.language, objeto.title, objeto.message, objeto.id_lic);
                call.enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        // Dismissed before branching, so the loading dialog closes on every
                        // outcome.
                        mLoadingDialog.dismiss();
                        if(response.isSuccessful()){

                            // The fields are cleared only after a successful response, so the text
                            // is kept for a retry after a failure.
                            txtAsunto.setText("");
                            txtMensaje.setText("");

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(response.body().msg).show();

                        }else{
                            // A non-2xx response shows the HTTP reason phrase rather than a
                            // message from the body.
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(response.message()).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        // Network or conversion failures show the throwable's text.
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(t.toString()).show();
                    }
                });
            }
        }
    }
}
