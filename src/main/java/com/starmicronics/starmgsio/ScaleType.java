package com.starmicronics.starmgsio;

/**
 * Enum representing Scale Type
 */
public enum ScaleType {

    /**
     * MGS scale
     */
    MGS("", "", "", "", false),
    /**
     * MGTS scale
     */
    MGTS("", "", "", "", true),
    /**
     * Invalid Scale
     */
    INVALID("error", "error", "error", "error", false);

    private final String macAddressPrefix;
    private final String serviceUUID;
    private final String characteristicUUID;
    private final String writeUUID;
    private final boolean needInitialization;

    /**
     * Constructor
     * @param macAddressPrefix MAC address mask
     * @param serviceUUID service UUID
     * @param writeUUID write UUID
     * @param characteristicUUID characteristic UUID
     * @param needInitialization if needs initialization
     */
    ScaleType(String macAddressPrefix
            , String serviceUUID
            , String writeUUID
            , String characteristicUUID
            , boolean needInitialization) {
        this.macAddressPrefix = macAddressPrefix;
        this.serviceUUID = serviceUUID;
        this.writeUUID = writeUUID;
        this.characteristicUUID = characteristicUUID;
        this.needInitialization = needInitialization;
    }

    /**
     * Get scale type by name
     * @param scaleType {@link String}
     * @return {@link ScaleType}
     */
    public static ScaleType getEnum(String scaleType) {
        try {
            return ScaleType.valueOf(scaleType);
        } catch (IllegalArgumentException e) {
            return INVALID;
        }
    }

    /**
     * Get scale type from BLE MAC address
     * @param macAddress BLE MAC address
     * @return {@link ScaleType}
     */
    public static ScaleType getScaleTypeFromMacAddress(String macAddress) {
        if (MGS.isValidMacAddress(macAddress)) {
            return MGS;
        }
        if (MGTS.isValidMacAddress(macAddress)) {
            return MGTS;
        }
        return INVALID;
    }

    /**
     * Get scale type from product name
     * @param productName product name
     * @return {@link ScaleType}
     */
    public static ScaleType getScaleTypeFromProductName(String productName) {
        if (productName.contains("")) {
            return MGS;
        }
        if (productName.contains("")) {
            return MGTS;
        }
        return INVALID;
    }

    /**
     * Get scale type from BLE service UUID
     * @param serviceUUID BLE service UUID
     * @return {@link ScaleType}
     */
    public static ScaleType getScaleTypeFromServiceUUID(String serviceUUID) {
        if (MGS.isValidServiceUUID(serviceUUID)) {
            return MGS;
        }
        if (MGTS.isValidServiceUUID(serviceUUID)) {
            return MGTS;
        }
        return INVALID;
    }

    public String getCharacteristicUUID() {
        return characteristicUUID;
    }

    public String getMacAddressPrefix() {
        return macAddressPrefix;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getWriteUUID() {
        return writeUUID;
    }

    public boolean isNeedInitialization() {
        return needInitialization;
    }

    /**
     * Determine if MAC address is valid for the scale type
     * @param macAddress MAC address
     * @return if the MAC address is valid
     */
    public boolean isValidMacAddress(String macAddress) {
        return macAddress.toUpperCase().startsWith(macAddressPrefix);
    }

    /**
     * Determine if service UUID is valid for this scale type
     * @param serviceUUID service UUID
     * @return If the service UUID is valid
     */
    public boolean isValidServiceUUID(String serviceUUID) {
        return serviceUUID.equalsIgnoreCase(this.serviceUUID);
    }

}
