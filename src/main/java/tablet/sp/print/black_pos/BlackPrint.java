/*
 * Prints one receipt on a Bluetooth printer by writing raw command bytes through a
 * BluetoothService. The constructor starts connecting only for type 2 and a valid address.
 * mHandler does the rest: on the connected state it queues the receipt as a series of writes. Each
 * MESSAGE_WRITE then counts sendsData down, and at zero the dialog closes and the service stops.
 * Toast, connection-lost and unable-to-connect messages only close the dialog. Before each logo,
 * barcode or QR block, byte 2 of the static Command.ESC_Align array is set to 0x01.
 */
package tablet.sp.print.black_pos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import tablet.sp.R;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.black_pos.sdk.Command;
import tablet.sp.print.black_pos.sdk.PrintPicture;
import tablet.sp.print.black_pos.sdk.PrinterCommand;
import tablet.sp.utils.ZXingUtil;
import tablet.sp.widgets.LoadingDialog;

/**
 * Black POS print
 */

public class BlackPrint {

    // Debugging
    private static final boolean DEBUG = true;

    /**
     * Stays null unless the constructor gets type 2 and a valid address. SendDataByte and the
     * MESSAGE_WRITE branch call it without a null check, so they depend on that connection having
     * been started.
     */
    private BluetoothService mService = null;

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    /**
     * Codes 6 and 7 are private and are handled only by closing the dialog.
     */
    private static final int MESSAGE_CONNECTION_LOST = 6;
    private static final int MESSAGE_UNABLE_CONNECT = 7;

    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    private final Context context;
    /**
     * Not final, because the logo branch prepends "\r\n" to it before it is sent.
     */
    private String msgPrint;
    /**
     * Must be non-null, since the barcode check calls isEmpty() on it.
     */
    private final String folio;
    private final LoadingDialog mLoadingDialog;
    private final Bitmap bm;
    private final ParamsPrint paramsPrint;

    /**
     * Counts the MESSAGE_WRITE callbacks still expected; at zero the dialog closes and the service
     * stops. Text alone is 7 writes: init, LF, text, feed, cut, init and GS_V. A barcode, logo or
     * QR that is sent each adds 2.
     */
    private int sendsData = 7;

    // The Handler that gets information back from the BluetoothService
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    if (DEBUG)
                        Log.i("TSP+", "MESSAGE_STATE_CHANGE: " + msg.arg1);

                    switch (msg.arg1) {
                        // Connected
                        case BluetoothService.STATE_CONNECTED:
                            Log.i("TSP+", "title_connected_to");
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.setText(context.getString(R.string.imprimiendo));

                            }

                            // The logo goes out before ESC_Init, as two writes, alignment then
                            // image, which is why the count grows by 2 first.
                            if( paramsPrint.isPrintLogo && bm != null ) {
                                sendsData += 2;


                                // Converted to printer bytes with the same arguments, 384 and 0,
                                // used for the QR image.
                                byte[] imageBytes = PrintPicture.POS_PrintBMP(bm, 384, 0);
                                Command.ESC_Align[2] = 0x01;
                                SendDataByte(Command.ESC_Align);
                                SendDataByte(imageBytes);
                                msgPrint = "\r\n" + msgPrint;
                            }
                            SendDataByte(Command.ESC_Init);
                            SendDataByte(Command.LF);
                            // getBytes() with no argument encodes the text in the platform default
                            // charset.
                            SendDataByte(msgPrint.getBytes());


                            // code bar
                            if( paramsPrint.isPrintCodeBar && !folio.isEmpty() ){
                                // The counter is raised before the two writes are sent, so the
                                // MESSAGE_WRITE callbacks for them are already counted.
                                sendsData += 2;
                                byte[] barcodeCmd = PrinterCommand.getBarCommand(folio, 0, 3, 8);
                                Command.ESC_Align[2] = 0x01;
                                SendDataByte(Command.ESC_Align);
                                SendDataByte(barcodeCmd);
                            }

                            if( paramsPrint.isPrintQR ){
                                Bitmap qrBitmap = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
                                // The count grows only when a QR bitmap exists, matching the two
                                // writes that follow; a null bitmap adds nothing.
                                if( qrBitmap != null ){
                                    sendsData += 2;
                                    byte[] qrCmd = PrintPicture.POS_PrintBMP(qrBitmap, 384, 0);
                                    Command.ESC_Align[2] = 0x01;
                                    SendDataByte(Command.ESC_Align);
                                    SendDataByte(qrCmd);
                                }
                            }

