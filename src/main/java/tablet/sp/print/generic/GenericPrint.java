/*
 * Sends a text message to a Bluetooth printer as a background task. A loading dialog is shown
 * first, and the message bytes are written over an RFCOMM socket to the device at mac_address on
 * the worker thread. The dialog is dismissed when the task ends, whatever the outcome. The Boolean
 * result is true only when connect, write and close all finish without an exception.
 */
package tablet.sp.print.generic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.OutputStream;

import tablet.sp.R;
import tablet.sp.widgets.LoadingDialog;

public class GenericPrint extends AsyncTask<Void, String, Boolean> {

    private AppCompatActivity context;
    private String mac_address, msg;
    private LoadingDialog mLoadingDialog;
    private BluetoothAdapter BTAdapter;

    public GenericPrint(AppCompatActivity context, String mac_address, String msg, LoadingDialog mLoadingDialog) {
        this.context = context;
        this.mLoadingDialog = mLoadingDialog;
        this.mac_address = mac_address;
        this.msg = msg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Text is set and the dialog shown only when it is not already visible, so an open dialog
        // keeps its current text.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(context.getString(R.string.imprimiendo));
            mLoadingDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... nada) {
        BTAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice d_bluetooth = BTAdapter.getRemoteDevice(mac_address);
        BluetoothSocket bs = null;
        try {
            java.lang.reflect.Method m;
            // Socket RFCOMM en el canal 1 obtenido por reflexion
            m = d_bluetooth.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
            // The reflected method receives channel 1 as its int argument, and its return value is
            // cast to BluetoothSocket.
            bs = (BluetoothSocket) m.invoke(d_bluetooth, 1);
            bs.connect();
            OutputStream mmOutputStream = bs.getOutputStream();
            mmOutputStream.flush();
            // getBytes() uses the platform default charset, so the printer receives msg encoded in
            // that charset.
            mmOutputStream.write(msg.getBytes());
            // The socket stays open 2.5 seconds after the write before it is closed; an interrupt
            // here lands in the catch and yields false.
            Thread.sleep(2500);
            Log.w("", "Impresion correcta");
            bs.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            if (bs != null) {
                try {
                    bs.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The dialog is dismissed for both true and false results; nothing else reacts to the
        // outcome.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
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
