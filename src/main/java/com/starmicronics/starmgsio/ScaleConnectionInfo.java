package com.starmicronics.starmgsio;

/**
 * The {@link ConnectionInfo} the scanners and {@link ConnectionInfo.Builder} fill in.
 */
class ScaleConnectionInfo extends ConnectionInfo {

    ScaleConnectionInfo() {
        super();
    }

    void setInterfaceType(InterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }

    void setModelName(String modelName) {
        this.deviceName = modelName;
    }

    /**
     * The identifier a scale is found by: the MAC address for BLE, the bus-address identifier for
     * USB.
     */
    void setSerialNumber(String serialNumber) {
        this.identifier = serialNumber;
    }

    void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    /**
     * Builds the connection info of a scale found by a scan.
     */
    static class ScaleConnectionInfoBuilder {
        private ScaleConnectionInfo info = new ScaleConnectionInfo();

        ScaleConnectionInfoBuilder() {
        }

        ScaleConnectionInfoBuilder bindBle(String macAddress, String name, ScaleType type) {
            info.setInterfaceType(InterfaceType.BLE);
            info.setMacAddress(macAddress);
            info.setSerialNumber(macAddress);
            info.setModelName(name);
            info.setScaleType(type);
            return this;
        }

        ScaleConnectionInfoBuilder bindUsb(String identifier, String model) {
            info.setInterfaceType(InterfaceType.USB);
            info.setSerialNumber(identifier);
            info.setModelName(model);
            info.setScaleType(ScaleType.getScaleTypeFromProductName(model));
            return this;
        }

        ConnectionInfo build() {
            return info;
        }
    }
}
