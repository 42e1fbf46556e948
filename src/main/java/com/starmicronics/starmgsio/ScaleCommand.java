package com.starmicronics.starmgsio;

/**
 * A command ready to be written to a scale.
 */
interface ScaleCommand {
    /**
     * @return true when the command holds bytes to send
     */
    boolean isComplete();

    byte[] toBytes();
}
