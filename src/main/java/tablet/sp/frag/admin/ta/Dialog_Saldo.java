/*
 * Shows a modal for entering a requested balance, checks that it is a nonzero int, and passes the
 * text to the owning Tiempo_Aire fragment's setSolicitarSaldo. onCreate builds and shows the
 * dialog and binds the buttons and the field, so it must run before any click reaches onClick.
 */
package tablet.sp.frag.admin.ta;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import tablet.sp.R;

public class Dialog_Saldo implements View.OnClickListener {
    private Dialog dialog;
    private EditText txtSaldo;
    /**
     * Owning fragment. It supplies the host activity for the dialog and the error strings, and it
     * receives the accepted amount.
     */
    private Tiempo_Aire context;

    public Dialog_Saldo(Tiempo_Aire context) {
        this.context = context;
    }

    public void onCreate() {
        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_saldo);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnEnviar).setOnClickListener(this);

        txtSaldo = (EditText) dialog.findViewById(R.id.txtSaldo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCerrar:
                dialog.dismiss();
                break;
            case R.id.btnEnviar:
                setEnviar();
                break;
        }
    }


    /**
     * The checks run in order and stop at the first failure. First comes blank or whitespace-only
     * text. Next comes text that parseInt rejects, such as "12a", " 5" or "99999999999", which
     * overflows int. Last comes a value equal to zero, such as "0" or "000". Only input like "150"
     * passes; the dialog closes before the untrimmed text is forwarded.
     */
    private void setEnviar() {
        // Clears any error left from an earlier attempt, so only the current failure is shown.
        txtSaldo.setError(null);
        if (txtSaldo.getText().toString().trim().equals("")) {
            txtSaldo.setError(context.getString(R.string.ingrese_el_saldo_deseado));
            txtSaldo.requestFocus();
        } else if (!esEntero(txtSaldo.getText().toString())) {
            txtSaldo.setError(context.getString(R.string.ingrese_el_saldo_deseado));
            txtSaldo.requestFocus();
        } else if (Integer.parseInt(txtSaldo.getText().toString()) == 0) {
            txtSaldo.setError(context.getString(R.string.el_saldo_debe_ser_mayor_a_cero));
            txtSaldo.requestFocus();
        } else {
            dialog.dismiss();
            context.setSolicitarSaldo(txtSaldo.getText().toString());
        }
    }

    /**
     * True when the whole string parses as an int. Any parse failure, including an out-of-range
     * value, yields false.
     */
    private static boolean esEntero(String texto) {
        try {
            Integer.parseInt(texto);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
