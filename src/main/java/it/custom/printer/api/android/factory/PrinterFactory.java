/*
 * Picks and builds the driver object for a numeric printer model code over a given connection.
 * createPrinter asks containsModel, in a fixed order, whether the code is in each driver class's
 * supportedModels array, and constructs the first driver whose array matches, passing along the
 * model code and the connection. Because the first match wins, a code listed by several drivers
 * always gets the one tested earliest, so reordering the chain can change which driver is built.
 * Unknown codes and any Exception during lookup or construction both end in a logged message and a
 * null return.
 */
package it.custom.printer.api.android.factory;

import it.custom.printer.api.android.CustomException;
import it.custom.printer.api.android.CustomPrinter;
import it.custom.printer.api.android.core.PrinterConnection;
import it.custom.printer.api.android.log.ApiLogger;

/**
 * Internal class PrinterFactory .
 * <p>
 *     Used by the API for instantiating a CustomPrinter object based on the printer model parameter.
 */
public class PrinterFactory {

    /**
     * Linear scan for an exact match of the model code in one driver's list; an empty array yields
     * false, and a null array throws NullPointerException, which the catch in createPrinter turns
     * into a null result. For printer_model 5 and the array {3, 5}, the loop fails at i = 0 and
     * returns true at i = 1.
     */
    static boolean containsModel (int printer_model,int[] PrinterModelArray){
        for (int i=0;i<PrinterModelArray.length;i++){
            if (PrinterModelArray[i] == printer_model)
                return true;
        }
        // Reached only when no element equals the code, which includes the empty-array case.
        return false;
    }

    /**
     * Returns a ready driver or null, so callers must check for null: an unsupported model and a
     * failure inside the try are both reported as a null return rather than as a thrown exception.
     */
    public static CustomPrinter createPrinter(int printer_model, PrinterConnection printerConnection) throws CustomException {
        // Stays null unless a branch below matches; the only branch that does not assign it
        // returns early, so it is non-null by the time the name is read.
        CustomPrinter printer = null;
        String printerName = "";
        try {
            // The order of these tests decides precedence: for a code present in both the
            // PrinterDriver024 and PrinterDriver025 lists, only the PrinterDriver024 driver is
            // ever built. A new driver needs its own branch here, placed ahead of any driver whose
            // list overlaps with it if it is meant to win.
            if (containsModel(printer_model, PrinterDriver024.supportedModels))
                printer = new PrinterDriver024(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver025.supportedModels))
                printer = new PrinterDriver025(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver020.supportedModels))
                printer = new PrinterDriver020(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver042.supportedModels))
                printer = new PrinterDriver042(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver032.supportedModels))
                printer = new PrinterDriver032(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver033.supportedModels))
                printer = new PrinterDriver033(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver034.supportedModels))
                printer = new PrinterDriver034(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver035.supportedModels))
                printer = new PrinterDriver035(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver037.supportedModels))
                printer = new PrinterDriver037(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver017.supportedModels))
                printer = new PrinterDriver017(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver016.supportedModels))
                printer = new PrinterDriver016(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver019.supportedModels))
                printer = new PrinterDriver019(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver018.supportedModels))
                printer = new PrinterDriver018(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver008.supportedModels))
                printer = new PrinterDriver008(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver029.supportedModels))
                printer = new PrinterDriver029(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver043.supportedModels))
                printer = new PrinterDriver043(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver030.supportedModels))
                printer = new PrinterDriver030(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver013.supportedModels))
                printer = new PrinterDriver013(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver012.supportedModels))
                printer = new PrinterDriver012(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver041.supportedModels))
                printer = new PrinterDriver041(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver011.supportedModels))
                printer = new PrinterDriver011(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver003.supportedModels))
                printer = new PrinterDriver003(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver027.supportedModels))
                printer = new PrinterDriver027(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver028.supportedModels))
                printer = new PrinterDriver028(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver031.supportedModels))
                printer = new PrinterDriver031(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver002.supportedModels))
                printer = new PrinterDriver002(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver036.supportedModels))
                printer = new PrinterDriver036(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver021.supportedModels))
                printer = new PrinterDriver021(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver039.supportedModels))
                printer = new PrinterDriver039(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver038.supportedModels))
                printer = new PrinterDriver038(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver010.supportedModels))
                printer = new PrinterDriver010(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver005.supportedModels))
                printer = new PrinterDriver005(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver014.supportedModels))
                printer = new PrinterDriver014(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver015.supportedModels))
                printer = new PrinterDriver015(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver006.supportedModels))
                printer = new PrinterDriver006(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver040.supportedModels))
                printer = new PrinterDriver040(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver004.supportedModels))
                printer = new PrinterDriver004(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver009.supportedModels))
                printer = new PrinterDriver009(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver007.supportedModels))
                printer = new PrinterDriver007(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver023.supportedModels))
                printer = new PrinterDriver023(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver026.supportedModels))
                printer = new PrinterDriver026(printer_model, printerConnection);
            else if (containsModel(printer_model, PrinterDriver022.supportedModels))
                printer = new PrinterDriver022(printer_model, printerConnection);
            else{
                // No driver list contained the code; this is logged at info level rather than
                // error, and nothing is constructed.
                ApiLogger.info("Printer not Recognized or Supported");
                return null;
            }
            // Reading the name inside the try means a failure in getPrinterName also lands in the
            // catch below, so an already constructed driver is dropped and null is returned
            // instead.
            printerName   = printer.getPrinterName();
            // The name is logged only for a successful match; on this path the method never
            // returns null.
            ApiLogger.info(printerName);
            return printer;
        }
        catch (Exception e)
        {
            // Catches every Exception from the lookup, the driver constructor or the name call;
            // only the message text is logged, without the stack trace, and control then falls
            // through to the null return.
            ApiLogger.error("Open Device Error: " + e.getMessage());
        }
        // Reached only after the catch block runs, because both other paths return from inside the
        // try.
        return null;
    }


}
