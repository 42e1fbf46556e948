/*
 * Prints one receipt on a Star printer, off the UI thread, while a loading dialog shows progress.
 * send() starts an AsyncTask whose doInBackground picks the transport from type: 1 writes straight
 * to the USB port, and 2 searches for printers and prints to the one whose MAC matches address. On
 * that path the paper width comes from tab_config, the bytes are built by
 * PrinterFunctions.createTextReceiptData, and the write is wrapped in a checked block.
 * onPostExecute closes the dialog and, on failure, shows errorMsg in an error alert.
 */
package tablet.sp.print.starmicronics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.StarIoExt;

import java.util.List;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.starmicronics.libs.ModelCapability;
import tablet.sp.print.starmicronics.libs.PrinterFunctions;
import tablet.sp.print.starmicronics.libs.PrinterSettingManager;
import tablet.sp.print.starmicronics.libs.PrinterSettings;
import tablet.sp.print.starmicronics.libs.localizereceipts.ILocalizeReceipts;
import tablet.sp.widgets.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class StartPrint {
    private final Context context;
    /**
     * Chooses the transport in doInBackground: 1 means USB and 2 means a searched printer matched
     * by address; any other value sends nothing and still reports success.
     */
    private final int type;
    /**
     * Compared case-insensitively with each found printer's MAC address; only the first match is
     * printed to.
     */
    private final String address;
    private final String msg;
    private final String strFolio;
    private final boolean cashBoxOpen;
    private final LoadingDialog mLoadingDialog;
    private final Bitmap bm;
    /**
     * Read once in the constructor, so later changes to the print parameters do not affect a job
     * already created.
     */
    private final ParamsPrint paramsPrint;

    public StartPrint(Context context, int type, String address, String msg, String strFolio,
                      boolean cashBoxOpen, LoadingDialog mLoadingDialog, Bitmap bm) {
        this.context = context;
        this.type = type;
        this.address = address;
        this.msg = msg;
        this.cashBoxOpen = cashBoxOpen;
        this.strFolio = strFolio;
        this.mLoadingDialog = mLoadingDialog;
        this.bm = bm;
        this.paramsPrint = PrintUtils.getParamsPrint();
    }

    public void send() {
        // The thread-pool executor lets this job run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {
        /**
         * Set on the background thread and read in onPostExecute; when it stays null, the alert
         * falls back to the printer-disconnected string.
         */
        private String errorMsg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog the caller has already shown keeps its current text; only a hidden dialog
            // is retitled and shown.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Delivered to onProgressUpdate on the UI thread, which changes the text only while
            // the dialog is showing.
            publishProgress(context.getString(R.string.conectando_impresora));

            if (type == 1) {
                StarIOPort port = null;
                try {
                    // Waits up to 10000 ms to open the USB port.
                    port = StarIOPort.getPort("USB:", "", 10000, context);

                    Thread.sleep(1000);

                    byte[] sendByte1 = {};
                    port.writePort(sendByte1, 0, 3);

                    byte[] sendByte2 = {};
                    port.writePort(sendByte2, 0, 4);

                    // Encoded with the platform default charset, because getBytes() is called
                    // without one.
                    byte[] sendByte3 = msg.getBytes();
                    port.writePort(sendByte3, 0, sendByte3.length);

                    byte[] sendByte4 = "".getBytes();
                    port.writePort(sendByte4, 0, sendByte4.length);

                    byte[] sendByte5 = {};
                    port.writePort(sendByte5, 0, 4);

                    if (cashBoxOpen) {
                        byte[] sendByte6 = {};
                        port.writePort(sendByte6, 0, 6);
                    }

                    // Keeps the port open two more seconds before the finally block releases it.
                    Thread.sleep(2000);

                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = e.getMessage();
                    return false;
                } finally {
                    liberarPuerto(port);
                }
            } else if (type == 2) {
                List<PortInfo> BT_Port;
                try {
                    // If the search throws, BT_Port is null and control falls through to the final
                    // return false, carrying the search error as errorMsg.
                    BT_Port = StarIOPort.searchPrinter("", context);
                } catch (StarIOPortException e) {
                    BT_Port = null;
                    e.printStackTrace();
                    errorMsg = e.getMessage();
                }

                if (BT_Port != null) {
                    for (PortInfo portInfo : BT_Port) {
                        if (portInfo.getPortName().startsWith("")) {
                            if (address.equalsIgnoreCase(portInfo.getMacAddress())) {

                                // Drops the first three characters of the port name; the rest is
                                // what ModelCapability.getModel is given to find the model index.
                                String portName = portInfo.getPortName().substring(3);
                                String macAddress = "" + portInfo.getMacAddress();
                                String portSetting = portInfo.getMacAddress();

                                int modelindex = ModelCapability.getModel(portName);

                                ModelCapability.getModelTitle(modelindex);

                                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                                // Default width. If tab_config has no row, it stays 384; if
                                // bt1_mac equals this printer's MAC, it also stays 384; any other
                                // stored MAC switches it to 576.
                                int paperSize = 384;

                                // Any printer other than the one stored as bt1_mac uses the wide paper size
                                Cursor cursor = db.rawQuery("SELECT bt1_mac, bt1_rollo, bt2_mac, bt2_rollo FROM tab_config", null);
                                if (cursor.moveToFirst()) {
                                    String mac1 = cursor.getString(cursor.getColumnIndexOrThrow("bt1_mac"));
                                    if (!mac1.equalsIgnoreCase(portSetting)) {
                                        paperSize = 576;
                                    }
                                }
                                cursor.close();
                                // Paired with openDatabase above and called after the cursor is
                                // closed.
                                DatabaseManager.getInstance().closeDatabase();

                                new PrinterSettingManager(context);
                                // The printer's MAC doubles as the port settings string, which
                                // getPort receives below together with the trimmed port name.
                                PrinterSettings settings = new PrinterSettings(modelindex, macAddress, "Portable", portSetting, portName, true, paperSize);

                                StarIoExt.Emulation emulation = ModelCapability.getEmulation(settings.getModelIndex());

                                // The index is fixed at 4, while the width chosen above is passed
                                // separately.
                                int paperSizeIndex = 4;
                                ILocalizeReceipts localizeReceipts;
                                localizeReceipts = ILocalizeReceipts.createLocalizeReceipts(paperSizeIndex, paperSize);

                                localizeReceipts.getLanguageCode();
                                localizeReceipts.getPaperSizeStr();
                                localizeReceipts.getScalePaperSizeStr();

                                // The whole command sequence is built before the port is opened,
                                // so the port is held only for the write itself.
                                byte[] data = PrinterFunctions.createTextReceiptData(
                                        emulation,
                                        localizeReceipts,
                                        false,
                                        msg,
                                        cashBoxOpen,
                                        bm,
                                        strFolio, paramsPrint);

                                StarIOPort port = null;
                                try {
                                    port = StarIOPort.getPort(settings.getPortName(), settings.getPortSettings(), 10000, context);
                                    // Reads the status before any data is sent; an offline printer
                                    // aborts the job without writing.
                                    StarPrinterStatus status = port.beginCheckedBlock();

                                    if (status.offline) {
                                        throw new StarIOPortException("A printer is offline.");
                                    }
                                    port.writePort(data, 0, data.length);
                                    // endCheckedBlock may wait up to 30 s for printing to finish.
                                    // Its status is then checked for cover, paper and offline, and
                                    // each failure's message becomes the alert title.
                                    port.setEndCheckedBlockTimeoutMillis(30000);
                                    status = port.endCheckedBlock();

                                    if (status.coverOpen) {
                                        throw new StarIOPortException("Printer cover is open");
                                    }
                                    if (status.receiptPaperEmpty) {
                                        throw new StarIOPortException("Receipt paper is empty");
                                    }
                                    if (status.offline) {
                                        throw new StarIOPortException("Printer is offline");
                                    }

                                } catch (StarIOPortException e) {
                                    e.printStackTrace();
                                    errorMsg = e.getMessage();
                                    return false;
                                } finally {
                                    liberarPuerto(port);
                                }
                                // Returns after the first matching printer, so any remaining ports
                                // in the list are not examined.
                                return true;
                            }
                        }
                    }
                }
                // No paired Star printer has this address, or the search failed.
                return false;
            }

            // Reached after a successful USB write, and for any type other than 1 or 2.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();
            // On false, shows errorMsg, or the disconnected message when no exception supplied
            // one.
            if (!aBoolean)
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(errorMsg != null ? errorMsg : context.getString(R.string.la_impresora_esta_desconectada)).show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Only the first value of each progress call is used.
            if (mLoadingDialog.isShowing())
                mLoadingDialog.setText(values[0]);
        }
    }

    /** Releases a port that was opened; a failure to release is printed, as the print errors are. */
    private static void liberarPuerto(StarIOPort port) {
        // Null when getPort threw before the port was assigned, so there is nothing to release.
        if (port != null) {
            try {
                StarIOPort.releasePort(port);
            } catch (StarIOPortException e) {
                e.printStackTrace();
            }
        }
    }
}
