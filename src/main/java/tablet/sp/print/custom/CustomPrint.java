/*
 * Prints a receipt on the first USB printer that CustomAndroidAPI enumerates. open() gets a
 * CustomPrinter driver for it. print() writes an optional logo, the ticket text, an optional folio
 * barcode, an optional QR image and an optional drawer pulse before cutting, and close() releases
 * the driver. The flags in paramsPrint decide which extras are written. send() runs the three
 * steps on a background AsyncTask, and failures reach the user through messageError rather than
 * through return values.
 */
package tablet.sp.print.custom;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import it.custom.printer.api.android.CustomAndroidAPI;
import it.custom.printer.api.android.CustomException;
import it.custom.printer.api.android.CustomPrinter;

import tablet.sp.R;
import tablet.sp.print.MethodsPrint;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.ZXingUtil;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class CustomPrint implements MethodsPrint {
    private CustomPrinter prnDevice = null;
    private final String ticket, strFolio;
    private final boolean cashBoxOpen;
    private final AppCompatActivity context;
    private final LoadingDialog mLoadingDialog;
    /**
     * Starts empty and is written only on failure; onPostExecute shows an error alert whenever it
     * is non-empty.
     */
    private String messageError;
    private final Bitmap bmLogo;
    private final ParamsPrint paramsPrint;

    public CustomPrint(AppCompatActivity context, String ticket, String strFolio, boolean cashBoxOpen, LoadingDialog mLoadingDialog, Bitmap bmLogo) {
        this.context = context;
        this.ticket = ticket;
        this.strFolio = strFolio;
        this.cashBoxOpen = cashBoxOpen;
        this.mLoadingDialog = mLoadingDialog;
        this.messageError = "";
        this.bmLogo=bmLogo;

        paramsPrint=PrintUtils.getParamsPrint();
    }


    @Override
    public boolean open() {
        try {

            UsbDevice[] usbDeviceList = CustomAndroidAPI.EnumUsbDevices(context);
            // A null or empty device list is treated as a disconnected printer.
            if (usbDeviceList == null || usbDeviceList.length == 0)
            {
                messageError = context.getString(R.string.la_impresora_esta_desconectada);
                return false;
            }

            CustomAndroidAPI device = new CustomAndroidAPI();
            // Only the first enumerated device is used; print() and close() then work on
            // prnDevice.
            prnDevice = device.getPrinterDriverUSB(usbDeviceList[0], context);

            return true;

        } catch (CustomException ce) {
            messageError = ce.getMessage();
            return false;
        }
        catch (Exception e) {
            // Failures other than CustomException get this fixed text instead of their own
            // message.
            messageError = "Enum devices error";
            return false;
        }
    }

    @Override
    public boolean print() {
        try {

            if (paramsPrint.isPrintLogo) {
                // A null logo is skipped even when the setting asks for it.
                if(bmLogo!=null){
                    prnDevice.printImage(
                            bmLogo,//bitmap
                            -1,//A - Bitmap alignment : -1 standard mode, 0 left aligned, 1 center aligned, 2 right aligned (in non standard mode)
                            2,//Adaptation mode :  0 normal, 1 nearest pixel, 2 matrix dithering
                            200//Printable width (in pixels)
                    );
                }
            }

            // getBytes() without a charset uses the platform default encoding.
            prnDevice.writeData(ticket.getBytes());

            if (paramsPrint.isPrintCodeBar) {
                // An empty folio skips the barcode; a null folio throws here and ends printing
                // with the generic message below.
                if (!strFolio.isEmpty()) {
                    prnDevice.printBarcode(
                            strFolio,//code
                            -1, //a - Barcode Type
                            2,  //b - Module Width
                            -1, //c - Text Position : -1 Letters off, in basso a sinistra, in basso centrato, in basso a destra
                            2,  //d - Horizontal offset in pixel
                            100 //e - Barcode Height in pixels
                    );
                }
            }

            if (paramsPrint.isPrintQR) {
                // Built at 250 x 250 pixels from the configured URL; a null result skips the QR.
                Bitmap qrBM = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
                if(qrBM!=null){
                    prnDevice.printImage(
                            qrBM,//bitmap
                            -1,//A - Bitmap alignment : -1 standard mode, 0 left aligned, 1 center aligned, 2 right aligned (in non standard mode)
                            2,//Adaptation mode :  0 normal, 1 nearest pixel, 2 matrix dithering
                            200//Printable width (in pixels)
                    );
                }
            }

            if(cashBoxOpen){
                // Cash drawer kick pulse
                byte[] cmd = new byte[6];
                cmd[0] = 0x1b; cmd[1] = 0x70; cmd[2] = 0x00;
                cmd[3] = 0x30; cmd[4] = 0x7F; cmd[5] = 0x7F;
                prnDevice.writeData(cmd);
            }

            // This runs on the AsyncTask worker, so the two-second wait does not block the UI
            // thread.
            Thread.sleep(2000);
            prnDevice.cut(0);
        } catch (CustomException ce) {
            messageError = ce.getMessage();
        } catch (Exception e) {
            messageError = "Set font properties error...";
        }
        return true;
    }

    @Override
    public void close() {

        try {
            if (prnDevice != null) {
                prnDevice.close();
                // Clearing the field makes a second close() a no-op.
                prnDevice = null;
            }
        } catch (Exception ex) {
            messageError = "Error to Close: " + ex.getMessage();
        }

    }

    @Override
    public void send() {
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @SuppressLint("StaticFieldLeak")
    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shared with the caller, so it is only reset and shown when not already
            // visible.
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            publishProgress(context.getString(R.string.conectando_impresora));

            // Success here means only that open() worked; the alert in onPostExecute depends on
            // messageError, not on this result.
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

            if(!messageError.equals(""))
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(messageError).show();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(mLoadingDialog.isShowing()){
                // values[0] is the single string given to each publishProgress call.
                mLoadingDialog.setText(values[0]);
            }
        }
    }
}
