/*
 * Drives a Sewoo ESC/POS printer over USB (type 1) or Bluetooth (type 2) through the MethodsPrint
 * steps open, print and close, and send() runs those steps on a background AsyncTask with a
 * loading dialog. The constructor prepares the port for the chosen type, and open() connects it.
 * print() writes the logo, text, barcode, QR, line feed, drawer pulse and cut according to the
 * print parameters, and close() releases the connection. USB connections are also stored in the
 * ConnectionInfo singleton, which print() reads, so for USB open() must succeed before print().
 */
package tablet.sp.print.sewoo;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;

import java.io.IOException;

import tablet.sp.R;
import tablet.sp.print.MethodsPrint;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer.ESCPOSPrinter;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.BluetoothPort;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPort;
import tablet.sp.print.sewoo.sdk.com.sewoo.port.android.USBPortConnection;
import tablet.sp.print.sewoo.sdk.com.sewoo.request.android.RequestHandler;
import tablet.sp.utils.ZXingUtil;
import tablet.sp.widgets.LoadingDialog;

public class SewooPrint implements MethodsPrint {

    private final int type;
    private final Context context;
    private final String address;
    private final String msg;
    private final boolean cashBoxOpen;
    private final String strFolio;
    private final LoadingDialog mLoadingDialog;
    private final Bitmap bmLogo;
    private final ParamsPrint paramsPrint;

    /**
     * Set only for Bluetooth jobs in doInBackground; close() interrupts it if it is still alive.
     */
    private Thread hThread;
    private USBPort port;
    private USBPortConnection connection;
    private BluetoothPort bluetoothPort;
    private BluetoothAdapter mBluetoothAdapter;

    public SewooPrint(Context context, int type, String address, String msg,
                      String strFolio, boolean cashBoxOpen, LoadingDialog mLoadingDialog, Bitmap bmLogo) {
        this.context = context;
        this.type = type;
        this.address = address;
        this.msg = msg;
        this.cashBoxOpen = cashBoxOpen;
        this.strFolio = strFolio;
        this.mLoadingDialog = mLoadingDialog;
        this.bmLogo = bmLogo;

        // Read once here, so later changes to the print parameters do not affect this instance.
        paramsPrint = PrintUtils.getParamsPrint();

        // 1 = USB, 2 = Bluetooth
        switch (type) {
            case 1:
                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                port = new USBPort(usbManager, context);
                break;
            case 2:
                bluetoothPort = BluetoothPort.getInstance();
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                break;
        }
    }

    @Override
    public boolean open() {
        // Types other than 1 and 2 fall through to false without any connection attempt.
        switch (type) {
            case 1:
                int i = 0;
                // Retries connect_device(0) up to 10 times and stops at the first non-null
                // connection; if connection is still set from an earlier open without close, no
                // attempt is made.
                while (i < 10 && connection == null) {
                    connection = port.connect_device(0);
                    i++;
                }

                if (connection == null) {
                    return false;
                } else {
                    // print() reads the connection from this singleton rather than from the field,
                    // so USB printing depends on this step.
                    ConnectionInfo.getInstance().setConnection(connection);
                }
                return true;
            case 2:
                try {
                    // An IOException from connect is logged and turns into false; runtime
                    // exceptions, such as IllegalArgumentException from getRemoteDevice for a
                    // malformed address, are not caught here.
                    bluetoothPort.connect(mBluetoothAdapter.getRemoteDevice(address));
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean print() {

        try {

            ESCPOSPrinter posPtr = null;

            switch (type) {
                case 1:
                    if (ConnectionInfo.getInstance().getConnection() == null) {
                        return false;
                    }

                    posPtr = new ESCPOSPrinter(ConnectionInfo.getInstance().getConnection());
                    break;
                case 2:
                    posPtr = new ESCPOSPrinter();
                    break;
            }

            //  Imprimir logotipo
            if (paramsPrint.isPrintLogo) {
                if (bmLogo != null) {
                    posPtr.printBitmap(bmLogo, 1);
                }
            }

            //  imprimir texto
            posPtr.printNormal(msg);

            //  imprimir codigo de barras
            if (paramsPrint.isPrintCodeBar) {
                // No barcode is printed for an empty folio, even when barcodes are enabled.
                if (!strFolio.isEmpty()) {
                    posPtr.printBarCode(strFolio, 109, 60, 2, 1, 0);
                }
            }
            //  imprimir qr
            if (paramsPrint.isPrintQR) {
                // The QR is generated from the configured URL at 250 by 250 pixels and is skipped
                // if the generator returns null.
                Bitmap bitmap = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
                if (bitmap != null) {
                    posPtr.printBitmap(bitmap, 1);
                }
            }

            // Feeds three lines after the content and before the optional drawer pulse and the
            // cut.
            posPtr.lineFeed(3);

            if (cashBoxOpen) {
                posPtr.openDrawer(0, 100, 200);
            }

            posPtr.cutPaper();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void close() {
        // The connection field and the shared ConnectionInfo are cleared together so a later
        // open() reconnects; an InterruptedException from close leaves both set.
        if (connection != null) {
            try {
                connection.close();
                connection = null;

                ConnectionInfo.getInstance().setConnection(null);
            } catch (InterruptedException e) {
            }
        }

        if (bluetoothPort != null) {

            try {
                // Disconnect errors are only logged, so the handler thread below is still
                // interrupted.
                bluetoothPort.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stops the RequestHandler thread that doInBackground started for a Bluetooth job.
            if (hThread != null) {
                if (hThread.isAlive())
                    hThread.interrupt();
            }
        }
    }

    @Override
    public void send() {
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... nothing) {

            boolean result;

            publishProgress(context.getString(R.string.conectando_impresora));

            //  Acciones para imprimir
            switch (type) {
                case 1:
                    // The USB result reflects only open(); a false return from print() still
                    // yields true.
                    if (open()) {
                        publishProgress(context.getString(R.string.imprimiendo));
                        print();
                        close();
                        result = true;
                    } else {
                        result = false;
                    }
                    break;
                case 2:
                    // For Bluetooth the handler thread is started before printing, and close()
                    // interrupts it; open, print and close also run on the background thread.
                    result = open();

                    if (result) {
                        publishProgress(context.getString(R.string.imprimiendo));
                        RequestHandler rh = new RequestHandler();
                        hThread = new Thread(rh);
                        hThread.start();
                        print();
                        close();
                    }
                    break;
                default:
                    // An unknown type fails without connecting.
                    result = false;
                    break;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed regardless of the result; no error is shown to the user
            // here.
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
}
