/*
 * Stand-in helper (not a vendor SDK): the shared output of the printer SDK stand-ins in stubs/.
 * Each printer brand appends, in the order received, everything the app sends it to
 * <filesDir>/printer-out/<brand>.bin: bytes as sent, text in UTF-8, and steps that carry no bytes
 * (image, barcode, cut, drawer...) as one ASCII line "[step args]".
 */
package printerout;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class PrinterOut {
    private static Context appContext;

    private PrinterOut() {
    }

    /** Remembers the application context; stand-ins given a Context call it. */
    public static synchronized void init(Context context) {
        if (context != null && appContext == null)
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The output file of a brand. */
    public static synchronized File file(String brand) {
        File dir = new File(filesDir(), "printer-out");
        dir.mkdirs();
        return new File(dir, brand + ".bin");
    }

    public static synchronized void bytes(String brand, byte[] data, int offset, int length) {
        try (FileOutputStream out = new FileOutputStream(file(brand), true)) {
            out.write(data, offset, length);
        } catch (IOException e) {
            throw new IllegalStateException("printer output " + brand, e);
        }
    }

    public static void bytes(String brand, byte[] data) {
        bytes(brand, data, 0, data.length);
    }

    public static void text(String brand, String text) {
        bytes(brand, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a step that carries no bytes as one line "[step]". */
    public static void step(String brand, String step) {
        text(brand, "\n[" + step + "]\n");
    }

    private static File filesDir() {
        {
            try {
                // The running application first: a context handed earlier may be of an application
                // that has ended since (several test runs in one JVM).
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context)
                    appContext = (Context) app;
            } catch (ReflectiveOperationException ignored) {
                // Outside an app; falls back below.
            }
        }
        if (appContext != null && appContext.getFilesDir() != null)
            return appContext.getFilesDir();
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
