/*
 * Collects a customer's name, surnames, email, tax ID and phone for a loyalty card and passes them
 * on to Dialog_Fidelizacion. onCreate shows the form, prefilled when a cliente was given. Agregar
 * runs validarCampos, fills the bean with the trimmed text and hands it to setAgregarTarjeta,
 * while Cerrar only dismisses.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import tablet.sp.R;
import tablet.sp.bean.BeanVtaCliente;
import tablet.sp.frag.venta.Dialog_Fidelizacion;
import tablet.sp.utils.Util;

public class Dialog_Add_Cliente_Monedero implements View.OnClickListener {

    /**
     * When not null, this same object is edited in place and passed on; no new bean is created.
     */
    private BeanVtaCliente cliente;
    public Dialog dialog;

    private final Dialog_Fidelizacion dialog_fidelizacion;
    private final String skincolor_usu;
    private EditText txtNombre, txtPaterno, txtMaterno, txtEmail, txtRFC, txtTelefono;

    public Dialog_Add_Cliente_Monedero(Dialog_Fidelizacion dialog_fidelizacion, String skincolor_usu, BeanVtaCliente cliente) {
        this.dialog_fidelizacion = dialog_fidelizacion;
        this.skincolor_usu = skincolor_usu;
        this.cliente = cliente;
    }

    public void onCreate() {
        dialog = new Dialog(dialog_fidelizacion.context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_cliente_monedero);
        // Not cancelable, so only btnCerrar or a successful Agregar closes the form.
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

        if(cliente != null) {
            txtNombre.setText(cliente.nom_empv);
            txtPaterno.setText(cliente.apat_empv);
            txtMaterno.setText(cliente.amat_empv);
            txtEmail.setText(cliente.email_empv);
            txtRFC.setText(cliente.rfc_empv);
            txtTelefono.setText(cliente.cel_empv);
        }

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnAgregar).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.btnCerrar) dialog.dismiss();
        else if (id == R.id.btnAgregar) setAgregar();
    }

    private void setAgregar() {
        if(validarCampos()) {

            // A new customer gets id_empv 0, and an existing one keeps its id.
            if (cliente == null) {
                cliente = new BeanVtaCliente();
                cliente.id_empv = 0;
            }
            cliente.nom_empv = txtNombre.getText().toString().trim();
            cliente.apat_empv = txtPaterno.getText().toString().trim();
            cliente.amat_empv = txtMaterno.getText().toString().trim();
            cliente.email_empv = txtEmail.getText().toString().trim();
            cliente.rfc_empv = txtRFC.getText().toString().trim();
            cliente.cel_empv = txtTelefono.getText().toString().trim();

            // The form closes before setAgregarTarjeta runs. If validation fails, neither happens
            // and the form stays open for correction.
            dialog.dismiss();

            dialog_fidelizacion.setAgregarTarjeta(cliente);
        }
    }

    /**
     * Only name and email are checked, so surnames, tax ID and phone may be left empty.
     */
    private boolean validarCampos() {
        // Old errors are cleared first so that a corrected field does not keep its message.
        // Checking stops at the first bad field, which gets the error and the focus.
        txtNombre.setError(null);
        txtEmail.setError(null);
        if(txtNombre.getText().toString().trim().isEmpty()) {
            txtNombre.setError(dialog_fidelizacion.context.getString(R.string.ingrese_un_nombre));
            txtNombre.requestFocus();
            return false;
        }
        // Email format is judged by Util.isEmailValid on the untrimmed field text.
        if(!Util.isEmailValid(txtEmail.getText().toString())) {
            txtEmail.setError(dialog_fidelizacion.context.getString(R.string.ingrese_un_correo_electronico_valido));
            txtEmail.requestFocus();
            return false;
        }
        return true;
    }
}
