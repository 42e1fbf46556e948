package com.starmicronics.starmgsio;

/**
 * Commands of the MGS scale type (the MGTS twin is {@link MgtsCommand}). MGS needs no
 * initialization, so the empty command holds no bytes; settings and output conditions take the
 * bytes {@link ScaleCommandBuilder} has for them.
 */
public class MgsCommand extends ByteCommand {

    public MgsCommand() {
    }

    @Override
    public ByteCommand buildEmpty() {
        return this;
    }

    @Override
    public ByteCommand buildOutputCondition(ScaleOutputConditionSetting setting) {
        buildBytes(new ScaleCommandBuilder().appendOutputCondition(setting).getBytes());
        return this;
    }

    @Override
    public ByteCommand buildSetting(ScaleSetting setting) {
        buildBytes(new ScaleCommandBuilder().appendSetting(setting).getBytes());
        return this;
    }
}
