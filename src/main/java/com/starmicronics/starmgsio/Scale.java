package com.starmicronics.starmgsio;

/**
 * One scale, made by {@link StarDeviceManager#createScale(ConnectionInfo)}. Every method returns at
 * once; the outcome reaches the {@link ScaleCallback} given to connect.
 */
public abstract class Scale {
    public abstract void connect(ScaleCallback callback);

    public abstract void disconnect();

    public abstract void updateSetting(ScaleSetting setting);

    public abstract void updateOutputConditionSetting(ScaleOutputConditionSetting setting);
}
