package tablet.sp.print.sunmi;

import android.graphics.Bitmap;

import com.sunmi.peripheral.printer.SunmiPrinterService;

import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.print.sunmi.utils.SunmiPrintHelper;
import tablet.sp.utils.ZXingUtil;
import timber.log.Timber;

/**
 * Prints a ticket on the built-in printer of a Sunmi terminal, in the order of the other drivers:
 * logo, text, barcode, QR, feed, cut, then the drawer.
 */
public class SunmiPrint {
    private final String ticket;
    private final String folio;
    private final boolean openCashBox;
    private final Bitmap logo;

    public SunmiPrint(String ticket, String folio, boolean openCashBox, Bitmap logo) {
        this.ticket = ticket;
        this.folio = folio;
        this.openCashBox = openCashBox;
        this.logo = logo;
    }

    public void send() {
        SunmiPrinterService service = SunmiPrintHelper.getInstance().getService();
        if (service == null) {
            Timber.w("Sunmi: printer service not connected");
            return;
        }
        ParamsPrint paramsPrint = PrintUtils.getParamsPrint();
        if (paramsPrint.isPrintLogo && logo != null)
            service.printBitmap(logo);
        service.printText(ticket);
        if (paramsPrint.isPrintCodeBar && folio != null && !folio.isEmpty())
            service.printBarCode(folio);
        if (paramsPrint.isPrintQR) {
            Bitmap qr = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
            if (qr != null)
                service.printBitmap(qr);
        }
        service.lineWrap(3);
        service.cutPaper();
        if (openCashBox)
            service.openDrawer();
    }
}
