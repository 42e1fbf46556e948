/*
 * Holds string status codes: three SS service codes, five CF card errors, and "99" for rejection
 * by funds.
 */
package tablet.sp.servicios.terminal.a35.model;

public class Status {
    public static final String TIMEOUT                  = "SS01";
    public static final String ERROR_SERVICE_SERVER     = "SS02";
    public static final String ERROR_REQUEST_IN_PROGRESS= "SS03";

    public static final String ERROR_1_CARD             = "CF01";
    public static final String ERROR_2_CARD             = "CF02";
    public static final String ERROR_3_CARD             = "CF03";
    public static final String ERROR_4_CARD             = "CF04";
    public static final String ERROR_5_CARD             = "CF05";

    public static final String REJECTED_BY_FUNDS        = "99";
}