                            // These four writes close every job: a feed with argument 48, the cut,
                            // a re-init and GS_V_m_n.
                            SendDataByte(PrinterCommand.POS_Set_PrtAndFeedPaper(48));
                            //Cut
                            SendDataByte(PrinterCommand.POS_Set_Cut(1));
                            //init
                            SendDataByte(PrinterCommand.POS_Set_PrtInit());

                            SendDataByte(Command.GS_V_m_n);

                            break;
                        // Connecting
                        case BluetoothService.STATE_CONNECTING:
                            // Shows the dialog only if it is hidden, so repeated connecting states
                            // do not show it twice.
                            if (!mLoadingDialog.isShowing()) {
                                mLoadingDialog.setText(context.getString(R.string.conectando_impresora));
                                mLoadingDialog.show();
                            }
                            break;
                        // Listening / none
                        case 1:
                        // The literal 1 and STATE_NONE are both treated as not connected and are
                        // only logged.
                        case BluetoothService.STATE_NONE:
                            Log.i("TSP+", "title_not_connected");

                            break;

                    }
                    break;
                case MESSAGE_WRITE:
                    if (DEBUG) {
                        Log.i("TSP+", "MESSAGE_WRITE");
                    }

                    // Worked example: with logo, barcode and QR enabled and a QR bitmap generated,
                    // the count is 7 + 2 + 2 + 2 = 13. The dialog closes on the thirteenth
                    // callback.
                    sendsData--;
                    if( sendsData == 0 ){
                        if( mLoadingDialog.isShowing()){

                            mLoadingDialog.dismiss();
                        }
                        // Stopping the service after the last write ends the Bluetooth session for
                        // this receipt.
                        mService.stop();
                    }

                    break;
                case MESSAGE_READ:
                    if (DEBUG) {
                        Log.i("TSP+", "MESSAGE_READ");
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    if (DEBUG) {
                        Log.i("TSP+", "Connected to " + msg.getData().getString(DEVICE_NAME));
                    }
                    break;
                case MESSAGE_TOAST:
                    if (DEBUG)
                        Log.i("TSP+", msg.getData().getString(TOAST));
                    // The toast text is only logged; the user sees no toast, only the dialog
                    // closing.
                    if (mLoadingDialog.isShowing()) {
                         mLoadingDialog.dismiss();
                    }
                    break;
                case MESSAGE_CONNECTION_LOST:
                    if (DEBUG) {
                        Log.i("TSP+", "Device connection was lost ");
                    }

                    if (mLoadingDialog.isShowing()) {
                         mLoadingDialog.dismiss();
                    }
                    break;
                case MESSAGE_UNABLE_CONNECT:
                    if (DEBUG) {
                        Log.i("TSP+", "Unable to connect device");
                    }
                    if (mLoadingDialog.isShowing()) {
                         mLoadingDialog.dismiss();
                    }
                    break;
            }

        }
    };


    /**
     *
     * @param context Context
     * @param address Bluetooth address of the printer
     * @param msgPrint Msg to print
     * @param mLoadingDialog dialog
     * @param bm Bitmap to print
     */
    public BlackPrint(Context context, int type, String address, String msgPrint,
                      String folio, LoadingDialog mLoadingDialog, Bitmap bm) {

        this.context = context;
        this.msgPrint = msgPrint;
        this.folio = folio;
        this.mLoadingDialog = mLoadingDialog;
        this.bm = bm;
        paramsPrint = PrintUtils.getParamsPrint();

       // Any type other than 2, or an address that fails checkBluetoothAddress, leaves mService
       // null, so no connection starts and no handler messages arrive.
       if (type == 2) {

           BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
           if (BluetoothAdapter.checkBluetoothAddress(address)) {
               BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
               // The service is given mHandler, so its state, write and error messages all come
               // back to the switch above.
               mService = new BluetoothService(context, mHandler);
               mService.connect(device);
           }
       }
    }


    /**
     * Writes only while the service reports STATE_CONNECTED; otherwise it shows a toast and
     * returns without writing the data.
     */
    private void SendDataByte(byte[] data) {
        // 3 = connected
        if (mService.getState() != BluetoothService.STATE_CONNECTED) {
            Toast.makeText(context, R.string.por_favor_conecta_tu_impresora_bt, Toast.LENGTH_SHORT).show();
            return;
        }
        mService.write(data);
    }



}
