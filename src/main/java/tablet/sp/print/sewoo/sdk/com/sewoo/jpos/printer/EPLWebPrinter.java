/*
 * Builds an EPLPrinter that keeps an Android Context and uses ISO-8859-1 unless another charset is
 * given.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import android.content.Context;

public class EPLWebPrinter extends EPLPrinter {
    Context mContext;

    private static final String defaultCharset = "ISO-8859-1";

    public EPLWebPrinter(Context context)
    {
        this(context, defaultCharset);
    }

    public EPLWebPrinter(Context context, String charSet)
    {
        // Charset is applied before the context is stored.
        super.setCharSet(charSet);

        mContext = context;
    }
}
