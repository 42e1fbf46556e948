/*
 * Base for response parsers that store setting results, with boolean values and raw bytes kept in
 * maps keyed by string, plus leftover bytes. The methods that take a ScaleSetting use the enum's
 * name as the key, so they share the same maps with string keys such as OUTPUT_CONDITION_KEY. Null
 * values are never stored, so a getter returns null for any key with no result. Subclasses add
 * leftover bytes through appendByte, and getResult returns them.
 */
package com.starmicronics.starmgsio;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of Settings Result
 */
abstract class SettingsStore implements ResponseParser {
    private byte[] remainder = new byte[0];
    private Map<String, byte[]> valueBytes = new HashMap<>();
    private Map<String, Boolean> boolValues = new HashMap<>();

    /**
     * A key for results that have no ScaleSetting constant.
     */
    public static final String OUTPUT_CONDITION_KEY = "OutputConditionSetting";

    SettingsStore() {
    }

    @Override
    public Boolean getSettingValue(ScaleSetting item) {
        // The enum name is the key, matching what putBoolSetting(ScaleSetting, …) writes.
        String key = item.name();
        if (!boolValues.containsKey(key)) {
            return null;
        }

        return boolValues.get(key);
    }

    @Override
    public Boolean getValueByKey(String key) {
        if (!boolValues.containsKey(key)) {
            return null;
        }
        return boolValues.get(key);
    }

    protected void appendByte(byte data) {
        // Grows the leftover bytes by one; nothing shown here ever clears them.
        remainder = ByteArrayUtils.appendByte(remainder, data);
    }

    protected void putBoolSetting(ScaleSetting item, Boolean flag) {
        // A null flag leaves any earlier value for the key in place.
        if (flag != null) {
            boolValues.put(item.name(), flag);
        }
    }

    protected void putBytesSetting(ScaleSetting item, byte[] bytes) {
        if (bytes != null) {
            valueBytes.put(item.name(), bytes);
        }
    }

    protected void putBoolSetting(String key, Boolean flag) {
        if (flag != null) {
            boolValues.put(key, flag);
        }
    }

    protected void putBytesSetting(String key, byte[] bytes) {
        if (bytes != null) {
            valueBytes.put(key, bytes);
        }
    }

    @Override
    public byte[] getResult() {
        return remainder;
    }

    byte[] getBytesSetting(ScaleSetting item) {
        String key = item.name();
        if (!valueBytes.containsKey(key)) {
            return null;
        }

        return valueBytes.get(key);
    }

}
