/*
 * Fragment screen that fetches the account's available balance and lets the user request more.
 * getSaldoDisponible runs when the view is created and again on btnConsultar, writing the server's
 * msg into txtSaldoDisponible. btnSolicitar opens a fresh Dialog_Saldo, which calls back into
 * setSolicitarSaldo with a validated amount. Both requests go out asynchronously through
 * BaseClient's API service. Each sits behind its own LoadingDialog, which the callback dismisses
 * before showing a SweetAlertDialog or updating the field.
 */
package tablet.sp.frag.admin.ta;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.RequestingBalanceEmida;
import tablet.sp.net.retrofit.restmodel.model.SeeAvailableBalanceEmida;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Tiempo_Aire extends Fragment implements View.OnClickListener {
    private EditText txtSaldoDisponible;
    /**
     * Host activity, set in onAttach. It is used for the application object, strings, the online
     * check and as the owner of every alert dialog.
     */
    public Activity_Frame context;
    private App app;

    public static Tiempo_Aire newInstance() {
        Bundle args = new Bundle();
        Tiempo_Aire fragment = new Tiempo_Aire();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_admin_tiempo_aire, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on onAttach having already set context. app is kept for the amount formatter used
        // later in setSolicitarSaldo.
        app = (App) context.getApplication();
        txtSaldoDisponible = (EditText) view.findViewById(R.id.txtSaldoDisponible);

        getSaldoDisponible();

        view.findViewById(R.id.btnConsultar).setOnClickListener(this);
        view.findViewById(R.id.btnSolicitar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConsultar:
                getSaldoDisponible();
                break;
            case R.id.btnSolicitar:
                // A new dialog is built on each click. It holds this fragment and reports back
                // through setSolicitarSaldo.
                new Dialog_Saldo(this).onCreate();
                break;
        }
    }

    /**
     * Builds a SeeAvailableBalanceEmida only to hold the session account id, then sends that id
     * alone. Retrofit delivers the callback on the main thread on Android, so it can touch the
     * views directly. A non-2xx reply and a transport failure both end in the same
     * connection-error alert.
     */
    private void getSaldoDisponible() {
        final LoadingDialog mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText(context.getString(R.string.verificando_saldo));
        mLoadingDialog.show();

        SeeAvailableBalanceEmida see = new SeeAvailableBalanceEmida();
        see.id_cuenta = SessionManager.getInstance().getIdCuenta();
        Call<Success> callSucursales = BaseClient.getApiService().see_available_balance_emida(see.id_cuenta);
        Callback<Success> cc = new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // The loading dialog is dismissed first in each branch, so it does not outlive the
                // request.
                mLoadingDialog.dismiss();
                if (response.isSuccessful()) {
                    Success s = response.body();
                    txtSaldoDisponible.setText(s.msg);
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet));
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                mLoadingDialog.dismiss();
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet));
                dialog.show();
            }
        };
        callSucursales.enqueue(cc);
    }

    /**
     * Requests the amount in total, which Dialog_Saldo has already checked parses as a nonzero
     * int. When Net.isOnline reports offline, nothing is sent and no message is shown.
     */
    public void setSolicitarSaldo(String total) {
        if (Net.isOnline(context)) {

            final LoadingDialog mLoadingDialog = new LoadingDialog(getContext());
            mLoadingDialog.setText(context.getString(R.string.solicitando_saldo_espere_un_momento));
            mLoadingDialog.show();

            RequestingBalanceEmida requesting = new RequestingBalanceEmida();
            requesting.id_cuenta = SessionManager.getInstance().getIdCuenta();
            // The language code is derived from the session's language id through LocaleManager.
            requesting.language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
            // total is parsed as a double and formatted with the app's df formatter. Any commas in
            // the formatted text are then removed, so the amount is sent without them.
            requesting.saldo_deseado = app.df.format(Double.parseDouble(total)).replace(",", "");

            Call<Success> callSucursales = BaseClient.getApiService().requesting_balance_emida(requesting.id_cuenta, requesting.language, requesting.saldo_deseado);

            Callback<Success> cc = new Callback<Success>() {
                @Override
                public void onResponse(Call<Success> call, Response<Success> response) {
                    mLoadingDialog.dismiss();

                    // On success the server's msg becomes the alert title. Any other reply shows
                    // the generic connection string, even though a reply did arrive.
                    if (response.isSuccessful()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText(response.body().msg);
                        dialog.show();
                    } else {
                        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(getString(R.string.la_aplicacion_requiere_conexion_a_internet));
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<Success> call, Throwable t) {
                    mLoadingDialog.dismiss();

                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText(getString(R.string.revisa_la_bandeja_de_entrada));
                    dialog.show();
                }
            };
            callSucursales.enqueue(cc);
        }
    }
}
