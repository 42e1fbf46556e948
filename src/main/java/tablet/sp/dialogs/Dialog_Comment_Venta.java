/*
 * Edits the free-text comment of the current sale, held in context.app.vta.comentario_venta.
 * onCreate shows a non-cancelable dialog prefilled with any existing comment. Guardar writes the
 * box's text back and closes the dialog. Cerrar closes it without changing the stored value.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import tablet.sp.R;
import tablet.sp.frag.venta.venta.Venta;

public class Dialog_Comment_Venta implements View.OnClickListener {
    public Dialog dialog;
    private final Venta context;

    private EditText txtComentario;
    
    public Dialog_Comment_Venta(Venta context) {
        this.context = context;
    }

    public void onCreate() {
        dialog = new Dialog(context.getContext());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment_venta);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        dialog.show();
        dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        dialog.findViewById(R.id.btnGuardar).setOnClickListener(this);
        txtComentario = (EditText)dialog.findViewById(R.id.txtComentario);

        // A null comment leaves the box at its layout default instead of calling setText.
        if(context.app.vta.comentario_venta!=null) {
            txtComentario.setText( context.app.vta.comentario_venta );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGuardar:
                setGuardar();
            break;
            case R.id.btnCerrar:
                dialog.dismiss();
            break;
        }
    }

    private void setGuardar() {
        // The text is stored as typed, without trimming, so clearing the box stores an empty
        // string rather than null.
        context.app.vta.comentario_venta = txtComentario.getText().toString();
        dialog.dismiss();
    }
}
