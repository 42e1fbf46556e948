/*
 * Builds a CPCLPrinter that keeps an Android Context and uses ISO-8859-1 unless another charset is
 * given.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.content.Context;

public class CPCLWebPrinter extends CPCLPrinter {
    Context mContext;

    private static final String defaultCharset = "ISO-8859-1";

    public CPCLWebPrinter(Context context)
    {
        this(context, defaultCharset);
    }

    public CPCLWebPrinter(Context context, String charSet)
    {
        // Charset is applied before the context is stored.
        super.setCharSet(charSet);

        mContext = context;
    }
}
