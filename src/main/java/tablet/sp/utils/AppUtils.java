/*
 * Holds app-wide static helpers. isAppInstalled checks through the currently tracked activity's
 * PackageManager whether a package exists. When the package is missing, it shows a warning dialog.
 */
package tablet.sp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import tablet.sp.R;
import tablet.sp.lifecycle.LifecycleObserver;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class AppUtils {

    public static final String TABLET_SP_FILES = "com.msp.files";

    private AppUtils() {
    }

    /**
     * Returns false without a dialog when no activity is tracked. It returns false and shows the
     * dialog when the package is not found, and true when it is found.
     */
    public static boolean isAppInstalled(String packageName) {
        Activity activity = LifecycleObserver
                .getInstance()
                .currentActivity
                .get();
        if (activity == null) {
            return false;
        }

        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            showAppNotInstalledDialog(activity, packageName);
            return false;
        }
    }

    /**
     * Both dialog buttons only dismiss it with an animation. The context must be an activity so
     * that the dialog can be shown.
     */
    private static void showAppNotInstalledDialog(Context context, String packageName) {
        // 3: dialogo de advertencia
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.es_necesario_la_descarga_de_otra_aplicacion))
                .setCancelText(context.getString(R.string.cancelar))
                .setConfirmText(context.getString(R.string.descargar))
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .setConfirmClickListener((dialog) -> dialog.dismissWithAnimation())
                .show();
    }

}
