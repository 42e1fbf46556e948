package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

/**
 * Table of GS1 application identifiers used to bracket GS1 barcode data: each entry is the AI,
 * its length in characters, and the length of its data (100 marks variable-length data).
 */
public class GS1Command {
    private static GS1Command instance;

    private static final String[] AI = {
            "00", "01", "02", "10", "11", "12", "13", "15", "16", "17", "20", "21", "22",
            "240", "241", "242", "250", "251", "253", "254", "30", "37",
            "3100", "3101", "3102", "3103", "3104", "3105",
            "3200", "3201", "3202", "3203", "3204", "3205",
            "400", "401", "402", "403", "410", "411", "412", "413", "414", "415",
            "420", "421", "422", "8004", "8020",
            "90", "91", "92", "93", "94", "95", "96", "97", "98", "99"};
    private static final int VARIABLE = 100;
    private static final int[] DATA_LENGTH = {
            18, 14, 14, VARIABLE, 6, 6, 6, 6, 6, 6, 2, VARIABLE, VARIABLE,
            VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE,
            6, 6, 6, 6, 6, 6,
            6, 6, 6, 6, 6, 6,
            VARIABLE, VARIABLE, 17, VARIABLE, 13, 13, 13, 13, 13, 13,
            VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE,
            VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE};

    public static synchronized GS1Command getInstance() {
        if (instance == null)
            instance = new GS1Command();
        return instance;
    }

    public int getAiTotalLength() {
        return AI.length;
    }

    public String getAiString(int index) {
        return AI[index];
    }

    public int getAiStringLength(int index) {
        return AI[index].length();
    }

    public int getAiDataLength(int index) {
        return DATA_LENGTH[index];
    }
}
