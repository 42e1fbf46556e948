/*
 * Shows a cancelable, untitled dialog with a single image loaded through BitmapUtils from the path
 * given to the constructor. The caller builds it and then calls onCreate, which creates, shows and
 * fills the dialog in one step.
 */
package tablet.sp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import tablet.sp.R;
import tablet.sp.utils.BitmapUtils;

public class Dialog_Imagen{

    private Context context;
    private String src;

    public Dialog_Imagen(Context context,String src)
    {
        this.context=context;
        this.src=src;
    }

    public void onCreate()
    {
        Dialog dialog = new Dialog(this.context);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_imagen);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.show();

        AppCompatImageView imgV=(AppCompatImageView) dialog.findViewById(R.id.imagen);

        // The image is set after show(), on the view inflated by setContentView, from the src
        // passed to the constructor.
        imgV.setImageBitmap(BitmapUtils.getImageBitmap(this.src));
    }
}
