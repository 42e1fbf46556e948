/*
 * Stand-in for DeviceManager of the Elo PayPoint device SDK (com.brivetor.device), which is not
 * served. This machine is no Elo platform, so the inventory it hands back names no platform:
 * isEloSdkSupported() is false and only USB devices the inventory recognises are listed.
 */
package com.brivetor.device;

import android.content.Context;

import com.brivetor.device.inventory.Inventory;

public class DeviceManager {
    private DeviceManager() {
    }

    public static Inventory getInventory(Context context) {
        return new Inventory(context, null);
    }
}
