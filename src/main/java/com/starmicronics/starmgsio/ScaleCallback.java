package com.starmicronics.starmgsio;

/**
 * Receives the results of a {@link Scale}, on the main thread. The int is 0 on success or an
 * error code: 100 not available, 101 already connected, 102 not connected, 103 request rejected,
 * 104 unexpected disconnection, 105 timeout, 106 not supported, 107 permission not granted,
 * 109 read/write error, 110 already executing, 200 unexpected error.
 */
public abstract class ScaleCallback {
    public void onConnect(Scale scale, int status) {
    }

    public void onDisconnect(Scale scale, int status) {
    }

    public void onReadScaleData(Scale scale, ScaleData scaleData) {
    }

    public void onUpdateSetting(Scale scale, ScaleSetting setting, int status) {
    }

    public void onUpdateOutputConditionSetting(Scale scale, ScaleOutputConditionSetting setting, int status) {
    }
}
