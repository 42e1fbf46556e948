/*
 * Stand-in for the Elo PayPoint ApiAdapterFactory (com.elotouch...apiadapter, not served). The
 * app asks for an adapter only when the inventory reports an Elo platform, which this machine
 * never does (DeviceManager stand-in).
 */
package com.elotouch.miami.testapp.apiadapter;

import android.content.Context;

import com.brivetor.device.inventory.Inventory;

public class ApiAdapterFactory {
    private static ApiAdapterFactory instance;

    private ApiAdapterFactory() {
    }

    public static synchronized ApiAdapterFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ApiAdapterFactory();
        }
        return instance;
    }

    public ApiAdapter getApiAdapter(Inventory inventory) {
        return new ApiAdapter(inventory);
    }
}
