/*
 * Answers whether the scale SDK can use Bluetooth LE right now. It checks the adapter, BLE
 * hardware support, the device location setting and the runtime permissions in turn, returns false
 * at the first check that fails, and returns true only if every check passes.
 */
package com.starmicronics.starmgsio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

class BluetoothSupport {

    static boolean isBluetoothReady(Context context, BluetoothAdapter adapter) {
        // check adapter state and BLE support
        if (adapter == null) {return false;}
        // The adapter must be fully ON; states such as turning on or turning off count as not
        // ready.
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {return false;}
        if (!adapter.isEnabled()) {return false;}
        if (context == null) {return false;}
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {return false;}

        // Location Methods
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            // do nothing
        }
        if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {return false;}
        // From Android 6 onward, coarse location is a runtime permission, and a denial blocks use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {return false;}
        }

        // Bluetooth permissions
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            // Android 12 and above
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {return false;}
            // On API 31 and above, both the connect and the scan permission must be granted;
            // either one missing gives false.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {return false;}
        }
        return true;
    }
}
