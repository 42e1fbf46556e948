/*
 * Fragment form that creates a client row in the local SQLite table tab_empv, or edits one.
 * onViewCreated reads a Client from the arguments and fills the price-list and fiscal-regime
 * spinners. When that client has a key, it also loads the client's values into the fields. The
 * host's static "new" and "save" buttons are routed to this fragment's onClick. Saving runs
 * validarCampos on the main thread, then ThreadGuardar. Its onPreExecute copies the fields into
 * mClient, doInBackground writes the row and adjusts available credit, and onPostExecute reports
 * the result, may start a sync and clears the form. The shared mClient is null in new-client mode
 * and holds the edited client otherwise.
 */
package tablet.sp.frag.admin.admin.clientes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.bean.Constants;
import tablet.sp.databinding.FragAdminClientAgregarBinding;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Client;
import tablet.sp.net.ThreadGetClaveEmpv;
import tablet.sp.net.ThreadSincro;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.Util;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragment for adding and editing client information including tax data and address.
 */
public class Clientes_Agregar extends Fragment implements View.OnClickListener {

    /**
     * Assigned only when the context is an AppCompatActivity, and then cast to Activity_Frame. It
     * supplies app, the lite and license checks, and frag_venta.
     */
    private Activity_Frame mActivity;
    private FragAdminClientAgregarBinding mBinding;

    /**
     * Null means the form is creating a client. Non-null means edit mode: validation excludes this
     * client's id, and ThreadGuardar takes the update path.
     */
    private Client mClient;
    /**
     * Shared handle that each openDatabase call reassigns. Every open in this class is paired with
     * DatabaseManager.closeDatabase once the work is done.
     */
    private SQLiteDatabase db;
    /**
     * List order equals spinner position, so the selected position indexes straight back into this
     * list when saving.
     */
    private List<BeanItemGeneral> itemsPrecios;
    /**
     * Position 0 is a "select" placeholder. It uses the same two-string constructor as the
     * database rows, with an empty key argument.
     */
    private List<BeanItemGeneral> itemsRegimenFiscal;

