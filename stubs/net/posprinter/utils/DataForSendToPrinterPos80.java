/*
 * Stand-in for the posprinter SDK: ESC/POS commands for 80 mm printers.
 */
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class DataForSendToPrinterPos80 {

    /** ESC @. */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** LF. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** GS V m n: cut mode m (65/66 feed n dots first). */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    /**
     * ESC a (alignment), then GS v 0 m with the bitmap as a raster image no wider than pageWidth
     * dots; a dot prints where the pixel's red, green and blue average below 128.
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type,
                                        BitmapToByteData.AlignType align, int pageWidth) {
        int w = Math.min(bitmap.getWidth(), pageWidth);
        int h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        byte[] out = new byte[3 + 8 + bytesPerRow * h];
        out[0] = 0x1B;
        out[1] = 0x61;
        out[2] = (byte) (align == BitmapToByteData.AlignType.Center ? 1 : 0);
        byte[] head = {0x1D, 0x76, 0x30, (byte) m, (byte) (bytesPerRow & 0xFF), (byte) (bytesPerRow >> 8),
                (byte) (h & 0xFF), (byte) (h >> 8)};
        System.arraycopy(head, 0, out, 3, head.length);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                if ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128)
                    out[11 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }
}
