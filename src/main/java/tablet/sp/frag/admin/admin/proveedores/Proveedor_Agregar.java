/*
 * Edits one supplier record and saves it to the tab_proveedores SQLite table. onCreateView reads
 * the "prov" argument, fills the fields and day checkboxes when that supplier has a cve_prov, and
 * routes the host's Nuevo and Guardar buttons and the local key button to onClick. Guardar runs
 * validarCampos and, on success, ThreadGuardar: onPreExecute copies the widgets into prov on the
 * UI thread, doInBackground writes the row, and onPostExecute reports the outcome and calls
 * onNuevo to blank the form. The prov field is the shared state: null means the next save inserts
 * a new supplier, non-null means it overwrites that one.
 */
package tablet.sp.frag.admin.admin.proveedores;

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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Prov;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Proveedor_Agregar extends Fragment implements View.OnClickListener
{
    //Contextos
    private Activity_Frame context;


    //var
    private Prov prov;
    private EditText txtClave, txtNombre, txtRFC, txtContacto, txtTelefono, txtCelular, txtComentario, txtEmail;
    private AppCompatCheckBox ckEntregaLunes, ckEntregaMartes, ckEntregaMiercoles, ckEntregaJueves, ckEntregaViernes,
            ckEntregaSabado, ckEntregaDomingo, ckPagoLunes, ckPagoMartes, ckPagoMiercoles, ckPagoJueves, ckPagoViernes,
            ckPagoSabado, ckPagoDomingo;

    public static Proveedor_Agregar newInstance(Bundle bundle)
    {
        Proveedor_Agregar fragment = new Proveedor_Agregar();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Stores the host only when it is an AppCompatActivity; the cast then requires that host
        // to be an Activity_Frame, otherwise a ClassCastException is thrown.
        if (context instanceof AppCompatActivity)
        {
            this.context = (Activity_Frame) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(tablet.sp.R.layout.frag_admin_proveedor_agregar, parent, false);

        // Proveedor always supplies a non-null Prov under "prov", so the dereference below relies
        // on this fragment being created through newInstance with that bundle.
        prov = (Prov) getArguments().getSerializable("prov");

        txtClave = v.findViewById(tablet.sp.R.id.txtClave);
        txtNombre = v.findViewById(tablet.sp.R.id.txtNombre);
        txtRFC = v.findViewById(tablet.sp.R.id.txtRFC);
        txtContacto = v.findViewById(tablet.sp.R.id.txtContacto);
        txtTelefono = v.findViewById(tablet.sp.R.id.txtTelefono);
        txtCelular = v.findViewById(tablet.sp.R.id.txtCelular);
        txtComentario = v.findViewById(tablet.sp.R.id.txtComentario);
        txtEmail = v.findViewById(R.id.txtEmail);
        ckEntregaLunes = v.findViewById(tablet.sp.R.id.ckEntregaLunes);
        ckEntregaMartes = v.findViewById(tablet.sp.R.id.ckEntregaMartes);
        ckEntregaMiercoles = v.findViewById(tablet.sp.R.id.ckEntregaMiercoles);
        ckEntregaJueves = v.findViewById(tablet.sp.R.id.ckEntregaJueves);
        ckEntregaViernes = v.findViewById(tablet.sp.R.id.ckEntregaViernes);
        ckEntregaSabado = v.findViewById(tablet.sp.R.id.ckEntregaSabado);
        ckEntregaDomingo = v.findViewById(tablet.sp.R.id.ckEntregaDomingo);
        ckPagoLunes = v.findViewById(tablet.sp.R.id.ckPagoLunes);
        ckPagoMartes = v.findViewById(tablet.sp.R.id.ckPagoMartes);
        ckPagoMiercoles = v.findViewById(tablet.sp.R.id.ckPagoMiercoles);
        ckPagoJueves = v.findViewById(tablet.sp.R.id.ckPagoJueves);
        ckPagoViernes = v.findViewById(tablet.sp.R.id.ckPagoViernes);
        ckPagoSabado = v.findViewById(tablet.sp.R.id.ckPagoSabado);
        ckPagoDomingo = v.findViewById(tablet.sp.R.id.ckPagoDomingo);

        v.findViewById(tablet.sp.R.id.btnClave).setOnClickListener(this);
        // These buttons belong to the parent Proveedor layout and are read through its static
        // fields, which Proveedor sets before it creates this fragment; their clicks arrive in
        // this fragment's onClick.
        Proveedor.btnNuevo.setOnClickListener(this);
        Proveedor.btnGuardar.setOnClickListener(this);

        // A Prov without cve_prov is the empty placeholder from Proveedor, so the form stays blank
        // for it.
        if(prov.cve_prov != null)
        {
            txtClave.setText(prov.cve_prov);
            txtNombre.setText(prov.nom_prov);
            txtRFC.setText(prov.rfc_prov);
            txtContacto.setText(prov.contacto_prov);
            txtTelefono.setText(prov.tel_prov);
            txtCelular.setText(prov.cel_prov);
            txtComentario.setText(prov.coment_prov);
            txtEmail.setText(prov.email_prov);
            //Programación de días de entrega
            if(prov.dias_entrega_prov.contains("1"))
                ckEntregaDomingo.setChecked(true);
            if(prov.dias_entrega_prov.contains("2"))
                ckEntregaLunes.setChecked(true);
            if(prov.dias_entrega_prov.contains("3"))
                ckEntregaMartes.setChecked(true);
            if(prov.dias_entrega_prov.contains("4"))
                ckEntregaMiercoles.setChecked(true);
            if(prov.dias_entrega_prov.contains("5"))
                ckEntregaJueves.setChecked(true);
            if(prov.dias_entrega_prov.contains("6"))
                ckEntregaViernes.setChecked(true);
            if(prov.dias_entrega_prov.contains("7"))
                ckEntregaSabado.setChecked(true);

            //Programación de días de pago
            if(prov.dias_pago_prov.contains("1"))
                ckPagoDomingo.setChecked(true);
            if(prov.dias_pago_prov.contains("2"))
                ckPagoLunes.setChecked(true);
            if(prov.dias_pago_prov.contains("3"))
                ckPagoMartes.setChecked(true);
            if(prov.dias_pago_prov.contains("4"))
                ckPagoMiercoles.setChecked(true);
            if(prov.dias_pago_prov.contains("5"))
                ckPagoJueves.setChecked(true);
            if(prov.dias_pago_prov.contains("6"))
                ckPagoViernes.setChecked(true);
            if(prov.dias_pago_prov.contains("7"))
                ckPagoSabado.setChecked(true);
        }
        else
        {
            // Replacing the placeholder with null marks the form as a new supplier, so
            // ThreadGuardar will create a Prov and assign a fresh id.
            prov = null;
        }

        return v;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case tablet.sp.R.id.btnClave :
                // Fills the key from DBUtils.GenerarClave for tab_proveedores.cve_prov with the
                // "PRV" prefix; the user can still edit it, and validarCampos checks it before
                // saving.
                txtClave.setText(DBUtils.GenerarClave("tab_proveedores", "cve_prov", "PRV" ));
                break;
            case tablet.sp.R.id.btnNuevo :
                onNuevo();
                break;
            case tablet.sp.R.id.btnGuardar :
                {
                    if (validarCampos())
                    {
                        // Saves only after validation passes. execute() runs the task on the
                        // default serial executor, so saves do not overlap.
                        new ThreadGuardar().execute();
                    }
                }
                break;
        }
    }

    private void onNuevo()
    {
        // Dropping prov makes the next save an insert with a new id rather than an overwrite of
        // the previous supplier.
        prov = null;
        txtClave.setText("");
        txtNombre.setText("");
        txtContacto.setText("");
        txtRFC.setText("");
        txtTelefono.setText("");
        txtCelular.setText("");
        txtEmail.setText("");
        txtComentario.setText("");

        ckEntregaLunes.setChecked(false);
        ckEntregaMartes.setChecked(false);
        ckEntregaMiercoles.setChecked(false);
        ckEntregaJueves.setChecked(false);
        ckEntregaViernes.setChecked(false);
        ckEntregaSabado.setChecked(false);
        ckEntregaDomingo.setChecked(false);

        ckPagoLunes.setChecked(false);
        ckPagoMartes.setChecked(false);
        ckPagoMiercoles.setChecked(false);
        ckPagoJueves.setChecked(false);
        ckPagoViernes.setChecked(false);
        ckPagoSabado.setChecked(false);
        ckPagoDomingo.setChecked(false);
    }

    /**
     * Clears earlier error marks, then checks fields in screen order and stops at the first
     * failure, marking and focusing that field, or showing a dialog for the day groups; the key's
     * uniqueness, checked last, is the only database read.
     */
    private boolean validarCampos()
    {
        txtClave.setError(null);
        txtNombre.setError(null);
        txtContacto.setError(null);
        txtTelefono.setError(null);
        txtEmail.setError(null);

        // The key is required and must be at least three characters after trimming, e.g. " AB "
        // passes the empty check but fails the length check.
        if (txtClave.getText().toString().trim().isEmpty())
        {
            txtClave.setError(getString(tablet.sp.R.string.ingresa_una_clave));
            txtClave.requestFocus();
            return false;
        }
        else if (txtClave.getText().toString().trim().length() < 3)
        {
            txtClave.setError(getString(tablet.sp.R.string.longitud_minima_de_tres_caracteres));
            txtClave.requestFocus();
            return false;
        }
        if (txtNombre.getText().toString().trim().isEmpty())
        {
            txtNombre.setError(getString(tablet.sp.R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }

        if (txtContacto.getText().toString().trim().isEmpty())
        {
            txtContacto.setError(getString(tablet.sp.R.string.ingrese_el_contacto));
            txtContacto.requestFocus();
            return false;
        }
        // Applies only when a tax id was typed: country id 1 accepts 12 or 13 characters, 5
        // accepts 10 once dashes are removed (e.g. "123-456-7890" becomes 10 digits and passes), 3
        // accepts 8 or 11, and any other id accepts any length; this text is not trimmed, so
        // spaces count.
        if(!txtRFC.getText().toString().equals(""))
        {
            //La longitud válida del RFC depende del país de la sesión
            switch (SessionManager.getInstance().getIdPais())
            {
                case 1:
                {
                    if (txtRFC.getText().toString().length() != 12 && txtRFC.getText().toString().length() != 13)
                    {
                        txtRFC.setError(getString(tablet.sp.R.string.el_rfc_solo_permite_caracteres));
                        txtRFC.requestFocus();
                        return false;
                    }
                }
                break;
                case 5:
                {
                    if (txtRFC.getText().toString().replace("-", "").length() != 10)
                    {
                        txtRFC.setError(getString(tablet.sp.R.string.el_rfc_solo_permite_caracteres));
                        txtRFC.requestFocus();
                        return false;
                    }
                }
                break;
                case 3:
                {
                    if (txtRFC.getText().toString().length() != 8 && txtRFC.getText().toString().length() != 11)
                    {
                        txtRFC.setError(getString(tablet.sp.R.string.el_rfc_solo_permite_caracteres_peru));
                        txtRFC.requestFocus();
                        return false;
                    }
                }
                break;
            }
        }
        if (txtTelefono.getText().toString().trim().isEmpty())
        {
            txtTelefono.setError(getString(tablet.sp.R.string.ingrese_el_telefono));
            txtTelefono.requestFocus();
            return false;
        }
        // Checkboxes carry no error mark, so an empty delivery or payment group is reported with a
        // warning dialog, and at least one day of each kind is required.
        if (!(ckEntregaLunes.isChecked() ||
                ckEntregaMartes.isChecked() ||
                ckEntregaMiercoles.isChecked() ||
                ckEntregaJueves.isChecked() ||
                ckEntregaViernes.isChecked() ||
                ckEntregaSabado.isChecked() ||
                ckEntregaDomingo.isChecked()))
        {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(tablet.sp.R.string.selecciona_minimo_un_dia_de_entrega))
                    .show();
            return false;
        }
        if (!(ckPagoLunes.isChecked() ||
                ckPagoMartes.isChecked() ||
                ckPagoMiercoles.isChecked() ||
                ckPagoJueves.isChecked() ||
                ckPagoViernes.isChecked() ||
                ckPagoSabado.isChecked() ||
                ckPagoDomingo.isChecked()))
        {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(tablet.sp.R.string.selecciona_minimo_un_dia_de_pago))
                    .show();
            return false;
        }
        // When editing, excludes the supplier's own row from the duplicate search so keeping its
        // key is allowed; e.g. id_prov 7 yields " AND id_prov <> 7". For a new supplier the filter
        // stays empty and any matching key blocks the save.
        String filtro = "";
        if (prov != null)
        {
            filtro = " AND id_prov <> " +prov.id_prov;
        }

        boolean exist = DBUtils.ExisteClave("tab_proveedores",
                "cve_prov",txtClave.getText().toString().trim(), filtro);

        if (exist)
        {
            txtClave.setError(getString(tablet.sp.R.string.ya_existe_una_clave_identica));
            txtClave.requestFocus();
            return false;
        }

        return true;
    }

    //region Guardar

    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean>
    {

        private LoadingDialog mLoadingDialog;
        /**
         * Set in onPreExecute when prov was null; decides whether doInBackground assigns a new id
         * and which success message onPostExecute shows.
         */
        private boolean bandNuevo = false;
        /**
         * Reference to prov taken on the UI thread, so the background step writes this object even
         * if the field is reassigned later; the Prov itself is not copied.
         */
        private Prov mProv;

        /**
         * Runs on the UI thread before doInBackground, so every widget read happens here and the
         * background step only touches mProv and the database.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(tablet.sp.R.string.guardando_proveedor));
            mLoadingDialog.show();

            if (prov == null)
            {
                prov = new Prov();
                bandNuevo = true;
            }

            prov.cve_prov = txtClave.getText().toString().trim();
            prov.nom_prov = txtNombre.getText().toString().trim();
            prov.rfc_prov = txtRFC.getText().toString().trim();

            // Builds the digit string in ascending order from Sunday (1) to Saturday (7); e.g.
            // Sunday, Wednesday and Saturday checked give "147".
            prov.dias_entrega_prov = "";
            if (ckEntregaDomingo.isChecked())
            {
                prov.dias_entrega_prov += "1";
            }
            if (ckEntregaLunes.isChecked())
            {
                prov.dias_entrega_prov += "2";
            }
            if (ckEntregaMartes.isChecked())
            {
                prov.dias_entrega_prov += "3";
            }
            if (ckEntregaMiercoles.isChecked())
            {
                prov.dias_entrega_prov += "4";
            }
            if (ckEntregaJueves.isChecked())
            {
                prov.dias_entrega_prov += "5";
            }
            if (ckEntregaViernes.isChecked())
            {
                prov.dias_entrega_prov += "6";
            }
            if (ckEntregaSabado.isChecked())
            {
                prov.dias_entrega_prov += "7";
            }

            prov.dias_pago_prov = "";
            if (ckPagoDomingo.isChecked())
            {
                prov.dias_pago_prov += "1";
            }
            if (ckPagoLunes.isChecked())
            {
                prov.dias_pago_prov += "2";
            }
            if (ckPagoMartes.isChecked())
            {
                prov.dias_pago_prov += "3";
            }
            if (ckPagoMiercoles.isChecked())
            {
                prov.dias_pago_prov += "4";
            }
            if (ckPagoJueves.isChecked())
            {
                prov.dias_pago_prov += "5";
            }
            if (ckPagoViernes.isChecked())
            {
                prov.dias_pago_prov += "6";
            }
            if (ckPagoSabado.isChecked())
            {
                prov.dias_pago_prov += "7";
            }

            prov.contacto_prov = txtContacto.getText().toString().trim();
            prov.tel_prov = txtTelefono.getText().toString().trim();
            prov.cel_prov = txtCelular.getText().toString().trim();
            prov.coment_prov = txtComentario.getText().toString().trim();
            prov.email_prov = txtEmail.getText().toString().trim();

            // Sync timestamp from FechaManager.getdate(), later bound as text in position 13.
            prov.fecha_sinc = FechaManager.getdate();
            mProv = prov;
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            Prov prov = mProv;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if(bandNuevo)
            {
                // New suppliers take their id from DBUtils.ObtenerMaxID on the same open database
                // and start with id_sinc 1; edits keep the id and id_sinc they were loaded with.
                prov.id_prov = DBUtils.ObtenerMaxID(db, "tab_proveedores", "id_prov");
                prov.id_sinc = 1;
            }

            // SQLite's INSERT OR REPLACE deletes any row that clashes on a primary or unique key
            // before inserting, so when id_prov is such a key, one statement serves both an added
            // supplier and an edit that keeps its id.
            String sql_replace_all = "INSERT OR REPLACE INTO tab_proveedores(id_prov, cve_prov, nom_prov, rfc_prov, " +
                    "contacto_prov, tel_prov, cel_prov, email_prov, dias_entrega_prov, dias_pago_prov, coment_prov, id_sinc, " +
                    "fecha_sinc) " +
                    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLiteStatement insert = db.compileStatement(sql_replace_all);
            try
            {
            // Placeholders are bound by 1-based position in the column order above; bindString
            // rejects null, and every string here except fecha_sinc comes from trimmed EditText
            // text, so those are never null.
            insert.bindLong(1, prov.id_prov);
            insert.bindString(2, prov.cve_prov);
            insert.bindString(3, prov.nom_prov);
            insert.bindString(4, prov.rfc_prov);
            insert.bindString(5, prov.contacto_prov);
            insert.bindString(6, prov.tel_prov);
            insert.bindString(7, prov.cel_prov);
            insert.bindString(8, prov.email_prov);
            insert.bindString(9, prov.dias_entrega_prov);
            insert.bindString(10, prov.dias_pago_prov);
            insert.bindString(11, prov.coment_prov);
            insert.bindLong(12, prov.id_sinc);
            insert.bindString(13, prov.fecha_sinc);
            insert.execute();
            }
            finally
            {
                // The finally releases the statement and balances openDatabase even when binding
                // or execute throws; such an exception propagates out of doInBackground, so
                // onPostExecute does not run.
                insert.close();
                DatabaseManager.getInstance().closeDatabase();
            }

            // The result is true whenever this line is reached, and onPostExecute does not read
            // it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            // Closes the progress dialog opened in onPreExecute, then reports an add or an update
            // according to bandNuevo.
            mLoadingDialog.dismiss();
            if (bandNuevo)
            {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(tablet.sp.R.string.proveedor_agregado))
                        .show();
            }
            else
            {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(tablet.sp.R.string.proveedor_actualizado)).show();
            }
            // Blanking the form also sets prov to null, so the next Guardar inserts a new supplier
            // instead of overwriting the one just saved.
            onNuevo();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            // doInBackground never publishes progress, so this override only forwards to the
            // superclass.
            super.onProgressUpdate(values);
        }
    }
//endregion
}
