package com.starmicronics.starmgsio;

import android.content.Context;

import java.util.ArrayList;

/**
 * This class manages scale connections and scanning, hiding the
 * interface details from the user.
 */
public class StarDeviceManager {
    private Context context;
    private ArrayList<ConnectionManager> scales;

    public enum InterfaceType {
        BluetoothLowEnergy,
        USB,
        All,
    }

    public StarDeviceManager(Context context) {
        this(context, InterfaceType.All);
    }

    public StarDeviceManager(Context context, InterfaceType interfaceType) {
        this.context = context;
        this.scales = ConnectionFactory.createConnections(context, interfaceType);
    }

    public static String getVersionName() { return "1.5.0"; }

    /**
     * This creates a Scale object for managing a scale
     * @param scaleConnectionInfo Connection Info
     * @return Scale
     */
    public Scale createScale(ConnectionInfo scaleConnectionInfo){
        return ScaleFactory.create(context, scaleConnectionInfo);
    }

    /**
     * This scans for scales nearby
     * @param callback result callback
     */
    public void scanForScales(StarDeviceManagerCallback callback){
        for (ConnectionManager manager : scales) {
            manager.startScan(callback);
        }
    }

    /**
     * This stops ongoing scanning.
     */
    public void stopScan(){
        for (ConnectionManager manager : scales) {
            manager.stopScan();
        }
    }
}
