/*
 * Shows a window for adding a client to tab_empv. It is opened from Dialog_Facturacion_Dominicana
 * after that window has been dismissed. The user types a tax number, and setBuscar asks the remote
 * service through BaseClient for the matching taxpayer, sending the account id from tab_config.
 * setInfo puts the first returned record into text views and reveals them. setGuardar then takes
 * the key, name and street from those views, inserts a new tab_empv row unless one with that key
 * already exists, and shows the parent window again. onCreate must run before the other methods,
 * because it creates the dialog and looks up every view.
 */
package tablet.sp.facturacion;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Client;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Facturacion_Dominicana_Add_Cliente implements View.OnClickListener{
    public Dialog dialog;

    /**
     * Supplies the context and skin color, and holds the dialog that is shown again when this
     * window closes or saves.
     */
    private Dialog_Facturacion_Dominicana dialog_factura;
    private EditText txtRUC;
    private EditText txtNombre;
    private TextView txtTipo;
    private TextView txtInscripcion;
    private TextView txtEstado;
    private TextView txtDireccion;
    private TextView txtSistemaEmision;
    private TextView txtActividadExterior;
    private TextView txtSistemaContabilidad;
    private TextView txtEmisionElectronica;
    private TextView txtPle;
    private TextView txtContacto;
    private TextView txtRuc2;
    private TextView txtRazonSocial;
    private ScrollView linearInfo;

    /**
     * Package-private, so only code in this package can create it. It only stores the parent;
     * nothing is shown until onCreate runs.
     */
    Dialog_Facturacion_Dominicana_Add_Cliente(Dialog_Facturacion_Dominicana dialog_factura){
        this.dialog_factura = dialog_factura;
    }

    public void onCreate() {
        dialog = new Dialog(dialog_factura.context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_facturacion_dominicana_add_cliente);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(dialog_factura.skincolor_usu));

        txtRUC = (EditText)dialog.findViewById(R.id.txtRUC);
        linearInfo = (ScrollView) dialog.findViewById(R.id.linearInfo);
        txtNombre = (EditText)dialog.findViewById(R.id.txtNombre);
        txtTipo = (TextView) dialog.findViewById(R.id.txtTipo);
        txtInscripcion = (TextView) dialog.findViewById(R.id.txtInscripcion);
        txtEstado = (TextView) dialog.findViewById(R.id.txtEstado);
        txtDireccion = (TextView) dialog.findViewById(R.id.txtDireccion);
        txtSistemaEmision = (TextView) dialog.findViewById(R.id.txtSistemaEmision);
        txtActividadExterior = (TextView) dialog.findViewById(R.id.txtActividadExterior);
        txtSistemaContabilidad = (TextView) dialog.findViewById(R.id.txtSistemaContabilidad);
        txtEmisionElectronica = (TextView) dialog.findViewById(R.id.txtEmisionElectronica);
        txtPle = (TextView) dialog.findViewById(R.id.txtPle);
        txtContacto = (TextView) dialog.findViewById(R.id.txtContacto);
        txtRuc2 = (TextView) dialog.findViewById(R.id.txtRuc2);
        txtRazonSocial = (TextView) dialog.findViewById(R.id.txtRazonSocial);

        // Kept hidden until a search result fills it through setInfo.
        linearInfo.setVisibility(View.GONE);

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnBuscar).setOnClickListener(this);
        dialog.findViewById(R.id.btnGuardar).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBuscar:
                setBuscar();
                break;
            case R.id.btnCerrar:
                dialog.dismiss();
                // The parent was dismissed before this window opened, so closing here brings it
                // back.
                dialog_factura.dialog.show();
                break;
            case R.id.btnGuardar:
                setGuardar();
                break;
        }
    }

    private void setBuscar(){
        txtRUC.setError(null);
        // Trimming is used only for the emptiness check; the untrimmed text is what goes to the
        // service.
        if(txtRUC.getText().toString().trim().equals("")){
            txtRUC.setError(dialog_factura.context.getString(R.string.campo_obligatorio));
            txtRUC.requestFocus();
            return;
        }

        // When the device is offline, the method ends here without showing anything.
        if(Net.isOnline(dialog_factura.context.getActivity())) {
            final LoadingDialog mLoadingDialog = new LoadingDialog(dialog_factura.context.getActivity());
            mLoadingDialog.setText(dialog_factura.context.getString(R.string.buscando_contribuyente));
            mLoadingDialog.show();

            // Stays 0 when tab_config has no row; otherwise only the first row is read.
            int id_cuenta = 0;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("SELECT id_cuenta, id_lic FROM tab_config", null);
            if(cursor.moveToFirst()){
                id_cuenta = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuenta"));
            }
            cursor.close();
            // The database is closed before the request starts, so it is not held open while
            // waiting for the network.
            DatabaseManager.getInstance().closeDatabase();

            // enqueue runs the request off the main thread. On Android, Retrofit delivers these
            // callbacks on the main thread, so they can touch views directly.
            BaseClient.getApiService().get_rnc_contribuyentes(id_cuenta, txtRUC.getText().toString()).enqueue(new Callback<GetRecords>() {
                @Override
                public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                    // Dismissed first in both callbacks, so the loading indicator is always
                    // removed, whatever the result.
                    mLoadingDialog.dismiss();
                    if (response.isSuccessful()) {
                        // An empty result only shows a warning; the info panel keeps whatever it
                        // showed before.
                        if(response.body().record.size() == 0){
                            new SweetAlertDialog(dialog_factura.context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(dialog_factura.context.getString(R.string.no_existe_el_contribuyente))
                                    .show();
                            return;
                        }

                        // Only the first record is used. Gson turns untyped JSON objects into
                        // LinkedTreeMap, and each cast below throws ClassCastException if a value
                        // is not a string.
                        LinkedTreeMap map = (LinkedTreeMap)response.body().record.get(0);
                        String tipo = (String)map.get("cedula_rnc");
                        String inscripcion = (String)map.get("nombre_razon_social");
                        String estado = (String)map.get("actividad_economica");
                        String direccion = (String)map.get("cve_empv");
                        String sistemaEmision = (String)map.get("estatus");
                        // By position, cve_empv fills both txtDireccion and txtRuc2, and
                        // nombre_razon_social fills both txtInscripcion and txtRazonSocial. Five
                        // slots are blank. setGuardar later reads txtRuc2 as the client key and
                        // txtRazonSocial as the stored name.
                        setInfo(tipo, inscripcion, estado, direccion, sistemaEmision, "", "", "", "", "", direccion, inscripcion);
                    }
                    else {
                        // Reached for a non-2xx status; the HTTP reason text is shown as the
                        // title.
                        new SweetAlertDialog(dialog_factura.context.getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(response.message())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<GetRecords> call, Throwable t) {
                    mLoadingDialog.dismiss();
                    new SweetAlertDialog(dialog_factura.context.getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(t.toString())
                            .show();
                }
            });
        }
    }

    /**
     * Each argument goes into the view at the same position, and the panel is then revealed.
     * Passing arguments out of order would put values under the wrong labels.
     */
    public void setInfo(String tipo, String inscripcion, String estado, String direccion, String sistemaEmision,
                        String actividadExterior, String sistemaContabilidad, String emisionElectronica,
                        String ple, String contacto, String ruc2, String razonSocial){
        txtTipo.setText(tipo);
        txtInscripcion.setText(inscripcion);
        txtEstado.setText(estado);
        txtDireccion.setText(direccion);
        txtSistemaEmision.setText(sistemaEmision);
        txtActividadExterior.setText(actividadExterior);
        txtSistemaContabilidad.setText(sistemaContabilidad);
        txtEmisionElectronica.setText(emisionElectronica);
        txtPle.setText(ple);
        txtContacto.setText(contacto);
        txtRuc2.setText(ruc2);
        txtRazonSocial.setText(razonSocial);
        linearInfo.setVisibility(View.VISIBLE);
    }

    private void setGuardar(){
        Client cliente = new Client();
        cliente.cve_empv = txtRuc2.getText().toString();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // The lookup is parameterized and uses only the first matching row. It decides between
        // inserting a new client and warning about an existing one.
        Cursor cursor = db.rawQuery("SELECT id_empv, nom_empv, email_empv, cve_regimen_empv FROM tab_empv WHERE cve_empv = ?", new String[]{cliente.cve_empv});
        boolean existeCliente = false;
        if(cursor.moveToFirst()){
            existeCliente = true;
            cliente.id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
            cliente.nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
            // For an existing client, the loaded values stay in the local object; only
            // existeCliente decides what happens next.
            cliente.rfc_empv = cliente.cve_empv;
            cliente.email_empv = cursor.getString(cursor.getColumnIndexOrThrow("email_empv"));
            cliente.cve_regimen_empv = cursor.getString(cursor.getColumnIndexOrThrow("cve_regimen_empv"));
        }
        cursor.close();

        if(!existeCliente){
            cliente.id_empv = DBUtils.ObtenerMaxID(db, "tab_empv", "id_empv");
            cliente.nom_empv = txtRazonSocial.getText().toString();
            cliente.apat_empv = "";
            cliente.amat_empv = "";
            cliente.rfc_empv = txtRuc2.getText().toString();
            // SQLiteStatement.bindString throws on null, so every string field gets a value, empty
            // where nothing is known.
            cliente.id_cfdi = 0;
            cliente.tel_empv = "";
            cliente.ext_empv = "";
            cliente.cel_empv = "";
            cliente.credito_otorgado_empv = 0;
            cliente.credito_disponible_empv = 0;
            cliente.limite_venta_dia = 0;
            cliente.email_empv = "";
            cliente.pass_empv = "";
            cliente.coment_empv = "";
            cliente.lista_precio = 1;
            cliente.calle_empv = txtDireccion.getText().toString();
            cliente.num_int = "";
            cliente.num_ext = "";
            cliente.colonia_empv = "";
            cliente.delegacion_empv = "";
            cliente.cp_empv = "";
            cliente.estado_empv = "";
            cliente.pais_empv = "Peru";
            cliente.cve_regimen_empv = "";
            cliente.id_sinc = 1;
            cliente.fecha_sinc = FechaManager.getdate();

            // The 28 columns and 28 placeholders must stay in the same order as the bind calls
            // below. With OR REPLACE, a row clashing on a unique key is deleted and replaced
            // instead of failing.
            String sql = "INSERT OR REPLACE INTO tab_empv(id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, id_cfdi, tel_empv, ext_empv, cel_empv, " +
                    "credito_otorgado_empv, credito_disponible_empv, limite_venta_dia, email_empv, pass_empv, coment_empv, lista_precio, calle_empv, num_int, num_ext, " +
                    "colonia_empv, delegacion_empv, cp_empv, estado_empv, pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            SQLiteStatement statement = db.compileStatement(sql);
            // Bind indexes start at 1. The credit and limit fields are bound as doubles, and the
            // ids and price list as longs.
            statement.bindLong(1, cliente.id_empv);
            statement.bindString(2, cliente.cve_empv);
            statement.bindString(3, cliente.nom_empv);
            statement.bindString(4, cliente.apat_empv);
            statement.bindString(5, cliente.amat_empv);
            statement.bindString(6, cliente.rfc_empv);
            statement.bindLong(7, cliente.id_cfdi);
            statement.bindString(8, cliente.tel_empv);
            statement.bindString(9, cliente.ext_empv);
            statement.bindString(10, cliente.cel_empv);
            statement.bindDouble(11, cliente.credito_otorgado_empv);
            statement.bindDouble(12, cliente.credito_disponible_empv);
            statement.bindDouble(13, cliente.limite_venta_dia);
            statement.bindString(14, cliente.email_empv);
            statement.bindString(15, cliente.pass_empv);
            statement.bindString(16, cliente.coment_empv);
            statement.bindLong(17, cliente.lista_precio);
            statement.bindString(18, cliente.calle_empv);
            statement.bindString(19, cliente.num_int);
            statement.bindString(20, cliente.num_ext);
            statement.bindString(21, cliente.colonia_empv);
            statement.bindString(22, cliente.delegacion_empv);
            statement.bindString(23, cliente.cp_empv);
            statement.bindString(24, cliente.estado_empv);
            statement.bindString(25, cliente.pais_empv);
            statement.bindString(26, cliente.cve_regimen_empv);
            statement.bindLong(27, cliente.id_sinc);
            statement.bindString(28, cliente.fecha_sinc);
            statement.execute();
            statement.close();
        }
        else{
            // For a known key, this window stays open until the warning is confirmed; confirming
            // closes both the warning and this window and shows the parent again.
            new SweetAlertDialog(dialog_factura.context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(dialog_factura.context.getString(R.string.el_cliente_ya_se_encuentra_guardado_en_el_sistema))
                    .setConfirmText(dialog_factura.context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            dialog.dismiss();
                            dialog_factura.dialog.show();
                        }
                    })
                    .show();
        }
        // Reached from both branches. The confirm listener runs later and does not use the
        // database, so closing it here is fine.
        DatabaseManager.getInstance().closeDatabase();

        // Only the new-client path closes this window right away; the existing-client path waits
        // for the warning's confirm button.
        if(!existeCliente){
            dialog.dismiss();
            dialog_factura.dialog.show();
        }
    }
}
