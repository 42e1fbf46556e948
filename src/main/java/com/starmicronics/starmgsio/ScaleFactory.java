/*
 * Picks the Scale implementation from the connection's interface type and returns null for
 * INVALID.
 */
package com.starmicronics.starmgsio;

import android.content.Context;

class ScaleFactory {

    private ScaleFactory() {}

    static Scale create(Context context, ConnectionInfo config) {
        switch (config.getInterfaceType()) {
            case BLE:
                return new BleScale(config.getIdentifier(), context, config.getScaleType());
            case USB:
                // USB scales wrap a connection object built from the whole ConnectionInfo, whereas
                // BLE scales use only the identifier and the scale type.
                return new UsbScale(new UsbScaleConnection(context, config));
            default:
                return null;
        }
    }
}
