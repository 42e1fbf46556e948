package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image;

/**
 * Turns the grey levels an ImageLoader gives (pixel[x][y], 0 black to 255 white) into printer
 * bit images. After a conversion the getters give that image's size: xL/xH are the bytes per row
 * and yL/yH the rows (low and high byte); aX/aY are the size of the last GS * image in units of
 * 8 dots.
 */
public class MobileImageConverter {
    private int xL, xH, yL, yH;
    private int aX, aY;

    /** Bytes needed for a row of the given number of dots. */
    public int getByteWidth(int width) {
        return (width + 7) / 8;
    }

    /** Raster image, rows top to bottom, leftmost dot in the high bit; a dot prints when darker than the threshold. */
    public byte[] convertBitImage(int[][] pixel, int threshold) {
        return raster(pixel, threshold, false);
    }

    /** As convertBitImage, with black and white swapped. */
    public byte[] convertBitImageReverse(int[][] pixel, int threshold) {
        return raster(pixel, threshold, true);
    }

    /**
     * Raster image for the EPL GW command, where a 0 bit prints and a 1 bit stays blank.
     */
    public byte[] convertBitImageEPL(int[][] pixel, int threshold) {
        return raster(pixel, threshold, true);
    }

    /**
     * Image for GS *: columns left to right, each column as aY bytes top to bottom with the top dot
     * in the high bit. The width is padded to a multiple of 8 dots.
     */
    public byte[] convertGSAsteriskImage(int[][] pixel, int threshold) {
        int width = pixel.length;
        int height = width > 0 ? pixel[0].length : 0;
        aX = getByteWidth(width);
        aY = getByteWidth(height);
        byte[] data = new byte[aX * 8 * aY];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                if (pixel[x][y] < threshold)
                    data[x * aY + y / 8] |= (byte) (0x80 >> (y % 8));
        return data;
    }

    private byte[] raster(int[][] pixel, int threshold, boolean reverse) {
        int width = pixel.length;
        int height = width > 0 ? pixel[0].length : 0;
        int byteWidth = getByteWidth(width);
        xL = byteWidth & 0xFF;
        xH = (byteWidth >> 8) & 0xFF;
        yL = height & 0xFF;
        yH = (height >> 8) & 0xFF;
        byte[] data = new byte[byteWidth * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < byteWidth * 8; x++) {
                // Padding dots past the image width count as white.
                boolean dark = x < width && pixel[x][y] < threshold;
                if (dark != reverse)
                    data[y * byteWidth + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        return data;
    }

    public int getxL() { return xL; }

    public int getxH() { return xH; }

    public int getyL() { return yL; }

    public int getyH() { return yH; }

    public int getaX() { return aX; }

    public int getaY() { return aY; }
}
