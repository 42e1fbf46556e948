/*
 * Prints a receipt on a Bematech printer over USB in a background AsyncTask while a loading dialog
 * shows progress. send starts ThreadImprimiendo. The task shows the dialog and then, for type 1,
 * reads the logo settings from tab_config. It opens the printer and prints the optional logo, the
 * text and a cut, plus a drawer pulse if cashBoxOpen is set. Progress strings update the dialog
 * text, and the dialog is dismissed when the task ends. open and print return false, and close
 * does nothing.
 */
package tablet.sp.print.bematech;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.print.MethodsPrint;
import tablet.sp.print.bematech.libs.BemaPrinter;
import tablet.sp.print.bematech.utils.PortInfo;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.widgets.LoadingDialog;

public class Bematech implements MethodsPrint {
    private final String TAG = "Bematech";
    /**
     * Action for the USB permission broadcast. The intent built from it is limited to this app's
     * package.
     */
    private final String ACTION_USB_PERMISSION = "com.bematechus.bemaPrinter.testapp.test.USB_PERMISSION";
    private AppCompatActivity context;
    private int type;
    private String msg;
    private boolean cashBoxOpen;
    private LoadingDialog mLoadingDialog;

    public Bematech(AppCompatActivity context, int type, String msg, boolean cashBoxOpen, LoadingDialog dialog) {
        this.context = context;
        this.type = type;
        this.msg = msg;
        this.cashBoxOpen = cashBoxOpen;
        mLoadingDialog = dialog;
    }

    @Override
    public boolean open() {
        return false;
    }

    @Override
    public boolean print() {
        return false;
    }

    @Override
    public void send() {
        // Runs on the thread pool executor, so this task does not queue behind other AsyncTasks on
        // the serial executor.
        new ThreadImprimiendo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void close() {

    }

    @SuppressLint("StaticFieldLeak")
    private class ThreadImprimiendo extends AsyncTask<Void, String, Boolean> {
        /**
         * The logo to print. It stays null unless the ticket header contains "VIEW.LOGO".
         */
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses an already visible dialog without changing its text. Otherwise it sets the
            // printing text and shows the dialog.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setText(context.getString(R.string.imprimiendo));
                mLoadingDialog.show();
            }
            Log.w(TAG, msg);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            publishProgress(context.getString(R.string.conectando_impresora));

            // Only type 1 prints. Other types return false, though onPostExecute only dismisses
            // the dialog whatever the result.
            switch (type) {
                case 1:
                    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                    Cursor cursor = db.rawQuery("SELECT logo_config, ticket_cabecero FROM tab_config", null);
                    // Only the first row of tab_config is read. A non-empty logo_config, which is
                    // column 0 in this query, is turned into the logo by BitmapUtils. Otherwise
                    // the bundled print icon is used.
                    if (cursor.moveToFirst()) {
                        String header = cursor.getString(cursor.getColumnIndexOrThrow("ticket_cabecero"));
                        if (header != null && header.contains("VIEW.LOGO")) {
                            if (!cursor.getString(cursor.getColumnIndexOrThrow("logo_config")).isEmpty()) {
                                bitmap = BitmapUtils.getImageBitmap(cursor.getString(0));
                            } else {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icono_print);
                            }
                        }
                    }
                    cursor.close();

                    DatabaseManager.getInstance().closeDatabase();

                    // PortInfo carries the USB manager and the permission intent that BemaPrinter
                    // uses to reach the device.
                    PortInfo portInfo = new PortInfo("", 9100);
                    portInfo.setPortName("USB");
                    UsbManager usbmanager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    PendingIntent permission_intent = PendingIntent.getBroadcast(context.getBaseContext(), 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                    portInfo.setUsbManager(usbmanager);
                    portInfo.setIntent(permission_intent);

                    BemaPrinter printer = new BemaPrinter(portInfo);

                    int status = printer.open();
                    // Only a status of 0 leads to printing. Any other status skips printing, and
                    // the task still returns true.
                    if (status == 0) {
                        publishProgress(context.getString(R.string.imprimiendo));
                        if (bitmap != null) {
                            printer.printBmp(bitmap, BemaPrinter.DitherMethod.Floyd);
                        }
                        // The code page is set after the logo and before the text is sent.
                        printer.setCodePage(BemaPrinter.CodePage.CP866);
                        printer.printText(msg);
                        printer.paperCut(10);

                        if (cashBoxOpen) {
                            printer.openDrawer(200);
                        }
                        printer.close();
                    }

                    break;

                default:
                    return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismisses the dialog whatever the result.
            mLoadingDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            mLoadingDialog.setText(values[0]);
        }
    }
}
