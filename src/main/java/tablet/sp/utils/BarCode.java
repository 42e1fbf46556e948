package tablet.sp.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

/**
 * Barcode images for the printers that take only bitmaps, drawn with zxing core.
 */
public class BarCode {
    public static final int QR_CODE = 0;
    public static final int CODE_128 = 1;
    public static final int EAN_13 = 2;

    /**
     * data drawn as format (QR_CODE, CODE_128 or EAN_13) in width x height pixels. Data the
     * format can't hold gives a blank white image of that size.
     */
    public static Bitmap getBitmap(String data, int format, int width, int height) {
        BarcodeFormat barcodeFormat = format == QR_CODE ? BarcodeFormat.QR_CODE
                : format == EAN_13 ? BarcodeFormat.EAN_13 : BarcodeFormat.CODE_128;
        try {
            return ZXingUtil.toBitmap(new MultiFormatWriter().encode(data, barcodeFormat, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            return blank;
        }
    }
}
