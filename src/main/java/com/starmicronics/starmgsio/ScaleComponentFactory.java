package com.starmicronics.starmgsio;

public class ScaleComponentFactory
{
    private ScaleType scaleType;

    ScaleComponentFactory(ScaleType type)
    {
        scaleType = type;
    }

    /**
     * Creates command builder instance for scale communication.
     *
     * @return CommandBuilder instance configured for the scale type, or null for unsupported types
     * @see ScaleType for supported device types
     */
    public CommandBuilder createCommand()
    {
        switch (scaleType) {
            case MGS:
                return new MgsCommand();
            case MGTS:
                return new MgtsCommand();
            default:
                return null;
        }
    }

    /**
     * Creates data parser instance for scale data processing.
     *
     * @return ScaleDataParser instance configured for the scale type, or null for unsupported types
     * @see ScaleDataParser for data parsing capabilities
     * @see ScaleType for supported device types
     */
    public ScaleDataParser createDataParser()
    {
        switch (scaleType) {
            case MGS:
                return new ScaleDataFrame.ScaleDataFrameParser();
            case MGTS:
                return new ScaleDataRecord.ScaleDataRecordParser();
            default:
                return null;
        }
    }

    /**
     * Creates response parser instance for device response handling.
     *
     * @return ResponseParser instance configured for the scale type, or null for unsupported types
     * @see ResponseParser for response parsing capabilities
     * @see ScaleType for supported device types
     */
    public ResponseParser createResponseParser()
    {
        switch (scaleType) {
            case MGS:
                return new ZeroPointResponseParser();
            case MGTS:
                return new ProtocolResponseParser();
            default:
                return null;
        }
    }
}