    /**
     * Factory method to create a new instance with optional arguments.
     */
    public static Clientes_Agregar newInstance(Bundle args) {
        // onViewCreated reads a Serializable Client under "cliente" from these arguments, so
        // callers must supply one.
        Clientes_Agregar fragment = new Clientes_Agregar();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            mActivity = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container; the binding stays in use for the fragment's
        // lifetime and is also written from the async save task's callbacks.
        mBinding = FragAdminClientAgregarBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Receive client via Bundle
        Bundle bundle = getArguments();
        // A Client whose cve_empv is null is treated as a new client below.
        mClient = (Client) bundle.getSerializable("cliente");

        // Must run before any later use of app, such as df formatting and getTotalLicencias.
        mActivity.app = (App) mActivity.getApplication();

        // If the parent buttons are not available, switch to another view
        if (Clientes.btnNuevo == null) {
            // Clientes.btnNuevo is a static field. When it is null, the view switches to the
            // client list and returns before any listener or spinner is set up.
            mActivity.displayView(Constants.ADMIN_CLIENTES);
            return;
        }

        // The host's buttons are static. Registering here sends their clicks to this fragment's
        // onClick, replacing whatever listener they had.
        Clientes.btnNuevo.setOnClickListener(this);
        Clientes.btnGuardar.setOnClickListener(this);

        mBinding.btnClave.setOnClickListener(this);

        // Load price lists
        itemsPrecios = new ArrayList<>();
        // Ids 1 to 3 are compared against mClient.lista_precio when an existing client is loaded.
        itemsPrecios.add(new BeanItemGeneral(1, getString(R.string.lista_precios_1)));
        itemsPrecios.add(new BeanItemGeneral(2, getString(R.string.lista_precios_2)));
        itemsPrecios.add(new BeanItemGeneral(3, getString(R.string.lista_precios_3)));
        mBinding.spinnerLtsPrecios.setAdapter(new ItemAdapterGeneral(mActivity, itemsPrecios, R.layout.item_general));

        // Load fiscal regimes
        itemsRegimenFiscal = new ArrayList<>();
        itemsRegimenFiscal.add(new BeanItemGeneral(getString(R.string.seleccione), ""));

        db = DatabaseManager.getInstance().openDatabase();
        // Column 0 is the regime key and column 1 is the display text "key - name". Rows with
        // id_sinc 5 are left out.
        Cursor cursorRegimen = db.rawQuery("SELECT cve_regimen, cve_regimen || ' - ' || nom_regimen FROM tab_factura_regimenFiscal WHERE id_sinc <> 5", null);
        while (cursorRegimen.moveToNext()) {
            // Argument order is display text first, key second, which is why matching later
            // compares valor3 with the client's regime key.
            itemsRegimenFiscal.add(new BeanItemGeneral(cursorRegimen.getString(1), cursorRegimen.getString(0)));
        }
        cursorRegimen.close();
        DatabaseManager.getInstance().closeDatabase();

        mBinding.spinnerFacturacionRegimen.setAdapter(new ItemAdapterGeneral(mActivity, itemsRegimenFiscal, R.layout.item_general));

        // If the client already exists, load their data
        if (mClient.cve_empv != null) {
            mBinding.txtClave.setEnabled(false);
            mBinding.btnClave.setEnabled(false);

            mBinding.txtClave.setText(mClient.cve_empv);
            mBinding.txtNombre.setText(mClient.nom_empv);
            mBinding.txtPaterno.setText(mClient.apat_empv);
            mBinding.txtMaterno.setText(mClient.amat_empv);
            mBinding.txtEmail.setText(mClient.email_empv);
            mBinding.txtRFC.setText(mClient.rfc_empv);
            mBinding.txtTelefono.setText(mClient.tel_empv);
            mBinding.txtExtencion.setText(mClient.ext_empv);
            mBinding.txtCelular.setText(mClient.cel_empv);

            // Amounts of zero or less leave the field blank instead of showing a formatted zero.
            if (mClient.credito_otorgado_empv > 0) {
                mBinding.txtCreditoOtorgado.setText(mActivity.app.df.format(mClient.credito_otorgado_empv));
            }
            if (mClient.limite_venta_dia > 0) {
                mBinding.txtLimiteVenta.setText(mActivity.app.df.format(mClient.limite_venta_dia));
            }

            // Linear search for the spinner index whose id equals lista_precio. Example:
            // lista_precio 2 stops at index 1. If nothing matches, the selection is left
            // unchanged.
            int cont = 0;
            for (BeanItemGeneral objPrecio : itemsPrecios) {
                if (objPrecio.id == mClient.lista_precio) {
                    mBinding.spinnerLtsPrecios.setSelection(cont);
                    break;
                }
                ++cont;
            }

            int cont2 = 0;
            for (BeanItemGeneral objRegimen : itemsRegimenFiscal) {
                // When the client's regime key is not in the list, no selection is made. An empty
                // key cannot match the placeholder, because that placeholder's key is held in a
                // different field.
                if (objRegimen.valor3.equals(mClient.cve_regimen_empv)) {
                    mBinding.spinnerFacturacionRegimen.getSpinner().setSelection(cont2);
                    break;
                }
                ++cont2;
            }

            mBinding.txtComentario.setText(mClient.coment_empv);

            mBinding.txtCalle.setText(mClient.calle_empv);
            mBinding.txtNumInt.setText(mClient.num_int);
            mBinding.txtNumExt.setText(mClient.num_ext);
            mBinding.txtColonia.setText(mClient.colonia_empv);
            mBinding.txtDelegacion.setText(mClient.delegacion_empv);
            mBinding.txtCP.setText(mClient.cp_empv);
            mBinding.txtEstado.setText(mClient.estado_empv);
            mBinding.txtPais.setText(mClient.pais_empv);
        } else {
            // Normalizes a Client without a key to null, so validation and saving treat it as new.
            mClient = null;
        }

        // Not lite and more than one license → the key field is not editable
        if (!mActivity.is_version_lite() && mActivity.app.getTotalLicencias() > 1) {
            mBinding.txtClave.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The key is generated locally from tab_empv in the lite version or with a single license.
        // Otherwise a background thread that receives this fragment obtains it.
        if (id == R.id.btnClave) {
            if (mActivity.is_version_lite()) {
                mBinding.txtClave.setText(DBUtils.GenerarClave("tab_empv", "cve_empv", "CLI"));
            } else if (mActivity.app.getTotalLicencias() == 1) {
                mBinding.txtClave.setText(DBUtils.GenerarClave("tab_empv", "cve_empv", "CLI"));
            } else {
                new ThreadGetClaveEmpv(this, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (id == R.id.btnNuevo) {
            onNuevo();
        } else if (id == R.id.btnGuardar) {
            // All checks run on the main thread, including the database duplicate lookup, and the
            // save starts only when they pass.
            if (validarCampos()) {
                new ThreadGuardar().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Clears all fields so a new client can be created.
     */
    private void onNuevo() {
        // Back in new-client mode, the next save inserts a row under a freshly allocated id.
        mClient = null;

        mBinding.txtClave.setEnabled(true);
        mBinding.btnClave.setEnabled(true);

        // The spinners are not reset, so the price list and regime chosen last stay selected.
        mBinding.txtClave.setText("");
        mBinding.txtNombre.setText("");
        mBinding.txtPaterno.setText("");
        mBinding.txtMaterno.setText("");
        mBinding.txtRFC.setText("");
        mBinding.txtTelefono.setText("");
        mBinding.txtExtencion.setText("");
        mBinding.txtCelular.setText("");
        mBinding.txtCreditoOtorgado.setText("");
        mBinding.txtEmail.setText("");
        mBinding.txtComentario.setText("");
        mBinding.txtLimiteVenta.setText("");

        mBinding.txtCalle.setText("");
        mBinding.txtNumInt.setText("");
        mBinding.txtNumExt.setText("");
        mBinding.txtColonia.setText("");
        mBinding.txtDelegacion.setText("");
        mBinding.txtCP.setText("");
        mBinding.txtEstado.setText("");
        mBinding.txtPais.setText("");
    }

    /**
     * Validates form fields before saving.
     */
    private boolean validarCampos() {
        // Errors left from an earlier attempt are cleared, so only the first failing field in this
        // run shows one.
        mBinding.txtClave.setError(null);
        mBinding.txtNombre.setError(null);
        mBinding.txtRFC.setError(null);
        mBinding.txtEmail.setError(null);

        // Validate key
        if (mBinding.txtClave.getText().toString().trim().isEmpty()) {
            mBinding.txtClave.setError(getString(R.string.ingresa_una_clave));
            mBinding.txtClave.requestFocus();
            Toast.makeText(mActivity, getString(R.string.ingresa_una_clave), Toast.LENGTH_LONG).show();
            return false;
        }

        // Validate name
        if (mBinding.txtNombre.getText().toString().trim().isEmpty()) {
            mBinding.txtNombre.setError(getString(R.string.ingrese_un_nombre));
            mBinding.txtNombre.requestFocus();
            Toast.makeText(mActivity, getString(R.string.ingrese_un_nombre), Toast.LENGTH_LONG).show();
            return false;
        }

        // Validate RFC length depending on the country
        if (!mBinding.txtRFC.getText().toString().equals("")) {
            switch (SessionManager.getInstance().getIdPais()) {
                case 3: // PERÚ
                    // Accepts exactly 8 or 11 characters. A 9-character value fails.
                    if (mBinding.txtRFC.getText().toString().length() != 8 && mBinding.txtRFC.getText().toString().length() != 11) {
                        mBinding.txtRFC.setError(getString(R.string.el_rfc_solo_permite_caracteres_peru));
                        mBinding.txtRFC.requestFocus();
                        Toast.makeText(mActivity, getString(R.string.el_rfc_solo_permite_caracteres_peru), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                case 5:
                    // Dashes are removed before counting. Example: "123-456-7890" counts as 10 and
                    // passes.
                    if (mBinding.txtRFC.getText().toString().replace("-", "").length() != 10) {
                        mBinding.txtRFC.setError(getString(R.string.el_rfc_solo_permite_caracteres));
                        mBinding.txtRFC.requestFocus();
                        Toast.makeText(mActivity, getString(R.string.el_rfc_solo_permite_caracteres), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                default:
                    // Every other country id requires 12 or 13 characters.
                    if (mBinding.txtRFC.getText().toString().length() != 12 && mBinding.txtRFC.getText().toString().length() != 13) {
                        mBinding.txtRFC.setError(getString(R.string.el_rfc_solo_permite_caracteres));
                        mBinding.txtRFC.requestFocus();
                        Toast.makeText(mActivity, getString(R.string.el_rfc_solo_permite_caracteres), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
            }
        }

        // Validate email only when it is not empty
        if (!mBinding.txtEmail.getText().toString().trim().equals("")) {
            if (!Util.isEmailValid(mBinding.txtEmail.getText().toString())) {
                mBinding.txtEmail.setError(mActivity.getString(R.string.ingrese_un_correo_electronico_valido));
                mBinding.txtEmail.requestFocus();
                Toast.makeText(mActivity, getString(R.string.ingrese_un_correo_electronico_valido), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // Validate duplicate key
        String filtro = "";
        if (mClient != null) {
            // In edit mode, this SQL fragment excludes the client's own row, so saving an
            // unchanged key is not reported as a duplicate.
            filtro = " AND id_empv <> " + mClient.id_empv;
        }
        if (DBUtils.ExisteClave("tab_empv", "cve_empv", mBinding.txtClave.getText().toString().trim(), filtro)) {
            mBinding.txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            mBinding.txtClave.requestFocus();
            Toast.makeText(mActivity, getString(R.string.ya_existe_una_clave_identica), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Sets the client key field.
     */
    public void setCveEmpv(String cveEmpv) {
        // Replaces the key text with the given value. The binding must exist, so this may only be
        // called while the view is alive.
        mBinding.txtClave.setText(cveEmpv);
    }

    // =========================================================================
    // ASYNCTASK SAVE
    // =========================================================================
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        /**
         * Set in onPreExecute when mClient is null. It then drives the initial available credit,
         * the comment prefix, the credit adjustment and which success message is shown.
         */
        private boolean bandNuevo = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_cliente));
            mLoadingDialog.show();

            if (mClient == null) {
                mClient = new Client();
                bandNuevo = true;
                // These two values are set only for new clients; edited clients keep the values
                // they were loaded with.
                mClient.id_cfdi = 0;
                mClient.pass_empv = "";
            }

            mClient.cve_empv = mBinding.txtClave.getText().toString().trim();
            mClient.nom_empv = mBinding.txtNombre.getText().toString().trim();
            mClient.apat_empv = mBinding.txtPaterno.getText().toString().trim();
            mClient.amat_empv = mBinding.txtMaterno.getText().toString().trim();
            mClient.tel_empv = mBinding.txtTelefono.getText().toString().trim();
            mClient.ext_empv = mBinding.txtExtencion.getText().toString().trim();
            mClient.cel_empv = mBinding.txtCelular.getText().toString().trim();
            String credito = "";

            try {
                // Thousands separators are removed first, so "1,250.50" parses to 1250.5. Empty or
                // unparseable text falls into the catch and stores 0.
                credito = mBinding.txtCreditoOtorgado.getText().toString().trim().replace(",", "");
                mClient.credito_otorgado_empv = Double.parseDouble(credito);
            } catch (NumberFormatException e) {
                mClient.credito_otorgado_empv = 0;
            }

            try {
                credito = mBinding.txtLimiteVenta.getText().toString().trim().replace(",", "");
                mClient.limite_venta_dia = Double.parseDouble(credito);
            } catch (NumberFormatException e) {
                mClient.limite_venta_dia = 0;
            }

            // The comment is rebuilt on every save. New clients may first get a prefix here, and
            // the field text is appended after it.
            mClient.coment_empv = "";

            if (bandNuevo) {
                // A new client starts with its whole granted credit available.
                mClient.credito_disponible_empv = mClient.credito_otorgado_empv;
                db = DatabaseManager.getInstance().openDatabase();

                // Uses the first config row that has a non-empty token. The prefix is added only
                // outside the lite version; with no such row, no prefix is added.
                Cursor cursor = db.rawQuery("SELECT token_config FROM tab_config WHERE token_config <> ''", null);
                if (cursor.moveToFirst()) {
                    if (!mActivity.is_version_lite()) {
                        mClient.coment_empv = mActivity.getString(R.string.el_cliente_fue_dado_de_alta_desde_, cursor.getString(cursor.getColumnIndexOrThrow("token_config"))) + " ";
                    }
                }
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();
            }

            mClient.email_empv = mBinding.txtEmail.getText().toString().trim();
            mClient.coment_empv += mBinding.txtComentario.getText().toString().trim();
            mClient.rfc_empv = mBinding.txtRFC.getText().toString().trim();
            mClient.fecha_sinc = FechaManager.getdate();
            // The selected spinner position indexes itemsPrecios, so both must keep the same
            // order.
            mClient.lista_precio = itemsPrecios.get(mBinding.spinnerLtsPrecios.getSpinner().getSelectedItemPosition()).id;

            mClient.calle_empv = mBinding.txtCalle.getText().toString().trim();
            mClient.num_int = mBinding.txtNumInt.getText().toString().trim();
            mClient.num_ext = mBinding.txtNumExt.getText().toString().trim();
            mClient.colonia_empv = mBinding.txtColonia.getText().toString().trim();
            mClient.delegacion_empv = mBinding.txtDelegacion.getText().toString().trim();
            mClient.cp_empv = mBinding.txtCP.getText().toString().trim();
            mClient.estado_empv = mBinding.txtEstado.getText().toString().trim();
            mClient.pais_empv = mBinding.txtPais.getText().toString().trim();

            // Stores the key of the selected regime item. The placeholder at position 0 gives its
            // empty key.
            mClient.cve_regimen_empv = itemsRegimenFiscal.get(mBinding.spinnerFacturacionRegimen.getSpinner().getSelectedItemPosition()).valor3;
            mClient.id_sinc = 1;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the main thread and reads only the values that onPreExecute copied into
            // mClient.
            db = DatabaseManager.getInstance().openDatabase();

            double oldCredit = 0;
            // An id of 0 gets a new id from ObtenerMaxID. Otherwise the stored granted credit is
            // read first, because the write below overwrites it.
            if (mClient.id_empv == 0) {
                mClient.id_empv = DBUtils.ObtenerMaxID(db, "tab_empv", "id_empv");
            } else {
                Cursor cursor = db.rawQuery("SELECT credito_otorgado_empv FROM tab_empv WHERE id_empv = " + mClient.id_empv, null);
                if (cursor.moveToFirst()) oldCredit = cursor.getDouble(0);
                cursor.close();
            }

            // Insert client
            SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO tab_empv(" +
                    "id_empv, cve_empv, nom_empv, apat_empv, amat_empv, rfc_empv, id_cfdi, tel_empv, " +
                    "ext_empv, cel_empv, credito_otorgado_empv, credito_disponible_empv, " +
                    "limite_venta_dia, email_empv, pass_empv, coment_empv, lista_precio, calle_empv, " +
                    "num_int, num_ext, colonia_empv, delegacion_empv, cp_empv, estado_empv, " +
                    "pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // Bind indexes 1 to 28 follow the column list exactly, so adding a column means adding
            // a placeholder and a bind at the matching position. INSERT OR REPLACE overwrites the
            // whole row for an existing id_empv.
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

            // Update available credit if limit changed: it moves by the difference
            if (!bandNuevo && mClient.credito_otorgado_empv != oldCredit) {
                db.execSQL("UPDATE tab_empv SET credito_disponible_empv = (? - ?) + credito_disponible_empv WHERE id_empv = ?",
                        new Object[]{mClient.credito_otorgado_empv, oldCredit, mClient.id_empv});
            }

            // Closed only on the normal path, after both writes.
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Runs on the main thread after the write has finished.
            mLoadingDialog.dismiss();

            if (bandNuevo) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.cliente_agregado)).show();
            } else {
                // Only edits ask the sales fragment to refresh this client's id. New clients only
                // get the success dialog.
                mActivity.frag_venta.updateEmpv(mClient.id_empv);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.cliente_actualizado)).show();
            }

            // Start sync when not lite and there are several licenses
            if (!mActivity.is_version_lite() && mActivity.app.getTotalLicencias() > 1) {
                mBinding.txtClave.setEnabled(false);
                new ThreadSincro(mActivity, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), 2, false, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // The form is cleared and mClient reset to null, so the next save creates a new
            // client.
            onNuevo();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // No progress is ever published, so this only calls the base method.
            super.onProgressUpdate(values);
        }
    }
}
