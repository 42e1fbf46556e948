package com.starmicronics.starmgsio;

/**
 * Parses the replies a scale sends to commands.
 */
public interface ResponseParser {
    /**
     * Parses data; the bytes that are no reply are kept for {@link #getResult()}.
     */
    void feed(byte[] data);

    /**
     * @return the bytes fed that were not recognized
     */
    byte[] getResult();

    /**
     * @return true when the scale accepted the setting, false when it refused it, null without a reply
     */
    Boolean getSettingValue(ScaleSetting setting);

    /**
     * Same as {@link #getSettingValue(ScaleSetting)} for the replies stored under a key.
     */
    Boolean getValueByKey(String key);
}
