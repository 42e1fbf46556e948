/*
 * Prints a receipt through a device SDK that exposes the printer as an OutputStream, with a
 * separate cash drawer. The constructor initialises the SDK and drawer and, if either throws,
 * shows an alert and disables send(). send() runs open, print and close on a background AsyncTask.
 * open() obtains the printer and checks that it is ready, and print() streams the text and any
 * logo, barcode and QR as raster bitmaps, then a cut. errorMsg carries any failure to the alert in
 * onPostExecute.
 */
package tablet.sp.print.ec_line;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.minipos.device.CashDrawer;
import com.minipos.device.Printer;
import com.minipos.device.SDK;

import java.io.OutputStream;
import java.nio.ByteBuffer;

import tablet.sp.R;
import tablet.sp.print.MethodsPrint;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.BarCode;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.ZXingUtil;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class EC_LinePrint implements MethodsPrint {
    public static final int MAX_BIT_WIDTH = 360;

    private static final byte[] CMD_INIT = {0x1B, 0x40};
    private static final byte[] CMD_CUT = {10, 10, 10, 10, 0x1D, 0x56, 1};

    private final String msg,folio;
    private final boolean cashBoxOpen;
    private final AppCompatActivity context;
    /**
     * Set by showMsg when constructor setup fails; while true, send() does nothing.
     */
    private boolean errorConnection;
    private final LoadingDialog mLoadingDialog;
    private CashDrawer mCashDrawer;
    private Printer prt;
    private Bitmap bmLogo;
    private final ParamsPrint paramsPrint;
    private String errorMsg;

    public EC_LinePrint(AppCompatActivity context, String msg, String folio, boolean cashBoxOpen, LoadingDialog mLoadingDialog, Bitmap bmLogo) {
        this.context = context;
        this.msg = msg;
        this.folio = folio;
        this.errorConnection = false;
        this.cashBoxOpen = cashBoxOpen;
        this.mLoadingDialog = mLoadingDialog;
        this.bmLogo=bmLogo;
        this.paramsPrint=PrintUtils.getParamsPrint();

        try {
            SDK.init(context);
        } catch (Throwable t) {
            t.printStackTrace();
            showMsg(t.getMessage());
        }

        try {
            // If this throws, mCashDrawer stays null, but errorConnection then stops send() before
            // kickOutPin2 can be reached.
            mCashDrawer = CashDrawer.newInstance();
        } catch (Throwable t) {
            t.printStackTrace();
            showMsg(t.getMessage());
        }
    }

    @Override
    public boolean open() {
        // Both are reset so an error or printer from an earlier send cannot carry into this one.
        errorMsg = null;
        prt = null;
        try {
            prt = Printer.newInstance();
            return prt.ready(); /* ready to print? */
        } catch (Throwable t) {
            t.printStackTrace();
            errorMsg = t.getMessage();
        }
        return false;
    }

    @Override
    public boolean print() {
        try {
            OutputStream os = prt.getOutputStream();
            // Sections go out in this order: init, logo, text, barcode, QR, feed and cut, then the
            // drawer kick.
            os.write(CMD_INIT);

            if (paramsPrint.isPrintLogo) {
                if(bmLogo!=null){
                    os.write(genBitmapCode(bmLogo, false, false));
                }
            }

            os.write(msg.getBytes());

            if (paramsPrint.isPrintCodeBar) {
                os.write("\n".getBytes());
                // The folio is drawn as a bitmap and sent as a raster image, with columns beyond
                // MAX_BIT_WIDTH dropped from the right.
                os.write(genBitmapCode(BarCode.getBitmap(folio, 1, 380, 90), false, false));
            }

            if (paramsPrint.isPrintQR) {
                os.write("\n".getBytes());
                Bitmap qrBM=ZXingUtil.generateQRCode(paramsPrint.strQR_URL,250,250);
                if(qrBM!=null){
                    Bitmap centred = BitmapUtils.createAndCenterBitmap(qrBM);
                    os.write(genBitmapCode(centred,false,false));
                }
            }

            os.write("\n\n\n".getBytes());
            os.write(CMD_CUT);
            if(cashBoxOpen){
                mCashDrawer.kickOutPin2(100);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    public void close() {
        // prt stays null when Printer.newInstance() threw, and close() is called on that path too.
        if(prt!=null)
            prt.close();
    }

    @Override
    public void send() {
        if(!errorConnection)
            new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showMsg(String msg) {
        errorConnection= true;
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(msg).show();
    }


    /**
     * Builds one raster command: an 8-byte head holding the mode, the row width in bytes and the
     * height, then one bit per pixel, with the leftmost pixel in the high bit and the bit set for
     * dark pixels.
     */
    private static byte[] genBitmapCode(Bitmap origBitmap, boolean isBlackReverse, boolean doubleWidth) {
        int width = origBitmap.getWidth();
        final int height = origBitmap.getHeight();

        /* wider images are cropped to the printable width */
        if (width > MAX_BIT_WIDTH)
            width = MAX_BIT_WIDTH;

        final int m = 0;

        /* config various parameters, default is normal w/o black reverse */
        final int xL = (width + 7) / 8 * 8 / 8;
        // xL is the row width in bytes rounded up: width 100 gives 107 / 8 * 8 / 8 = 13. xH stays
        // 0, which suffices since width is capped at 360 pixels, 45 bytes.
        final int xH = 0x00;
        // Height is split into low and high bytes: 300 rows give yL = 44 and yH = 1.
        final int yL = height & 0xff;
        final int yH = (height >> 8) & 0xff;

        /* generate bitmap helper command */
        byte[] head = {(byte) 0x1D, (byte) 0x76, (byte) 0x30, (byte) m, (byte) xL, (byte) xH, (byte) yL, (byte) yH};

        /* generate image data */
        byte[] data = new byte[xL * height];

        // The mode byte is 0 by default, 1 for black reverse, and gains 2 for double width, so
        // both flags give 3.
        if (isBlackReverse)
            head[3] = (byte) 1;

        if (doubleWidth)
            head[3] |= 2;

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // & 0xff keeps the lowest byte of the ARGB colour, the blue channel, so only blue
                // decides darkness; values under 128 set the pixel's bit.
                final int pixel = origBitmap.getPixel(x, y) & 0xff;
                // For x = 10 the bit goes to byte y * xL + 1 with mask 0x80 >> 2 = 0x20.
                if (pixel < 128)
                    data[y * xL + x / 8] |= 0x80 >> x % 8;
            }

        final ByteBuffer buff = ByteBuffer.allocate(head.length + data.length);

        /* concat head and data */
        buff.put(head);
        buff.put(data);

        return buff.array();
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

            if (open()) {
                publishProgress(context.getString(R.string.imprimiendo));
                boolean printed = print();
                close();
                return printed;

            } else {
                close();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            // errorMsg is null when the printer was not ready but nothing threw, and then the
            // disconnected text is shown.
            if(!s){
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(errorMsg != null ? errorMsg : context.getString(R.string.la_impresora_esta_desconectada)).show();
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
