package com.starmicronics.starmgsio;

class ZeroPointResponseParser extends SettingsStore
{
    /**
     * Parses the zero point adjustment response from device data.
     *
     * The matched chunk and its boolean value are stored for
     * {@link ScaleSetting#ZeroPointAdjustment}.
     *
     * @param data Source byte array containing configuration response data
     * @param dataOffset Starting position in data array for parsing
     * @return Number of bytes consumed during parsing, 0 if parsing failed or no valid data
     * @see ScaleSetting for available device settings
     */
    private int parseSetting(byte[] data, int dataOffset)
    {
        if (data == null || dataOffset < 0 || data.length < dataOffset)
            return 0;
        if (data.length < 1)
            return 0;
        int chunkLength = data.length - dataOffset < 5 ? 1 : 5;
        byte[] chunk = new byte[chunkLength];
        System.arraycopy(data, dataOffset, chunk, 0, chunk.length);
        int bytesRead = 0;
        Boolean settingValue = null;
        if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{})) {
            settingValue = true;
            bytesRead = 5;
        } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{})) {
            settingValue = true;
            bytesRead = 1;
        } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{})) {
            settingValue = false;
            bytesRead = 5;
        } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{})) {
            settingValue = false;
            bytesRead = 1;
        } else {
            return 0;
        }
        putBoolSetting(ScaleSetting.ZeroPointAdjustment, settingValue);
        putBytesSetting(ScaleSetting.ZeroPointAdjustment, chunk);
        return bytesRead;
    }

    @Override
    public void feed(byte[] data)
    {
        int dataOffset = 0;
        while (dataOffset < data.length) {
            boolean found = false;
            for (ScaleSetting setting : ScaleSetting.values()) {
                // Only settings without a stored value are still parsed.
                if (getSettingValue(setting) == null) {
                    int bytesParsed = parseSetting(data, dataOffset);
                    if (bytesParsed > 0) {
                        dataOffset += bytesParsed;
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                appendByte(data[dataOffset]);
                dataOffset++;
            }
        }
    }
}
