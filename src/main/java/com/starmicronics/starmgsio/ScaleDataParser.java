package com.starmicronics.starmgsio;

/**
 * Parses the weighing data a scale sends.
 */
public interface ScaleDataParser {
    void parse(byte[] data);

    /**
     * @return the bytes parsed that held no weighing data
     */
    byte[] getBytes();

    /**
     * @return the last weighing data parsed, or null
     */
    ScaleData getScaleData();
}
