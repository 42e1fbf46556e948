package tablet.sp.print.epson.common;

import com.epson.epos2.Epos2Exception;

/**
 * Text for an error raised while driving an Epson printer: the method that failed and the cause.
 */
public class ShowMsg {

    public static String showException(Exception e, String method) {
        if (e instanceof Epos2Exception)
            return method + ": error " + ((Epos2Exception) e).getErrorStatus();
        return method + ": " + e.getMessage();
    }
}
