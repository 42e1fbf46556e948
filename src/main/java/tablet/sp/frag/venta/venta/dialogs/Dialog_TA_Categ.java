/*
 * Shows a dialog that makes the user pick one of two sale categories by tapping one of two images,
 * then continues the sale in the Venta fragment. The choice is written directly to the shared
 * context.app.vta.productoCategory as "TAE" or "SERVICIO". The picked image is highlighted by full
 * opacity and, where supported, by raised elevation. Continue is hidden until a pick is made. On
 * continue, Venta refreshes its categories and products, recomputes totals and switches its
 * floating button.
 */
package tablet.sp.frag.venta.venta.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import tablet.sp.R;
import tablet.sp.frag.venta.venta.Venta;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Dialog_TA_Categ implements View.OnClickListener {

    private Venta               context;
    private String            skincolor_usu;
    /**
     * Created in onCreate; onClick relies on it, so onCreate must be called first.
     */
    private Dialog dialog;

    
    private AppCompatImageView imgPS;
    private AppCompatImageView imgTA;

    public Dialog_TA_Categ(Venta context, String skincolor_usu) {
        this.context = context;
        this.skincolor_usu      = skincolor_usu;
    }

    public void onCreate() {
        this.dialog = new Dialog(context.getActivity());
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_venta_tiempo_aire_categ);
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.dialog.show();
        this.dialog.findViewById(R.id.txtTitle).setBackgroundColor(Color.parseColor(this.skincolor_usu));
        this.dialog.findViewById(R.id.btnCerrar).setOnClickListener(this);
        this.dialog.findViewById(R.id.btnContinuar).setOnClickListener(this);
        // Continue starts invisible and only becomes visible after an image tap, so an empty
        // category normally cannot reach the continue handler.
        this.dialog.findViewById(R.id.btnContinuar).setVisibility(View.INVISIBLE);

        imgTA = this.dialog.findViewById(R.id.imgTA);
        imgTA.setOnClickListener(this);
        // Half opacity is the unselected look; a tap raises only the chosen image to full opacity.
        imgTA.setAlpha(0.5f);

        imgPS = this.dialog.findViewById(R.id.imgPS);
        imgPS.setOnClickListener(this);
        imgPS.setAlpha(0.5f);

        // The shared category is reset on each open, so a choice from an earlier sale does not
        // carry into this one.
        context.app.vta.productoCategory = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCerrar: dialog.dismiss();	break;

            case R.id.btnContinuar:
                // Guards against continuing with no category and shows an error instead.
                if(context.app.vta.productoCategory.equals("")) {
                    new SweetAlertDialog(context.getContext(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(context.getString(R.string.seleccione_una_categoria)).show();
                } else {
                    // Venta is updated in this order before the dialog is dismissed: the category
                    // and product refresh comes first, then totals, then the floating button.
                    context.updateCategsProds();
                    context.onPostCalcularTotales();
                    context.floatButton(2);
                    dialog.dismiss();
                }
                break;

            case R.id.imgTA:
                imgTA.setAlpha(1f);
                // Elevation is only changed on SDK levels above 21; otherwise opacity alone marks
                // the selection.
                if(Build.VERSION.SDK_INT > 21) {
                    imgTA.setElevation(10);
                    imgPS.setElevation(0);
                }
                imgPS.setAlpha(0.5f);
                context.app.vta.productoCategory = "TAE";
                dialog.findViewById(R.id.btnContinuar).setVisibility(View.VISIBLE);
                break;

            case R.id.imgPS:
                imgTA.setAlpha(0.5f);
                imgPS.setAlpha(1f);
                if(Build.VERSION.SDK_INT > 21) {
                    imgTA.setElevation(0);
                    imgPS.setElevation(10);
                }
                context.app.vta.productoCategory = "SERVICIO";
                dialog.findViewById(R.id.btnContinuar).setVisibility(View.VISIBLE);
                break;
        }
    }
}
