package tablet.sp.print.black_pos.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into an ESC/POS raster image (GS v 0).
 */
public class PrintPicture {

    /**
     * Scales the bitmap to width dots (rounded down to a multiple of 8, keeping the aspect ratio)
     * and returns GS v 0 with the given mode (0 normal, 1 double width, 2 double height, 3 both).
     * A dot prints where the pixel's luminance is below 128; transparent pixels stay blank.
     */
    public static byte[] POS_PrintBMP(Bitmap bitmap, int width, int mode) {
        int w = Math.max(8, width / 8 * 8);
        int h = Math.max(1, bitmap.getHeight() * w / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int bytesPerRow = w / 8;
        byte[] out = new byte[8 + bytesPerRow * h];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = (byte) mode;
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        out[6] = (byte) (h & 0xFF);
        out[7] = (byte) ((h >> 8) & 0xFF);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            scaled.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int c = row[x];
                int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) > 127 && lum < 128)
                    out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }
}
