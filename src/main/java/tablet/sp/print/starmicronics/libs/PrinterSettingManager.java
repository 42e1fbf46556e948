package tablet.sp.print.starmicronics.libs;

import android.content.Context;

/**
 * Keeps the Star printer settings of the app; StartPrint builds one before it prints.
 */
public class PrinterSettingManager {
    private final Context context;

    public PrinterSettingManager(Context context) {
        this.context = context;
    }
}
