/*
 * Collects command bytes for CommandBuilder implementations, each append returning this for
 * chaining. isComplete is true once any byte is held, and toBytes hands out the internal array
 * itself.
 */
package com.starmicronics.starmgsio;

abstract class ByteCommand implements CommandBuilder {
    private byte[] buffer = new byte[0];

    @Override
    public ByteCommand buildByte(byte data) {
        buildBytes(new byte[]{data});
        return this;
    }

    @Override
    public ByteCommand buildBytes(byte[] data) {
        // Each append copies into a fresh array; for example, 3 held bytes plus 2 new ones give a
        // new 5-byte array.
        byte[] newBuffer = new byte[buffer.length + data.length];
        System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
        System.arraycopy(data, 0, newBuffer, buffer.length, data.length);
        buffer = newBuffer;

        return this;
    }

    @Override
    public boolean isComplete() {
        return (buffer.length > 0);
    }

    @Override
    public byte[] toBytes() {
        return buffer;
    }
}
