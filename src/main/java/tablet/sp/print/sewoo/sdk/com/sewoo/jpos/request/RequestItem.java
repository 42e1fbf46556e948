package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.request;

/**
 * One block of bytes waiting in a RequestQueue.
 */
public class RequestItem {
    private final byte[] requestData;
    private final boolean printData;

    public RequestItem(byte[] requestData, boolean printData) {
        this.requestData = requestData;
        this.printData = printData;
    }

    public byte[] getRequestData() {
        return requestData;
    }

    /**
     * True for print data, false for a control or status request.
     */
    public boolean isPrintData() {
        return printData;
    }
}
