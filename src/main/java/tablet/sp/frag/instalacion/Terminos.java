/*
 * Shows the terms-of-use step of the installation flow. Declining asks for confirmation and can
 * finish the host activity, while accepting proceeds only when Net.isOnline returns true. On
 * acceptance, the Config passed under the "config" argument picks the next stage: the lite version
 * opens PreparingLite, solutions 9 and 10 register the device through the update_account REST
 * call, and anything else starts a ThreadSincro on the thread-pool executor. After a 200 reply,
 * the license dates are written to a private file and a row is inserted into tab_config. A success
 * dialog then restarts from LauncherActivity.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Instalacion;
import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.databinding.FragInstTerminosBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseActualizarDatos;
import tablet.sp.net.retrofit.restmodel.model.ActualizarDatos;
import tablet.sp.utils.LocaleManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Terminos extends Fragment implements View.OnClickListener {
    private FragInstTerminosBinding mBinding;

    /**
     * Host activity, set in onAttach; its mBinding holds the shared back and next buttons that
     * onViewCreated hides, and it supplies openFileOutput, finish and startActivity for the
     * registration result.
     */
    private Activity_Instalacion context;
    /**
     * Read from the arguments in onViewCreated; onClick branches on it, setSaveRepartidorEcommerce
     * fills token_config, fecha_fin and fecha_actual into it, and it is handed unchanged to
     * PreparingLite.
     */
    private Config config;

    public Terminos() {
        // Required empty public constructor
    }

    /**
     * The Bundle must carry a Config under "config", because onViewCreated casts that entry and
     * reads its fields directly.
     */
    public static Terminos newInstance(Bundle args) {
        Terminos fragment = new Terminos();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Instalacion) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstTerminosBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        config = (Config) getArguments().getSerializable("config");

        // Both host buttons are hidden because this step moves on only through its own accept and
        // decline buttons.
        context.mBinding.btnBack.setVisibility(View.INVISIBLE);
        context.mBinding.btnNext.setVisibility(View.INVISIBLE);
        // End indexes are exclusive, so the first 10 and the first 7 characters of the two
        // translated labels turn bold; each translation must be at least that long for setSpan to
        // accept the range.
        mBinding.btnCancelar.setText(setSpanableString(getString(R.string.no_acepto_salir), 0, 10));
        mBinding.btnAceptar.setText(setSpanableString(getString(R.string.acepto_continuar), 0, 7));

        mBinding.btnCancelar.setOnClickListener(this);
        mBinding.btnAceptar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnCancelar) {
            // Declining asks first: the cancel button (salir) finishes the activity, and the
            // confirm button (mantener) only closes the dialog and leaves the user on this step.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.al_no_aceptar_los_terminos_Y_condiciones_de_uso_el_sistema_se_cerrara_desea_continuar))
                    .setCancelText(getString(R.string.salir))
                    .setConfirmText(getString(R.string.mantener))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            getActivity().finish();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        } else if (viewId == R.id.btnAceptar) {
            // When Net.isOnline returns false, nothing further happens and the user stays on this
            // step.
            if (Net.isOnline(((Activity_Instalacion) getActivity()), true)) {
                Bundle args = new Bundle();
                args.putSerializable("config", config);

                // version_config holds the resource text stored by Version, so it is compared with
                // the same R.string.lite text rather than a literal.
                if (config.version_config.equals(getString(R.string.lite))) {
                    Fragment fragment = PreparingLite.newInstance(args);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack("")
                            .commit();
                } else {
                    // Solutions 9 and 10 register with the server through
                    // setSaveRepartidorEcommerce instead of starting a ThreadSincro.
                    if (config.id_solucion == 9 || config.id_solucion == 10) {
                        setSaveRepartidorEcommerce();
                    } else {
                        // Version Cloud
                        new ThreadSincro(context, config.id_cuenta, config.id_lic, 1, true, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
    }

    /**
     * Makes [inicio, fin) bold; the end index is exclusive.
     */
    public SpannableString setSpanableString(String palabra, int inicio, int fin) {
        SpannableString ss = new SpannableString(palabra);
        ss.setSpan(new StyleSpan(Typeface.BOLD), inicio, fin, 0);
        return ss;
    }

    /**
     * Sends the account and device data to update_account asynchronously. On an HTTP success whose
     * body code is 200, it saves the returned dates to licenciapos.txt and inserts the tab_config
     * row, then offers to restart the app. Any other outcome shows an error dialog and leaves the
     * user on this step.
     */
    private void setSaveRepartidorEcommerce() {
        // Both values end up in column 13 (id_sinc): solution 9 stores 3 and solution 10 stores 1.
        final int tipo_app_ecommerce = 1;
        final int id_sinc = 3;

        // Company, address, phone, license, currency and country go out as empty strings. Only the
        // language, account id, license id, build data, token and Android id carry values.
        ActualizarDatos actualizarDatos = new ActualizarDatos();
        actualizarDatos.language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);
        actualizarDatos.id_cuenta = config.id_cuenta;
        actualizarDatos.id_lic = config.id_lic;
        actualizarDatos.nom_empresa = "";
        actualizarDatos.direccion = "";
        actualizarDatos.telefono = "";
        actualizarDatos.manufactura = Build.MANUFACTURER;
        actualizarDatos.modelo = Build.MODEL;
        actualizarDatos.producto = Build.PRODUCT;
        actualizarDatos.licencia = "";
        actualizarDatos.moneda = "";
        actualizarDatos.pais = "";
        actualizarDatos.token_app = App.getToken();
        actualizarDatos.seriepda_app = App.GetAndroidId(getContext());
        // The token is also copied into config because the insert below binds config.token_config
        // as column 6.
        config.token_config = actualizarDatos.token_app;

        RestApi Api = BaseClient.getApiService();

        // Dismissed in both onResponse and onFailure, so every outcome closes it while the step is
        // still added.
        final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setText(getString(R.string.actualizando_datos));
        mLoadingDialog.show();

        // Retrofit arguments are positional, so this order follows update_account's parameter
        // list, with moneda and pais after the serial.
        Api.update_account(
                actualizarDatos.language,
                actualizarDatos.id_cuenta,
                actualizarDatos.id_lic,
                actualizarDatos.nom_empresa,
                actualizarDatos.direccion,
                actualizarDatos.telefono,
                actualizarDatos.manufactura,
                actualizarDatos.modelo,
                actualizarDatos.producto,
                actualizarDatos.licencia,
                actualizarDatos.token_app,
                actualizarDatos.seriepda_app,
                actualizarDatos.moneda,
                actualizarDatos.pais)
                .enqueue(new Callback<ResponseActualizarDatos>() {
                    @Override
                    public void onResponse(Call<ResponseActualizarDatos> call, Response<ResponseActualizarDatos> response) {
                        // A reply that arrives after the fragment has left the screen is ignored,
                        // because getString and getActivity below need an attached fragment.
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();

                        // Three outcomes are possible. An HTTP error shows response.message(), a
                        // body code other than 200 shows the body's msg, and code 200 persists the
                        // result.
                        if (response.isSuccessful()) {
                            if (response.body().code == 200) {
                                // The server dates are copied into config first because the file
                                // content below is built from config.
                                config.fecha_fin = response.body().fecha_fin;
                                config.fecha_actual = response.body().fecha_actual;

                                // An IOException is only printed, so the database insert and the
                                // success dialog still run.
                                try {
                                    FileOutputStream fOut = context.openFileOutput("licenciapos.txt", Context.MODE_PRIVATE);
                                    // The content is license, end date and current date joined by
                                    // '#', shaped like L#F#A. MODE_PRIVATE replaces any earlier
                                    // content of the file.
                                    String codigo = config.licencia_config + "#" + config.fecha_fin + "#" + config.fecha_actual;
                                    fOut.write(codigo.getBytes());
                                    fOut.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                // Thirteen placeholders are bound in column order below, and
                                // id_config is always bound to 1.
                                String insertStr = "INSERT INTO tab_config(id_config, id_cuenta, id_lic, id_sucursal, version_config, token_config, splash_config, band_app_cliente_deliveries, band_app_cliente_sucursal, bt1_config, bt2_config, usb_config, id_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                SQLiteStatement statement = DatabaseManager.getInstance().openDatabase().compileStatement(insertStr);
                                statement.bindLong(1, 1);
                                statement.bindLong(2, config.id_cuenta);
                                statement.bindLong(3, config.id_lic);
                                statement.bindLong(4, config.id_sucursal);

                                // Column 5 (version_config) stores the repartidor or ecommerce
                                // text instead of lite or cloud; since only solutions 9 and 10
                                // reach this method, one branch always binds.
                                if (config.id_solucion == 9) {
                                    statement.bindString(5, getString(R.string.repartidor));
                                } else if (config.id_solucion == 10) {
                                    statement.bindString(5, getString(R.string.ecommerce));
                                }

                                statement.bindString(6, config.token_config);
                                // Column 7 (splash) and columns 10 to 12 (bt1, bt2 and usb) are
                                // empty, and both client flags in columns 8 and 9 are set to "s".
                                statement.bindString(7, "");
                                statement.bindString(8, "s");
                                statement.bindString(9, "s");
                                statement.bindString(10, "");
                                statement.bindString(11, "");
                                statement.bindString(12, "");

                                if (config.id_solucion == 9) {
                                    statement.bindLong(13, id_sinc);
                                } else if (config.id_solucion == 10) {
                                    statement.bindLong(13, tipo_app_ecommerce);
                                }

                                // The finally block closes the statement and releases the
                                // DatabaseManager connection even when execute throws.
                                try {
                                    statement.execute();
                                } finally {
                                    statement.close();
                                    DatabaseManager.getInstance().closeDatabase();
                                }

                                // Confirming finishes the installation activity and starts
                                // LauncherActivity.
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText(getString(R.string.sincronizacion_terminada_con_exito))
                                        .setConfirmText(getString(R.string.continuar))
                                        .setConfirmClickListener(sweetAlertDialog -> {
                                            sweetAlertDialog.dismissWithAnimation();
                                            context.finish();
                                            context.startActivity(new Intent(context, LauncherActivity.class));
                                        })
                                        .show();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(response.body().msg)
                                        .show();
                            }
                        } else {
                            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseActualizarDatos> call, Throwable t) {
                        // Transport or conversion failures show the Throwable's text in an error
                        // dialog.
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                });
    }

}
