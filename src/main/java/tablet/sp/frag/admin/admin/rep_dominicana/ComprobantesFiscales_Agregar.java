/*
 * Provides the form for adding or editing a fiscal receipt range: a receipt type, a sequence, a
 * quantity and an expiry date, saved into tab_comprobantes_fiscales. The type choices come from
 * tab_factura_cfdi. The form binds to the parent's static Nuevo and Guardar buttons. The date is
 * held as day, zero-based month and year, so the picker and the d/m/y text stay in step. On save,
 * validarCampos checks the input, then ThreadGuardar copies the fields into a CompFiscal on the UI
 * thread, writes the row in the background, and resets the form through onNuevo.
 */
package tablet.sp.frag.admin.admin.rep_dominicana;

import android.content.Context;
import android.database.Cursor;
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

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterGeneral;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.CompFiscal;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.LoadingDialog;
import tablet.sp.widgets.WidgetSpinner;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class ComprobantesFiscales_Agregar extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Only assigned when the host is an AppCompatActivity, and then cast to Activity_Frame;
     * onViewCreated dereferences it without a check.
     */
    private Activity_Frame context;
    private EditText txtFecha, txtSecuencia, txtCantidad;
    private WidgetSpinner spinnerComprobante;
    private List<BeanItemGeneral> itemsComprobantes;
    /**
     * mes1 is zero-based like Calendar and the picker, so 11 means December; every text rendering
     * adds 1.
     */
    private int dia1, mes1, anio1;
    private App app;
    /**
     * Null means the next save inserts a new row; non-null means it rewrites this record.
     */
    private CompFiscal fiscal;

    public static ComprobantesFiscales_Agregar newInstance(Bundle args) {
        ComprobantesFiscales_Agregar fragment = new ComprobantesFiscales_Agregar();

        fragment.setArguments(args);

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
        return inflater.inflate(R.layout.frag_admin_comprobante_fiscal_agregar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (App)context.getApplication();
        Bundle args = getArguments();
        fiscal = (CompFiscal)args.getSerializable("fiscal");

        if (ComprobantesFiscales.btnNuevo == null) {
            context.displayView(5);
            return;
        }

        ComprobantesFiscales.btnNuevo.setOnClickListener(this);
        ComprobantesFiscales.btnGuardar.setOnClickListener(this);

        view.findViewById(R.id.lblFecha).setOnClickListener(this);
        txtFecha = (EditText) view.findViewById(R.id.txtFecha);
        txtFecha.setOnClickListener(this);
        spinnerComprobante = (WidgetSpinner) view.findViewById(R.id.spinnerComprobante);
        txtSecuencia = (EditText) view.findViewById(R.id.txtSecuencia);
        txtCantidad = (EditText) view.findViewById(R.id.txtCantidad);

        // Default expiry date: December 31 of the current year
        Calendar c = Calendar.getInstance();
        dia1 = 31;
        // Zero-based 11 is shown as month 12 once mes1 + 1 is applied.
        mes1 = 11;
        anio1 = c.get(Calendar.YEAR);
        txtFecha.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        itemsComprobantes = new ArrayList<>();
        // Index 0 is a placeholder with an empty code; validarCampos rejects a selection at
        // position 0.
        itemsComprobantes.add(new BeanItemGeneral(getString(R.string.seleccione), ""));
        // Rows whose id_sinc is 5 are excluded from the choices.
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT cve_cfdi, descripcion_cfdi FROM tab_factura_cfdi WHERE id_sinc <> 5", null);
        while(cursor.moveToNext()) {
            itemsComprobantes.add(new BeanItemGeneral(cursor.getString(cursor.getColumnIndexOrThrow("descripcion_cfdi")), cursor.getString(cursor.getColumnIndexOrThrow("cve_cfdi"))));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();

        spinnerComprobante.setAdapter(new ItemAdapterGeneral(getActivity(), itemsComprobantes, R.layout.item_general));

        if (fiscal.cve_tipo_comprobante != null) {
            int x = 0;
            // The loop does not stop at the first match, so if two codes match ignoring case, the
            // last one is selected.
            for (BeanItemGeneral bean : itemsComprobantes) {
                if (bean.valor3.equalsIgnoreCase(fiscal.cve_tipo_comprobante)) {
                    spinnerComprobante.getSpinner().setSelection(x);
                }
                x++;
            }
            txtSecuencia.setText(fiscal.secuencia);
            txtCantidad.setText(String.valueOf(fiscal.cantidad));

            // Expects the d/m/y layout that this form writes. For example, a stored 15/03/y gives
            // dia1=15, mes1=2 and anio1=y, and the picker then opens on that date.
            String fec[] = fiscal.fecha_vence.split("/");
            dia1 = Integer.parseInt(fec[0]);
            mes1 = Integer.parseInt(fec[1]) - 1;
            anio1 = Integer.parseInt(fec[2]);
            txtFecha.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
        } else {
            // An empty record from the parent becomes null, so ThreadGuardar treats the save as an
            // insert.
            fiscal = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNuevo:
                onNuevo();
                break;
            case R.id.lblFecha:
            case R.id.txtFecha:
                // The picker opens on the date currently held, so it shows the last chosen or
                // loaded value.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        this,
                        anio1,
                        mes1,
                        dia1
                );
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.btnGuardar:
                if (validarCampos()) {
                    // execute() runs the task on the default serial executor, so saves do not
                    // overlap.
                    new ThreadGuardar().execute();
                }
                break;
        }
    }

    /**
     * Reads the form on the UI thread, writes the row on a background thread, then reports the
     * result and clears the form.
     */
    private class ThreadGuardar extends AsyncTask<Void, Integer, Boolean> {
        private LoadingDialog mLoadingDialog;
        private boolean bandNuevo = false;
        /**
         * Keeps the record being saved, so the background step uses it even if fiscal is set to
         * null before that step runs.
         */
        private CompFiscal mFiscal;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setText(getString(R.string.guardando_comprobante_fiscal));
            mLoadingDialog.show();

            // A null fiscal marks an insert; otherwise the loaded record is overwritten with the
            // form values.
            if (fiscal == null) {
                fiscal = new CompFiscal();
                bandNuevo = true;
            }

            fiscal.cve_tipo_comprobante = itemsComprobantes.get(spinnerComprobante.getSpinner().getSelectedItemPosition()).valor3;
            fiscal.nom_tipo_comprobante = itemsComprobantes.get(spinnerComprobante.getSpinner().getSelectedItemPosition()).name;
            fiscal.secuencia = txtSecuencia.getText().toString().trim();
            // validarCampos only checks that the quantity is non-empty before it is parsed here.
            fiscal.cantidad = Integer.parseInt(txtCantidad.getText().toString());
            fiscal.fecha_vence = txtFecha.getText().toString();
            fiscal.fecha_sinc = FechaManager.getdate();
            mFiscal = fiscal;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CompFiscal fiscal = mFiscal;
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if (bandNuevo) {
                // New rows take their id from DBUtils.ObtenerMaxID, and get id_sinc 1 and usados
                // 0; edited rows keep their stored values for these three columns.
                fiscal.id_comprobante = DBUtils.ObtenerMaxID(db, "tab_comprobantes_fiscales", "id_comprobante");
                fiscal.id_sinc = 1;
                fiscal.usados = 0;
            }

            SQLiteStatement insert = null;
            try {
                // INSERT OR REPLACE lets an edited record, which keeps its id_comprobante, replace
                // the stored row, provided that column is a key. SQLiteStatement.bindString
                // rejects null, so every string field must be set.
                insert = db.compileStatement("INSERT OR REPLACE INTO tab_comprobantes_fiscales(id_comprobante, nom_tipo_comprobante, cve_tipo_comprobante, secuencia, cantidad, usados, fecha_vence, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?)");
                insert.bindLong(1, fiscal.id_comprobante);
                insert.bindString(2, fiscal.nom_tipo_comprobante);
                insert.bindString(3, fiscal.cve_tipo_comprobante);
                insert.bindString(4, fiscal.secuencia);
                insert.bindLong(5, fiscal.cantidad);
                insert.bindLong(6, fiscal.usados);
                insert.bindString(7, fiscal.fecha_vence);
                insert.bindLong(8, fiscal.id_sinc);
                insert.bindString(9, fiscal.fecha_sinc);

                insert.execute();
            } finally {
                if (insert != null) {
                    insert.close();
                }

                DatabaseManager.getInstance().closeDatabase();
            }

            // True whenever no exception escapes; onPostExecute does not inspect the value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            mLoadingDialog.dismiss();
            if (bandNuevo) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.comprobante_fiscal_agregado)).show();
            } else {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.comprobante_fiscal_actualizado)).show();
            }
            // Resets the form, so the next save starts as a new record.
            onNuevo();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based. It is stored unchanged in mes1 and shown plus one.
        String fecha = app.df3.format(dayOfMonth) + "/" + app.df3.format(monthOfYear + 1) + "/" + app.df3.format(year);
        dia1 = dayOfMonth;
        mes1 = monthOfYear;
        anio1 = year;
        txtFecha.setText(fecha);
    }

    private void onNuevo() {
        // Dropping the record turns the next save into an insert.
        fiscal = null;
        spinnerComprobante.setSelection(0);
        txtSecuencia.setText("");
        txtCantidad.setText("");
        Calendar c = Calendar.getInstance();
        dia1 = 31;
        mes1 = 11;
        anio1 = c.get(Calendar.YEAR);
        txtFecha.setText(app.df3.format(dia1) + "/" + app.df3.format(mes1 + 1) + "/" + app.df3.format(anio1));
    }

    private boolean validarCampos() {
        // Errors from a previous attempt are cleared first; the checks then stop at the first
        // failure.
        spinnerComprobante.setImageError(false);
        txtSecuencia.setError(null);
        txtCantidad.setError(null);

        if (spinnerComprobante.getSpinner().getSelectedItemPosition() == 0) {
            spinnerComprobante.setImageError(true);
            return false;
        }

        if (txtSecuencia.getText().toString().trim().isEmpty()) {
            txtSecuencia.setError(getString(R.string.ingrese_una_scuencia));
            txtSecuencia.requestFocus();
            return false;
        }

        // Normalizes the sequence before the quantity check, so the field shows the padded form
        // even if the quantity is missing. For example, "00012" parses to 12 and becomes
        // "00000012".
        txtSecuencia.setText(getSecuencia(Integer.parseInt(txtSecuencia.getText().toString())));

        if (txtCantidad.getText().toString().trim().isEmpty()) {
            txtCantidad.setError(getString(R.string.ingrese_una_cantidad));
            txtCantidad.requestFocus();
            return false;
        }

        return true;
    }

    // Left-pads the sequence number with zeros to 8 digits
    public static String getSecuencia(int secuencia) {
        // The digit count selects how many zeros to prepend. For example, 345 has 3 digits and
        // gets "00000", giving "00000345". Numbers with 8 or more digits match no case and come
        // back unpadded.
        int nDigitos = String.valueOf(secuencia).length();
        String ceros = "";
        switch (nDigitos) {
            case 1:
                ceros = "0000000";
                break;
            case 2:
                ceros = "000000";
                break;
            case 3:
                ceros = "00000";
                break;
            case 4:
                ceros = "0000";
                break;
            case 5:
                ceros = "000";
                break;
            case 6:
                ceros = "00";
                break;
            case 7:
                ceros = "0";
                break;
        }

        return ceros + secuencia;
    }
}
