/*
 * Describes how to reach a scale: its interface type, identifiers, baud rate and scale type, which
 * default to INVALID and 1200. Instances come from the nested Builder, which fills a
 * ScaleConnectionInfo and returns that same object from build, so setter calls made after build
 * change an instance already handed out.
 */
package com.starmicronics.starmgsio;

public class ConnectionInfo {
    public static final String ANY_DEVICE_IDENTIFIER = "";

    public enum InterfaceType {
        BLE,
        USB,
        INVALID
    }

    protected InterfaceType interfaceType = InterfaceType.INVALID;
    protected String macAddress = "";
    protected String deviceName = "";
    protected String identifier = "";
    protected int baudRate = 1200;
    protected ScaleType scaleType = ScaleType.INVALID;

    /**
     * Protected so that outside code goes through Builder.
     */
    protected ConnectionInfo() {}

    void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getBaudRate() {
        return this.baudRate;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public InterfaceType getInterfaceType() {
        return this.interfaceType;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public ScaleType getScaleType() {
        return this.scaleType;
    }

    public static class Builder {
        /**
         * ScaleConnectionInfo must extend this class, since build returns it as a ConnectionInfo.
         */
        protected ScaleConnectionInfo info = new ScaleConnectionInfo();

        public ConnectionInfo build() {
            return info;
        }

        public Builder setBaudRate(int baudRate) {
            info.setBaudRate(baudRate);
            return this;
        }

        public Builder setBleInfo(String address) {
            info.setInterfaceType(InterfaceType.BLE);
            // The single address is passed to both the model-name and the serial-number setters.
            info.setModelName(address);
            info.setSerialNumber(address);
            // The scale type comes from the address prefix; an address matching neither known
            // prefix gives INVALID.
            info.setScaleType(ScaleType.getScaleTypeFromMacAddress(address));
            return this;
        }

        public Builder setUsbInfo(String serialNumber) {
            info.setInterfaceType(InterfaceType.USB);
            info.setSerialNumber(serialNumber);
            // A USB connection always gets INVALID as its scale type here.
            info.setScaleType(ScaleType.INVALID);
            return this;
        }
    }
}
