package tablet.sp.print.sunmi.utils;

import android.content.Context;

import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Holds the connection to the built-in printer service of Sunmi terminals. App.onCreate connects
 * it; SunmiPrint prints through it.
 */
public class SunmiPrintHelper {
    private static SunmiPrintHelper instance;

    private SunmiPrinterService service;

    public static synchronized SunmiPrintHelper getInstance() {
        if (instance == null)
            instance = new SunmiPrintHelper();
        return instance;
    }

    public void initSunmiPrinterService(Context context) {
        service = SunmiPrinterService.bind(context);
    }

    /**
     * The printer service, or null before initSunmiPrinterService.
     */
    public SunmiPrinterService getService() {
        return service;
    }
}
