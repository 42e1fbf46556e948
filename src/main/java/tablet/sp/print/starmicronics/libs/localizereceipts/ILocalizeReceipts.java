package tablet.sp.print.starmicronics.libs.localizereceipts;

/**
 * Language and paper size of a Star receipt.
 */
public abstract class ILocalizeReceipts {
    protected String languageCode;
    protected String paperSizeStr;
    protected String scalePaperSizeStr;

    /**
     * Receipt settings for the given paper width in dots (384 is 2 inch, 576 is 3 inch, 832 is
     * 4 inch); paperSizeIndex is the width the receipt is scaled to, in inches.
     */
    public static ILocalizeReceipts createLocalizeReceipts(int paperSizeIndex, int paperSize) {
        return new SpanishReceipts(paperSizeIndex, paperSize);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPaperSizeStr() {
        return paperSizeStr;
    }

    public String getScalePaperSizeStr() {
        return scalePaperSizeStr;
    }

    private static class SpanishReceipts extends ILocalizeReceipts {
        SpanishReceipts(int paperSizeIndex, int paperSize) {
            languageCode = "Es";
            paperSizeStr = paperSize <= 384 ? "2\"" : paperSize <= 576 ? "3\"" : "4\"";
            scalePaperSizeStr = paperSizeIndex + "\"";
        }
    }
}
