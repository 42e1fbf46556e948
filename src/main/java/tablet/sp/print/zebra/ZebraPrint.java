/*
 * Sends a text of printer commands to a Bluetooth printer, found by its MAC address, on a
 * background pool thread while a loading dialog covers the screen. The constructor stores the
 * activity, the address, the text and the dialog. send() starts an inner AsyncTask: onPreExecute
 * shows the dialog on the UI thread, doInBackground opens the connection, switches the printer to
 * line_print if needed and writes the text, and onPostExecute hides the dialog. The caller shares
 * the dialog, so it is shown or dismissed only after checking isShowing.
 */
package tablet.sp.print.zebra;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.zebra.sdk.comm.BluetoothConnectionInsecure;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import tablet.sp.R;
import tablet.sp.widgets.LoadingDialog;

import timber.log.Timber;

/**
 * Imprimir en impresora zebra Bluetooth en modo line_print
 */
@SuppressWarnings("unused")
public class ZebraPrint {
    private static final String TAG = ZebraPrint.class.getSimpleName();
    private final AppCompatActivity context;
    private final LoadingDialog mLoadingDialog;
    private final String mac_address;
    private final String msg;

    public ZebraPrint(AppCompatActivity context, String mac_address, String msg, LoadingDialog loadingDialog) {
        this.context = context;
        this.mLoadingDialog = loadingDialog;
        this.mac_address = mac_address;
        this.msg = msg;
    }

    /**
     * Enviar a imprimir en impresora
     */
    public void send() {
        // THREAD_POOL_EXECUTOR lets print jobs run in parallel instead of waiting behind other
        // AsyncTasks on the default serial executor. Each call builds a new task, because an
        // AsyncTask instance can be executed only once.
        new ThreadPrint().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hilo para imprimir
     */
    private class ThreadPrint extends AsyncTask<Void, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the caller already shows the dialog, setText and show are skipped, so its current
            // text is kept.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... values) {
            // The connection is created outside the try so that the finally block can close it,
            // whatever open() or the sends throw.
            Connection connection = new BluetoothConnectionInsecure(mac_address);
            try {
                connection.open();
                // If open() returns but the link is not connected, nothing is sent and the task
                // still returns true.
                if (connection.isConnected()) {
                    ZebraPrinter ZebraPrinter = ZebraPrinterFactory.getInstance(connection);
                    // Comprobar el formato de impresora
                    if (ZebraPrinter.getPrinterControlLanguage() != PrinterLanguage.LINE_PRINT) {
                        // The setvar command switches the printer language to line_print. The
                        // check below only logs whether the printer now reports that language, and
                        // msg is sent in either case.
                        ZebraPrinter.sendCommand("! U1 setvar \"device.languages\" \"line_print\"\r\n");
                    } else {
                        Timber.tag(TAG).d("Configuración correcta");
                    }
                    if (ZebraPrinter.getPrinterControlLanguage() == PrinterLanguage.LINE_PRINT) {
                        Timber.tag(TAG).d("Configuración OK");
                    } else {
                        Timber.tag(TAG).d("Error configuration");
                    }
                    // Enviar comandos acorde a formato de impresora

                    ZebraPrinter.sendCommand(msg);
                }
            } catch (ConnectionException | ZebraPrinterLanguageUnknownException e) {
                // A connection failure or a language-detection failure ends the task with false,
                // and the finally block still calls close().
                e.printStackTrace();
                return false;
            } finally {
                try {
                    connection.close();
                } catch (ConnectionException e) {
                    e.printStackTrace();
                }
            }
            // onPostExecute only hides the dialog, so this true or false result reaches no caller.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (mLoadingDialog.isShowing()) {
                // values[0] replaces the dialog text only while the dialog is showing.
                mLoadingDialog.setText(values[0]);
            }
        }
    }

}
