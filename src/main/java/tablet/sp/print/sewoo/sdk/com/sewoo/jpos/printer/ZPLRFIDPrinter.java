/*
 * Adds RFID tag commands to ZPLPrinter; every method appends bytes to the inherited request queue
 * in call order, and the tag-page methods delegate to the inherited page calls.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import java.io.UnsupportedEncodingException;

public class ZPLRFIDPrinter extends ZPLPrinter {

    private static final String defaultCharset = "ISO-8859-1";

    public ZPLRFIDPrinter()
    {
        this(defaultCharset);
    }

    public ZPLRFIDPrinter(String charSet)
    {
        super.setCharSet(charSet);
    }

    public void setupTagMode()
    {
        // When no format is open (startXA false), the setup is wrapped in its own ^XA...^XZ;
        // otherwise it joins the open format.
        if(!startXA) requestQueue.addRequest("^XA".getBytes());

        requestQueue.addRequest("^RS,,,3,N^RR10^SZ2^JMA".getBytes());

        if(!startXA) requestQueue.addRequest("^XZ".getBytes());
    }

    public void writeTagFormat(String epc, String format, String size, boolean isExactRead)
    {
        int epc_length = epc.length();
        // The word count rounds the EPC length up to whole groups of eight characters: 24
        // characters give 3 and 25 give 4; lengths over 1016 wrap the signed byte.
        byte word_length = (byte) (epc_length / 8);
        if (epc_length % 8 > 0) word_length++;
        byte hex_epc_length = word_length;
        byte epc_bank = 16;
        // These four raw bytes are queued between the ^RF header and the EPC text, so the order of
        // the three addRequest calls matters.
        byte[] write_length = {(byte) 0xE1, 16, hex_epc_length, epc_bank};
        StringBuffer tagrfs = new StringBuffer();
        if(isExactRead){
            tagrfs.append("^RFL,A^FD");
        }else{
            tagrfs.append("^RFW,A^FD");
        }
        requestQueue.addRequest(tagrfs.toString().getBytes());
        requestQueue.addRequest(write_length);
        StringBuffer sbuff = new StringBuffer();
        sbuff.append(epc);
        // ^SF is added only when both format and size are non-null; writeTag passes nulls to leave
        // it out.
        if((format != null) && (size != null)){
            sbuff.append("^SF").append(format).append(",").append(size);
        }
        sbuff.append("^FS");
        requestQueue.addRequest(sbuff.toString().getBytes());
    }

    public void writeTag(String epc, boolean isExactRead)
    {
        writeTagFormat(epc, null, null, isExactRead);
    }

    public void writeHexTag(String data, boolean isExactRead)
    {
        StringBuffer tagrfs = new StringBuffer();
        if(isExactRead){
            tagrfs.append("^RFL,H^FD");
        }else{
            tagrfs.append("^RFW,H^FD");
        }
        tagrfs.append(data).append("^FS");
        requestQueue.addRequest(tagrfs.toString().getBytes());
    }

    public void startTagPage()
    {
        startPage();
    }

    public void endTagPage(int cut) throws UnsupportedEncodingException
    {
        endPage(cut, 0, 1, "Y");
    }

    public void checkTAGWrite()
    {
        requestQueue.addRequest(new byte[]{0x1C, 0x56});
    }
}
