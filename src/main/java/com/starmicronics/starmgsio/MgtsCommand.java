/*
 * Builds command frames for the scale: each building path places six header bytes in a buffer,
 * follows them with a CRC-16 computed over those six bytes, and hands the result to the inherited
 * buildBytes. Every builder method returns this so calls can be chained.
 */
package com.starmicronics.starmgsio;

public class MgtsCommand extends ByteCommand
{
    private void buildCommand()
    {
        byte[] header = new byte[]{};
        byte[] crc16 = Crc16.computeCrc(header, 6);
        // The frame is six header bytes plus however many bytes computeCrc returns, so the
        // checksum starts right after the header at offset 6.
        byte[] data = new byte[crc16.length + 6];
        System.arraycopy(header, 0, data, 0, 6);
        System.arraycopy(crc16, 0, data, 6, crc16.length);
        buildBytes(data);
    }

    @Override
    public ByteCommand buildEmpty()
    {
        // The empty command uses the same header-plus-CRC layout as the other builders.
        buildCommand();
        return this;
    }

    @Override
    public ByteCommand buildOutputCondition(ScaleOutputConditionSetting setting)
    {
        // Only the two listed output conditions produce bytes, and both cases repeat the layout
        // from buildCommand.
        switch (setting) {
            case ContinuousOutputAtStableTimes:
                byte[] header = new byte[]{};
                byte[] crc16 = Crc16.computeCrc(header, 6);
                byte[] data = new byte[crc16.length + 6];
                System.arraycopy(header, 0, data, 0, 6);
                System.arraycopy(crc16, 0, data, 6, crc16.length);
                buildBytes(data);
                return this;
            case ContinuousOutputAtAllTimes:
                header = new byte[]{};
                crc16 = Crc16.computeCrc(header, 6);
                data = new byte[crc16.length + 6];
                System.arraycopy(header, 0, data, 0, 6);
                System.arraycopy(crc16, 0, data, 6, crc16.length);
                buildBytes(data);
                return this;
        }
        // A setting with no matching case reaches this return, so this call leaves the command's
        // stored bytes unchanged.
        return this;
    }

    @Override
    public ByteCommand buildSetting(ScaleSetting setting)
    {
        switch (setting) {
            case ZeroPointAdjustment:
                byte[] header = new byte[]{};
                byte[] crc16 = Crc16.computeCrc(header, 6);
                byte[] data = new byte[crc16.length + 6];
                System.arraycopy(header, 0, data, 0, 6);
                System.arraycopy(crc16, 0, data, 6, crc16.length);
                buildBytes(data);
                return this;
        }
        return this;
    }
}
