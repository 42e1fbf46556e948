/*
 * Works out from the platform and from the attached printer how many cash drawers exist and what
 * they support. The platform sets the built-in and open-sense flags, and addCashDrawerDevice later
 * registers a drawer driven through the printer. The order matters: collectPlatformDevice must run
 * first, or isBuiltIn keeps its default of false and the count passed in is used as is.
 */
package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.brivetor.device.enums.EloPlatform;

class CashDrawerInventory {

    private static final String TAG = CashDrawerInventory.class.getSimpleName();

    private Context context;
    private CashDrawerDevice cashDrawerDevice;
    private int numCashDrawers;
    private boolean isOpenSenseLevelSettable;
    private boolean isBuiltIn;

    CashDrawerInventory(Context context) {
        this.context = context;
    }

    void clearInventory() {
        this.cashDrawerDevice = null;
        // isBuiltIn and isOpenSenseLevelSettable are not reset here, so they keep the last
        // platform's values.
        this.numCashDrawers = 0;
    }

    void collectPlatformDevice(EloPlatform platform) {
        switch (platform) {
            case PAYPOINT_1:
            case PAYPOINT_REFRESH:
                cashDrawerDevice = CashDrawerDevice.GENERIC_VIA_GPIO;
                numCashDrawers = 1;
                isBuiltIn = true;
                isOpenSenseLevelSettable = false;
                break;
            // Unlike PayPoint 1, this case sets a count of 1 but no device, so hasCashDrawer stays
            // false until addCashDrawerDevice is called.
            case PAYPOINT_2:
                numCashDrawers = 1;
                isBuiltIn = true;
                isOpenSenseLevelSettable = false;
                break;
            default:
                isBuiltIn = false;
                isOpenSenseLevelSettable = true;
                break;
        }
    }

    void collectUsbDevice(UsbDevice usbDevice) {
        // Cash drawers are not identified by USB device.
    }
    
    void addCashDrawerDevice(int numCashDrawers) {
       cashDrawerDevice = CashDrawerDevice.GENERIC_VIA_PRINTER;
       // A built-in drawer forces the count to 1. Asking for 2 on PayPoint 2 gives 1, while asking
       // for 2 on another platform gives 2.
       if(isBuiltIn) {
           this.numCashDrawers = 1;
       } else { 
           this.numCashDrawers = numCashDrawers;
       }
    }

    boolean hasCashDrawer() {
        return this.cashDrawerDevice != null;
    }

    CashDrawerSupported getDeviceType() {
        return cashDrawerDevice != null ? cashDrawerDevice.getDeviceType() : null;
    }

    int getNumCashDrawers() {
        return this.numCashDrawers;
    }

    boolean isBuiltIn() {
        return this.isBuiltIn;
    }

    boolean isStateReadable() {
        return true;
    }

    boolean isOpenSenseLevelSettable() {
        return this.isOpenSenseLevelSettable;
    }
}
