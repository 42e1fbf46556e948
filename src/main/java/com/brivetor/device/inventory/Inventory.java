package com.brivetor.device.inventory;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.brivetor.device.enums.EloPlatform;

/**
 * What the device has: the platform's own peripherals, then every attached USB device each
 * inventory recognises. A printer that drives cash drawers adds them.
 */
public class Inventory {

    private final EloPlatform platform;
    private final PrinterInventory printerInventory;
    private final CashDrawerInventory cashDrawerInventory;
    private final CfdInventory cfdInventory;
    private final MsrInventory msrInventory;
    private final BcrInventory bcrInventory;

    /**
     * @param platform the Elo platform this device is, or null when it is none
     */
    public Inventory(Context context, EloPlatform platform) {
        this.platform = platform;
        printerInventory = new PrinterInventory(context);
        cashDrawerInventory = new CashDrawerInventory(context);
        cfdInventory = new CfdInventory(context);
        msrInventory = new MsrInventory(context);
        bcrInventory = new BcrInventory(context);

        printerInventory.clearInventory();
        cashDrawerInventory.clearInventory();
        cfdInventory.clearInventory();
        msrInventory.clearInventory();
        bcrInventory.clearInventory();

        if (platform != null) {
            printerInventory.collectPlatformDevice(platform);
            cashDrawerInventory.collectPlatformDevice(platform);
            cfdInventory.collectPlatformDevice(platform);
            msrInventory.collectPlatformDevice(platform);
            bcrInventory.collectPlatformDevice(platform);
        }

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                printerInventory.collectUsbDevice(usbDevice);
                cashDrawerInventory.collectUsbDevice(usbDevice);
                cfdInventory.collectUsbDevice(usbDevice);
                msrInventory.collectUsbDevice(usbDevice);
                bcrInventory.collectUsbDevice(usbDevice);
            }
        }

        if (printerInventory.hasPrinter() && printerInventory.numCashDrawersSupported() > 0) {
            cashDrawerInventory.addCashDrawerDevice(printerInventory.numCashDrawersSupported());
        }
    }

    public boolean isEloSdkSupported() {
        return platform != null;
    }

    public boolean hasPrinter() {
        return printerInventory.hasPrinter();
    }

    public boolean hasCfd() {
        return cfdInventory.hasCfd();
    }

    public boolean hasBarCodeReader() {
        return bcrInventory.hasBcr();
    }

    public boolean barCodeReaderSupportsKeyboardMode() {
        return bcrInventory.supportsKeyboardMode();
    }

    public boolean barCodeReaderSupportsVComMode() {
        return bcrInventory.supportsVComMode();
    }
}
