/*
 * Stand-in for the posprinter SDK: what PosprinterService's binder offers.
 */
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);

    void disconnectCurrentPort(UiExecute execute);
}
