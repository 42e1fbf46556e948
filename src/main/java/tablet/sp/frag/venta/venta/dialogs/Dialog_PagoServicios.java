/*
 * Asks for a phone number when the sale's product category is TAE, or for a reference of up to 30
 * characters otherwise, then passes the checked value to the host's setProcessRecarga.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import tablet.sp.R;
import tablet.sp.frag.venta.venta.Cobrar;

public class Dialog_PagoServicios implements View.OnClickListener {

    public Dialog dialog;
    private String skincolor_usu;
    private Cobrar context;
    private EditText txtNumTelefonico;

    public Dialog_PagoServicios(Cobrar context, String skincolor_usu) {
        this.context = context;
        this.skincolor_usu = skincolor_usu;
    }

    public void onCreate() {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recargas);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // Any category other than TAE, compared without regard to case, turns the dialog into a
        // service payment form with a reference hint and a 30-character limit.
        if (!context.app.vta.productoCategory.equalsIgnoreCase("TAE")) {
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText(context.getString(R.string.pago_de_servicios));
            txtNumTelefonico.setHint(R.string.referencia);
            txtNumTelefonico.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        // The skin color string goes through Color.parseColor, for example "#3F51B5". A string
        // that cannot be parsed throws IllegalArgumentException.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.skincolor_usu));

        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnContinuar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCerrar) {
            dialog.dismiss();
        } else if (id == R.id.btnContinuar) {
            // For TAE the input must be non-blank and at least 10 characters long, so "55123" is
            // rejected. Other categories only need a non-blank reference.
            if (!context.app.vta.productoCategory.equalsIgnoreCase("TAE")) {
                if (txtNumTelefonico.getText().toString().trim().equals("")) {
                    txtNumTelefonico.setError(context.getString(R.string.ingrese_la_refencia));
                    return;
                }
            } else {
                if (txtNumTelefonico.getText().toString().trim().equals("")) {
                    txtNumTelefonico.setError(context.getString(R.string.ingrese_el_telefono));
                    return;
                } else if (txtNumTelefonico.getText().toString().length() < 10) {
                    txtNumTelefonico.setError(context.getString(R.string.numero_telefonico_invalido));
                    return;
                }
            }
            // The dialog closes before the value goes to the host. A failed check returns early
            // and leaves the dialog open with an error shown.
            dialog.dismiss();
            context.setProcessRecarga(txtNumTelefonico.getText().toString());
        }
    }
}
