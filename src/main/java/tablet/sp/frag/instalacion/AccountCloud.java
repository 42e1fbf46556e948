/*
 * Collects an account email, a team name and a four-part license key, checks them locally, then
 * sends them to a remote credential check before moving the installation flow on. The fragment
 * reads the shared Config from its arguments and, on a body code of 200, fills it with the ids the
 * server returns. It then passes that Config on to the next fragment through a new Bundle. It also
 * reconfigures the host activity's back and next buttons and step images, so it needs
 * Activity_Instalacion attached before onViewCreated runs. The device must be online and the local
 * checks must pass before any request is made.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Instalacion;
import tablet.sp.R;
import tablet.sp.databinding.FragInstAccountCloudBinding;
import tablet.sp.model.Config;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseValidarCredencialesCloud;
import tablet.sp.net.retrofit.restmodel.model.ValidarCredencialesCloud;
import tablet.sp.utils.LocaleManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class AccountCloud extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set only when the attached context is an Activity_Instalacion; onViewCreated
     * and the text watchers dereference it directly.
     */
    private Activity_Instalacion context;
    private FragInstAccountCloudBinding mBinding;
    /**
     * Installation state read from the "config" argument in onViewCreated; it is changed here
     * (email cleared on back, server ids on success) and re-bundled for whichever fragment comes
     * next.
     */
    private Config config;
    private static final String TAG = "AccountCloud";

    public AccountCloud() {
    }

    /**
     * The caller's bundle must hold a Config under "config", which onViewCreated reads back;
     * keeping it as arguments lets it survive fragment recreation.
     */
    public static AccountCloud newInstance(Bundle bundle) {
        AccountCloud fragment = new AccountCloud();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity_Instalacion) {
            this.context = (Activity_Instalacion) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstAccountCloudBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, so this line
        // depends on that factory being used.
        config = (Config) getArguments().getSerializable("config");

        // The back and next buttons and step icons belong to the activity layout and persist
        // across fragments, so each step resets them; next is hidden because btnContinue drives
        // progress from this screen.
        context.mBinding.btnBack.setVisibility(View.VISIBLE);
        context.mBinding.btnNext.setVisibility(View.INVISIBLE);
        context.mBinding.imgStep1.setVisibility(View.VISIBLE);
        context.mBinding.imgStep3.setVisibility(View.VISIBLE);
        context.mBinding.imgStep1.setImageResource(R.drawable.icono_paso1_verde);
        context.mBinding.imgStep3.setImageResource(R.drawable.icono_paso3_blanco);
        // Routes clicks on the activity's back button to this fragment's onClick, replacing
        // whatever listener the previous step installed.
        context.mBinding.btnBack.setOnClickListener(this);

        mBinding.btnContinue.setOnClickListener(this);

        // The four license boxes auto-advance: once a box holds exactly 4 characters after an
        // edit, focus moves on, so typing the fourth character in txtLicense1 puts the cursor in
        // txtLicense2. Only a length of exactly 4 triggers it, so a paste that leaves 5 characters
        // does not advance.
        mBinding.txtLicense1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense1 beforeTextChanged");
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense1 onTextChanged");
            }

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    mBinding.txtLicense2.requestFocus();
                }
            }
        });

        mBinding.txtLicense2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense2 beforeTextChanged");
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense2 onTextChanged");
            }

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    mBinding.txtLicense3.requestFocus();
                }
            }
        });

        mBinding.txtLicense3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense3 beforeTextChanged");
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense3 onTextChanged");
            }

            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    mBinding.txtLicense4.requestFocus();
                }
            }
        });

        mBinding.txtLicense4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense4 beforeTextChanged");
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense4 onTextChanged");
            }

            @Override public void afterTextChanged(Editable s) {
                // The last box has no following field, so reaching 4 characters asks the input
                // method to show the soft keyboard for it instead.
                if (s.toString().length() == 4) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mBinding.txtLicense4, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Built before the branch so both navigation paths hand on the same Config under the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        if (id == R.id.btnBack) {
            // email_config is reset to empty before returning to Version, so that step receives a
            // Config with no cloud email.
            config.email_config = "";
            // Going back is done as a replace pushed onto the back stack rather than a pop, so a
            // fresh Version is created from the current Config.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, Version.newInstance(bundle)).addToBackStack("").commit();
        } else if (id == R.id.btnContinue) {
            // Net.isOnline is called with true; when it reports offline, nothing is validated or
            // sent.
            if (!Net.isOnline(context, true)) return;
            if (setValidateField()) {
                setValidateDataRemote();
            }
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, putting the error and focus on
     * that field. It returns true only when email and team name are non-blank and each license box
     * holds exactly 4 characters after trimming. All errors are cleared first so a corrected field
     * does not keep an old message.
     */
    private boolean setValidateField() {
        mBinding.txtEmail.setError(null);
        mBinding.txtNombreEquipo.setError(null);
        mBinding.txtLicense1.setError(null);
        mBinding.txtLicense2.setError(null);
        mBinding.txtLicense3.setError(null);
        mBinding.txtLicense4.setError(null);

        if (mBinding.txtEmail.getText().toString().trim().equals("")) {
            mBinding.txtEmail.setError(getString(R.string.ingrese_el_correo_electronico_de_la_cuenta));
            mBinding.txtEmail.requestFocus();
            return false;
        }

        if (mBinding.txtNombreEquipo.getText().toString().trim().equals("")) {
            mBinding.txtNombreEquipo.setError(getString(R.string.ingrese_el_nombre_del_equipo));
            mBinding.txtNombreEquipo.requestFocus();
            return false;
        }

        if (mBinding.txtLicense1.getText().toString().trim().length() != 4) {
            mBinding.txtLicense1.setError(getString(R.string.ingrese_la_contrasenia_de_la_licencia));
            mBinding.txtLicense1.requestFocus();
            return false;
        }

        if (mBinding.txtLicense2.getText().toString().trim().length() != 4) {
            mBinding.txtLicense2.setError(getString(R.string.ingrese_la_contrasenia_de_la_licencia));
            mBinding.txtLicense2.requestFocus();
            return false;
        }

        if (mBinding.txtLicense3.getText().toString().trim().length() != 4) {
            mBinding.txtLicense3.setError(getString(R.string.ingrese_la_contrasenia_de_la_licencia));
            mBinding.txtLicense3.requestFocus();
            return false;
        }

        if (mBinding.txtLicense4.getText().toString().trim().length() != 4) {
            mBinding.txtLicense4.setError(getString(R.string.ingrese_la_contrasenia_de_la_licencia));
            mBinding.txtLicense4.requestFocus();
            return false;
        }
        return true;
    }

    private void setValidateDataRemote() {
        // The dialog is a local captured by the callback below, which dismisses it on either
        // outcome.
        LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setText(getString(R.string.validando_datos));
        mLoadingDialog.show();

        RestApi apiService = BaseClient.getApiService();
        ValidarCredencialesCloud mV = new ValidarCredencialesCloud();
        mV.email = mBinding.txtEmail.getText().toString();
        mV.name_team = mBinding.txtNombreEquipo.getText().toString();
        // The key is sent as the four trimmed, uppercased boxes joined by hyphens, e.g. "ab12",
        // "cd34", "ef56", "gh78" becomes "AB12-CD34-EF56-GH78".
        mV.pass_license = String.format("%s-%s-%s-%s", mBinding.txtLicense1.getText().toString().toUpperCase().trim(), mBinding.txtLicense2.getText().toString().toUpperCase().trim(), mBinding.txtLicense3.getText().toString().toUpperCase().trim(), mBinding.txtLicense4.getText().toString().toUpperCase().trim());
        // The language sent to the server is derived from the id_idioma chosen in the Language
        // step and carried in Config.
        mV.language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);

        // The request takes the four values as separate arguments; mV only gathers them here.
        Call<ResponseValidarCredencialesCloud> call = apiService.validate_credentials_cloud(mV.language, mV.email, mV.name_team, mV.pass_license);
        // enqueue runs the request off the main thread and Retrofit on Android delivers the
        // callbacks on the main thread, so the dialogs and views can be touched directly inside
        // them.
        call.enqueue(new Callback<ResponseValidarCredencialesCloud>() {
            @Override
            public void onResponse(Call<ResponseValidarCredencialesCloud> call, Response<ResponseValidarCredencialesCloud> response) {
                // The fragment may have been detached while the request was in flight; returning
                // here avoids calling getString or getActivity on a detached fragment.
                if (!isAdded()) return;
                // Dismissed first in both callbacks (once the fragment is known to be still added)
                // so the loading dialog never stays over a result dialog.
                mLoadingDialog.dismiss();
                // Three outcomes: an HTTP success whose body code is 200 proceeds; an HTTP success
                // with another code shows the body's msg; any non-success status shows the HTTP
                // status message.
                if (response.isSuccessful()) {
                    if (response.body().code == 200) {
                        // The server-assigned values are copied into Config so they travel with
                        // the bundle to Terminos and later steps.
                        config.id_lic = response.body().id_lic;
                        config.id_cuenta = response.body().id_cuenta;
                        config.name_database = response.body().name_database;
                        config.id_solucion = response.body().id_solucion;
                        config.licencia_config = response.body().name_licencia;

                        // Some solution ids need explicit confirmation before continuing; for any
                        // other id the message stays empty and the flow continues at once.
                        String message = "";
                        if (config.id_solucion == 8) { //Verificador de precios
                            message = getString(R.string.la_licencia_que_ingresaste_es_una_version_de_verificador_de_precios);
                        } else if (config.id_solucion == 9) { //Repartidor de pedidos
                            message = getString(R.string.la_licencia_que_ingresaste_es_una_version_de_repartidor_de_pedidos);
                        } else if (config.id_solucion == 10) { //Ventas ecommerce
                            message = getString(R.string.la_licencia_que_ingresaste_es_una_version_para_las_ventas_realizadas_por_el_ecommerce);
                        }
                        // Choosing no only closes the warning and leaves the user on this screen
                        // with the ids already stored in Config; choosing yes proceeds to
                        // Terminos.
                        if (message.length() > 0) {
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(message)
                                    .setCancelText(getString(R.string.no))
                                    .setConfirmText(getString(R.string.si))
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            setContinuar();
                                        }
                                    })
                                    .show();
                        } else {
                            setContinuar();
                        }
                    } else {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(response.body().msg)
                                .show();
                    }
                } else {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(response.message())
                            .show();
                }
            }

            @Override
            public void onFailure(Call<ResponseValidarCredencialesCloud> call, Throwable t) {
                if (!isAdded()) return;
                mLoadingDialog.dismiss();
                // Network or conversion failures are reported with the throwable's toString as the
                // dialog title.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(t.toString())
                        .show();
            }
        });
    }

    private void setContinuar() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        // This runs from the network callback or a dialog click, possibly after the activity has
        // saved its state; commitAllowingStateLoss avoids the IllegalStateException commit()
        // throws then, though the transaction can be lost if the activity is restored.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, Terminos.newInstance(bundle)).addToBackStack("").commitAllowingStateLoss();
    }
}
