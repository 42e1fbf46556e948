/*
 * Scans incoming bytes for fixed-size replies from the scale and records each recognized reply in
 * the inherited settings store as a boolean plus its raw bytes. Bytes that start no reply are
 * passed on through appendByte. feed walks the input one position at a time and asks parseMessage
 * whether a reply begins there: a positive count skips the whole reply, while zero hands on just
 * that single byte. parseMessage picks a 7-byte or 8-byte layout from the byte at offset 4. Except
 * for the error reply, it accepts a reply only when the trailing bytes equal the CRC-16 of the
 * bytes before them.
 */
package com.starmicronics.starmgsio;

public class ProtocolResponseParser extends SettingsStore
{
    ProtocolResponseParser()
    {

    }

    /**
     * Parses protocol-specific responses and configuration settings.
     *
     * Recognized responses for zero point adjustment, output condition and
     * protocol mode are stored together with their raw bytes; an error
     * response is stored under {@link #PARSER_ERROR_KEY}.
     *
     * @param data Source byte array containing protocol response data
     * @param dataOffset Starting position in data array for parsing
     * @return Number of bytes consumed during parsing, 0 if parsing failed
     */
    private int parseMessage(byte[] data, int dataOffset)
    {
        // An offset equal to data.length passes this check but fails the minimum-length check
        // below.
        if (data == null || dataOffset < 0 || data.length < dataOffset)
            return 0;
        if (data.length - dataOffset < 7) // minimum message length
            return 0;
        byte code = data[dataOffset + 4];
        // Byte 4 selects the layout: 0 means a 7-byte reply and 1 an 8-byte reply; any other value
        // makes this offset unparseable.
        if (code != 0 && code != 1) // unsupported replies
            return 0;
        if (data[dataOffset] != (byte) 0xA8 && data[dataOffset] != toSignedByte((byte) 0xA8))
            return 0;
        if (code == 0) {
            // The seven bytes are copied so that the pattern and CRC offsets are relative to the
            // reply start rather than to dataOffset.
            byte[] chunk = new byte[7];
            System.arraycopy(data, dataOffset, chunk, 0, chunk.length);
            if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0x00, (byte) 0x03, (byte) 0x00})) { // ZERO POINT ADJUSTMENT
                // The bytes from offset 5 must equal the CRC over bytes 0 to 4; if a pattern
                // matches but the CRC does not, the chain is left and the method returns 0.
                if (ByteArrayUtils.matchesAt(chunk, 5, Crc16.computeCrc(chunk, 5))) {
                    ScaleSetting setting = ScaleSetting.ZeroPointAdjustment;
                    putBoolSetting(setting, true);
                    putBytesSetting(setting, chunk);
                    return 7 /* chunk length */;
                }
            } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0x00, (byte) 0x4F, (byte) 0x00, (byte) 0x08, toSignedByte((byte) 0xAC)})) { // OUTPUT CONDITION
                if (ByteArrayUtils.matchesAt(chunk, 5, Crc16.computeCrc(chunk, 5))) {
                    // Output condition is stored under a string key rather than a ScaleSetting,
                    // with true for this pattern and false for the next.
                    putBoolSetting("OutputConditionSetting", true);
                    putBytesSetting("OutputConditionSetting", chunk);
                    return 7 /* chunk length */;
                }
            } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), toSignedByte((byte) 0xC0), (byte) 0x00, (byte) 0x4F, (byte) 0x00})) { // OUTPUT CONDITION
                if (ByteArrayUtils.matchesAt(chunk, 5, Crc16.computeCrc(chunk, 5))) {
                    putBoolSetting("OutputConditionSetting", false);
                    putBytesSetting("OutputConditionSetting", chunk);
                    return 7 /* chunk length */;
                }
            } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0xFE, (byte) 0x00, (byte) 0x4D, (byte) 0x00})) { // PROTOCOL MODE
                if (ByteArrayUtils.matchesAt(chunk, 5, Crc16.computeCrc(chunk, 5))) {
                    putBoolSetting(SET_PROTOCOL_MODE_KEY, true);
                    putBytesSetting(SET_PROTOCOL_MODE_KEY, chunk);
                    return 7 /* chunk length */;
                }
            } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0xC0, (byte) 0x4D, (byte) 0x00})) { // PROTOCOL MODE
                if (ByteArrayUtils.matchesAt(chunk, 5, Crc16.computeCrc(chunk, 5))) {
                    putBoolSetting(SET_PROTOCOL_MODE_KEY, false);
                    putBytesSetting(SET_PROTOCOL_MODE_KEY, chunk);
                    return 7 /* chunk length */;
                }
            } else if (ByteArrayUtils.matchesAt(chunk, 0, new byte[]{}) || ByteArrayUtils.matchesAt(chunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0x80, (byte) 0xFF, (byte) 0x00, (byte) 0x2D, (byte) 0xFB})) { // ERROR
                // The error reply is taken without a CRC check, always consumes seven bytes, and
                // stores false.
                putBoolSetting(PARSER_ERROR_KEY, false);
                putBytesSetting(PARSER_ERROR_KEY, chunk);
                return 7 /* chunk length */;
            }
        } else if (code == 1) {
            // This layout needs one byte more than the minimum checked above, so a reply cut off
            // at the end of data is passed byte by byte to appendByte.
            if (data.length - dataOffset < 8)
                return 0;
            byte[] ackChunk = new byte[8];
            System.arraycopy(data, dataOffset, ackChunk, 0, ackChunk.length);
            if (ByteArrayUtils.matchesAt(ackChunk, 0, new byte[]{})
                    || ByteArrayUtils.matchesAt(ackChunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0xC0, 0x03, 0x01, 0x00})
                    || ByteArrayUtils.matchesAt(ackChunk, 0, new byte[]{})
                    || ByteArrayUtils.matchesAt(ackChunk, 0, new byte[]{toSignedByte((byte) 0xA8), toSignedByte((byte) 0xFE), (byte) 0xC0, 0x03, 0x01, 0x01})) {
                // Here the CRC covers bytes 0 to 5 and is compared from offset 6, one byte later
                // than in the 7-byte replies.
                if (ByteArrayUtils.matchesAt(ackChunk, 6, Crc16.computeCrc(ackChunk, 6))) {
                    ScaleSetting setting = ScaleSetting.ZeroPointAdjustment;
                    // An 8-byte reply stores false for zero point adjustment, while the 7-byte
                    // reply stores true; both write the same entry, so the most recent reply wins.
                    putBoolSetting(setting, false);
                    putBytesSetting(setting, ackChunk);
                    return 8 /* ackData length */;
                }
            }
        }
        return 0; // no message recognized
    }

    private byte toSignedByte(byte b) {
        // Subtracting 256 and narrowing back to byte keeps the low eight bits, so the result
        // equals b; for example, 0xA8 is -88 as a byte, -88 - 256 = -344, and -344 narrows back to
        // -88.
        return (byte)(b - 256);
    }

    @Override
    public void feed(byte[] data)
    {
        int dataOffset = 0;
        // Each pass advances dataOffset by at least one. For 10 bytes with a 7-byte reply starting
        // at offset 2, bytes 0 and 1 are appended, offsets 2 to 8 are consumed, and byte 9 is
        // appended.
        while (dataOffset < data.length) {
            int bytesParsed = parseMessage(data, dataOffset);
            if (bytesParsed > 0) {
                dataOffset += bytesParsed;
            } else {
                appendByte(data[dataOffset]);
                dataOffset++;
            }
        }
    }

    /**
     * These are the keys under which parseMessage stores protocol mode and error replies.
     */
    public static final String SET_PROTOCOL_MODE_KEY = "SetProtocolMode";
    public static final String PARSER_ERROR_KEY = "ParserError";
}
