package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOS;
import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request.RequestQueue;

/**
 * Turns print text with UnifiedPOS escape sequences (ESC '|' code, e.g. ESC|bC bold, ESC|cA
 * centre, ESC|N normal, ESC|3lF feed three lines) into ESC/POS commands, and queues the text in
 * between in the printer's character set. Unknown sequences go out as text.
 */
class OLEPOSCommand {
    private static final String ESC_BAR = "\u001b|";

    private final ESCPOS escpos = new ESCPOS();
    private final RequestQueue requestQueue;
    private final String charset;
    private int web;

    OLEPOSCommand(RequestQueue requestQueue) {
        this("ISO-8859-1", requestQueue);
    }

    OLEPOSCommand(String charset, RequestQueue requestQueue) {
        this.charset = charset;
        this.requestQueue = requestQueue;
    }

    void setWeb(int web) {
        this.web = web;
    }

    void parseJposCMD(String text) throws UnsupportedEncodingException {
        parse(text, false);
    }

    int parseVisciiCMD(String text) throws UnsupportedEncodingException {
        parse(text, true);
        return 0;
    }

    /**
     * Queues the text as single bytes: characters up to U+00FF as themselves, others as '?'.
     */
    int convertSendViscii(String text) {
        requestQueue.addRequest(text.getBytes(StandardCharsets.ISO_8859_1));
        return 0;
    }

    private void parse(String text, boolean viscii) throws UnsupportedEncodingException {
        int pos = 0;
        while (pos < text.length()) {
            int esc = text.indexOf(ESC_BAR, pos);
            if (esc < 0) {
                sendText(text.substring(pos), viscii);
                return;
            }
            if (esc > pos)
                sendText(text.substring(pos, esc), viscii);
            int len = command(text, esc + 2);
            if (len < 0) {
                sendText(ESC_BAR, viscii);
                pos = esc + 2;
            } else {
                pos = esc + 2 + len;
            }
        }
    }

    private void sendText(String text, boolean viscii) throws UnsupportedEncodingException {
        if (text.isEmpty())
            return;
        if (viscii)
            convertSendViscii(text);
        else
            requestQueue.addRequest(text.getBytes(charset));
    }

    /**
     * Queues the command that starts at index start and returns its length, or -1 when the code
     * is not known. A numeric argument may come before the code letters (ESC|2lF).
     */
    private int command(String text, int start) {
        int i = start;
        while (i < text.length() && Character.isDigit(text.charAt(i)))
            i++;
        int n = i > start ? Integer.parseInt(text.substring(start, Math.min(i, start + 3))) : -1;
        boolean off = i < text.length() && text.charAt(i) == '!';
        if (off)
            i++;
        if (text.startsWith("N", i)) {
            requestQueue.addRequest(escpos.ESC_EXCLAMATION(0));
            requestQueue.addRequest(escpos.ESC_E(0));
            requestQueue.addRequest(escpos.ESC_HYPHEN(0));
            requestQueue.addRequest(escpos.GS_B(0));
            requestQueue.addRequest(escpos.ESC_a(0));
            return i + 1 - start;
        }
        String code = text.substring(i, Math.min(i + 2, text.length()));
        switch (code) {
            case "bC":
                requestQueue.addRequest(escpos.ESC_E(off ? 0 : 1));
                break;
            case "uC":
                requestQueue.addRequest(escpos.ESC_HYPHEN(off ? 0 : (n > 0 ? n : 1)));
                break;
            case "rv":
                if (!text.startsWith("rvC", i))
                    return -1;
                requestQueue.addRequest(escpos.GS_B(off ? 0 : 1));
                return i + 3 - start;
            case "lA":
                requestQueue.addRequest(escpos.ESC_a(0));
                break;
            case "cA":
                requestQueue.addRequest(escpos.ESC_a(1));
                break;
            case "rA":
                requestQueue.addRequest(escpos.ESC_a(2));
                break;
            case "lF":
                requestQueue.addRequest(escpos.ESC_d(n > 0 ? n : 1));
                break;
            case "uF":
                requestQueue.addRequest(escpos.ESC_J(n > 0 ? n : 1));
                break;
            case "fP":
            case "sP":
                requestQueue.addRequest(escpos.ESC_d(1));
                break;
            default:
                if (code.startsWith("C") && n >= 1 && n <= 4) {
                    // 1C normal, 2C double width, 3C double height, 4C both.
                    int[] size = {0, 16, 1, 17};
                    requestQueue.addRequest(escpos.GS_EXCLAMATION(size[n - 1]));
                    return i + 1 - start;
                }
                return -1;
        }
        return i + 2 - start;
    }
}
