/*
 * Stand-in for the posprinter SDK: how a bitmap becomes printer dots.
 */
package net.posprinter.utils;

public class BitmapToByteData {
    public enum BmpType {
        Threshold
    }

    public enum AlignType {
        Left, Center
    }
}
