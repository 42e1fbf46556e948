/*
 * Prints a receipt on an Elo PayPoint terminal's built-in printer, all inside the constructor. It
 * takes its settings from PrintUtils.getParamsPrint(). It stops early with an error dialog if no
 * printer is reported. Otherwise it optionally prints the logo bitmap, calls the adapter's
 * printDemo routine, optionally prints a QR code built from the configured URL, and optionally
 * opens the cash drawer. Every call goes through context.eloPayPointManger.apiAdapter.
 */
package tablet.sp.print.elopaypoint;

import android.graphics.Bitmap;

import java.io.IOException;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.print.ParamsPrint;
import tablet.sp.print.PrintUtils;
import tablet.sp.utils.ZXingUtil;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class EloPayPointPrint {
    /**
     * These fields are static, so every new instance overwrites the values that any other code
     * reading them will see.
     */
    public static String msg,strFolio;
    public static boolean isPrintLogo;
    private final ParamsPrint paramsPrint;

    public EloPayPointPrint(Activity_Frame context, String msg, String strFolio, boolean openCashDrawer, Bitmap bmpLogo){
        this.msg = msg;
        this.strFolio = strFolio;
        this.paramsPrint = PrintUtils.getParamsPrint();
        this.isPrintLogo = this.paramsPrint.isPrintLogo;
        try{
            // A false result and an exception from this check end the same way: a "printer
            // disconnected" dialog, with nothing printed.
            if (!context.eloPayPointManger.inventory.hasPrinter()){
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(context.getString(R.string.la_impresora_esta_desconectada)).show();
                return;
            }
        }catch (Exception e){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(context.getString(R.string.la_impresora_esta_desconectada)).show();
            return;
        }
        // A logo failure is only logged, so the rest of the receipt still prints.
        if(paramsPrint.isPrintLogo && bmpLogo!=null) {
            try {
                context.eloPayPointManger.apiAdapter.printImage(bmpLogo, 0, 0, bmpLogo.getHeight(), bmpLogo.getWidth());
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        try {
            context.eloPayPointManger.apiAdapter.printDemo();
            // A failure while generating or printing the QR code is only logged, and the cash
            // drawer is still opened afterwards.
            if(paramsPrint.isPrintQR){
                try{
                    Bitmap bmpQR = ZXingUtil.generateQRCode(paramsPrint.strQR_URL, 250, 250);
                    context.eloPayPointManger.apiAdapter.printImage(bmpQR, 0, 0, bmpQR.getHeight(), bmpQR.getWidth());
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                }
            }
            if (openCashDrawer) {
                try{
                    context.eloPayPointManger.apiAdapter.openCashDrawer();
                }catch (RuntimeException e){
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("EloPayPoint: " + e.getMessage()).show();
                }
            }
        } catch (RuntimeException | IOException e) {
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("EloPayPoint: " + e.getMessage()).show();
        }
    }

}
