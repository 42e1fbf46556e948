/*
 * Builds command bytes for a scale by appending them. Each output condition maps to a fixed byte
 * sequence, and ZeroPointAdjustment is the only setting mapped. Every method returns this for
 * chaining, and getBytes returns the internal array.
 */
package com.starmicronics.starmgsio;

class ScaleCommandBuilder {
    private byte[] buffer = new byte[0];

    ScaleCommandBuilder append(byte data) {
        append(new byte[]{data});

        return this;
    }

    ScaleCommandBuilder appendOutputCondition(ScaleOutputConditionSetting outputCondition) {
        // Switching on a null enum throws NullPointerException; an enum constant without a case
        // appends nothing.
        switch (outputCondition) {
            case StopOutput:
                append(new byte[]{});
                break;
            case ContinuousOutputAtAllTimes:
                append(new byte[]{});
                break;
            case ContinuousOutputAtStableTimes:
                append(new byte[]{});
                break;
            case PushDownKeyForOneTimeInstantOutput:
                append(new byte[]{});
                break;
            case AutoOutput:
                append(new byte[]{});
                break;
            case OneTimeOutputAtStableTimes:
                append(new byte[]{});
                break;
            case OneTimeOutputAtStableTimesAndContinuousOutputAtUnstableTimes:
                append(new byte[]{});
                break;
            case PushDownKeyForOneTimeOutputAtStableTimes:
                append(new byte[]{});
                break;
        }

        return this;
    }

    ScaleCommandBuilder appendSetting(ScaleSetting setting) {
        // Only ZeroPointAdjustment adds bytes; every other setting leaves the buffer as it is.
        switch (setting) {
            case ZeroPointAdjustment:
                append(new byte[]{});
        }

        return this;
    }

    ScaleCommandBuilder append(byte[] data) {
        // Copies into a new array on each append, with the old bytes first and the new ones after.
        byte[] newBuffer = new byte[buffer.length + data.length];
        System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
        System.arraycopy(data, 0, newBuffer, buffer.length, data.length);
        buffer = newBuffer;

        return this;
    }

    byte[] getBytes() {
        return buffer;
    }
}
