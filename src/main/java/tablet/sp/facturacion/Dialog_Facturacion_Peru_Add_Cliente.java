/*
 * Shows a modal dialog over the invoicing dialog passed in, where the user enters a tax ID, looks
 * it up online and saves the resulting customer. A search starts a background task that receives
 * this object; setInfo fills the result fields and reveals the hidden result panel. Saving takes
 * the ID from the result field and checks tab_empv for a row with that key. It inserts a new row
 * only when none exists. Either way, it ends by closing this dialog, reshowing the parent's dialog
 * and passing the customer to updateCliente. Closing without saving only reshows the parent.
 */
package tablet.sp.facturacion;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import tablet.sp.R;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Client;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadFacturacionPeruConsultaCliente;
import tablet.sp.utils.FechaManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_Facturacion_Peru_Add_Cliente implements View.OnClickListener {

    /**
     * Parent invoicing dialog; its context, skin color, dialog and updateCliente are all used
     * here.
     */
    private Dialog_Facturacion_Peru dialog_factura;
    /**
     * Created in onCreate, so it is null until onCreate has run.
     */
    public Dialog dialog;

    private EditText txtRUC;
    /**
     * Result panel, kept hidden until setInfo makes it visible.
     */
    private ScrollView linearInfo;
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
    /**
     * Holds the tax ID as returned by the lookup, not as typed. setGuardar keys on this field, so
     * saving needs a lookup that has filled it.
     */
    private TextView txtRuc2;
    private TextView txtRazonSocial;

    /**
     * Only stores the parent; onCreate must be called to build and show the dialog.
     */
    Dialog_Facturacion_Peru_Add_Cliente(Dialog_Facturacion_Peru dialog_factura){
        this.dialog_factura= dialog_factura;
    }

    public void onCreate(){
        this.dialog = new Dialog(dialog_factura.context.getContext());
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_facturacion_peru_add_cliente);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();

        // Color.parseColor throws IllegalArgumentException if the parent's skin color is not a
        // valid color string such as "#3F51B5".
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.dialog_factura.skincolor_usu));

        txtRUC = (EditText) dialog.findViewById(R.id.txtRUC);
        linearInfo = (ScrollView) dialog.findViewById(R.id.linearInfo);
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

        // Results stay hidden until setInfo shows them.
        linearInfo.setVisibility(View.GONE);

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(Dialog_Facturacion_Peru_Add_Cliente.this);
        dialog.findViewById(R.id.btnBuscar).setOnClickListener(Dialog_Facturacion_Peru_Add_Cliente.this);
        dialog.findViewById(R.id.btnGuardar).setOnClickListener(Dialog_Facturacion_Peru_Add_Cliente.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns control to the invoicing flow by showing the parent's dialog again.
        if (id == R.id.btnCerrar) {
            this.dialog.dismiss();
            this.dialog_factura.dialog.show();
        } else if (id == R.id.btnBuscar) {
            setBuscar();
        } else if (id == R.id.btnGuardar) {
            setGuardar();
        }
    }

    /**
     * Clears any earlier error first. Blank or whitespace-only input marks the field and stops.
     * When offline, no task is started.
     */
    private void setBuscar(){
        txtRUC.setError(null);
        if(txtRUC.getText().toString().trim().equals("")){
            txtRUC.setError(this.dialog_factura.context.getString(R.string.campo_obligatorio));
            txtRUC.requestFocus();
            return;
        } else if(Net.isOnline(this.dialog_factura.context.getActivity())){
            // THREAD_POOL_EXECUTOR lets the lookup run in parallel with other AsyncTasks instead
            // of queuing on the default serial executor.
            new ThreadFacturacionPeruConsultaCliente(this.dialog_factura.context, this, txtRUC.getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Copies the twelve values into their text views in parameter order, then shows the panel.
     * Because it touches views, it must run on the UI thread.
     */
    public void setInfo(String tipo, String inscripcion, String estado, String direccion, String sistemaEmision,
                        String actividadExterior, String sistemaContabilidad, String emisionElectronica, String ple,
                        String contacto, String ruc2, String razonSocial){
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
        // The check is on the lookup result, but the error is shown on the input field, where the
        // user can act on it.
        if(txtRuc2.getText().toString().trim().equals("")){
            txtRUC.setError(this.dialog_factura.context.getString(R.string.campo_obligatorio));
            txtRUC.requestFocus();
            return;
        }
        Client cliente = new Client();
        cliente.cve_empv = txtRuc2.getText().toString();


        // Opened through the shared DatabaseManager and released by closeDatabase after both
        // branches below.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Boolean existeCliente = false;

        // Parameterized lookup by key. Only the first matching row is read.
        Cursor cursor = db.rawQuery("SELECT id_empv, nom_empv, email_empv FROM tab_empv WHERE cve_empv = ?", new String[]{cliente.cve_empv});
        if (cursor.moveToFirst()) {
            existeCliente = true;

            cliente.id_empv = cursor.getInt(cursor.getColumnIndexOrThrow("id_empv"));
            cliente.nom_empv = cursor.getString(cursor.getColumnIndexOrThrow("nom_empv"));
            // rfc_empv is not selected from the existing row, so it is set to the key.
            cliente.rfc_empv = cliente.cve_empv;
            cliente.email_empv = cursor.getString(cursor.getColumnIndexOrThrow("email_empv"));
        }
        cursor.close();

        if(!existeCliente) {
            cliente.id_empv = DBUtils.ObtenerMaxID(db, "tab_empv", "id_empv");
            // A new customer is built from the result panel. The name comes from the business-name
            // field and the street from the address field. Other text fields are blank and numeric
            // fields are zero, except price list 1, country "Peru", id_sinc 1 and fecha_sinc set
            // to the current date.
            cliente.nom_empv = txtRazonSocial.getText().toString();
            cliente.apat_empv = "";
            cliente.amat_empv = "";
            cliente.rfc_empv = txtRuc2.getText().toString();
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


            // Twenty-eight columns with twenty-eight placeholders. INSERT OR REPLACE overwrites
            // any row that has the same primary or unique key.
            SQLiteStatement stmt = db.compileStatement("INSERT OR REPLACE INTO tab_empv(id_empv, cve_empv, nom_empv," +
                    " apat_empv, amat_empv, rfc_empv, id_cfdi, tel_empv, ext_empv, cel_empv, credito_otorgado_empv," +
                    " credito_disponible_empv, limite_venta_dia, email_empv, pass_empv, coment_empv, lista_precio," +
                    " calle_empv, num_int, num_ext, colonia_empv, delegacion_empv, cp_empv, estado_empv," +
                    " pais_empv, cve_regimen_empv, id_sinc, fecha_sinc) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Bind indexes follow the column list order. Adding a column needs a new placeholder
            // and matching renumbering.
            stmt.bindLong(1, cliente.id_empv);
            stmt.bindString(2, cliente.cve_empv);
            stmt.bindString(3, cliente.nom_empv);
            stmt.bindString(4, cliente.apat_empv);
            stmt.bindString(5, cliente.amat_empv);
            stmt.bindString(6, cliente.rfc_empv);
            stmt.bindLong(7, cliente.id_cfdi);
            stmt.bindString(8, cliente.tel_empv);
            stmt.bindString(9, cliente.ext_empv);
            stmt.bindString(10, cliente.cel_empv);
            stmt.bindDouble(11, cliente.credito_otorgado_empv);
            stmt.bindDouble(12, cliente.credito_disponible_empv);
            stmt.bindDouble(13, cliente.limite_venta_dia);
            stmt.bindString(14, cliente.email_empv);
            stmt.bindString(15, cliente.pass_empv);
            stmt.bindString(16, cliente.coment_empv);
            stmt.bindLong(17, cliente.lista_precio);
            stmt.bindString(18, cliente.calle_empv);
            stmt.bindString(19, cliente.num_int);
            stmt.bindString(20, cliente.num_ext);
            stmt.bindString(21, cliente.colonia_empv);
            stmt.bindString(22, cliente.delegacion_empv);
            stmt.bindString(23, cliente.cp_empv);
            stmt.bindString(24, cliente.estado_empv);
            stmt.bindString(25, cliente.pais_empv);
            stmt.bindString(26, cliente.cve_regimen_empv);
            stmt.bindLong(27, cliente.id_sinc);

            stmt.bindString(28, cliente.fecha_sinc);
            stmt.execute();
            stmt.close();
        } else {
            // For an existing customer, a warning is shown. Closing this dialog and updating the
            // parent happen only when the user confirms, inside the listener.
            new SweetAlertDialog(dialog_factura.context.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(dialog_factura.context.getString(R.string.el_cliente_ya_se_encuentra_guardado_en_el_sistema))
                    .setConfirmText(dialog_factura.context.getString(R.string.continuar))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            dialog.dismiss();
                            dialog_factura.dialog.show();

                            dialog_factura.updateCliente(cliente.id_empv, cliente.nom_empv, cliente.rfc_empv, cliente.email_empv);
                        }
                    })
                    .show();
        }
        // Runs before the alert is confirmed; the listener only uses cliente fields that were
        // already read.
        DatabaseManager.getInstance().closeDatabase();

        // A new customer skips the prompt and returns to the parent right away.
        if(!existeCliente) {
            this.dialog.dismiss();
            this.dialog_factura.dialog.show();

            dialog_factura.updateCliente(cliente.id_empv, cliente.nom_empv, cliente.rfc_empv, cliente.email_empv);
        }
    }
}
