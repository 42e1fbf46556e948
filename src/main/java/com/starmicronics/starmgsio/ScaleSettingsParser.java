/*
 * Pulls setting responses out of a byte buffer and keeps, for each setting, a boolean result and
 * the raw bytes; bytes that are not consumed build up in remainder. parse walks the buffer and
 * offers each index to every setting that has no boolean yet, and only ZeroPointAdjustment has a
 * handler. parseSetting returns how many bytes it consumed, or 0 when nothing matched. No state is
 * ever cleared, so results and remainder carry over across parse calls.
 */
package com.starmicronics.starmgsio;

import java.util.HashMap;
import java.util.Map;

class ScaleSettingsParser {
    private Map<ScaleSetting, byte[]> valueBytes = new HashMap<>();
    private Map<ScaleSetting, Boolean> boolValues = new HashMap<>();
    private byte[] remainder = new byte[0];

    /**
     * A null flag is ignored, so a failed match creates no boolean entry.
     */
    private void putBool(ScaleSetting key, Boolean flag) {
        if (flag != null) {
            boolValues.put(key, flag);
        }
    }

    private void putBytes(ScaleSetting key, byte[] bytes) {
        if (bytes != null) {
            valueBytes.put(key, bytes);
        }
    }

    private int parseSetting(byte[] buffer, int index) {
        // A return of 0 means no match, and the caller then keeps the byte as remainder.
        if (buffer == null) {return 0;}
        if ((index < 0) || (buffer.length < index)) {return 0;}

        if (buffer.length < 1) {return 0;}

        int length = 1;
        // The window is 5 bytes when at least 5 remain and 1 byte otherwise; for example, with 3
        // bytes left, only 1 byte is compared.
        if ((buffer.length - index) >= 5) {
            length = 5;
        }

        byte[] data = new byte[length];
        System.arraycopy(buffer, index, data, 0, length);

        Boolean flag = null;

        ScaleSetting t = ScaleSetting.ZeroPointAdjustment;
        // The first two patterns mean true and the other two mean false, consuming 5 and 1 bytes
        // respectively.
        if(ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
            flag = true;
            length = 5;
        } else if(ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
            flag = true;
            length = 1;
        } else if(ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
            flag = false;
            length = 5;
        } else if(ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
            flag = false;
            length = 1;
        } else {
            length = 0;
        }
        putBool(t, flag);
        // data is never null, so the window bytes are stored on every call, matched or not, and
        // overwrite the earlier entry.
        putBytes(t, data);

        return length;
    }



    void parse(byte[] buffer) {
        for (int index = 0; index < buffer.length; index++) {
            boolean parsed = false;

            for (ScaleSetting it : ScaleSetting.values()) {
                // Once a setting has a boolean, it is no longer tried, in this call or in later
                // ones.
                if (getBool(it) != null) {continue;}

                switch (it) {
                case ZeroPointAdjustment:
                    int length = parseSetting(buffer, index);
                    if (length > 0) {
                        // The loop adds 1 after this, so a 5-byte match at index 2 resumes at
                        // index 7.
                        index += length - 1;
                        parsed = true;
                    }
                    break;
                }

                if (parsed) {break;}
            }

            if (!parsed) {
                // A byte that no setting consumed goes to remainder, which keeps growing across
                // calls.
                remainder = ByteArrayUtils.appendByte(remainder, buffer[index]);
            }
        }
    }

    byte[] getRemainder() {
        return remainder;
    }

    byte[] getBytes(ScaleSetting item) {
        if (!valueBytes.containsKey(item)) {
            return null;
        }

        return valueBytes.get(item);
    }

    Boolean getBool(ScaleSetting item) {
        if (!boolValues.containsKey(item)) {
            return null;
        }

        return boolValues.get(item);
    }

}
