/*
 * Builds the full Star command byte sequence for one receipt, to be written to the port by the
 * caller. In print order, it holds an optional logo, the message bytes, an optional Code128
 * barcode of the folio and an optional QR code, then a partial cut with feed and, if asked, a
 * drawer pulse after the cut.
 */
package tablet.sp.print.starmicronics.libs;

import android.graphics.Bitmap;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import java.nio.charset.Charset;

import tablet.sp.print.ParamsPrint;
import tablet.sp.print.starmicronics.libs.localizereceipts.ILocalizeReceipts;
import tablet.sp.utils.ZXingUtil;

public class PrinterFunctions {

    /**
     * The order of the appends is the order on paper. strFolio must not be null when barcode
     * printing is on, because isEmpty is called on it.
     */
    public static byte[] createTextReceiptData(StarIoExt.Emulation emulation, ILocalizeReceipts localizeReceipts, boolean b, String msg, boolean cashBoxOpen, Bitmap bm, String strFolio, ParamsPrint paramsPrint) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();

        //LOGO
        if (paramsPrint.isPrintLogo && bm != null)
        builder.appendBitmap(bm, false, 350, true);

        //LECTURA DE LINEAS
        builder.append(msg.getBytes());

        //FOLIO BARCODE
        if (paramsPrint.isPrintCodeBar && !strFolio.isEmpty()) {
            // Characters outside ASCII are replaced by '?' rather than failing the barcode.
            byte[] strInput = strFolio.getBytes(Charset.forName("US-ASCII"));
            // Bar height 40, with the readable text printed under the bars.
            builder.appendBarcode(strInput, ICommandBuilder.BarcodeSymbology.Code128, ICommandBuilder.BarcodeWidth.Mode2, 40, true);
        }

        //QR
        if (paramsPrint.isPrintQR){
            // Generated at 250 by 250 and then appended at a width of 350; a null result simply
            // leaves the QR out.
            Bitmap qr = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
            if (qr!=null)
                builder.appendBitmap(qr, false, 350, true);
        }

        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        if (cashBoxOpen) {
            builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No1);
        }
        builder.endDocument();

        return builder.getCommands();
    }

}
