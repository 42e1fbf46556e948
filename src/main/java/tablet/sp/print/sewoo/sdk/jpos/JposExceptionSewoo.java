package tablet.sp.print.sewoo.sdk.jpos;

/**
 * Error raised by POSPrinterService while it turns print data into commands.
 */
public class JposExceptionSewoo extends Exception {
    public JposExceptionSewoo(String message) {
        super(message);
    }
}
