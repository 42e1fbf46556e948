/*
 * Shows the add/edit form for one tax row in tab_ivas. The host passes an Impuesto in the
 * arguments, and the form fills a spinner of tax types from tab_tpoImpuesto. If that record has a
 * cve_iva, the form pre-fills its fields; it also takes over the click handling of the host's
 * Nuevo and Guardar buttons. On Guardar, validarCampos checks the fields on the UI thread.
 * ThreadGuardar then copies them into impuesto in onPreExecute, writes the row in doInBackground,
 * and in onPostExecute shows a result dialog and resets the form. The impuesto field is the shared
 * state: null means the next save creates a new row, and non-null means it writes to that record's
 * id_iva.
 */
package tablet.sp.frag.admin.admin.impuestos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Impuesto;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Impuestos_Agregar extends Fragment implements View.OnClickListener {

    /**
     * Set only when the attaching context is an AppCompatActivity; onPostExecute reads it to reach
     * the activity's frag_venta.
     */
    private Activity_Frame context;
    /**
     * Null while adding, and the record being edited otherwise; ThreadGuardar creates it when it
     * is null.
     */
    private Impuesto impuesto;

    private App app;

    // WIDGETS
    private WidgetSpinner spinnerTpoImpuesto;

    private EditText txtClave;
    private EditText txtNombre;
    private EditText txtPorcentaje;

    // Data
    private List<BeanItemGeneral> itemsTpoIvas;

    public static Impuestos_Agregar newInstance(Bundle bundle) {
        Impuestos_Agregar fragment = new Impuestos_Agregar();
        fragment.setArguments(bundle);
        return fragment;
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
        return inflater.inflate(R.layout.frag_admin_impuesto_agregar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bundle from newInstance must contain the "impuesto" key; the host always supplies
        // it.
        impuesto = (Impuesto) getArguments().getSerializable("impuesto");
        app = ((App)getActivity().getApplication());

        txtClave = view.findViewById(R.id.txtClave);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtPorcentaje = view.findViewById(R.id.txtPorcentaje);
        spinnerTpoImpuesto = view.findViewById(R.id.spinnerTpoImpuesto);

        View btnClave = view.findViewById(R.id.btnClave);
        View btnHelp = view.findViewById(R.id.btnHelp);
        // Read from the host's static fields, so these are non-null only while the host view is
        // alive.
        Button btnNuevo = Impuestos.btnNuevo;
        Button btnGuardar = Impuestos.btnGuardar;

        btnClave.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        btnNuevo.setOnClickListener(this);
        btnGuardar.setOnClickListener(this);

        itemsTpoIvas = new ArrayList<>();
        itemsTpoIvas.add(new BeanItemGeneral(0, getString(R.string.seleccione)));

        // Abrimos la base de datos 'Read' cuando utilizar base de datos para leer información.
        SQLiteDatabase mSQLiteDatabase = DatabaseManager.getInstance().openDatabase();
        // Rows whose id_sinc equals 5 are left out of the choices.
        Cursor mCursor = mSQLiteDatabase.rawQuery("SELECT id_tpoImpuesto, nom_tpoImpuesto FROM tab_tpoImpuesto WHERE id_sinc <> 5", null);
        while (mCursor.moveToNext()) {
            itemsTpoIvas.add(new BeanItemGeneral(mCursor.getInt(0), mCursor.getString(1)));
        }
        mCursor.close();
        // Cerramos la base de datos 'Read' cuando recibir informacion de la base de datos.
        DatabaseManager.getInstance().closeDatabase();

        ItemAdapterGeneral mItemAdapterGeneral = new ItemAdapterGeneral(getActivity(), itemsTpoIvas, R.layout.item_general);
        spinnerTpoImpuesto.setAdapter(mItemAdapterGeneral);

        // A null cve_iva marks a blank record, so the form stays empty and works in add mode.
        if(impuesto.cve_iva != null)
        {
            txtClave.setText(impuesto.cve_iva);
            txtNombre.setText(impuesto.nom_iva);
            txtPorcentaje.setText(app.df.format(impuesto.porcentaje_iva));

            // cont counts list positions; if no type id matches, the spinner keeps its initial
            // selection.
            int cont = 0;
            for (BeanItemGeneral item : itemsTpoIvas)
            {
                if (item.id == impuesto.id_tpoImpuesto) {
                    spinnerTpoImpuesto.getSpinner().setSelection(cont);
                    break;
                }
                cont++;
            }
        }else{
            // Drops the blank placeholder record so that ThreadGuardar creates a new Impuesto and
            // takes its new-row path.
            impuesto = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClave:
                // Generamos un clave
                String clave = DBUtils.GenerarClave("tab_ivas", "cve_iva", "IMP");
                txtClave.setText(clave);
                break;
            case R.id.btnNuevo:
                onNuevo();
                break;
            case R.id.btnGuardar:
                if(validarCampos()) {
                    // A new task is started for each click that passes validation.
                    new ThreadGuardar().execute();
                }
                break;
            case R.id.btnHelp:
                onHelpPorcentaje();
                break;
        }
    }

    private void onNuevo()
    {
        // Returns the form to add mode, so the next save inserts a new row even after an edit.
        impuesto = null;
        txtClave.setText("");
        txtNombre.setText("");
        txtPorcentaje.setText("");
        spinnerTpoImpuesto.setSelection(0);
    }

    private void onHelpPorcentaje()
    {
        SweetAlertDialog mPesoHelp = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        mPesoHelp.setTitleText(getString(R.string.ejemplo_porcentaje));
        mPesoHelp.show();
    }

    private boolean validarCampos()
    {
        // Errors from the previous attempt are cleared first; the checks below stop at the first
        // failure, so at most one field shows an error.
        txtClave.setError(null);
        txtNombre.setError(null);
        txtPorcentaje.setError(null);
        spinnerTpoImpuesto.setImageError(false);

        if (txtClave.getText().toString().trim().isEmpty()) {
            txtClave.setError(getString(R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        }

        // Length is measured after trimming, e.g. " AB " gives "AB" (2 characters) and fails.
        if(txtClave.getText().toString().trim().length() < 3)
        {
            txtClave.setError(getString(R.string.longitud_minima_de_tres_caracteres));
            txtClave.requestFocus();
            return false;
        }

        if (txtNombre.getText().toString().trim().isEmpty()) {
            txtNombre.setError(getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }

        if (txtPorcentaje.getText().toString().trim().isEmpty()) {
            txtPorcentaje.setError(getString(R.string.ingrese_el_porcentaje));
            txtPorcentaje.requestFocus();
            return false;
        }

        try {
            Double.parseDouble(txtPorcentaje.getText().toString());
        } catch (NumberFormatException e) {
            txtPorcentaje.setError(getString(R.string.ingrese_el_porcentaje));
            txtPorcentaje.requestFocus();
            return false;
        }

        // Anything from 100 up fails, e.g. 100 is rejected and 99.5 passes.
        if(Double.parseDouble(txtPorcentaje.getText().toString()) >= 100)
        {
            txtPorcentaje.setError(getString(R.string.el_porcentaje_no_puede_ser_mayor_o_igual_a_100));
            txtPorcentaje.requestFocus();
            return false;
        }

        if(spinnerTpoImpuesto.getSpinner().getSelectedItemPosition() == 0)
        {
            spinnerTpoImpuesto.setImageError(true);
            return false;
        }

        // For the tax type whose id is 1, the value must also be below 1, e.g. 0.16 passes and 16
        // fails.
        if(itemsTpoIvas.get(spinnerTpoImpuesto.getSpinner().getSelectedItemPosition()).id == 1)
        {
            if(Double.parseDouble(txtPorcentaje.getText().toString()) >= 1)
            {
                txtPorcentaje.setError(getString(R.string.el_porcentaje_del_iva_no_puede_ser_mayor_o_igual_a_1));
                txtPorcentaje.requestFocus();
                return false;
            }
        }

        String cad = "";
        if(impuesto != null){
            // While editing, the record's own id_iva is excluded, so keeping its existing key does
            // not count as a duplicate; e.g. id_iva 7 adds " AND id_iva <> 7".
            cad = " AND id_iva <> " + impuesto.id_iva;
        }
        if (DBUtils.ExisteClave("tab_ivas", "cve_iva", txtClave.getText().toString().trim(), cad)) {
            txtClave.setError(getString(R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return false;
        }

        return true;
    }

    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        /**
         * True only when onPreExecute created the Impuesto; it controls ID allocation, the initial
         * id_sinc, and which success message is shown.
         */
        private boolean bandNuevo = false;
        private LoadingDialog mLoadingDialog;

        // Se ejecuta en el hilo de interfaz de usuario antes de doInBackground; muestra el
        // indicador de progreso y toma los datos del formulario.
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_impuesto));
            mLoadingDialog.show();

            // Widgets are read here because onPreExecute runs on the UI thread; doInBackground
            // then only works with the filled impuesto object.
            if(impuesto == null)
            {
                impuesto = new Impuesto();
                bandNuevo = true;
            }
            impuesto.cve_iva = txtClave.getText().toString().trim();
            impuesto.nom_iva = txtNombre.getText().toString().trim();

            impuesto.porcentaje_iva = app.setFormatNumber(Double.parseDouble(txtPorcentaje.getText().toString().trim()));

            impuesto.id_tpoImpuesto = itemsTpoIvas.get(spinnerTpoImpuesto.getSpinner().getSelectedItemPosition()).id;

            impuesto.fecha_sinc = FechaManager.getdate();
        }

        // Se realiza en el hilo en segundo plano. Este método puede llamar publishProgress
        // para publicar la(s) actualización(es) en el hilo de la interfaz de usuario.
        // Performed on the background thread. This method can call publishProgress to publish
        // the update (s) on the user interface thread.
        @Override
        protected Boolean doInBackground(Void... params)
        {
            SQLiteDatabase sldb = DatabaseManager.getInstance().openDatabase();
            try {
                if(bandNuevo) {
                    // Only new rows get an id from DBUtils.ObtenerMaxID and id_sinc 1; an edited
                    // record keeps its id_iva and id_sinc.
                    impuesto.id_iva = DBUtils.ObtenerMaxID(sldb, "tab_ivas", "id_iva");
                    impuesto.id_sinc = 1;
                }

                // An edited record binds its existing id_iva, so INSERT OR REPLACE writes over the
                // row with that id instead of adding another one.
                SQLiteStatement stmt = sldb.compileStatement("INSERT OR REPLACE INTO tab_ivas" +
                        "(id_iva, cve_iva, nom_iva, porcentaje_iva, id_tpoImpuesto, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?)");
                try {
                    stmt.bindLong(1, impuesto.id_iva);
                    stmt.bindString(2, impuesto.cve_iva);
                    stmt.bindString(3, impuesto.nom_iva);
                    stmt.bindDouble(4, impuesto.porcentaje_iva);
                    stmt.bindLong(5, impuesto.id_tpoImpuesto);
                    stmt.bindLong(6, impuesto.id_sinc);
                    stmt.bindString(7, impuesto.fecha_sinc);
                    stmt.executeInsert();
                } finally {
                    // The statement is closed, and the outer finally releases the database, even
                    // when binding or the insert throws.
                    stmt.close();
                }
            } finally {
                DatabaseManager.getInstance().closeDatabase();
            }

            return true;
        }

        // Se ejecuta en el hilo de interfaz de usuario después de doInBackground.
        // Runs on the user interface thread after doInBackground.
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The loading dialog is dismissed before the success dialog is shown.
            mLoadingDialog.dismiss();
            context.frag_venta.updateCategsProds();

            if(bandNuevo) {
                SweetAlertDialog mSweetAlert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                mSweetAlert.setTitleText(getString(R.string.impuesto_agregado));
                mSweetAlert.show();
            }else{
                SweetAlertDialog mSweetAlert = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                mSweetAlert.setTitleText(getString(R.string.impuesto_actualizado));
                mSweetAlert.show();
            }

            // Clears the fields and sets impuesto to null, so the form returns to add mode after
            // every save.
            onNuevo();
        }

        // Se ejecuta en el hilo de interfaz de usuario después de una llamada a publishProgress.
        // Se utiliza para mostrar cualquier forma de progreso en la interfaz de usuario
        // mientras el hilo en segundo plano todavía está calculando
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
