package com.starmicronics.starmgsio;

/**
 * Builds the bytes of one command for a scale type ({@link ScaleComponentFactory#createCommand()}).
 */
public interface CommandBuilder extends ScaleCommand {
    CommandBuilder buildByte(byte data);

    CommandBuilder buildBytes(byte[] data);

    /**
     * The command sent after connecting, for types that need initialization.
     */
    CommandBuilder buildEmpty();

    CommandBuilder buildSetting(ScaleSetting setting);

    CommandBuilder buildOutputCondition(ScaleOutputConditionSetting setting);
}
