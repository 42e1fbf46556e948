package com.starmicronics.starmgsio;

import java.util.Arrays;

public class ScaleDataRecord extends BaseScaleData
{
    private static final int MIN_FRAME_LENGTH = 7;

    @Override
    boolean isValid()
    {
        return data != null && data.length >= MIN_FRAME_LENGTH && unit != ScaleData.Unit.INVALID && dataType != ScaleData.DataType.INVALID && status != ScaleData.Status.INVALID && getNumberOfDecimalPlaces() >= 0;
    }

    static class ScaleDataRecordParser extends AbstractResponseParser
    {
        private int frameLength = MIN_FRAME_LENGTH;

        /**
         * Parses scale status from data record.
         *
         * @param data Scaled data record containing raw data
         * @param frameLength Number of bytes in data record
         * @return Parsed scale status
         */
        private ScaleData.Status parseStatus(byte[] data, int frameLength)
        {
            ScaleData.Status status = ScaleData.Status.INVALID;

            // Invalid data record if it is shorter than the given length.
            if (data.length >= frameLength) {

                // Return error status without further parsing if data record contains an error.
                if (ByteArrayUtils.matchesAt(data, 6, new byte[]{}) || ByteArrayUtils.matchesAt(data, 6, new byte[]{})) {
                    return ScaleData.Status.ERROR;
                }

                // Parse scale data record as a stable state.
                if (ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
                    status = ScaleData.Status.STABLE;

                }
                // Parse scale data record as an unstable state.
                else if (ByteArrayUtils.matchesAt(data, 0, new byte[]{})) {
                    status = ScaleData.Status.UNSTABLE;
                }
            }

            return status;
        }

        /**
         * Parses scale data record.
         *
         * @param data Scale data record containing information about a single weighing as interpreted by scale.
         * @param length Number of bytes in scale data record
         * @return Parsed data object if successfully parsed; otherwise null
         */
        private ScaleDataRecord parseRecord(byte[] data, int length)
        {
            if (data.length < frameLength) {
                return null;
            }
            byte[] payload = new byte[length];
            System.arraycopy(data, 5, payload, 0, payload.length);
            if (payload[2] != ',' || payload[5] != ':') {
                return null;
            }
            ScaleDataRecord record = new ScaleDataRecord();
            record.setData(payload);
            record.setStatus(parseStatus(payload, length));
            if (record.getStatus() != ScaleData.Status.ERROR) {
                record.setDataType(parseDataType(payload, length));
                ScaleData.Unit unit = parseUnit(payload, length);
                if (unit != ScaleData.Unit.INVALID) {
                    record.setUnit(unit);
                    record.setWeightFormat(parseValue(payload, length));
                }
            }
            return record;
        }

        /**
         * Parses scale data type from data record.
         *
         * @param data Scaled data record containing raw data
         * @param frameLength Number of bytes in data record
         * @return Parsed scale data type
         */
        private ScaleData.DataType parseDataType(byte[] data, int frameLength)
        {
            ScaleData.DataType dataType = ScaleData.DataType.INVALID;

            // Invalid data record if it is shorter than the given length.
            if (data.length >= frameLength) {

                // Parse scale data record as a net weight.
                if (ByteArrayUtils.matchesAt(data, 3, new byte[]{})) {
                    dataType = ScaleData.DataType.NET;
                }
                // Parse scale data record as a gross weight.
                else if (ByteArrayUtils.matchesAt(data, 3, new byte[]{})) {
                    dataType = ScaleData.DataType.GROSS;
                }
            }

            return dataType;
        }

        /**
         * Parses scale value from data record.
         *
         * @param data Scaled data record containing raw data
         * @param frameLength Number of bytes in data record
         * @return Parsed scale value
         */
        private Measurement parseValue(byte[] data, int frameLength)
        {
            if (data.length < frameLength) {
                return new Measurement.MeasurementBuilder().build();
            }

            String value = new String(Arrays.copyOfRange(data, 6, data.length - 2));
            return parseWeight(value);
        }

        /**
         * Parses scale unit from data record.
         *
         * @param data Scaled data record containing raw data
         * @param frameLength Number of bytes in data record
         * @return Parsed scale unit
         */
        private ScaleData.Unit parseUnit(byte[] data, int frameLength)
        {
            ScaleData.Unit unit = ScaleData.Unit.INVALID;

            // Invalid data record if it is shorter than the given length.
            if (data.length >= frameLength) {

                // Parse scale data record as a kilogram unit.
                if (ByteArrayUtils.matchesAt(data, data.length - 2, new byte[]{})) {
                    unit = ScaleData.Unit.KG;
                }
                // Parse scale data record as a pound unit.
                else if (ByteArrayUtils.matchesAt(data, data.length - 2, new byte[]{})) {
                    unit = ScaleData.Unit.LB;
                }
                // Parse scale data record as an ounce unit.
                else if (ByteArrayUtils.matchesAt(data, data.length - 2, new byte[]{})) {
                    unit = ScaleData.Unit.OZ;
                }
            }

            return unit;
        }

        @Override
        protected ScaleData parseItem(byte[] data, int dataOffset)
        {
            if (data == null || dataOffset < 0 || data.length < dataOffset) {
                return null;
            }
            if (data.length - dataOffset < MIN_FRAME_LENGTH) {
                return null;
            }
            int announcedPayloadLength = (int) data[dataOffset + 4];
            if (announcedPayloadLength < 9) {
                return null;
            }
            if (data.length - dataOffset < announcedPayloadLength + MIN_FRAME_LENGTH) {
                return null;
            }
            frameLength = announcedPayloadLength + MIN_FRAME_LENGTH;
            byte[] windowSlice = new byte[frameLength];
            System.arraycopy(data, dataOffset, windowSlice, 0, windowSlice.length);
            if (!ByteArrayUtils.matchesAt(windowSlice, 0, new byte[]{})) {
                return null;
            }
            if (windowSlice[2] != 0) {
                return null;
            }
            if (windowSlice[3] != (byte) 0x02 && windowSlice[3] != (byte) 0x04) {
                return null;
            }
            // The last two bytes of the frame hold the CRC over the preceding bytes.
            byte[] crcScope = new byte[frameLength - 2];
            System.arraycopy(data, dataOffset, crcScope, 0, crcScope.length);
            byte[] computedCrc = Crc16.computeCrc(crcScope, crcScope.length);
            if (!ByteArrayUtils.matchesAt(windowSlice, frameLength - 2, computedCrc)) {
                return null;
            }
            ScaleDataRecord result = parseRecord(windowSlice, announcedPayloadLength);
            if (result == null) {
                return null;
            }
            if (result.getStatus() != ScaleData.Status.ERROR && !result.isValid()) {
                return null;
            }
            return result;
        }

        @Override
        int getItemLength()
        {
            return frameLength;
        }

        @Override
        int getHeaderLength()
        {
            return MIN_FRAME_LENGTH;
        }
    }
}
