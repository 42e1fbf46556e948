/*
 * A step in the host activity's multi-step setup flow: it lights the first of three step icons,
 * logs into an account by email and password, then collects the business name, address, phone,
 * currency, country, an optional logo and either a four-part license key or trial mode before
 * moving on to the Establishment step. All gathered data lives in the serializable Config read
 * from the arguments under "config". The fragment changes that Config in place and forwards it
 * under the same key to the next or previous fragment, while the chosen logo bitmap is kept in the
 * host activity's mBitmap. onViewCreated loads the currency and country lists from local SQLite
 * tables before setRestore refills the form from Config. The credential check, password resend and
 * prepaid license check go through Retrofit asynchronously, and each callback does nothing once
 * the fragment is no longer added.
 */
package tablet.sp.frag.instalacion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_Instalacion;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.databinding.FragInstAccountLiteBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseValidarCredenciales;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.ReenviarContrasenia;
import tablet.sp.net.retrofit.restmodel.model.ValidarCredenciales;
import tablet.sp.net.retrofit.restmodel.model.ValidarTarjetaPrepago;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.LocaleManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

/**
 * Implements both listener interfaces so one object handles clicks from its own views and from the
 * host's back and next buttons, plus checked changes of the trial checkbox.
 */
public class AccountLite extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Tag for the Timber debug lines written by the license text watchers.
     */
    private static final String TAG = "AccountLite";
    /**
     * Host activity, set in onAttach; its binding (back/next buttons, step icons, logo) and its
     * mBitmap field are written directly by this fragment.
     */
    private Activity_Instalacion context;
    private FragInstAccountLiteBinding mBinding;
    /**
     * Shared wizard state taken from the arguments; it is mutated here and passed on to whichever
     * fragment comes next.
     */
    private Config config;

    /**
     * Spinner rows, with the list index equal to the spinner position; index 0 is always the
     * "select" placeholder with id 0, which validation treats as no choice.
     */
    private List<BeanItemGeneral> itemsCoins;
    private List<BeanItemGeneral> itemsCountry;

    /**
     * The args must carry a Config under "config", because onViewCreated reads it and every later
     * step uses it.
     */
    public static AccountLite newInstance(Bundle args) {
        AccountLite fragment = new AccountLite();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only when it is an AppCompatActivity, and it is then cast to
        // Activity_Instalacion because the code below uses that activity's binding and mBitmap.
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Instalacion) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the binding is kept in mBinding and used by all handlers and
        // network callbacks for the life of the view.
        mBinding = FragInstAccountLiteBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Config has to be read before setRestore and before any handler runs, since they all
        // dereference it.
        config = (Config) getArguments().getSerializable("config");
        // The host's navigation bar is shared across steps, so each step resets visibility of
        // back/next, the step icons and the logo for itself.
        context.mBinding.btnBack.setVisibility(View.VISIBLE);
        context.mBinding.btnNext.setVisibility(View.VISIBLE);

        context.mBinding.imgStep1.setVisibility(View.VISIBLE);
        context.mBinding.imgStep2.setVisibility(View.VISIBLE);
        context.mBinding.imgStep3.setVisibility(View.VISIBLE);
        // Taking over the host's back and next listeners routes those clicks to onClick here while
        // this step is shown.
        context.mBinding.btnBack.setOnClickListener(this);
        context.mBinding.btnNext.setOnClickListener(this);

        // Green on the first icon and white on the other two marks this as step one of three.
        context.mBinding.imgStep1.setImageResource(R.drawable.icono_paso1_verde);
        context.mBinding.imgStep2.setImageResource(R.drawable.icono_paso2_blanco);
        context.mBinding.imgStep3.setImageResource(R.drawable.icono_paso3_blanco);
        mBinding.ckTrial.setOnCheckedChangeListener(this);

        // The placeholder goes in first so that a database row never sits at position 0.
        itemsCoins = new ArrayList<>();
        itemsCoins.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        // One database open serves both queries and is matched by the single closeDatabase call
        // after both cursors are closed.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT id_moneda, nom_moneda FROM tab_monedas ORDER BY nom_moneda", null);
        while (c.moveToNext()) itemsCoins.add(new BeanItemGeneral(c.getInt(0), c.getString(1)));
        c.close();

        itemsCountry = new ArrayList<>();
        itemsCountry.add(new BeanItemGeneral(0, getString(R.string.seleccione)));
        Cursor cursor = db.rawQuery("SELECT id_pais, nom_pais FROM tab_pais ORDER BY nom_pais", null);
        while (cursor.moveToNext())
            itemsCountry.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // Each spinner is backed by the same list object used later to map a selected position
        // back to an id and name.
        mBinding.spinnerCoin.setAdapter(new ItemAdapterGeneral(context, itemsCoins, R.layout.item_general));
        mBinding.spinnerCountry.setAdapter(new ItemAdapterGeneral(context, itemsCountry, R.layout.item_general));

        mBinding.layout.btnAddImage.setOnClickListener(this);
        mBinding.layout.btnQuitImage.setOnClickListener(this);
        // The remove-image button starts hidden and is shown only after a logo bitmap exists,
        // either restored here or picked later.
        mBinding.layout.btnQuitImage.setVisibility(View.GONE);

        context.mBinding.logo.setVisibility(View.VISIBLE);
        mBinding.btnContinue.setOnClickListener(this);
        mBinding.btnHelp.setOnClickListener(this);

        // This must run after both lists are filled, because it searches them for the saved
        // currency and country, and before the watchers below are attached, so that restoring
        // license text does not trigger their focus jumps.
        setRestore();

        // The four license boxes form a chain: typing the fourth character into one box moves
        // focus to the next, and the last box shows the soft keyboard instead.
        mBinding.txtLicense1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense1 beforeTextChanged");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense1 onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                // Only the length is checked, so pasting four characters also advances, while
                // deleting back below four keeps focus here.
                if (s.toString().length() == 4) mBinding.txtLicense2.requestFocus();
            }
        });

        mBinding.txtLicense2.addTextChangedListener((new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense2 beforeTextChanged");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense2 onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) mBinding.txtLicense3.requestFocus();
            }
        }));
        mBinding.txtLicense3.addTextChangedListener((new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense3 beforeTextChanged");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense3 onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    mBinding.txtLicense4.requestFocus();
                }

            }
        }));
        mBinding.txtLicense4.addTextChangedListener((new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.tag(TAG).d("txtLicense4 beforeTextChanged");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.tag(TAG).d("txtLicense4 onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Last box in the chain: with four characters it asks the input method service
                    // to show the keyboard on this field; the flag value 1 is passed through as
                    // given.
                    keyboard.showSoftInput(mBinding.txtLicense4, 1);
                }

            }
        }));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);

        int viewId = v.getId();
        if (viewId == R.id.btnBack) {
            // Clearing the email before going back to Version means that if this step is rebuilt
            // with saved company data, setRestore shows the credentials panel again rather than
            // the data panel.
            config.email_config = "";
            context.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Version.newInstance(bundle))
                    .addToBackStack("")
                    .commit();
        } else if (viewId == R.id.btnNext) {
            // Next saves into Config only when every required field passes validation, and
            // setUpdateData then decides whether to check the license online or go straight on.
            if (setValidateField()) setUpdateData();
        } else if (viewId == R.id.btnContinue) {
            setValidarCredenciales();
        } else if (viewId == R.id.btnHelp) {
            setReenviarPassword();
        } else if (viewId == R.id.btnAddImage) {
            setImage();
        } else if (viewId == R.id.btnQuitImage) {
            setQuit();
        }

    }

    /**
     * Trial mode and a typed license exclude each other: checking trial disables the four license
     * boxes and empties them, so setUpdateData later stores an empty license.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.ckTrial) {
            if (isChecked) {
                mBinding.txtLicense1.setEnabled(false);
                mBinding.txtLicense1.setText("");
                mBinding.txtLicense2.setEnabled(false);
                mBinding.txtLicense2.setText("");
                mBinding.txtLicense3.setEnabled(false);
                mBinding.txtLicense3.setText("");
                mBinding.txtLicense4.setEnabled(false);
                mBinding.txtLicense4.setText("");
            } else {
                // Unchecking only re-enables the boxes; the text cleared when trial was checked is
                // not restored.
                mBinding.txtLicense1.setEnabled(true);
                mBinding.txtLicense2.setEnabled(true);
                mBinding.txtLicense3.setEnabled(true);
                mBinding.txtLicense4.setEnabled(true);
            }
        }
    }

    /**
     * Validates the data panel in a fixed order and stops at the first failure, putting the error
     * and focus on that field and returning false; true means every check passed.
     */
    private boolean setValidateField() {
        // Errors from an earlier attempt are cleared first, so only the field that fails this time
        // is marked.
        mBinding.txtName.setError(null);
        mBinding.txtAddress.setError(null);
        mBinding.txtPhone.setError(null);
        mBinding.txtLicense1.setError(null);
        mBinding.txtLicense2.setError(null);
        mBinding.txtLicense3.setError(null);
        mBinding.txtLicense4.setError(null);
        mBinding.spinnerCoin.setImageError(false);
        mBinding.spinnerCountry.setImageError(false);

        // Name, address and phone are required after trimming, so input made only of spaces counts
        // as empty.
        if (mBinding.txtName.getText().toString().trim().equals("")) {
            mBinding.txtName.setError(getString(R.string.ingrese_el_nombre_de_la_empresa));
            mBinding.txtName.requestFocus();
            return false;
        } else if (mBinding.txtAddress.getText().toString().trim().equals("")) {
            mBinding.txtAddress.setError(getString(R.string.ingrese_la_direccion_de_la_empresa));
            mBinding.txtAddress.requestFocus();
            return false;
        } else if (mBinding.txtPhone.getText().toString().trim().equals("")) {
            mBinding.txtPhone.setError(getString(R.string.ingrese_el_telefono_de_la_empresa));
            mBinding.txtPhone.requestFocus();
            return false;
        } else if (mBinding.spinnerCoin.getSpinner().getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), R.string.ingrese_el_tipo_de_moneda_para_el_sistema, Toast.LENGTH_LONG).show();
            mBinding.spinnerCoin.setImageError(true);
            mBinding.spinnerCoin.getSpinner().requestFocus();
            return false;
        } else if (mBinding.spinnerCountry.getSpinner().getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), R.string.seleccione_el_pais_donde_se_encuentra, Toast.LENGTH_LONG).show();
            mBinding.spinnerCountry.setImageError(true);
            mBinding.spinnerCountry.getSpinner().requestFocus();
            return false;
        } else {
            // License boxes are checked only when trial is off; then each box must hold exactly
            // four characters after trimming, e.g. "AB1" (length 3) fails on that box.
            if (!mBinding.ckTrial.isChecked()) {
                if (mBinding.txtLicense1.getText().toString().trim().length() != 4) {
                    mBinding.txtLicense1.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
                    mBinding.txtLicense1.requestFocus();
                    return false;
                } else if (mBinding.txtLicense2.getText().toString().trim().length() != 4) {
                    mBinding.txtLicense2.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
                    mBinding.txtLicense2.requestFocus();
                    return false;
                } else if (mBinding.txtLicense3.getText().toString().trim().length() != 4) {
                    mBinding.txtLicense3.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
                    mBinding.txtLicense3.requestFocus();
                    return false;
                } else if (mBinding.txtLicense4.getText().toString().trim().length() != 4) {
                    mBinding.txtLicense4.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
                    mBinding.txtLicense4.requestFocus();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Copies the validated form into Config, then chooses among three outcomes: block an exhausted
     * trial, check a new license on the server, or continue straight to Establishment.
     */
    private void setUpdateData() {
        config.empresa_config = mBinding.txtName.getText().toString().trim();
        config.direccion_config = mBinding.txtAddress.getText().toString().trim();
        config.tel_config = mBinding.txtPhone.getText().toString().trim();
        // The selected position indexes the same list that backs the spinner, so id and name
        // always come from one row; validation has already ruled out the placeholder.
        config.id_moneda = itemsCoins.get(mBinding.spinnerCoin.getSpinner().getSelectedItemPosition()).id;
        config.moneda = itemsCoins.get(mBinding.spinnerCoin.getSpinner().getSelectedItemPosition()).name;
        config.id_pais = itemsCountry.get(mBinding.spinnerCountry.getSpinner().getSelectedItemPosition()).id;
        config.pais = itemsCountry.get(mBinding.spinnerCountry.getSpinner().getSelectedItemPosition()).name;

        // An empty license string is how trial mode is recorded in Config and recognised by the
        // checks below.
        if (mBinding.ckTrial.isChecked()) {
            config.licencia_config = "";
        } else {
            // Parts are upper-cased and joined with dashes, e.g. "abcd", "ef12", "gh34", "ij56"
            // gives "ABCD-EF12-GH34-IJ56", the same shape that setRestore splits back into four
            // boxes.
            config.licencia_config =
                    mBinding.txtLicense1.getText().toString().toUpperCase().trim() + "-" +
                            mBinding.txtLicense2.getText().toString().toUpperCase().trim() + "-" +
                            mBinding.txtLicense3.getText().toString().toUpperCase().trim() + "-" +
                            mBinding.txtLicense4.getText().toString().toUpperCase().trim();
        }

        // An account whose status is "agotado" cannot continue in trial mode; the warning is shown
        // and the step does not advance.
        if (config.estatus.equalsIgnoreCase("agotado") && config.licencia_config.equals("")) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.lo_sentimos_los_dias_de_prueba_se_han_agotado_porfavor_adquiere_una_licencia_para_poder_continuar))
                    .show();
        } else if (!config.licencia_config.equals("") && !config.licencia_config.equalsIgnoreCase(config.licenciaDB)) {
            // A server check is needed only when the license is non-empty and differs, ignoring
            // case, from licenciaDB returned at login; if the device is offline nothing further
            // happens here.
            if (Net.isOnline(context, true)) {
                LoadingDialog mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.setText(getString(R.string.validando_datos));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();
                ValidarTarjetaPrepago item = new ValidarTarjetaPrepago();
                // The language code is derived from Config's language id and sent with every
                // request in this fragment.
                item.language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);
                item.id_solucion = 6;
                item.licencia = config.licencia_config;
                // Runs asynchronously; the loading dialog stays up until one of the callbacks
                // below dismisses it.
                Call<Success> call = apiService.validate_prepaid_card(item.language, item.id_solucion, item.licencia);

                call.enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        // Callbacks can arrive after the fragment is removed, and returning early
                        // avoids touching the binding or resources of a detached fragment.
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            // Only a body code of 200 accepts the license and advances; any other
                            // code shows the server's message and stays on this step.
                            if (response.body().code == 200) {
                                setEstablishment();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(response.body().msg)
                                        .show();
                            }
                        } else {
                            // A non-2xx HTTP reply shows the HTTP status message instead of a body
                            // message.
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();
                        // Transport failures such as no connection or a parse error show the
                        // throwable's text in an error dialog.
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                });
            }
        } else {
            // Reached for trial mode on an account that is not exhausted, or for a license equal
            // to the one already on the account, e.g. licenciaDB "ABCD-1234-EFGH-5678" with the
            // same key typed in lower case.
            setEstablishment();
        }
    }

    /**
     * Moves to the Establishment step, handing over the current Config and adding this step to the
     * back stack so back returns here.
     */
    private void setEstablishment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        // commitAllowingStateLoss lets this run from a network callback even after the activity
        // has saved its state, where a plain commit would throw.
        context.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Establishment.newInstance(bundle))
                .addToBackStack("")
                .commitAllowingStateLoss();
    }

    /**
     * Refills the form when Config already holds company data from an earlier pass; with a null
     * company name it changes nothing and the layout defaults apply.
     */
    private void setRestore() {
        if (config.empresa_config != null) {
            // A non-empty email means the login already succeeded, so the data panel and Next are
            // shown; otherwise the credentials panel is shown and Next is hidden with INVISIBLE,
            // which keeps its space in the bar.
            if (!config.email_config.equals("")) {
                mBinding.linearCredenciales.setVisibility(View.GONE);
                mBinding.linearDatos.setVisibility(View.VISIBLE);
                context.mBinding.btnNext.setVisibility(View.VISIBLE);
            } else {
                mBinding.linearCredenciales.setVisibility(View.VISIBLE);
                mBinding.linearDatos.setVisibility(View.GONE);
                context.mBinding.btnNext.setVisibility(View.INVISIBLE);
            }

            mBinding.txtName.setText(config.empresa_config);
            mBinding.txtAddress.setText(config.direccion_config);
            mBinding.txtEmail.setText(config.email_config);
            mBinding.txtPhone.setText(config.tel_config);


            // Selects the first row whose id equals the saved id, e.g. saved id_moneda 7 found at
            // list index 3 selects position 3; an id of 0 matches the placeholder at position 0.
            int position = 0;
            for (BeanItemGeneral it : itemsCoins) {
                if (it.id == config.id_moneda) {
                    mBinding.spinnerCoin.setSelection(position);
                    break;
                }
                position++;
            }

            position = 0;
            for (BeanItemGeneral it : itemsCountry) {
                if (it.id == config.id_pais) {
                    mBinding.spinnerCountry.setSelection(position);
                    break;
                }
                position++;
            }

            // Only a key with exactly four dash-separated parts is spread over the boxes; an empty
            // license splits into one empty element, so the boxes are left as they are.
            String[] spl = config.licencia_config.split("-");
            if (spl.length == 4) {
                mBinding.txtLicense1.setText(spl[0]);
                mBinding.txtLicense2.setText(spl[1]);
                mBinding.txtLicense3.setText(spl[2]);
                mBinding.txtLicense4.setText(spl[3]);
            }

            // The logo lives in the host activity, so a bitmap picked on an earlier visit is shown
            // again together with its remove button.
            if (context.mBitmap != null) {
                mBinding.layout.btnAddImage.setImageBitmap(context.mBitmap);
                mBinding.layout.btnQuitImage.setVisibility(View.VISIBLE);
            }


            // A saved license locks the boxes so it cannot be edited on return; an empty one
            // (trial) leaves them editable.
            if (config.licencia_config.equals("")) {
                mBinding.txtLicense1.setEnabled(true);
                mBinding.txtLicense2.setEnabled(true);
                mBinding.txtLicense3.setEnabled(true);
                mBinding.txtLicense4.setEnabled(true);
            } else {
                mBinding.txtLicense1.setEnabled(false);
                mBinding.txtLicense2.setEnabled(false);
                mBinding.txtLicense3.setEnabled(false);
                mBinding.txtLicense4.setEnabled(false);
            }
        }
    }

    /**
     * Asks where to take the logo from: confirm opens the camera, neutral opens the gallery,
     * cancel only closes the dialog; both results come back through the launchers declared at the
     * end of the class.
     */
    private void setImage() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.de_donde_quieres_obtener_la_imagen))
                .setConfirmText(getString(R.string.camara))
                .setCancelText(getString(R.string.cancelar))
                .setNeutralText(getString(R.string.galeria))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setNeutralClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    try {
                        // ACTION_PICK is tried first; if launching it throws, the catch below
                        // retries with the document picker.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        selectImageLauncher.launch(intent);
                    } catch (Exception ignored) {
                        try {
                            // Fallback picker: OPENABLE limits results to content that can be
                            // opened as a stream, and the read-permission flag lets the returned
                            // URI be read.
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("image/*");
                            selectImageLauncher.launch(intent);
                        } catch (Exception ex) {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_a_action_pick))
                                    .show();
                        }
                    }

                })
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        // No EXTRA_OUTPUT is attached to the intent, so the camera returns only a
                        // small thumbnail in the "data" extra, which takePhotoLauncher reads.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The temp file path is taken before launching; a failure here or in the
                        // launch shows the no-camera warning.
                        File file = BitmapUtils.getImageFile("temp.jpg");
                        mCurrentPhotoPath = file.getAbsolutePath();
                        takePhotoLauncher.launch(intent);

                    } catch (Exception ignored) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.su_dispositivo_no_tiene_soporte_de_la_camara))
                                .show();
                    }

                })
                .show();
    }

    /**
     * Absolute path of the "temp.jpg" file obtained just before the camera is launched.
     */
    public String mCurrentPhotoPath;

    /**
     * Removes the logo by clearing both the host's bitmap and Config's logo name, then restores
     * the camera placeholder icon.
     */
    private void setQuit() {
        context.mBitmap = null;
        config.logo_config = "";
        // INVISIBLE keeps the button's space in the layout, while the initial state in
        // onViewCreated uses GONE.
        mBinding.layout.btnQuitImage.setVisibility(View.INVISIBLE);
        mBinding.layout.btnAddImage.setImageResource(R.drawable.icono_camara_verde);
    }

    /**
     * Login step: requires email and password, sends them with the device's Android id to the
     * server, and on code 200 copies the account data into Config and the form and switches from
     * the credentials panel to the data panel.
     */
    private void setValidarCredenciales() {
        mBinding.txtEmail.setError(null);
        mBinding.txtPassword.setError(null);

        // Email is checked before password, and only the first empty field is flagged; no request
        // is sent until both are filled.
        if (mBinding.txtEmail.getText().toString().trim().equals("")) {
            mBinding.txtEmail.setError(getString(R.string.ingrese_el_correo_electronico));
            mBinding.txtEmail.requestFocus();
        } else if (mBinding.txtPassword.getText().toString().trim().equals("")) {
            mBinding.txtPassword.setError(getString(R.string.ingrese_la_contrasenia));
            mBinding.txtPassword.requestFocus();
        } else {
            if (Net.isOnline(context, true)) {
                LoadingDialog mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.setText(getString(R.string.validando_datos));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();
                ValidarCredenciales item = new ValidarCredenciales();
                // Email and password are sent as typed, without trimming, and the same untrimmed
                // text is what gets stored in Config on success.
                item.email = mBinding.txtEmail.getText().toString();
                item.pass = mBinding.txtPassword.getText().toString();
                item.language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);
                // The Android id identifies this device to the server along with the credentials.
                item.seriepda_usu = App.GetAndroidId(context);
                Call<ResponseValidarCredenciales> call = apiService.validate_credentials_lite(item.language,
                        item.email, item.pass, item.seriepda_usu);
                call.enqueue(new Callback<ResponseValidarCredenciales>() {
                    @Override
                    public void onResponse(Call<ResponseValidarCredenciales> call, Response<ResponseValidarCredenciales> response) {
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body().code == 200) {
                                // An exhausted account still logs in; the server message is shown
                                // as a warning and the code below runs, while setUpdateData later
                                // blocks trial mode for it.
                                if (response.body().estatus.equalsIgnoreCase("agotado")) {
                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText(response.body().msg)
                                            .show();
                                }

                                // Saving the email here is what later makes setRestore choose the
                                // data panel when this step is rebuilt.
                                config.email_config = mBinding.txtEmail.getText().toString();
                                config.pass_config = mBinding.txtPassword.getText().toString();
                                config.id_lic = response.body().id_lic;
                                config.id_cuenta = response.body().id_cuenta;
                                config.estatus = response.body().estatus;
                                // The account's existing license is kept so setUpdateData can skip
                                // the online check when the same key is submitted.
                                config.licenciaDB = response.body().name_licencia;

                                // Switching panels and showing the host's Next makes the company
                                // fields editable and Next usable.
                                mBinding.linearCredenciales.setVisibility(View.GONE);
                                mBinding.linearDatos.setVisibility(View.VISIBLE);
                                context.mBinding.btnNext.setVisibility(View.VISIBLE);

                                mBinding.txtName.setText(response.body().nom_empresa);
                                mBinding.txtAddress.setText(response.body().direccion);
                                mBinding.txtPhone.setText(response.body().telefono);

                                // Same four-part split as in setRestore, e.g.
                                // "ABCD-1234-EFGH-5678" fills all four boxes.
                                String[] spl = response.body().name_licencia.split("-");
                                if (spl.length == 4) {
                                    mBinding.txtLicense1.setText(spl[0]);
                                    mBinding.txtLicense2.setText(spl[1]);
                                    mBinding.txtLicense3.setText(spl[2]);
                                    mBinding.txtLicense4.setText(spl[3]);
                                }

                                config.moneda = response.body().moneda;
                                config.pais = response.body().pais;

                                // Here the spinners are matched by name, ignoring case, because
                                // the response carries currency and country names rather than
                                // local ids; if no name matches, the selection stays as it was.
                                int position = 0;
                                for (BeanItemGeneral it : itemsCoins) {
                                    if (it.name.equalsIgnoreCase(config.moneda)) {
                                        mBinding.spinnerCoin.setSelection(position);
                                        break;
                                    }
                                    position++;
                                }

                                position = 0;
                                for (BeanItemGeneral it : itemsCountry) {
                                    if (it.name.equalsIgnoreCase(config.pais)) {
                                        mBinding.spinnerCountry.setSelection(position);
                                        break;
                                    }
                                    position++;
                                }

                                // An account that already has a license locks the license boxes
                                // and the trial checkbox, so that key is what will be submitted.
                                if (!response.body().name_licencia.equals("")) {
                                    mBinding.txtLicense1.setEnabled(false);
                                    mBinding.txtLicense2.setEnabled(false);
                                    mBinding.txtLicense3.setEnabled(false);
                                    mBinding.txtLicense4.setEnabled(false);
                                    mBinding.ckTrial.setEnabled(false);
                                } else {
                                    mBinding.txtLicense1.setEnabled(true);
                                    mBinding.txtLicense2.setEnabled(true);
                                    mBinding.txtLicense3.setEnabled(true);
                                    mBinding.txtLicense4.setEnabled(true);
                                    mBinding.ckTrial.setEnabled(true);
                                    // setChecked fires onCheckedChanged only if the box was not
                                    // already checked; in that case the boxes just enabled are
                                    // disabled and emptied again.
                                    mBinding.ckTrial.setChecked(true);
                                }

                            } else {
                                // A 2xx reply with a body code other than 200 shows the server
                                // message and keeps the credentials panel.
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(response.body().msg)
                                        .show();
                            }
                        } else {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(response.message())
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseValidarCredenciales> call, Throwable t) {
                        if (!isAdded()) return;
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString())
                                .show();
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation, then requests a password resend for the email in the credentials
     * panel; it needs only a non-empty email.
     */
    private void setReenviarPassword() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.olvido_su_contrasenia))
                .setConfirmText(getString(R.string.reenviar))
                .setCancelText(getString(R.string.cancelar))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();

                    mBinding.txtEmail.setError(null);
                    // Validation runs after the dialog is dismissed, so an empty email marks the
                    // field instead of sending anything.
                    if (mBinding.txtEmail.getText().toString().trim().equals("")) {
                        mBinding.txtEmail.setError(getString(R.string.ingrese_el_correo_electronico));
                        mBinding.txtEmail.requestFocus();
                    } else {
                        if (Net.isOnline(context, true)) {
                            LoadingDialog mLoadingDialog = new LoadingDialog(context);
                            mLoadingDialog.setText(getString(R.string.enviando_mensaje));
                            mLoadingDialog.show();

                            RestApi apiService = BaseClient.getApiService();
                            ReenviarContrasenia item = new ReenviarContrasenia();
                            item.email = mBinding.txtEmail.getText().toString();
                            item.language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);
                            Call<Success> call = apiService.resend_password(item.language, item.email);
                            call.enqueue(new Callback<Success>() {
                                @Override
                                public void onResponse(Call<Success> call, Response<Success> response) {
                                    if (!isAdded()) return;
                                    mLoadingDialog.dismiss();
                                    if (response.isSuccessful()) {
                                        // Any 2xx reply shows the body message as given, whatever
                                        // its code, since the server message tells the result.
                                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(response.body().msg)
                                                .show();
                                    } else {
                                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                .setTitleText(response.message())
                                                .show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Success> call, Throwable t) {
                                    if (!isAdded()) return;
                                    mLoadingDialog.dismiss();
                                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText(t.toString())
                                            .show();
                                }
                            });
                        }
                    }
                })
                .show();
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; launching from a click handler is then allowed.
     */
    private final ActivityResultLauncher<Intent> selectImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker or a missing intent or URI leaves the current logo unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri targetUri = data.getData();
                        Bitmap bitmap = BitmapUtils.getBitmapFromUri(targetUri);
                        if (bitmap != null) {
                            // Config records only the fixed logo file name, while the bitmap
                            // itself goes to the host activity's mBitmap.
                            config.logo_config = "logo." + "jpg";
                            mBinding.layout.btnAddImage.setImageBitmap(bitmap);
                            mBinding.layout.btnQuitImage.setVisibility(View.VISIBLE);
                            context.mBitmap = bitmap;
                        }
                    }
                }
            }
    );

    /**
     * Camera result handler, registered at construction for the same reason as
     * selectImageLauncher.
     */
    private final ActivityResultLauncher<Intent> takePhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri targetUri = data.getData();
                        // The thumbnail comes from the "data" extra, because the capture intent
                        // had no output file.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        // The returned path is used as the image to decode below and is stored in
                        // BitmapUtils.PATH.
                        String strDirectoryAndroid = BitmapUtils.deleteLastPhotoTaken(context, bitmap, false, targetUri);
                        // Decodes the file at that path sampled to about 256 by 256 and rotates it
                        // according to the file, giving a larger image than the thumbnail when it
                        // succeeds.
                        Bitmap rotated = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmapFromFile(strDirectoryAndroid, 256, 256), strDirectoryAndroid);
                        // Fall back to the thumbnail when the saved file could not be decoded
                        if (rotated != null) bitmap = rotated;
                        // The result is shared through the host activity so the logo survives
                        // leaving and re-entering this step.
                        context.mBitmap = bitmap;
                        config.logo_config = "logo.jpg";
                        // BitmapUtils.PATH receives the photo path so other code can reach the
                        // image file.
                        BitmapUtils.PATH = strDirectoryAndroid;
                        mBinding.layout.btnAddImage.setImageBitmap(context.mBitmap);
                        mBinding.layout.btnQuitImage.setVisibility(View.VISIBLE);
                    }
                }
            }
    );

    /**
     * Public entry point that replaces the host activity's logo bitmap without updating this
     * fragment's image buttons.
     */
    public void setBitmap(Bitmap bitmap) {
        context.mBitmap = bitmap;
    }

}
