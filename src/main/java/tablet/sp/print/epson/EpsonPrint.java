/*
 * Prints a ticket on an Epson printer through the Epos2 SDK. The constructor picks the target in
 * one of two ways: for type 1 it runs discovery and uses the first device reported, and for type 2
 * it uses the target it was given. It then starts ThreadImprimiendo, and any other type does
 * nothing. In the background the task creates the Printer, fills its command buffer (optional
 * logo, msg text, folio barcode, cut), connects, checks status and sends. The SDK's onPtrReceive
 * callback later disconnects and clears the printer. The steps share mPrinter and the error
 * string, and onPostExecute shows that string when a step fails.
 */
package tablet.sp.print.epson;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.epson.common.ShowMsg;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Imprimir por Epson
 */
public class EpsonPrint implements ReceiveListener {

    /**
     * This is set by initializeObject and reset to null by finalizeObject. Every helper returns
     * early on null, so no step can run after a teardown.
     */
    private Printer mPrinter = null;
    /**
     * The address handed to connect. It comes either from the discovered DeviceInfo or from the
     * constructor argument.
     */
    private String mTarget;
    private AppCompatActivity context;
    /**
     * type chooses discovery (1) or a fixed target (2). mPrinterName is passed as the first
     * argument of the Printer constructor.
     */
    private int type, mPrinterName;
    private String msg,strFolio;
    private boolean cashBoxOpen;
    /**
     * Holds the message of the last failing step. It is reset to "" in onPreExecute and becomes
     * the dialog title in onPostExecute on failure.
     */
    private String error;
    /**
     * Starts at "" for each run, and dispPrinterWarnings appends localized warnings to it.
     */
    private String warningsMsg;
    private LoadingDialog mLoadingDialog;

