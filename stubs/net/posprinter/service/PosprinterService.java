/*
 * Stand-in for the posprinter SDK's printer service (3nStar printers; a device). Its binder
 * connects to an attached USB device by name and appends each job's bytes, in order, to
 * <filesDir>/printer-out/3nstar.bin. Results are reported at once on the calling thread.
 */
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.PosPrinterDev;
import printerout.PrinterOut;

public class PosprinterService extends Service {
    private static final String BRAND = "3nstar";

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static class MyBinder extends Binder implements IMyBinder {
        private String port;

        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            List<String> names = PosPrinterDev.GetUsbPathNames(context);
            if (names != null && names.contains(usbPathName)) {
                port = usbPathName;
                execute.onsucess();
            } else {
                execute.onfailed();
            }
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            if (port == null) {
                execute.onfailed();
                return;
            }
            List<byte[]> blocks = processData.processDataBeforeSend();
            if (blocks != null)
                for (byte[] block : blocks)
                    if (block != null)
                        PrinterOut.bytes(BRAND, block);
            execute.onsucess();
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            if (port == null) {
                execute.onfailed();
                return;
            }
            port = null;
            execute.onsucess();
        }
    }
}
