/*
 * Edits or creates one category and writes it to the SQLite table tab_categorias. The Categ
 * arrives through the fragment arguments; a null cve_cat means a new record, and categ is then
 * kept null. The parent's static Nuevo and Guardar buttons, plus two in-form buttons, all route to
 * onClick. Saving first runs validarCampos on the UI thread, then starts ThreadGuardar. That task
 * copies the form into categ before running, writes the row in the background, then refreshes the
 * sales screen, shows a success alert and clears the form.
 */
package tablet.sp.frag.admin.admin.categorias;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.bean.Constants;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Categ;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Categorias_Agregar extends Fragment implements View.OnClickListener {
    // variables
    private Categ categ;
    /**
     * Holds the host cast to Activity_Frame. It is only set when the host is an AppCompatActivity,
     * and it is used for displayView and frag_venta.
     */
    private Activity_Frame context;

    // widgets
    private EditText txtClave, txtNombre, txtClaveSat;

    // factory method to create a new instance of this fragment using the provided parameters
    public static Categorias_Agregar newInstance(Bundle args) {
        Categorias_Agregar myFragment = new Categorias_Agregar();
        myFragment.setArguments(args);
        return myFragment;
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
        View view = inflater.inflate(R.layout.frag_admin_categ_agregar, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Argumentos enviados
        categ = (Categ)getArguments().getSerializable("categ");

        // The static buttons are null when the parent's view is not inflated. In that case the
        // host is asked to show the category screen again, and setup stops with no fields bound.
        if (Categorias.btnNuevo == null) {
            context.displayView( Constants.ADMIN_CATEG );
            return;
        }

        // Clicks on the parent's toolbar buttons arrive in this fragment's onClick, which tells
        // them apart by view id.
        Categorias.btnNuevo.setOnClickListener( this );
        Categorias.btnGuardar.setOnClickListener( this );

        txtClave = view.findViewById(R.id.txtClave);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtClaveSat = view.findViewById(R.id.txtClaveSat);
        view.findViewById(R.id.btnClave).setOnClickListener(this);
        view.findViewById(R.id.btnSat).setOnClickListener(this);

        // For a new record categ becomes null. Validation then skips the own-id exclusion, and
        // ThreadGuardar creates a fresh Categ.
        if (categ.cve_cat != null) {
            txtClave.setText(categ.cve_cat);
            txtNombre.setText(categ.nom_cat);
            txtClaveSat.setText(categ.cve_sat);
        } else
            categ = null;

        // When the session's country id is 5, the SAT row is hidden; validarCampos checks that
        // visibility and skips the SAT length rule. INVISIBLE keeps the row's space in the layout.
        if (SessionManager.getInstance().getIdPais() == 5)
            view.findViewById(R.id.linearSAT).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClave: {
                txtClave.setText( DBUtils.GenerarClave("tab_categorias", "cve_cat", "CAT"));
            } break;
            case R.id.btnSat: {
                // Copies the current key text into the SAT key field as it stands, without
                // trimming it.
                txtClaveSat.setText(txtClave.getText().toString());
            } break;
            case R.id.btnNuevo: {
                onNuevo();
            } break;
            case R.id.btnGuardar: {
                boolean bandResult = validarCampos();
                if (bandResult) {
                    new ThreadGuardar().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
                }
            } break;
        }
    }

    /***
     * Evento para limpiar los controles
     */
    private void onNuevo() {
        // With categ null, the next save creates a new record instead of overwriting the one being
        // edited.
        categ = null;

        // Widgets
        txtClave.setText("");
        txtNombre.setText("");
        txtClaveSat.setText("");
    }

    /***
     * Valida la información capturada
     * @return true si los campos son válidos
     */
    private boolean validarCampos() {
        // Resetear errores.
        txtClave.setError(null);
        txtNombre.setError(null);

        // The checks run in order, and the first failing field gets the error and the focus. For
        // example, with both fields blank, only the key field is marked.
        if (txtClave.getText().toString().trim().isEmpty()) {
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        } else if (txtNombre.getText().toString().trim().isEmpty()) {
            txtNombre.setError(getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        } else {
            if ( getView().findViewById(R.id.linearSAT).getVisibility() == View.VISIBLE ) {
                // The SAT key is optional. An empty value passes, one or two characters fail, and
                // three or more pass; after trimming, "AB" is rejected and "ABC" is accepted.
                if (!txtClaveSat.getText().toString().trim().equals("")
                        && txtClaveSat.getText().toString().trim().length() < 3) {
                    txtClaveSat.setError(getString(R.string.longitud_minima_de_tres_caracteres));
                    txtClaveSat.requestFocus();
                    return false;
                }
            }

        }

        // When editing, the record's own row is excluded, so keeping its key is not flagged as a
        // duplicate. For example, editing id_cat 7 appends " AND id_cat <> 7".
        String sqlWhere = "";
        if (categ != null)
            sqlWhere = " AND id_cat <> " + categ.id_cat;

        // The uniqueness check runs on the UI thread before the task starts, so a duplicate key
        // never reaches the write.
        if (DBUtils.ExisteClave("tab_categorias", "cve_cat",
                txtClave.getText().toString().trim(), sqlWhere)) {
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return false;
        }

        return true;
    }

    /***
     * Guarda la categoría en la base de datos
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Set when the task creates the Categ itself. It decides whether an id is allocated and
         * which success message is shown.
         */
        private boolean bandNuevo = false;
        private LoadingDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Barra de progreso
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_categoria));
            mLoadingDialog.show();

            if (categ == null) {
                categ = new Categ();
                bandNuevo = true;
            }

            // The form is read here on the UI thread, because doInBackground must not touch views.
            // Values are trimmed to match the validation.
            categ.cve_cat = txtClave.getText().toString().trim();
            categ.nom_cat = txtNombre.getText().toString().trim();
            categ.cve_sat = txtClaveSat.getText().toString().trim();

            categ.fecha_sinc = FechaManager.getdate();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Every openDatabase here is paired with the closeDatabase in the finally block below.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if (bandNuevo) {
                // A new record's id comes from DBUtils.ObtenerMaxID on the connection that was
                // just opened.
                categ.id_cat = DBUtils.ObtenerMaxID(db, "tab_categorias", "id_cat");
                categ.id_sinc = 1; // Nuevo
            }

            // Query
            String query = "INSERT OR REPLACE INTO tab_categorias(id_cat, id_tpoProd, cve_cat, nom_cat, " +
                                "cve_sat, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)";

            // INSERT OR REPLACE lets one statement serve both cases: a row that conflicts on a
            // unique or primary key is replaced, and otherwise a row is inserted.
            SQLiteStatement insert = db.compileStatement( query );
            try {
            insert.bindLong(1, categ.id_cat);
            // Every category saved here gets id_tpoProd 1.
            insert.bindLong(2, 1);
            insert.bindString(3, categ.cve_cat);
            insert.bindString(4, categ.nom_cat);
            insert.bindString(5, categ.cve_sat);
            insert.bindLong(6, categ.id_sinc );
            insert.bindString(7, categ.fecha_sinc );

            insert.execute();
            } finally {
                // The statement and the database handle are released even when execute throws.
                insert.close();
                DatabaseManager.getInstance().closeDatabase();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            mLoadingDialog.dismiss();
            // Refreshes the sales fragment's categories and products so the change shows there.
            // This needs context to have been set in onAttach.
            context.frag_venta.updateCategsProds();

            // Se guardó la categoría sin problemas
            if (bandNuevo) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText( getString(R.string.categoria_agregada) )
                        .show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText( getString(R.string.categoria_actualizada) )
                        .show();
            }

            // Clears the form and categ, so the next save starts as a new category.
            onNuevo();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
