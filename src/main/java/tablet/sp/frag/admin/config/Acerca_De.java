/*
 * Shows an about screen filled from the local `tab_config` and `tab_sucursales` tables and from
 * the license held by `App`, and handles four tappable views. A hidden gesture opens a
 * configuration dialog, one button shows a privacy dialog, one opens a purchase page in a web
 * view, and one sends a four-part license with account and device data to `update_account`. On a
 * successful update it writes a license file, stores the license in `tab_config`, resets the app
 * and restarts `LauncherActivity`. `idioma` and `app` are set in `onCreateView` and used by the
 * later handlers.
 */
package tablet.sp.frag.admin.config;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.Activity_WebView;
import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.dialogs.Dialog_Config;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseActualizarDatos;
import tablet.sp.net.retrofit.restmodel.model.ActualizarDatos;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Acerca_De extends Fragment implements View.OnClickListener {

    /**
     * The four boxes each hold one 4-character group of the license key; `onActualizar` joins them
     * with hyphens.
     */
    private EditText txtLicense1, txtLicense2, txtLicense3, txtLicense4;
    /**
     * `lastPressTime`, `cont` and `totalTime` carry the tap sequence across calls to `setConfig`.
     */
    private long lastPressTime = 0;
    private int cont = 1, totalTime = 0;
    /**
     * Filled in `onCreateView` and reused as the language sent with the license update.
     */
    private String idioma = "";
    private App app;

    public Acerca_De(){}

    public static Acerca_De newInstance() {
        Acerca_De fragment = new Acerca_De();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_config_acerca_de, container, false);
        app = (App) getActivity().getApplication();

        // The database stays open for both queries and is released by the `closeDatabase` call
        // after the license block.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String query = "SELECT empresa_config, version_config, email_config FROM tab_config";
        Cursor cursor = db.rawQuery(query, null);
        String version = "";
        // Only the first row of `tab_config` is read. With no row, `version` stays empty, so the
        // purchase row's visibility then depends only on the license.
        if (cursor.moveToFirst()) {
            ((TextView) rootView.findViewById(R.id.txtEmpresa)).setText(cursor.getString(cursor.getColumnIndexOrThrow("empresa_config")));
            ((TextView) rootView.findViewById(R.id.txtEmail)).setText(cursor.getString(cursor.getColumnIndexOrThrow("email_config")));
            version = cursor.getString(cursor.getColumnIndexOrThrow("version_config"));
        }
        cursor.close();

        idioma = LocaleManager.getInstance().getResourceLanguage(getActivity(), SessionManager.getInstance().getIdIdioma());

        // The subquery selects the configured branch. When no branch matches, the whole branch row
        // is hidden instead of showing an empty label.
        query = "SELECT nom_sucursal FROM tab_sucursales WHERE id_sucursal = (SELECT id_sucursal FROM tab_config)";
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            ((TextView) rootView.findViewById(R.id.txtSucursal)).setText(cursor.getString(cursor.getColumnIndexOrThrow("nom_sucursal")));
        } else {
            rootView.findViewById(R.id.linearSucursal).setVisibility(View.GONE);
        }
        cursor.close();

        boolean showCompra = true;

        // Index 0 holds the license number and index 1 the expiry. When the expiry is `PERPETUA`,
        // a line string is shown in its place and the purchase option is suppressed.
        String[] licenciaTxt = app.getLicenciaTxt();
        if (licenciaTxt != null){
            ((TextView)rootView.findViewById(R.id.txtNumLicencia)).setText(licenciaTxt[0]);
            ((TextView)rootView.findViewById(R.id.txtFechaExpiracion)).setText(licenciaTxt[1]);
            if(licenciaTxt[1].equalsIgnoreCase("PERPETUA")){
                ((TextView)rootView.findViewById(R.id.txtFechaExpiracion)).setText(getString(R.string.linea));
                showCompra = false;
            }
        }
        DatabaseManager.getInstance().closeDatabase();
        ((TextView)rootView.findViewById(R.id.txtVersion)).setText(getString(R.string.app_tablet_sp_version, "1.3.230", idioma));

        rootView.findViewById(R.id.btnPolitica).setOnClickListener(this);
        rootView.findViewById(R.id.btnComprar).setOnClickListener(this);
        rootView.findViewById(R.id.btnActualizar).setOnClickListener(this);

        rootView.findViewById(R.id.imagenConfig).setOnClickListener(this);

        txtLicense1 = rootView.findViewById(R.id.txtLicense1);
        txtLicense2 = rootView.findViewById(R.id.txtLicense2);
        txtLicense3 = rootView.findViewById(R.id.txtLicense3);
        txtLicense4 = rootView.findViewById(R.id.txtLicense4);

        // For the cloud version the purchase row is always hidden. Otherwise it is hidden only for
        // a perpetual license. `INVISIBLE` keeps its space in the layout.
        if (version.equalsIgnoreCase(getString(R.string.cloud))){
            rootView.findViewById(R.id.linearCompra).setVisibility(View.INVISIBLE);
        }else{
            if (!showCompra){ rootView.findViewById(R.id.linearCompra).setVisibility(View.INVISIBLE); }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imagenConfig:
                setConfig();
                break;
            case R.id.btnPolitica:
                onPoliticas();
                break;
            case R.id.btnComprar:
                onComprar();
                break;
            case R.id.btnActualizar:
                onActualizar();
                break;
        }
    }

    // Five quick taps on the image open the hidden configuration dialog
    private void setConfig(){
        // Example: taps at 0, 300, 600, 900 and 1200 ms after a long pause. The first tap resets
        // `cont` to 1 and `totalTime` to 0. Each later tap adds 300 ms, and on the fifth tap
        // `cont` is 5 and `totalTime` is 1200, so the dialog opens.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPressTime <= 1500) {
            totalTime += (currentTime - lastPressTime);
            cont++;
            // The test is for exactly 5, so a sixth or seventh quick tap does not reopen the
            // dialog. A gap of more than 1500 ms starts a new count.
            if (cont == 5 && totalTime <= 1500) {
                Dialog_Config dialogo = new Dialog_Config(this);
                dialogo.onCreate();
            }
        } else {
            cont = 1;
            totalTime = 0;
        }
        // Updated on every tap, so each interval is measured from the previous tap.
        lastPressTime = currentTime;
    }

    private void onPoliticas(){
        final Dialog dialog = new Dialog(getContext());
        // The animation style is set on the window before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_politicas_privacidad);
        // The dialog cannot be cancelled, so the close button below is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // The title colour comes from the user's skin colour, which must be a string that
        // `Color.parseColor` accepts.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dialog.dismiss(); }
        });
    }

    private void onComprar(){
        // When offline the tap does nothing.
        if (Net.isOnline(getContext())){
            Intent intent = new Intent(getActivity(), Activity_WebView.class);
            intent.putExtra("unLoadUrl", "https://www.shop.example/");
            startActivity(intent);
        }
    }

    private void onActualizar(){
        txtLicense1.setError(null);
        txtLicense2.setError(null);
        txtLicense3.setError(null);
        txtLicense4.setError(null);

        // Each box must hold exactly 4 characters after trimming. The first box that fails gets
        // the error and the focus.
        if (txtLicense1.getText().toString().trim().length() != 4){
            txtLicense1.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
            txtLicense1.requestFocus();
        }else if (txtLicense2.getText().toString().trim().length() != 4){
            txtLicense2.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
            txtLicense2.requestFocus();
        }else if (txtLicense3.getText().toString().trim().length() != 4){
            txtLicense3.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
            txtLicense3.requestFocus();
        }else if (txtLicense4.getText().toString().trim().length() != 4){
            txtLicense4.setError(getString(R.string.ingrese_una_licencia_o_seleccione_version_trial));
            txtLicense4.requestFocus();
        }else{
            // Example: "ab12", "cd34", "ef56", "gh78" become "AB12-CD34-EF56-GH78".
            final String licencia = txtLicense1.getText().toString().toUpperCase().trim() + "-" + txtLicense2.getText().toString().toUpperCase().trim() + "-"
                    + txtLicense3.getText().toString().toUpperCase().trim() + "-" + txtLicense4.getText().toString().toUpperCase().trim();

            if(Net.isOnline(getContext())){

                final LoadingDialog mLoadingDialog = new LoadingDialog(getActivity());
                mLoadingDialog.setText(getString(R.string.actualizando_datos));
                mLoadingDialog.show();

                RestApi apiService = BaseClient.getApiService();
                final ActualizarDatos parametros = new ActualizarDatos();

                // The inner joins need matching currency and country rows. If any is missing, no
                // row is returned and the account and company fields are left unset.
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                String query = "SELECT empresa_config, direccion_config, tel_config, nom_moneda, nom_pais FROM tab_config c INNER JOIN tab_monedas m ON c.id_moneda = m.id_moneda INNER JOIN tab_pais p ON c.id_pais = p.id_pais";
                Cursor cursor = db.rawQuery(query, null);

                if (cursor.moveToFirst()) {

                    parametros.id_cuenta = SessionManager.getInstance().getIdCuenta();
                    parametros.id_lic = SessionManager.getInstance().getIdLic();
                    parametros.nom_empresa = cursor.getString(cursor.getColumnIndexOrThrow("empresa_config"));
                    parametros.direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion_config"));
                    parametros.telefono = cursor.getString(cursor.getColumnIndexOrThrow("tel_config"));
                    parametros.moneda = cursor.getString(cursor.getColumnIndexOrThrow("nom_moneda"));
                    parametros.pais = cursor.getString(cursor.getColumnIndexOrThrow("nom_pais"));
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();

                // Device manufacturer, model and product, the app token and the Android id go with
                // the license, so the server receives both account and device data.
                parametros.language = idioma;
                parametros.manufactura = Build.MANUFACTURER;
                parametros.modelo = Build.MODEL;
                parametros.producto = Build.PRODUCT;
                parametros.licencia = licencia;
                parametros.token_app = App.getToken();
                parametros.seriepda_app = App.GetAndroidId(getContext());

                Call<ResponseActualizarDatos> call =  apiService.update_account(parametros.language
                        , parametros.id_cuenta
                        , parametros.id_lic
                        , parametros.nom_empresa
                        , parametros.direccion
                        , parametros.telefono
                        , parametros.manufactura
                        , parametros.modelo
                        , parametros.producto
                        , parametros.licencia
                        , parametros.token_app
                        , parametros.seriepda_app
                        , parametros.moneda
                        , parametros.pais);

                call.enqueue(new Callback<ResponseActualizarDatos>() {
                    @Override
                    public void onResponse(Call<ResponseActualizarDatos> call, Response<ResponseActualizarDatos> response) {
                        mLoadingDialog.dismiss();
                        if(response.isSuccessful()){
                            // A 2xx HTTP status is not enough: the body's `code` must also be 200.
                            // Otherwise the body's `msg` is shown.
                            if (response.body().code == 200){
                                new SweetAlertDialog(getActivity(), 2)
                                        .setTitleText(getString(R.string.gracias_por_adquirir_una_licencia_con_nosotros_y_seguir_disfrutando_de_nuestro_producto))
                                        .setConfirmText(getString(R.string.continuar))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();

                                                try{
                                                    // `MODE_PRIVATE` replaces any earlier file. The
                                                    // content is license, `#`, `PERPETUA`, `#` and the
                                                    // response body's string form.
                                                    FileOutputStream fOut = getActivity().openFileOutput("licenciapos.txt", Context.MODE_PRIVATE);
                                                    fOut.write((licencia + "#" + "PERPETUA" + "#" + response.body()).getBytes());
                                                    fOut.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                // Single quotes are doubled so the license stays
                                                // inside the SQL string literal. The same statement
                                                // sets `id_sinc` to 1.
                                                DBUtils.ExecQuery("UPDATE tab_config SET licencia_config = '" + licencia.replace("'", "''") + "', id_sinc = 1");

                                                App app = (App) getActivity().getApplication();
                                                // The app state is reset and the attendance date
                                                // updated before the activity is replaced by the
                                                // launcher, so the app starts again under the new
                                                // license.
                                                app.resetAll();
                                                app.updateFechaAsistencia();

                                                getActivity().finish();
                                                getActivity().startActivity(new Intent(getActivity(), LauncherActivity.class));
                                            }
                                        })
                                        .show();
                            }else{
                                // The request reached the server but its body code was not 200;
                                // the server's own message is shown.
                                new SweetAlertDialog(getActivity(), 1).setTitleText(response.body().msg).show();
                            }
                        }else{
                            // A non-2xx status shows the HTTP reason phrase.
                            new SweetAlertDialog(getActivity(), 1).setTitleText(response.message()).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseActualizarDatos> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        // Transport or parsing failures show the throwable's text after the
                        // loading dialog is closed.
                        new SweetAlertDialog(getActivity(), 1).setTitleText(t.toString()).show();
                    }
                });
            }
        }
    }
}
