/*
 * Prints one receipt on a printer driven by the BixolonPrinter SDK, reached either by a USB search
 * or by connecting to a stored address. The constructor keeps the receipt content and builds a
 * handler that reacts to SDK messages, and open() then starts the connection. From there the
 * handler drives the job: a USB search result leads to connect, the connected state calls print(),
 * and message 8 closes the dialog and disconnects. The loading dialog is shown, retitled and
 * dismissed only from these callbacks, so open() must be called after construction.
 */
package tablet.sp.print.bixolon;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bixolon.printer.BixolonPrinter;

import java.util.Set;

import tablet.sp.R;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.ZXingUtil;
import tablet.sp.widgets.LoadingDialog;

public class BixolonPrint {


    /**
     * Assigned as the constructor's last step; the handler reads it in cases 8 and 10, which only
     * run once the SDK has posted messages to a handler that already exists.
     */
    private BixolonPrinter mBixolonPrinter;

    /**
     * Read once here, so the logo, barcode and QR flags and the QR URL stay fixed for the life of
     * this instance.
     */
    private final ParamsPrint paramsPrint;

    /**
     * print() prepends "\r\n" to this text when a logo is printed, so every logo print adds
     * another leading line break to the stored text.
     */
    private String msg;
    /**
     * Used as the barcode content; an empty string skips the barcode, and isEmpty() is called on
     * it, so it must not be null when barcodes are enabled.
     */
    private String folio;
    /**
     * 1 starts a USB search and 2 connects to address; any other value makes open() do nothing.
     */
    private int type;
    /**
     * When true, print() ends by kicking the drawer, through the SDK call and then through raw
     * bytes.
     */
    private boolean cashBoxOpen;
    private Bitmap bm;
    private String address;

    public BixolonPrint(final AppCompatActivity context, int type, String address,

                        String msg, String folio, boolean cashBoxOpen, final LoadingDialog mLoadingDialog, final Bitmap bm) {

        this.address = address;
        this.type = type;
        this.msg = msg;
        this.folio = folio;
        this.cashBoxOpen = cashBoxOpen;
        this.bm = bm;

        paramsPrint = PrintUtils.getParamsPrint();

        // Set a BixolonPrinter handler
        Handler mHandlerPrinter = new Handler(new Handler.Callback() {


            private final String TAG = "Bixolon";

            // These two codes sit at the top of the int range, apart from the codes 1 to 15
            // handled below, and are only acknowledged.
            private final int MESSAGE_START_WORK = Integer.MAX_VALUE - 2;
            private final int MESSAGE_END_WORK = Integer.MAX_VALUE - 3;

            @Override
            public boolean handleMessage(Message msg) {
                Log.d(TAG, "mHandler.handleMessage(" + msg + ")");
                // Each listed code returns true to mark the message handled; an unlisted code
                // falls through to return false.
                switch (msg.what) {
                    // State change
                    case 1:
                        switch (msg.arg1) {
                            // Disconnected
                            case 0:
                                if (mLoadingDialog.isShowing()) {
                                    mLoadingDialog.setText(context.getString(R.string.desconectando));
                                    mLoadingDialog.dismiss();
                                }
                                break;

                            // Connecting
                            case 1:
                                if (!mLoadingDialog.isShowing()) {
                                    mLoadingDialog.show();
                                    mLoadingDialog.setText(context.getString(R.string.conectando_impresora));
                                }
                                break;

                            // Connected
                            case 2:
                                if (mLoadingDialog.isShowing()) {
                                    mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                                }
                                // print() runs whether or not the dialog is showing; only the
                                // dialog text depends on it.
                                print();
                                break;
                        }
                        return true;

                    case 2:
                    case 3:
                    case 4:
                        return true;

                    case 5:
                        String message = msg.getData().getString("toast");

                        // The SDK text is compared case-insensitively with two fixed phrases: a
                        // lost connection is only logged, a failed connection shows a localized
                        // toast, and any other text is shown as it is.
                        if (message.equalsIgnoreCase("Device connection was lost")) {
                            Log.w("TSP+", "Device connection was lost");
                        } else if (message.equalsIgnoreCase("Unable to connect device")) {
                            Toast.makeText(context, context.getString(R.string.no_se_puede_conectar_el_dispositivo), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                        }
                        return true;

                    case 7:
                        return true;

                    // Printing finished: close the dialog and release the printer
                    case 8:
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        mBixolonPrinter.disconnect();
                        return true;

                    case 9:
                        return true;

                    // USB 검색이 완료된 경우
                    case 10:
                        // message.obj: Set<UsbDevice>
                        Set<UsbDevice> usbDeviceList = (Set<UsbDevice>) msg.obj;
                        // With no device set, the user sees a toast and no connect is attempted,
                        // so the dialog stays in whatever state it had.
                        if (usbDeviceList == null) {
                            Toast.makeText(context, context.getString(R.string.no_se_puede_conectar_el_dispositivo), Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            for (UsbDevice usbDevice : usbDeviceList) {
                                // Either test is enough. break connects only the first matching
                                // device; if none matches, nothing connects and no state-change
                                // message follows from here.
                                if ((usbDevice.getProductId() == 40) || (usbDevice.getVendorId() == 5380)) {
                                    mBixolonPrinter.connect(usbDevice);
                                    break;
                                }
                            }
                        }
                        return true;

                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        return true;

                    case MESSAGE_START_WORK:
                    case MESSAGE_END_WORK:
                        return true;
                }

                return false;
            }
        });

        // Create a BixolonPrinter object.
        mBixolonPrinter = new BixolonPrinter(context, mHandlerPrinter, null);
    }


    /**
     * Starts the asynchronous connection; printing happens later in the handler, not in this call.
     */
    public void open(){

        switch (type){
            case 1:
                // USB printer search
                mBixolonPrinter.findUsbPrinters();
                break;
            case 2:
                mBixolonPrinter.connect(address);
                break;
        }
    }

    /**
     * Sends the whole job in a fixed order: optional logo, text, optional barcode, optional QR,
     * then three line feeds, a cut and, if requested, the drawer kick.
     */
    private void print(){

        // Image
        if( paramsPrint.isPrintLogo && bm != null){
            mBixolonPrinter.printBitmap(bm, 1, -1
                    , 50, false, false, true);
            // The leading CRLF starts the text on its own line below the logo.
            msg = "\r\n" + msg;
        }

        // Text
        mBixolonPrinter.printText(msg, 0,
                0, 0, false);

        // Code Bar
        if(paramsPrint.isPrintCodeBar && !folio.isEmpty()){
            // Printed only when barcodes are enabled and folio is non-empty; folio is encoded as
            // it is.
            mBixolonPrinter.print1dBarcode(folio, 73, 1,
                    3, 110, 0, true);
        }

        // QR
        if( paramsPrint.isPrintQR){
            // The QR image is generated at 250 by 250 from the configured URL; a null result skips
            // the QR without any message.
            Bitmap qrBitmap = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
            if( qrBitmap != null ){
                mBixolonPrinter.printBitmap(qrBitmap, 1, -1
                        , 50, false, false, true);
            }
        }

        mBixolonPrinter.lineFeed(3, false);
        mBixolonPrinter.cutPaper(true);
        // open cash box
        if(cashBoxOpen){
            // The drawer is triggered twice: once by the SDK method and once by sending these
            // bytes directly.
            mBixolonPrinter.kickOutDrawer(1);

            byte[] directIoCommand = new byte[] {0x1b, 0x70, 0x00, 0x40};
            mBixolonPrinter.executeDirectIo(directIoCommand, true);
        }
    }
}
