/*
 * Six-digit PIN login that ends in Activity_Repartidor. Each keypad press edits strPass, and the
 * six pass indicators are disabled one per digit and re-enabled on "<". The sixth digit triggers
 * setValidarUsuario, which sends the PIN to rep_login with the session's getIdLic and getIdCuenta
 * values. On body code 200, the first record is stored in tab_config, the database is opened and
 * closed, and this screen is replaced. Other replies, call failures and an offline device all lead
 * to setBorrar, which empties the entry.
 */
package tablet.sp;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.gson.internal.LinkedTreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Activity_Login_Rep extends BaseActivity implements OnClickListener{

	/**
	 * PIN text typed so far. Its length picks the indicator to update, and reaching six digits
	 * sends it. Emptied by setBorrar.
	 */
	private String strPass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rep);
		
		strPass = "";
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.btn4).setOnClickListener(this);
		findViewById(R.id.btn5).setOnClickListener(this);
		findViewById(R.id.btn6).setOnClickListener(this);
		findViewById(R.id.btn7).setOnClickListener(this);
		findViewById(R.id.btn8).setOnClickListener(this);
		findViewById(R.id.btn9).setOnClickListener(this);
		findViewById(R.id.btn0).setOnClickListener(this);
		findViewById(R.id.btnBorrar).setOnClickListener(this);

        ((App)getApplication()).checkPermissions(this);
	}

	/**
	 * The permission check runs again on every resume, in addition to the call in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        ((App)getApplication()).checkPermissions(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Keypad ids only; any other clicked view is ignored.
		if((id == R.id.btn0)||(id == R.id.btn1)||(id == R.id.btn2)
				    ||(id == R.id.btn3)||(id == R.id.btn4)||(id == R.id.btn5)
				    ||(id == R.id.btn6)||(id == R.id.btn7)||(id == R.id.btn8)
				    ||(id == R.id.btn9)||(id == R.id.btnBorrar)){
            onTecladoNum(v);
		}
	}

    /**
     * Works from the label text: an integer label is appended, "<" trims one digit, and any other
     * label wipes the entry. Trace: "4" then "5" gives "45" and disables pass2; "<" leaves "4" and
     * re-enables pass2.
     */
    private void onTecladoNum(View v){
        Button btn = (Button)v;
        String tecla = btn.getText().toString();
        try{
            int d = Integer.parseInt(tecla);
            strPass += d;
            onPaintPass(1, strPass.length());
        }catch(NumberFormatException nfe){
            if(tecla.equals("<")){
                int tot = strPass.length();
                // Pressing "<" on an empty entry removes nothing but still enables pass1 through
                // onPaintPass(0, 0).
                if(tot>0){
                    strPass = strPass.substring(0, strPass.length()-1);
                }
                onPaintPass(0, strPass.length());
            } else{
                setBorrar();
            }
        }
    }
	
    /**
     * Returns to the starting state: an empty entry and all six indicators enabled.
     */
    private void setBorrar(){
        strPass = "";
        findViewById(R.id.pass1).setEnabled(true);
        findViewById(R.id.pass2).setEnabled(true);
        findViewById(R.id.pass3).setEnabled(true);
        findViewById(R.id.pass4).setEnabled(true);
        findViewById(R.id.pass5).setEnabled(true);
        findViewById(R.id.pass6).setEnabled(true);
    }

	/**
	 * For tipo 1, total is the new length and that indicator is disabled. For any other tipo,
	 * total is the length left and the indicator after it is enabled, for totals 0 to 4. A seventh
	 * digit or more matches no case and changes nothing on screen.
	 */
	private void onPaintPass(int tipo, int total){
		if(tipo==1){
			switch(total){
				case 1:
					findViewById(R.id.pass1).setEnabled(false);
					break;
				case 2:
					findViewById(R.id.pass2).setEnabled(false);
					break;
				case 3:
					findViewById(R.id.pass3).setEnabled(false);
					break;
				case 4:
					findViewById(R.id.pass4).setEnabled(false);
					break;
				case 5:
					findViewById(R.id.pass5).setEnabled(false);
					break;
				case 6:
					findViewById(R.id.pass6).setEnabled(false);
					// Only the sixth digit starts validation.
					setValidarUsuario();
					break;
			}
		} else{
			if(total==0){
				findViewById(R.id.pass1).setEnabled(true);
			} else if(total==1){
				findViewById(R.id.pass2).setEnabled(true);
			} else if(total==2){
				findViewById(R.id.pass3).setEnabled(true);
			} else if(total==3){
				findViewById(R.id.pass4).setEnabled(true);
			} else if(total==4){
				findViewById(R.id.pass5).setEnabled(true);
			}
		}
	}

    /**
     * With no connection the entry is just cleared. Otherwise the request runs in the background
     * under a loading dialog, which each callback dismisses before anything else.
     */
    private void setValidarUsuario(){
        if(Net.isOnline(this)) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setText(getString(R.string.validando_informacion));
            mLoadingDialog.show();
            // The PIN value is captured here as an argument, so keys pressed before the reply
            // arrives are not sent.
            BaseClient.getApiService().rep_login(SessionManager.getInstance().getIdLic(),
                    SessionManager.getInstance().getIdCuenta(), strPass).enqueue(new Callback<GetRecords>() {
                @Override
                public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                    mLoadingDialog.dismiss();
                    if (response.isSuccessful()) {
                        // Success also needs body code 200; any other code is reported with the
                        // wrong-password text.
                        if (response.body().code == 200) {

                            // Assumes a 200 reply has at least one record; only the first one is
                            // stored.
                            updateConfig(response.body().record.get(0));
                            createTablesDB();

                            // The PIN screen is finished before Activity_Repartidor starts, so
                            // Back from there does not return to it.
                            finish();
                            Intent intent = new Intent(Activity_Login_Rep.this, Activity_Repartidor.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Activity_Login_Rep.this, SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.contrasenia_incorrecta)).show();
                            setBorrar();
                        }
                    } else {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Activity_Login_Rep.this, SweetAlertDialog.ERROR_TYPE);
                        // A non-2xx HTTP status shows its status message as the dialog title.
                        sweetAlertDialog.setTitleText(response.message()).show();
                        setBorrar();
                    }
                }

                @Override
                public void onFailure(Call<GetRecords> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Activity_Login_Rep.this, SweetAlertDialog.ERROR_TYPE);
                    // No usable reply at all: the throwable's toString is shown.
                    sweetAlertDialog.setTitleText(t.toString()).show();
                    setBorrar();
                }
            });
        } else {
            setBorrar();
        }
    }

    /**
     * Has no effect of its own other than opening and then closing the shared database.
     */
    private void createTablesDB() {
        DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
        mDatabaseManager.openDatabase();
        mDatabaseManager.closeDatabase();
    }

    /**
     * Recibe los datos de configuracion de la app, mandados desde el API
     *
     * @param pConfig primer registro de la respuesta del API
     */
    private void updateConfig(Object pConfig) {
        // Unchecked cast: the String type is not verified, so a value that is not text fails only
        // when it is used below.
        LinkedTreeMap<String, String> treeMapConfig = (LinkedTreeMap<String, String>) pConfig;

        DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
        SQLiteDatabase mDatabase = mDatabaseManager.openDatabase();
        try {

        // Without a WHERE clause this sets the same values on every tab_config row, and writes
        // nothing if the table is empty. It holds 36 placeholders, bound in the same order below.
        String sql = "UPDATE tab_config SET " +
                "tarjeta_presencial = ?, tarjeta_presencial_tipo = ?, mit_id_company = ?, " +
                "mit_id_branch = ?, mit_user = ?, mit_password = ?, " +
                "mit_device = ?, band_facturacion = ?, facturacion_codigo = ?, " +
                "facturacion_rfc = ?, facturacion_cve_regimen = ?, facturacion_lugar_exp = ?, " +
                "facturacion_ruta = ?, facturacion_token = ?, facturacion_serie_boleta = ?, " +
                "facturacion_serie_factura = ?, facturacion_correlativo_boleta = ?, facturacion_correlativo_factura = ?, " +
                "facturacion_url_consulta = ?, facturacion_cantidad_dni = ?, id_pais = ?, " +
                "opcion_paperless = ?, direc_smtp = ?, puerto_smtp = ?, " +
                "usuario_correo = ?, password_correo = ?, correo_destino_reportes = ?, " +
                "band_print_codigos = ?, band_print_prod_complete = ?, ticket_cabecero = ?, ticket_pie_pagina = ?, " +
                "logo_config = ?, empresa_config = ?, direccion_config = ?, tel_config = ?, token_config = ? ";
        SQLiteStatement st = mDatabase.compileStatement(sql);
        try {
        // A null value makes bindString throw IllegalArgumentException, so any missing text key
        // aborts the binding.
        st.bindString(1, treeMapConfig.get("tarjeta_presencial"));
        st.bindString(2, treeMapConfig.get("tarjeta_presencial_tipo"));
        st.bindString(3, treeMapConfig.get("mit_id_company"));
        st.bindString(4, treeMapConfig.get("mit_id_branch"));
        st.bindString(5, treeMapConfig.get("mit_user"));
        st.bindString(6, treeMapConfig.get("mit_password"));
        st.bindString(7, treeMapConfig.get("mit_device"));
        st.bindString(8, treeMapConfig.get("band_facturacion"));
        st.bindString(9, treeMapConfig.get("facturacion_codigo"));
        st.bindString(10, treeMapConfig.get("facturacion_rfc"));
        st.bindString(11, treeMapConfig.get("facturacion_cve_regimen"));
        st.bindString(12, treeMapConfig.get("facturacion_lugar_exp"));
        st.bindString(13, treeMapConfig.get("facturacion_ruta"));
        st.bindString(14, treeMapConfig.get("facturacion_token"));
        st.bindString(15, treeMapConfig.get("facturacion_serie_boleta"));
        st.bindString(16, treeMapConfig.get("facturacion_serie_factura"));
        // Numeric keys are turned into strings, parsed as double, then cast, so "7.0" binds 7 and
        // "7.8" also binds 7. A missing key becomes "null", and its NumberFormatException extends
        // IllegalArgumentException, so the catch takes it.
        st.bindLong(17, (int) Double.parseDouble(String.valueOf(treeMapConfig.get("facturacion_correlativo_boleta"))));
        st.bindLong(18, (int) Double.parseDouble(String.valueOf(treeMapConfig.get("facturacion_correlativo_factura"))));
        st.bindString(19, treeMapConfig.get("facturacion_url_consulta"));
        // Bound as a double, so a fractional value is stored with its fraction.
        st.bindDouble(20, Double.parseDouble(String.valueOf(treeMapConfig.get("facturacion_cantidad_dni"))));
        st.bindLong(21, (int) Double.parseDouble(String.valueOf(treeMapConfig.get("id_pais"))));
        st.bindString(22, treeMapConfig.get("opcion_paperless"));
        st.bindString(23, treeMapConfig.get("direc_smtp"));
        st.bindString(24, treeMapConfig.get("puerto_smtp"));
        st.bindString(25, treeMapConfig.get("usuario_correo"));
        st.bindString(26, treeMapConfig.get("password_correo"));
        st.bindString(27, treeMapConfig.get("correo_destino_reportes"));
        st.bindString(28, treeMapConfig.get("band_print_codigos"));
        st.bindString(29, treeMapConfig.get("band_print_prod_complete"));
        st.bindString(30, treeMapConfig.get("ticket_cabecero"));
        st.bindString(31, treeMapConfig.get("ticket_pie_pagina"));
        st.bindString(32, treeMapConfig.get("logo_config"));
        st.bindString(33, treeMapConfig.get("empresa_config"));
        st.bindString(34, treeMapConfig.get("direccion_config"));
        st.bindString(35, treeMapConfig.get("tel_config"));
        st.bindString(36, treeMapConfig.get("token_config"));

        // Runs only after all 36 binds succeed, so a bad value leaves every column untouched.
        st.executeUpdateDelete();
        } catch (IllegalArgumentException | ClassCastException e) {
            // A null, missing or non-text value leaves tab_config as it was, and the login goes on.
        } finally {
            // The statement is closed on every path, before the outer finally releases the
            // database.
            st.close();
        }
        } finally {
            // Balances the openDatabase call whatever happened inside.
            mDatabaseManager.closeDatabase();
        }
    }


}
