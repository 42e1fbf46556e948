/*
 * Decodes fixed 26-byte weighing frames into ScaleData objects and decides whether a decoded frame
 * is usable. The nested parser's parseItem copies one frame-sized window from a receive buffer and
 * checks a separator byte. It then fills in the status; only non-error frames go on to comparator,
 * data type, weight and unit decoding, followed by the isValid check. Each field decoder reads
 * fixed byte offsets and falls back to an INVALID value on a short buffer or an unmatched pattern,
 * so one bad field makes isValid reject the whole frame. Error-status frames skip that check and
 * are returned as they are.
 */
package com.starmicronics.starmgsio;

import java.util.Arrays;

/**
 * {@code ScaleDataFrame} represents the weighing data items
 * of a fixed-length scale data frame.
 */
class ScaleDataFrame extends BaseScaleData {

    /**
     * Every frame handled here is exactly this many bytes; the parser uses it as both the item
     * length and the header length.
     */
    private static final int FRAME_LENGTH = 26;


    /**
     * Accepts a frame only when the raw bytes are exactly one frame long, none of the four decoded
     * enums is INVALID, and the decimal-place count is not negative; parseItem relies on this to
     * drop frames whose fields matched no known pattern.
     */
    @Override
    protected boolean isValid() {

        if (null == data || data.length != FRAME_LENGTH) {
            return false;
        }

        if (unit == ScaleData.Unit.INVALID || comparatorResult == ScaleData.ComparatorResult.INVALID || dataType == ScaleData.DataType.INVALID || status == ScaleData.Status.INVALID) {
            return false;
        }

        if (getNumberOfDecimalPlaces() < 0) {
            return false;
        }

        return true;
    }

    /**
     * {@code ScaleDataFrameParser} parses a scale data frame.
     *
     * When a frame is found, the method returns a {@code ScaleData} object
     * that represents the information of scale data items.
     */
    static class ScaleDataFrameParser extends AbstractResponseParser {
        /**
         * Decodes byte 0 into the stability status; the checks run in order, the first match wins,
         * and any other value leaves INVALID.
         */
        private ScaleData.Status parseStatus(byte[] buffer) {

            if (buffer.length < FRAME_LENGTH) {
                return ScaleData.Status.INVALID;
            }

            ScaleData.Status status = ScaleData.Status.INVALID;

            if (buffer[0] == 0x20) {
                status = ScaleData.Status.STABLE;
            } else if (Arrays.equals(buffer, new byte[]{})) {
                status = ScaleData.Status.ERROR;
            } else if (buffer[0] == 0x2A) {
                status = ScaleData.Status.UNSTABLE;
            }
            return status;
        }

        /**
         * Decodes byte 1 into the comparator result; a value outside the three recognised bytes
         * yields INVALID, which later makes isValid reject the frame.
         */
        private ScaleData.ComparatorResult parseComparator(byte[] buffer) {

            if (buffer.length < FRAME_LENGTH) {
                return ScaleData.ComparatorResult.INVALID;
            }

            ScaleData.ComparatorResult comparatorResult = ScaleData.ComparatorResult.INVALID;

            if (buffer[1] == 0x20) {
                comparatorResult = ScaleData.ComparatorResult.OK;
            } else if (buffer[1] == 0x48) {
                comparatorResult = ScaleData.ComparatorResult.OVER;
            } else if (buffer[1] == 0x4C) {
                comparatorResult = ScaleData.ComparatorResult.SHORTAGE;
            }
            return comparatorResult;
        }

        /**
         * Tries each data-type pattern against the bytes starting at offset 3 in the order listed,
         * so when two patterns could both match, the earlier one decides.
         */
        private ScaleData.DataType parseDataType(byte[] buffer) {

            if (buffer.length < FRAME_LENGTH) {
                return ScaleData.DataType.INVALID;
            }

            ScaleData.DataType dataType = ScaleData.DataType.INVALID;

            if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.NET_NOT_TARED;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.NET;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.PRESET_TARE;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.TARE;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.TOTAL;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.GROSS;
            } else if (ByteArrayUtils.matchesAt(buffer, 3, new byte[]{})) {
                dataType = ScaleData.DataType.UNIT;
            }
            return dataType;
        }