    /**
     * Runs on the UI thread. It stores the target, stops discovery and only then starts printing.
     * If stop throws, the print task is never started, and an ERR_PROCESSING failure shows no
     * dialog.
     */
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener(){

        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {
            context.runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    mTarget = deviceInfo.getTarget();
                    try {
                        Discovery.stop();
                        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Epos2Exception e) {
                        if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
                            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(ShowMsg.showException(e, "stop")).show();
                        }
                    }
                }
            });
        }

    };

    public EpsonPrint(AppCompatActivity context, int type, int printerName, String target, String msg,
                      String strFolio, boolean cashBoxOpen, LoadingDialog mLoadingDialog) {
        this.context = context;
        this.type = type;
        this.mPrinterName = printerName;
        this.msg = msg;
        this.cashBoxOpen = cashBoxOpen;
        this.strFolio = strFolio;
        this.mLoadingDialog = mLoadingDialog;
        switch (type) {
            case 1:
                // The filter limits discovery to printer devices and applies the SDK's Epson name
                // filter.
                FilterOption filterOption = new FilterOption();
                filterOption.setDeviceType(Discovery.TYPE_PRINTER);
                filterOption.setEpsonFilter(Discovery.FILTER_NAME);
                try {
                    // If discovery cannot start, an error dialog is shown and no print task runs.
                    Discovery.start(context, filterOption, mDiscoveryListener);
                } catch (Exception e) {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(ShowMsg.showException(e, "start")).show();
                }
                break;
            case 2:
                // String concatenation turns a null target into the text "null" instead of
                // throwing.
                mTarget = "" + target;
                new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
        }
    }

    /**
     * The SDK calls this after sendData's job finishes. The result code is not checked, so the
     * printer is torn down either way. The disconnect runs on a fresh thread, which keeps
     * endTransaction and disconnect off the UI thread.
     */
    @Override
    public void onPtrReceive(final Printer printerObj, final int code, final PrinterStatusInfo status, final String printJobId) {
        Log.w("EPSON", "Close");
        context.runOnUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        disconnectPrinter();
                    }
                }).start();
            }
        });
    }


    /**
     * Creates the Printer with the ANK language model and registers this object as its listener,
     * which is what routes the job result to onPtrReceive. On failure it records the error and
     * returns false.
     */
    private boolean initializeObject() {
        try {
            mPrinter = new Printer(mPrinterName, Printer.MODEL_ANK, context);
        } catch (Exception e) {
            error = ShowMsg.showException(e, "Printer");
            return false;
        }
        mPrinter.setReceiveEventListener(this);
        return true;
    }

    /**
     * Fills the command buffer in printed order: header, barcode, then the paper cut. The method
     * variable names the step being run, so the error message from showException says where it
     * failed.
     */
    private boolean createReceiptData() {
        if(mPrinter==null){
            return false;
        }

        String method = null;
        try {
            method = "makeHeaderText";
            if(!makeHeaderText()){
                return false;
            }

            method = "makeQrCode";
            if(!makeQrCode()){
                return false;
            }

            method = "";
            // CUT_FEED feeds the paper before cutting, so the barcode clears the cutter.
            mPrinter.addCut(Printer.CUT_FEED);
            if (cashBoxOpen){
                try {
                    mPrinter.addCommand(new byte[]{});
                    mPrinter.addCommand(new byte[]{});
                }catch (Exception e){
                    /**
                     * Errores no considerados
                     */
                }
            }
        } catch (Exception e) {
            error = ShowMsg.showException(e, method);
            return false;
        }

        return true;
    }

    /**
     * Reads the first row of tab_config. If no row exists, nothing is added and the method still
     * returns true. The ticket_cabecero header is only searched for the VIEW.LOGO marker; the text
     * actually printed is msg.
     */
    private boolean makeHeaderText()
    {
        if(mPrinter==null){
            return false;
        }
        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT logo_config, ticket_cabecero FROM tab_config",null);
        if (cursor.moveToFirst()) {
            String header = cursor.getString(cursor.getColumnIndexOrThrow("ticket_cabecero"));
            // A null header is treated as empty so that the contains check below cannot throw.
            if (header == null) header = "";
            if(header.contains("VIEW.LOGO") ){
                Bitmap bmp;
                // An empty logo_config falls back to the app's bundled tsp_login drawable.
                if(cursor.getString(cursor.getColumnIndexOrThrow("logo_config")).isEmpty()) {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.tsp_login);
                }else{
                    bmp = BitmapUtils.getImageBitmap(cursor.getString(0));
                }
                String method = null;
                try {
                    method = "addTextAlign";
                    mPrinter.addTextAlign(Printer.ALIGN_CENTER);
                    method = "addImage";
                    // Adds the whole bitmap, from origin 0,0 at its full width and height, as
                    // one-colour dithered monochrome.
                    mPrinter.addImage(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                            Printer.COLOR_1,
                            Printer.MODE_MONO,
                            Printer.HALFTONE_DITHER,
                            Printer.PARAM_DEFAULT, 2);
                    method = "addFeedLine";
                    mPrinter.addFeedLine(1);
                } catch (Epos2Exception e) {
                    error = ShowMsg.showException(e, method);
                    return false;
                }
            }
            try {
                // A failure while adding the text is only logged, and the method still returns
                // true, so the barcode and cut are still buffered.
                StringBuilder textData = new StringBuilder();
                mPrinter.addTextAlign(Printer.ALIGN_LEFT);
                textData.append(msg);
                mPrinter.addText(textData.toString());
                textData.delete(0, textData.length());
                mPrinter.addFeedLine(1);
            } catch (Epos2Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed and the database released on the paths that reach here, pairing
        // with openDatabase above.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return true;
    }

    /**
     * Adds strFolio as a centred barcode with its human-readable text printed below it, followed
     * by one feed line.
     */
    private boolean makeQrCode()
    {
        if(mPrinter==null){
            return false;
        }

        String method = null;
        try {
            method = "addTextAlign";
            mPrinter.addTextAlign(Printer.ALIGN_CENTER);
            method = "addBarcode";
            mPrinter.addBarcode(strFolio, 6, Printer.HRI_BELOW, Printer.FONT_A, 2, 100);
            method = "addFeedLine";
            mPrinter.addFeedLine(1);
        } catch (Epos2Exception e) {
            error = ShowMsg.showException(e, method);
            return false;
        }

        return true;
    }

    /**
     * Connects, reads the status and records any warnings. If the printer is not printable, it
     * builds the error text, disconnects and clears the printer without sending. Otherwise it
     * calls sendData, whose result arrives later through onPtrReceive. If sendData itself throws,
     * the printer is torn down right away.
     */
    private boolean printData(){

        if( mPrinter == null ){
            return false;
        }

        if(!connectPrinter()){
            return false;
        }

        PrinterStatusInfo status = mPrinter.getStatus();

        dispPrinterWarnings(status);

        if (!isPrintable(status)) {
            error = makeErrorMessage(status);
            try {
                // This path calls disconnect directly without endTransaction and then clears the
                // buffer. Any disconnect error is ignored, because the status message is already
                // in error.
                mPrinter.disconnect();
            }
            catch (Epos2Exception ex) {
                // Do nothing
            }
            finalizeObject();
            return false;
        }

        String method = null;
        try {
            method = "sendData";
            mPrinter.sendData(Printer.PARAM_DEFAULT);
        } catch (Exception e) {
            error = ShowMsg.showException(e, method);

            disconnectPrinter();
            return false;
        }

        return true;
    }

    /**
     * Connects to mTarget and then opens a transaction. If the connect fails, it records the error
     * and returns false. If beginTransaction fails, it also records its message in error.
     */
    private boolean connectPrinter() {
        boolean isBeginTransaction = false;

        if (mPrinter == null) {
            return false;
        }

        try {
            mPrinter.connect(mTarget, Printer.PARAM_DEFAULT);
        }
        catch (Exception e) {
            error = ShowMsg.showException(e, "connect");
            return false;
        }

        try {
            mPrinter.beginTransaction();
            isBeginTransaction = true;
        }
        catch (Exception e) {
            error = ShowMsg.showException(e, "beginTransaction");
        }

        if (isBeginTransaction == false) {
            try {
                mPrinter.disconnect();
            }
            catch (Epos2Exception e) {
                // Do nothing
                return false;
            }
        }

        return true;
    }

    /**
     * Ends the transaction and then disconnects. Each failure only overwrites error, so the
     * teardown always reaches finalizeObject. It is called from onPtrReceive and after a failed
     * sendData.
     */
    private void disconnectPrinter() {
        if (mPrinter == null) {
            return;
        }

        try {
            mPrinter.endTransaction();
        } catch (final Exception e) {
            error = e.getMessage();
        }

        try {
            mPrinter.disconnect();
        } catch (final Exception e) {
            error = e.getMessage();
        }

        finalizeObject();
    }

    /**
     * Only the connection and online flags decide printability. Paper, cover and error states do
     * not stop sendData here.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        if (status == null) {
            return false;
        }

        if (status.getConnection() == Printer.FALSE) {
            return false;
        }
        else if (status.getOnline() == Printer.FALSE) {
            return false;
        }

        return true;
    }


    /**
     * Discards buffered commands, detaches the listener so later SDK callbacks no longer reach
     * this object, and drops the reference.
     */
    private void finalizeObject() {
        if (mPrinter == null) {
            return;
        }

        mPrinter.clearCommandBuffer();

        mPrinter.setReceiveEventListener(null);

        mPrinter = null;
    }

    /**
     * Appends warnings without a separator. For example, paper near its end plus battery level 1
     * gives both strings joined one after the other.
     */
    private void dispPrinterWarnings(PrinterStatusInfo status) {
        if (status == null) {
            return;
        }

        if (status.getPaper() == Printer.PAPER_NEAR_END) {
            warningsMsg = warningsMsg + context.getString(R.string.el_rollo_de_papel_esta_casi_al_final);
        }

        if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_1) {
            warningsMsg = warningsMsg + context.getString(R.string.el_nivel_de_bateria_de_la_impresora_es_bajo);
        }
    }



    /**
     * Concatenates the text for every condition that matches, with no separator. For example,
     * offline with the cover open yields the offline text directly followed by the close-cover
     * text. If nothing matches, it returns "".
     */
    private String makeErrorMessage(PrinterStatusInfo status) {
        String msg = "";

        if (status.getOnline() == Printer.FALSE) {
            msg =msg + context.getString(R.string.la_impresora_esta_desconectada);
        }
        if (status.getConnection() == Printer.FALSE) {
            msg =msg + context.getString(R.string.por_favor_compruebe_la_conexion_de_la_impresora_y_el_terminal_movil);
        }
        if (status.getCoverOpen() == Printer.TRUE) {
            msg =msg + context.getString(R.string.por_favor_cierre_la_tapa_del_rollo_de_papel);
        }
        if (status.getPaper() == Printer.PAPER_EMPTY) {
            msg =msg + context.getString(R.string.por_favor_revise_el_rollo_de_papel);
        }
        // One message covers both the feed button being held and the panel switch being on.
        if (status.getPaperFeed() == Printer.TRUE || status.getPanelSwitch() == Printer.SWITCH_ON) {
            msg =msg + context.getString(R.string.por_favor_suelte_un_interruptor_de_alimentacion_de_papel);
        }
        if (status.getErrorStatus() == Printer.MECHANICAL_ERR || status.getErrorStatus() == Printer.AUTOCUTTER_ERR) {
            msg =msg + context.getString(R.string.retire_el_papel_atascado);
            msg =msg + context.getString(R.string.si_la_impresora_no_se_recupera_del_error);
        }
        if (status.getErrorStatus() == Printer.UNRECOVER_ERR) {
            msg =msg + context.getString(R.string.cicle_el_interruptor_de_encendido_de_la_impresora);
        }
        // Auto-recoverable errors are explained by their subtype. Each overheat case first adds
        // the wait-for-LED text and then names the part that is hot.
        if (status.getErrorStatus() == Printer.AUTORECOVER_ERR) {
            if (status.getAutoRecoverError() == Printer.HEAD_OVERHEAT) {
                msg =msg + context.getString(R.string.espere_a_que_se_apague_el_led_de_la_impresora);
                msg =msg + context.getString(R.string.el_cabezal_de_impresoon_de_la_impresora_esta_caliente);
            }
            if (status.getAutoRecoverError() == Printer.MOTOR_OVERHEAT) {
                msg =msg + context.getString(R.string.espere_a_que_se_apague_el_led_de_la_impresora);
                msg =msg + context.getString(R.string.el_controlador_de_motor_de_la_impresora_esta_caliente);
            }
            if (status.getAutoRecoverError() == Printer.BATTERY_OVERHEAT) {
                msg =msg + context.getString(R.string.espere_a_que_se_apague_el_led_de_la_impresora);
                msg =msg + context.getString(R.string.bateria_de_la_impresorta_esta_caliente);
            }
            if (status.getAutoRecoverError() == Printer.WRONG_PAPER) {
                msg =msg + context.getString(R.string.por_favor_coloque_el_rollo_de_papel_correcto);
            }
        }
        if (status.getBatteryLevel() == Printer.BATTERY_LEVEL_0) {
            msg =msg + context.getString(R.string.coloque_el_adaptador_de_ca_o_cambie_la_bateria);
        }

        return msg;
    }

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread, and doInBackground
     * runs on the thread pool. The steps run in a fixed order, each needing the one before. The
     * first failure returns false, leaving its text in error.
     */
    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog text is set and shown only if it is not already visible, so an already
            // open dialog keeps its current text.
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
            error = "";
            warningsMsg = "";
        }

        @Override
        protected Boolean doInBackground(Void... strings) {
            // This is delivered to onProgressUpdate, which replaces the loading dialog's text.
            publishProgress(context.getString(R.string.conectando_impresora));
            if (!initializeObject()) {
                return false;
            }
            if (!createReceiptData()) {
                // Clearing here drops the partly built buffer and the listener before reporting
                // failure.
                finalizeObject();
                return false;
            }
            if (!printData()) {
                finalizeObject();
                return false;
            }
            // The 3-second pause delays onPostExecute, so the loading dialog stays up that long
            // after the data is sent.
            try {Thread.sleep(3000);} catch (Exception e) {}
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            // The dialog appears only on failure, and its title is whatever the failing step
            // stored in error.
            if (!success) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(error).show();

            }
        }

        @Override
        protected void onProgressUpdate(String... values){
            super.onProgressUpdate(values);
            // A progress update arriving after the dialog is gone is ignored.
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.setText(values[0]);
            }
        }
    }
}
