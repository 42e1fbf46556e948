/*
 * Drives a USB receipt printer through UsbController. open() looks for an attached device from a
 * fixed table of vendor and product ids and checks USB permission. print() optionally opens the
 * cash drawer and sends the ticket text, and close() releases the controller. send() runs open,
 * print and close in that order on a background AsyncTask while the shared LoadingDialog shows
 * progress, and the device found by open() is kept in dev for print().
 */
package tablet.sp.print.china;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.usbsdk.UsbController;

import tablet.sp.R;
import tablet.sp.print.MethodsPrint;
import tablet.sp.widgets.LoadingDialog;

public class USBPrinter implements MethodsPrint {

    /**
     * open() tries these rows in order and keeps the first one that is attached, so earlier rows
     * win when several printers are plugged in.
     */
    private int[][] u_infor;
    private UsbDevice dev=null;
    private Context context;
    private String msg;
    private boolean cashBoxOpen;
    private LoadingDialog mLoadingDialog;
    private UsbController usbCtrl;

    public USBPrinter(AppCompatActivity context, String msg, boolean cashBoxOpen,LoadingDialog mLoadingDialog) {
        this.context=context;
        this.msg=msg;
        this.cashBoxOpen=cashBoxOpen;
        this.mLoadingDialog=mLoadingDialog;

        // mHandler is a field initializer, so Java has already set it when the constructor body
        // passes it here.
        usbCtrl = new UsbController(context,mHandler);

        // Supported printers as {vendorId, productId}
        u_infor = new int[][]{
                {7358, 3},
                {7344, 3},
                {1155, 22336},
                {1171, 34656},
                {1046, 20497},
                {1046, 43707}
        };
    }

    /**
     * Only what == 0 is handled, with a toast reporting that USB permission was obtained; other
     * codes are ignored.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 0:
                    Toast.makeText(context,context.getString(R.string.obtener_permisos_de_acceso_a_dispositivos_usb_exito),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean open() {
        usbCtrl.close();
        for (int i=0;i<u_infor.length;i++)
        {
            dev = usbCtrl.getDev(u_infor[i][0],u_infor[i][1]);
            if(dev!=null)
                break;
        }
        if(dev==null) {
            return false;
        }
        // Without permission, the request is started and this attempt returns false, so nothing
        // prints until a later send after the user grants it.
        if (!usbCtrl.isHasPermission(dev)) {
            usbCtrl.getPermission(dev);
            return false;
        }
        return true;
    }

    @Override
    public boolean print() {

        int cmd = usbCtrl.revByte(dev);
        // A status byte of 0x38 aborts before the drawer or the text is sent.
        if(cmd==0x38) {
            return false;
        }

        if (!CheckUsbPermission()) {
            return false;
        }

        if(cashBoxOpen)
            usbCtrl.openCashBox(dev);

        // The text is encoded as GBK before it is written to dev.
        usbCtrl.sendMsg(msg,"GBK",dev);

        return true;
    }

    @Override
    public void close() {
        usbCtrl.close();
    }

    @Override
    public void send() {
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private boolean CheckUsbPermission() {
        return usbCtrl.isHasPermission(dev);
    }

    @SuppressLint("StaticFieldLeak")
    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            publishProgress(context.getString(R.string.conectando_impresora));

            // The result of print() is not checked; the task returns true whenever open()
            // succeeded.
            if (open()) {
                publishProgress(context.getString(R.string.imprimiendo));
                print();
                close();
                return true;

            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.setText(values[0]);
            }
        }
    }
}