        /**
         * Returns an empty measurement for a short buffer; otherwise hands the weight field to the
         * inherited parseWeight as text.
         */
        private Measurement parseProductInfo(byte[] buffer) {

            Measurement.MeasurementBuilder measurement = new Measurement.MeasurementBuilder();

            if (buffer.length < FRAME_LENGTH) {
                return measurement.build();
            }

            // The end index of copyOfRange is exclusive, so 9 to 21 yields the 12 bytes at offsets
            // 9 through 20; the String constructor decodes them with the platform default charset.
            return parseWeight(new String(Arrays.copyOfRange(buffer, 9, 21)));
        }

        private ScaleData.Unit parseUnit(byte[] buffer) {

            if (buffer.length < FRAME_LENGTH) {
                return ScaleData.Unit.INVALID;
            }

            ScaleData.Unit unit = ScaleData.Unit.INVALID;
            // The unit field starts one byte later when byte 23 is not 0x20. For example, a frame
            // holding any other byte at 23 is matched from offset 22, and one with 0x20 there is
            // matched from offset 21.
            int index;
            if (buffer[23] != 0x20) {
                index = 22;
            } else {
                index = 21;
            }
            // Patterns are tried in order and the first match decides; CT and GN each accept two
            // alternative byte sequences.
            if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.MG;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.G;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{}) || ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.CT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.MOM;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.OZ;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.LB;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.OZT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.DWT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{}) || ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.GN;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.TLH;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.TLS;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.TLT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.TO;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.MSG;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.BAT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.PCS;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.PERCENT;
            } else if (ByteArrayUtils.matchesAt(buffer, index, new byte[]{})) {
                unit = ScaleData.Unit.COEFFICIENT;
            }

            return unit;
        }

        /**
         * Returns null, so the caller can treat the position as holding no frame, when data is
         * null, pos is negative or past the end, fewer than 26 bytes remain, or byte 2 of the
         * frame is not 0x20. Example: in a 30-byte buffer, pos 4 leaves exactly 26 bytes and is
         * parsed, while pos 5 leaves 25 and returns null.
         */
        @Override
        protected ScaleData parseItem(byte[] data, final int pos) {

            if (null == data || pos < 0) {
                return null;
            }

            if (data.length < pos) {
                return null;
            }

            int parseLength = data.length - pos;
            if (parseLength < FRAME_LENGTH) {
                return null;
            }

            // Works on a copy, so the frame keeps its own bytes even if the caller later reuses
            // its buffer.
            byte[] itemData = new byte[FRAME_LENGTH];
            System.arraycopy(data, pos, itemData, 0, itemData.length);

            if (itemData[2] != 0x20) {
                return null;
            }

            ScaleDataFrame scaleDataFrame = new ScaleDataFrame();
            scaleDataFrame.setData(itemData);
            scaleDataFrame.setStatus(parseStatus(itemData));
            // Error frames carry no further fields, so they skip decoding and validation and are
            // returned with only data and status set.
            if (scaleDataFrame.getStatus() != ScaleData.Status.ERROR) {
                scaleDataFrame.setComparatorResult(parseComparator(itemData));
                scaleDataFrame.setDataType(parseDataType(itemData));
                scaleDataFrame.setWeightFormat(parseProductInfo(itemData));
                scaleDataFrame.setUnit(parseUnit(itemData));

                if (!scaleDataFrame.isValid()) {
                    return null;
                }
            }
            return scaleDataFrame;
        }

        @Override
        protected int getItemLength() {
            return FRAME_LENGTH;
        }

        /**
         * The header is counted as the whole frame, the same as getItemLength.
         */
        @Override
        int getHeaderLength() {
            return FRAME_LENGTH;
        }
    }
}
