/*
 * A popup form that adds a client to the current sale from the Cobrar screen. It collects a name,
 * two surnames, an email, a tax id and a phone number. When the country id is 5, the tax-id field
 * triggers a remote lookup that fills the name and keeps the economic activity and client key for
 * the save. Adding first validates the form; if the email already belongs to a stored client, it
 * offers to assign that client to the order instead. Otherwise ThreadGuardar writes the client
 * into tab_empv and links it to the order in tab_pedidos. It is started directly, or after
 * ThreadGetClaveEmpv calls back setCveEmpv when the app is not the lite version and has more than
 * one license. Closing can refresh the sale ticket and start a background sync.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.frag.venta.venta.Cobrar;
import tablet.sp.model.Client;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadGetClaveEmpv;
import tablet.sp.net.ThreadSincro;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.GetRecords;
import tablet.sp.print.tickets.TicketPrint;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.Util;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Add_Cliente implements View.OnClickListener {

    /**
     * When true and the device is online, every close starts a ThreadSincro run.
     */
    private boolean syncronizade;

    private Cobrar context;

    public Dialog dialog;

    private String skincolor_usu;

    private EditText txtNombre, txtPaterno, txtMaterno, txtEmail, txtRFC, txtTelefono;

    private int id_cuenta, id_lic, id_ped;

    /**
     * These stay null until the tax-id lookup or setCveEmpv fills them. A null cve_empv makes
     * ThreadGuardar generate a new CLI key, and a null actividad_economica makes it build the
     * comment from tab_config.
     */
    private String actividad_economica, cve_empv, nombre_razon_social;

    public Dialog_Add_Cliente(Cobrar context, String skincolor, boolean sincronized, int id_cuenta, int id_lic, int id_ped) {
        this.context = context;
        this.skincolor_usu = skincolor;
        this.syncronizade = sincronized;
        this.id_cuenta = id_cuenta;
        this.id_lic = id_lic;
        this.id_ped = id_ped;
    }

    /**
     * Must run before any click handling or save, because it creates the dialog and assigns the
     * EditText fields that every other method reads. Color.parseColor throws
     * IllegalArgumentException if skincolor_usu is not a parsable colour string.
     */
    public void onCreate() {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_cliente);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        txtNombre = dialog.findViewById(R.id.txtNombre);
        txtPaterno = dialog.findViewById(R.id.txtPaterno);
        txtMaterno = dialog.findViewById(R.id.txtMaterno);
        txtEmail = dialog.findViewById(R.id.txtEmail);
        txtRFC = dialog.findViewById(R.id.txtRFC);
        txtTelefono = dialog.findViewById(R.id.txtTelefono);

        if (SessionManager.getInstance().getIdPais() == 5) {
            txtRFC.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_search, 0);
            txtRFC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    setBuscarRNC();
                    return true;
                }
            });
        }

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAgregar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAgregar:
                setAgregar();
                break;
            case R.id.btnCerrar:
                setClosed(false);
                break;
            default:
                break;
        }
    }

    /**
     * Passing true refreshes the ticket and re-checks printing after a client was linked to the
     * order. The sync check runs whether or not the ticket was updated, including on a plain
     * cancel.
     */
    private void setClosed(boolean actualizarticket) {
        dialog.dismiss();
        if (actualizarticket) {
            context.setUpdateTicket();
            context.controller.verificarImpresionAlCobrar(true);

        }
        if (Net.isOnline(context.context, false) && syncronizade) {
            new ThreadSincro(context.context, id_cuenta, id_lic, 2, false, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void setAgregar() {
        if (validarCampos()) {
            // In the first branch, ThreadGetClaveEmpv is handed this dialog and saving continues
            // in setCveEmpv. In the second, no key is fetched, and ThreadGuardar uses the key from
            // a lookup or generates one.
            if (!context.context.is_version_lite() && context.app.getTotalLicencias() > 1) {
                new ThreadGetClaveEmpv(context, Dialog_Add_Cliente.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    private void setBuscarRNC() {
        txtRFC.setError(null);
        // An empty or blank tax id shows an error and stops. When Net.isOnline returns false,
        // nothing further happens.
        if (txtRFC.getText().toString().trim().equals("")) {
            txtRFC.setError(context.context.getString(R.string.ingresa_el_rnc_para_poder_consultar));
            txtRFC.requestFocus();
        } else {
            if (Net.isOnline(context.context)) {
                LoadingDialog loadingDialog = new LoadingDialog(context.context);
                final LoadingDialog mLoadingDialog = loadingDialog;

                loadingDialog.setText(context.getString(R.string.buscando_contribuyente));
                loadingDialog.show();
                BaseClient.getApiService().get_rnc_contribuyentes(SessionManager.getInstance().getIdCuenta(), txtRFC.getText().toString()).enqueue(new Callback<GetRecords>() {
                    @Override
                    public void onResponse(Call<GetRecords> call, Response<GetRecords> response) {
                        mLoadingDialog.dismiss();
                        if (response.isSuccessful()) {
                            // An empty record list means the tax id is unknown, and none of the
                            // fields is changed.
                            if (response.body().record.size() == 0) {
                                new SweetAlertDialog(context.context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.context.getString(R.string.no_existe_el_contribuyente))
                                        .show();
                                return;
                            }

                            // Gson decodes untyped records as LinkedTreeMap, so the fields are
                            // read by name and cast to String. Only the first record is used.
                            LinkedTreeMap consultaRNC = (LinkedTreeMap) response.body().record.get(0);

                            nombre_razon_social = (String) consultaRNC.get("nombre_razon_social");
                            actividad_economica = (String) consultaRNC.get("actividad_economica");
                            cve_empv = (String) consultaRNC.get("cve_empv");

                            // Only the name field is shown. The activity and key are kept in
                            // fields for ThreadGuardar, so a later save reuses this key.
                            txtNombre.setText(nombre_razon_social);

                        } else {
                            new SweetAlertDialog(context.context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(response.message()).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRecords> call, Throwable t) {
                        mLoadingDialog.dismiss();
                        new SweetAlertDialog(context.context, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(t.toString()).show();
                    }
                });

            }
        }
    }

    /**
     * Returns true only when the name is non-blank and the email is either blank or valid and not
     * yet used in tab_empv. A blank name and an invalid email both fall through to the final
     * return false.
     */
    private boolean validarCampos() {
        txtNombre.setError(null);
        txtEmail.setError(null);
        if (txtNombre.getText().toString().trim().isEmpty()) {
            txtNombre.setError(context.getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
        } else if (!txtEmail.getText().toString().trim().equals("")) {
            if (!Util.isEmailValid(txtEmail.getText().toString())) {
                txtEmail.setError(context.getString(R.string.ingrese_un_correo_electronico_valido));
                txtEmail.requestFocus();
            } else {
                String sqlQuery;
                sqlQuery = "SELECT id_empv FROM tab_empv WHERE email_empv = ?";
                // The cursor and the manager's open count are both released on each path below
                // before returning.
                Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sqlQuery, new String[]{txtEmail.getText().toString().trim()});
                if (c.moveToFirst()) {
                    final int id_empv = c.getInt(c.getColumnIndexOrThrow("id_empv"));
                    // The prompt only appears after validarCampos has already returned false. The
                    // database handle used for the check is closed before the user answers, so the
                    // confirm handler opens its own.
                    new SweetAlertDialog(context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.ya_existe_un_cliente_con_el_mismo_correo_desea_asignar_la_venta))
                            .setNeutralText(context.getString(R.string.no))
                            .setConfirmText(context.getString(R.string.si))
                            .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                    // The existing client is put on the in-memory sale and the
                                    // order row, and then the dialog closes with a ticket update,
                                    // so no new client is saved.
                                    context.app.vta.id_empv = id_empv;
                                    db.execSQL("UPDATE tab_pedidos SET id_empv = " + context.app.vta.id_empv + " WHERE id_ped = " + id_ped);
                                    DatabaseManager.getInstance().closeDatabase();
                                    setClosed(true);
                                }
                            })
                            .show();
                    c.close();
                    DatabaseManager.getInstance().closeDatabase();
                    return false;
                }
                c.close();
                DatabaseManager.getInstance().closeDatabase();
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Called back by ThreadGetClaveEmpv with the key it obtained. Storing the key before starting
     * the save makes ThreadGuardar use it instead of generating one.
     */
    public void setCveEmpv(String miCveEmpv) {
        this.cve_empv = miCveEmpv;
        new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Saves the form as a client row and links it to the order. onPreExecute runs on the UI thread
     * and reads the EditTexts into a Client. doInBackground writes the row, updates the sale and
     * order, and builds the ticket. onPostExecute confirms and closes the dialog with a ticket
     * update.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {

        private LoadingDialog mLoadingDialog;
        private Client mClient;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(context.getActivity());
            mLoadingDialog.setText(context.getString(R.string.guardando_cliente));
            mLoadingDialog.show();

            String sqlQuery;
            String token;

            mClient = new Client();

            // SQLiteProgram.bindString throws IllegalArgumentException on null, so every string
            // column that is bound later is given at least an empty string here.
            mClient.id_cfdi = 0;
            mClient.pass_empv = "";

            // The comment stored with the client is the economic activity from the lookup.
            // Otherwise it is a formatted text that includes the token of the first tab_config row
            // with a non-empty token, or empty when there is none.
            if (actividad_economica != null) {
                token = actividad_economica;
            } else {
                sqlQuery = "SELECT token_config FROM tab_config WHERE token_config <> ''";
                Cursor c = DatabaseManager.getInstance().openDatabase().rawQuery(sqlQuery, null);
                if (c.moveToFirst()) {
                    token = context.getString(R.string.el_cliente_fue_dado_de_alta_desde_, c.getString(c.getColumnIndexOrThrow("token_config")));
                } else {
                    token = "";
                }
                c.close();
                DatabaseManager.getInstance().closeDatabase();
            }

            if (cve_empv == null) {
                // Generating here runs on the UI thread and opens and closes the database through
                // DBUtils. With 'CLI000041' as the highest stored key, the new key is 'CLI000042'.
                mClient.cve_empv = DBUtils.GenerarClave("tab_empv", "cve_empv", "CLI");
            } else {
                mClient.cve_empv = cve_empv;
            }
            mClient.nom_empv = txtNombre.getText().toString().trim();
            mClient.apat_empv = txtPaterno.getText().toString().trim();
            mClient.amat_empv = txtMaterno.getText().toString().trim();
            mClient.tel_empv = txtTelefono.getText().toString().trim();
            mClient.ext_empv = "";
            mClient.cel_empv = "";

            // A new client starts with no granted credit and no daily limit, so the available
            // credit is also 0.
            mClient.credito_otorgado_empv = 0;
            mClient.limite_venta_dia = 0;
            mClient.credito_disponible_empv = mClient.credito_otorgado_empv;

            mClient.email_empv = txtEmail.getText().toString().trim();
            mClient.coment_empv = token;
            mClient.rfc_empv = txtRFC.getText().toString().trim();

            mClient.fecha_sinc = FechaManager.getdate();
            mClient.lista_precio = 1;
            mClient.calle_empv = "";
            mClient.num_int = "";
            mClient.num_ext = "";
            mClient.colonia_empv = "";
            mClient.delegacion_empv = "";
            mClient.cp_empv = "";
            mClient.estado_empv = "";
            mClient.pais_empv = "";
            mClient.cve_regimen_empv = "";
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // One open for the whole background step. ObtenerMaxID reuses this handle, and the
            // single close at the end balances it.
            SQLiteDatabase local_db = DatabaseManager.getInstance().openDatabase();
            String sqlQuery;

            sqlQuery = "SELECT * FROM tab_empv WHERE cve_empv = ?";
            // The search uses the outer cve_empv field, set by the lookup or setCveEmpv, rather
            // than mClient.cve_empv. When that key already exists, its id_empv is reused, and
            // INSERT OR REPLACE overwrites that client. Otherwise the id is the highest id_empv
            // plus 1, or 1 in an empty table.
            Cursor c = local_db.rawQuery(sqlQuery, new String[]{String.valueOf(cve_empv)});
            if (c.moveToFirst()) {
                mClient.id_empv = c.getInt(c.getColumnIndexOrThrow("id_empv"));
            } else {
                mClient.id_empv = DBUtils.ObtenerMaxID(local_db, "tab_empv", "id_empv");
            }
            c.close();

            mClient.id_sinc = 1;
            String INSERT_EMPLEADO = "INSERT OR REPLACE INTO " +
                    "tab_empv (id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, id_cfdi, tel_empv, ext_empv," +
                    " cel_empv, credito_otorgado_empv, credito_disponible_empv, limite_venta_dia, email_empv, pass_empv," +
                    " coment_empv, lista_precio, calle_empv, num_int, num_ext, colonia_empv, delegacion_empv," +
                    " cp_empv, estado_empv, pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // The 28 bind positions follow the column list above in order; adding a column needs a
            // matching placeholder and bind index.
            SQLiteStatement stmt = local_db.compileStatement(INSERT_EMPLEADO);

            stmt.bindLong(1, mClient.id_empv);
            stmt.bindString(2, mClient.cve_empv);
            stmt.bindString(3, mClient.nom_empv);
            stmt.bindString(4, mClient.apat_empv);
            stmt.bindString(5, mClient.amat_empv);
            stmt.bindString(6, mClient.rfc_empv);
            stmt.bindLong(7, mClient.id_cfdi);
            stmt.bindString(8, mClient.tel_empv);
            stmt.bindString(9, mClient.ext_empv);
            stmt.bindString(10, mClient.cel_empv);
            stmt.bindDouble(11, mClient.credito_otorgado_empv);
            stmt.bindDouble(12, mClient.credito_disponible_empv);
            stmt.bindDouble(13, mClient.limite_venta_dia);
            stmt.bindString(14, mClient.email_empv);
            stmt.bindString(15, mClient.pass_empv);
            stmt.bindString(16, mClient.coment_empv);
            stmt.bindLong(17, mClient.lista_precio);
            stmt.bindString(18, mClient.calle_empv);
            stmt.bindString(19, mClient.num_int);
            stmt.bindString(20, mClient.num_ext);
            stmt.bindString(21, mClient.colonia_empv);
            stmt.bindString(22, mClient.delegacion_empv);
            stmt.bindString(23, mClient.cp_empv);
            stmt.bindString(24, mClient.estado_empv);
            stmt.bindString(25, mClient.pais_empv);
            stmt.bindString(26, mClient.cve_regimen_empv);

            stmt.bindLong(27, mClient.id_sinc);
            stmt.bindString(28, mClient.fecha_sinc);

            stmt.execute();
            stmt.close();


            // The id is read back by the key actually saved, then put on the in-memory sale and
            // written into the order row. If no row is found, neither is changed.
            sqlQuery = "SELECT id_empv FROM tab_empv WHERE cve_empv = ?";
            Cursor c2 = local_db.rawQuery(sqlQuery, new String[]{String.valueOf(mClient.cve_empv)});
            if (c2.moveToFirst()) {
                context.app.vta.id_empv = c2.getInt(c2.getColumnIndexOrThrow("id_empv"));
                local_db.execSQL("UPDATE tab_pedidos SET id_empv = " + context.app.vta.id_empv + " WHERE id_ped = " + id_ped);
            }
            c2.close();
            // The ticket is rebuilt for this license and sale folio, so the refreshed ticket shows
            // the client that was just linked.
            context.ticket = new TicketPrint(context.getActivity(), id_lic, context.app.vta.folio_ped, context.app.df, context.app.df2, context.app.df5, context.app.SIGNO, 1, SessionManager.getInstance().getIdPais());

            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The dialog closes only when the user presses continue, and closing with true
            // refreshes the ticket and re-checks printing.
            mLoadingDialog.dismiss();
            new SweetAlertDialog(context.getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(context.getString(R.string.cliente_agregado))
                    .setConfirmText(context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            setClosed(true);

                        }
                    })
                    .show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
