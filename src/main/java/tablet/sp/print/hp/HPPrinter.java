/*
 * Runs a print job as an AsyncTask on the shared thread pool and shows a loading dialog while it
 * runs. The background step only publishes a connecting status and returns true. On a false result
 * the dialog is dismissed and an error alert titled with messageError is shown.
 */
package tablet.sp.print.hp;

import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import tablet.sp.R;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class HPPrinter {

    private final String msg;
    private final LoadingDialog mLoadingDialog;
    private final AppCompatActivity context;
    private final boolean cashBoxOpen;

    public HPPrinter(AppCompatActivity context, String msg, LoadingDialog mLoadingDialog, boolean cashBoxOpen) {
        this.context = context;
        this.msg = msg;
        this.mLoadingDialog = mLoadingDialog;
        this.cashBoxOpen = cashBoxOpen;
    }

    public void send() {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {

        private String messageError;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }

            // Reset on each run, so the alert for a false result has an empty title unless
            // something sets messageError first.
            messageError = "";

            Log.w("TSP+", msg);
        }

        @Override
        protected Boolean doInBackground(Void... nothing) {

            // The status reaches onProgressUpdate on the UI thread, which replaces the dialog text
            // only while the dialog is showing.
            publishProgress(context.getString(R.string.conectando_impresora));

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            if (!result) {
                // Desplegar error
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(messageError)
                        .show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(values[0]);
            }
        }
    }
}
