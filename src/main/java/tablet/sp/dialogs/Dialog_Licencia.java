/*
 * Collects a four-part license key, sends it with account, business, device and locale details
 * through the update_account REST call, and on code 200 stores the license and restarts at
 * LauncherActivity. onCreate must run first because it builds the dialog and binds the four
 * EditText fields that setActualizar reads. setActualizar validates the fields, reads the
 * tab_config row joined to currency and country, fills an ActualizarDatos and enqueues the call.
 * Retrofit's callback then shows a result alert, and the success alert's confirm button saves the
 * license locally and relaunches.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.App;
import tablet.sp.LauncherActivity;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.net.retrofit.restmodel.ResponseActualizarDatos;
import tablet.sp.net.retrofit.restmodel.model.ActualizarDatos;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Licencia implements View.OnClickListener {

    /**
     * Kept as an AppCompatActivity because the success path calls finish, getApplication and
     * startActivity on it.
     */
    private AppCompatActivity context;
    private Dialog dialog;
    private EditText txtLicencia1, txtLicencia2, txtLicencia3, txtLicencia4;

    public Dialog_Licencia(AppCompatActivity context) {
        this.context = context;
    }

	public void onCreate() {

        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_licencia);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.show();

        dialog.findViewById(R.id.btnActualizar).setOnClickListener(this);

        txtLicencia1 = (EditText) dialog.findViewById(R.id.txtLicense1);
        txtLicencia2 = (EditText) dialog.findViewById(R.id.txtLicense2);
        txtLicencia3 = (EditText) dialog.findViewById(R.id.txtLicense3);
        txtLicencia4 = (EditText) dialog.findViewById(R.id.txtLicense4);
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.btnActualizar) setActualizar();

	}

    private void setActualizar(){

        txtLicencia1.setError(null);

        final String licencia = txtLicencia1.getText().toString();

        // Each block must be exactly four characters as typed; the first block that fails gets the
        // error and focus, and nothing is sent.
        if (txtLicencia1.getText().toString().length() != 4){
            txtLicencia1.setError(context.getString(R.string.se_requiere_el_numero_de_licencia));
            txtLicencia1.requestFocus();
            return;
        }

        if (txtLicencia2.getText().toString().length() != 4){
            txtLicencia2.setError(context.getString(R.string.se_requiere_el_numero_de_licencia));
            txtLicencia2.requestFocus();
            return;
        }

        if (txtLicencia3.getText().toString().length() != 4){
            txtLicencia3.setError(context.getString(R.string.se_requiere_el_numero_de_licencia));
            txtLicencia3.requestFocus();
            return;
        }

        if (txtLicencia4.getText().toString().length() != 4){
            txtLicencia4.setError(context.getString(R.string.se_requiere_el_numero_de_licencia));
            txtLicencia4.requestFocus();
            return;
        }

        // Stops here when Net.isOnline reports no connection; the loading dialog is not shown in
        // that case.
        if (!Net.isOnline(context, true)) return;

        // Final so both Retrofit callbacks can dismiss it.
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setText(context.getString(R.string.actualizando_datos));
        mLoadingDialog.show();

        RestApi apiService = BaseClient.getApiService();

        ActualizarDatos actualizarDatos = new ActualizarDatos();

        actualizarDatos.id_cuenta = SessionManager.getInstance().getIdCuenta();
        actualizarDatos.id_lic = SessionManager.getInstance().getIdLic();

        // The database is opened and closed around this single read, which runs on the calling
        // thread.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = db.rawQuery("SELECT empresa_config, direccion_config, tel_config, nom_moneda, nom_pais FROM tab_config c INNER JOIN tab_monedas m ON c.id_moneda = m.id_moneda INNER JOIN tab_pais p ON c.id_pais = p.id_pais", null);
        // With no row, including when the joins find no currency or country, the business fields
        // keep whatever ActualizarDatos starts with and are sent that way.
        if (cursor.moveToFirst()) {

            actualizarDatos.nom_empresa = cursor.getString(cursor.getColumnIndexOrThrow("empresa_config"));
            actualizarDatos.direccion = cursor.getString(cursor.getColumnIndexOrThrow("direccion_config"));
            actualizarDatos.telefono = cursor.getString(cursor.getColumnIndexOrThrow("tel_config"));

            actualizarDatos.moneda = cursor.getString(cursor.getColumnIndexOrThrow("nom_moneda"));
            actualizarDatos.pais = cursor.getString(cursor.getColumnIndexOrThrow("nom_pais"));

        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        actualizarDatos.language = LocaleManager.getInstance().getResourceLanguage(context, SessionManager.getInstance().getIdIdioma());
        actualizarDatos.manufactura = Build.MANUFACTURER;
        actualizarDatos.modelo = Build.MODEL;
        actualizarDatos.producto = Build.PRODUCT;
        // The length check runs on the raw text but trimming and upper-casing happen here; "ab12",
        // "cd34", "ef56", "gh78" become "AB12-CD34-EF56-GH78", and " ab1" passes the check yet
        // becomes "AB1".
        actualizarDatos.licencia = txtLicencia1.getText().toString().toUpperCase().trim() + "-"
                                    + txtLicencia2.getText().toString().toUpperCase().trim() + "-"
                                    + txtLicencia3.getText().toString().toUpperCase().trim() + "-"
                                    + txtLicencia4.getText().toString().toUpperCase().trim();
        actualizarDatos.token_app = App.getToken();
        actualizarDatos.seriepda_app = App.GetAndroidId(context);

        // Arguments are positional, so this order must match the parameter order of
        // update_account.
        Call<ResponseActualizarDatos> call = apiService.update_account(actualizarDatos.language, actualizarDatos.id_cuenta, actualizarDatos.id_lic, actualizarDatos.nom_empresa, actualizarDatos.direccion, actualizarDatos.telefono, actualizarDatos.manufactura, actualizarDatos.modelo, actualizarDatos.producto, actualizarDatos.licencia, actualizarDatos.token_app, actualizarDatos.seriepda_app, actualizarDatos.moneda, actualizarDatos.pais);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why they can touch dialogs directly.
        call.enqueue(new Callback<ResponseActualizarDatos>() {
            @Override
            public void onResponse(@NonNull Call<ResponseActualizarDatos> call, @NonNull final Response<ResponseActualizarDatos> response) {

                mLoadingDialog.dismiss();

                // Three outcomes: HTTP success with code 200 leads to the type 2 alert and the
                // save flow; HTTP success with another code shows the body's msg; an HTTP error
                // shows the status message.
                if (response.isSuccessful()) {
                    if (response.body().code == 200) {

                        new SweetAlertDialog(context, 2)
                                .setTitleText(context.getString(R.string.gracias_por_adquirir_una_licencia_con_nosotros_y_seguir_disfrutando_de_nuestro_producto))
                                .setConfirmText(context.getString(R.string.continuar))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        try {
                                            // MODE_PRIVATE replaces any earlier file; the content
                                            // is the licencia value, then "#PERPETUA#", then the
                                            // server's fecha_actual. An IOException is only
                                            // printed and the flow continues.
                                            FileOutputStream fos = context.openFileOutput("licenciapos.txt", Context.MODE_PRIVATE);
                                            fos.write((licencia + "#PERPETUA#" + response.body().fecha_actual).getBytes());
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        // escape quotes so the typed text cannot break out of the SQL literal
                                        DBUtils.ExecQuery("UPDATE tab_config SET licencia_config = '" + licencia.replace("'", "''") + "', id_sinc = 1");

                                        // The cast holds only if App is the application class.
                                        // After the App calls, the dialog is closed, this activity
                                        // finished and LauncherActivity started, in that order.
                                        App app = (App) context.getApplication();
                                        app.resetAll();
                                        app.updateFechaAsistencia();

                                        dialog.dismiss();
                                        context.finish();
                                        context.startActivity(new Intent(context, LauncherActivity.class));
                                    }
                                }).show();

                    }else new SweetAlertDialog(context, 1)
                            .setTitleText(response.body().msg)
                            .show();
                }else new SweetAlertDialog(context, 1)
                        .setTitleText(response.message())
                        .show();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseActualizarDatos> call, @NonNull Throwable t) {
                mLoadingDialog.dismiss();

                // Covers failures with no HTTP response, such as no network or a body that cannot
                // be converted; t.toString gives the exception class and message.
                new SweetAlertDialog(context, 1)
                        .setTitleText(t.toString())
                        .show();
            }
        });

    }

}
