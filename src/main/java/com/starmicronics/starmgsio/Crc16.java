/*
 * Computes a 16-bit CRC that starts from zero and shifts each message bit into the register most
 * significant bit first, using polynomial 0x1021. computeCrc passes the first length bytes and
 * then two zero bytes through updateCrc. It returns the result as two bytes, high byte first.
 */
package com.starmicronics.starmgsio;

public class Crc16 {
    private static short updateCrc(short aCrc, byte aByte) {
        int crc = ((int) aCrc) & 0x0000FFFF;
        // Bit 8 is a marker that each pass shifts up one place, so it reaches bit 16 after exactly
        // eight passes, one per data bit.
        int data = (((int) aByte) & 0x000000FF) | 0x00000100;

        do {
            crc = crc << 1;
            data = data << 1;

            if ((data & 0x00000100) == 0x00000100) {
                crc++;
            }

            if ((crc & 0x00010000) == 0x00010000) {
                crc = crc ^ 0x00001021;
            }

        } while ((data & 0x00010000) != 0x00010000);

        return (short) crc;
    }

    private static byte[] shortToBytes(short value) {
        int temp = ((int) value) & 0x0000FFFF;
        int first = (temp >> 8) & 0x000000FF;
        int second = temp & 0x000000FF;

        return new byte[]{(byte) first, (byte) second};
    }

    static byte[] computeCrc(byte[] data, int length) {
        short crc = 0x00000000;

        for (int i = 0; i < length; i++) {
            crc = updateCrc(crc, data[i]);
        }

        crc = updateCrc(crc, (byte) 0x00);
        crc = updateCrc(crc, (byte) 0x00);

        return shortToBytes(crc);
    }
}
