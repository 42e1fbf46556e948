/*
 * Shows a non-cancelable dialog with the text of a StringBuffer under an error-log title colored
 * with the user's skin color, until btnCerrar closes it.
 */
package tablet.sp.excel;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tablet.sp.R;
import tablet.sp.R;

public class Dialog_Log implements View.OnClickListener {

    private Dialog dialog;
    private String skincolor_usu;
    private Fragment context;
    private StringBuffer sb;

    /**
     * Package-private, so only classes in tablet.sp.excel can create it; the buffer is read once,
     * when onCreate sets the message text.
     */
    Dialog_Log(Fragment context, StringBuffer sb, String skincolor_usu) {
        this.context = context;
        this.sb = sb;
        this.skincolor_usu = skincolor_usu;
    }

    public void onCreate() {
        dialog = new Dialog(context.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_politicas_privacidad);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        // skincolor_usu must be a string Color.parseColor accepts, or this throws
        // IllegalArgumentException; the title and message texts are then set from a string
        // resource and the buffer.
        dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(skincolor_usu));
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText(R.string.log_de_errores);
        ((TextView) dialog.findViewById(R.id.txtMensaje)).setText(sb.toString());
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCerrar) {
            dialog.dismiss();
        }
    }
}
