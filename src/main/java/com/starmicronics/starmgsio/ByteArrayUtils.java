package com.starmicronics.starmgsio;

/**
 * Byte array helpers shared by the command builders and the parsers.
 */
class ByteArrayUtils {
    private ByteArrayUtils() {
    }

    /**
     * True when pattern occurs in data starting at offset. A pattern that would run past the end
     * of data does not match, and an empty pattern identifies nothing, so it matches nowhere.
     */
    static boolean matchesAt(byte[] data, int offset, byte[] pattern) {
        if (data == null || pattern == null || pattern.length == 0 || offset < 0) {
            return false;
        }
        if (offset + pattern.length > data.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (data[offset + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new array holding data followed by value.
     */
    static byte[] appendByte(byte[] data, byte value) {
        byte[] result = new byte[data.length + 1];
        System.arraycopy(data, 0, result, 0, data.length);
        result[data.length] = value;
        return result;
    }
}
