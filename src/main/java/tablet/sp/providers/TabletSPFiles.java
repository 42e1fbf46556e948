/*
 * Hands Excel import and export to a separate app, started by explicit component name from
 * whichever activity LifecycleObserver currently holds. Both methods return false without doing
 * anything when no activity is held. On any launch failure they log the error, show a dialog
 * asking the user to install that app, and return false. A true result only means the intent was
 * started.
 */
package tablet.sp.providers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import tablet.sp.R;
import tablet.sp.excel.ThreadExportExcel;
import tablet.sp.lifecycle.LifecycleObserver;
import cn.pedant.SweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class TabletSPFiles {
    
    
    /**
     * Importación Excel
     */
    public boolean importExcel(int type) {
        // The reference may be cleared, so null means there is no activity to launch from.
        Activity context = LifecycleObserver.getInstance().currentActivity.get();
        if (context == null) return false;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.msp.files", "com.msp.files.ui.choosedialog.ChooseDialogActivity"));
            intent.putExtra("type", type);
            // The result comes back to that activity's onActivityResult with request code 1212,
            // and type is passed through unchanged as the "type" extra.
            context.startActivityForResult(intent, 1212);
            return true;
        } catch (Exception e) {
            Timber.e(e, "[Customized] Error trying to find the application to import/export files");
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.instalar_tablet_sp_files))
                    .show();
            return false;
        }
    }

    /**
     * Exportación Excel
     */
    public boolean export(String folder) {
        Activity context = LifecycleObserver.getInstance().currentActivity.get();
        if (context == null) return false;
        try {
            // Exposes the file written by ThreadExportExcel through the app's FileProvider
            // authority. getUriForFile throws if the file lies outside the configured paths, and
            // that case lands in the catch.
            Uri uri = FileProvider.getUriForFile(context, "tablet.sp.fileprovider", ThreadExportExcel.mFILE);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.msp.files", "com.msp.files.ui.createexcel.CreateExcelActivity"));
            // The URI is set both as ClipData and as EXTRA_STREAM. Together with
            // FLAG_GRANT_READ_URI_PERMISSION, this lets the target app read the file without
            // storage permission.
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("folder", folder);
            intent.putExtra("filename", ThreadExportExcel.FILE_NAME);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Timber.e(e, "[Customized] Error trying to find the application to import/export files");
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.instalar_tablet_sp_files))
                    .show();
            return false;
        }
    }
}
