/*
 * Interprets a printer identifier read from an NFC tag: a string containing '.' is handled as an
 * IP address with an optional ':port', and any other string as a Bluetooth address, either already
 * colon-separated or given as twelve bare characters.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

public class NFCPrinter {
    /**
     * Inserts a colon after every two characters; input shorter than twelve characters throws
     * StringIndexOutOfBoundsException, and characters past the twelfth are dropped.
     */
    public String getBT(String nfcName)
    {
        StringBuffer sb = new StringBuffer();
        // already formatted as a Bluetooth address
        if (nfcName.indexOf(":") != -1) return nfcName.toUpperCase();

        /***************************************************************************************************
         Get bluetooth address from its name.
         e.g. If the printer's name is "BB6E011EC665", its address is "BB:6E:01:1E:C6:65".
         **************************************************************************************************/

        sb.append(nfcName.charAt(0)).append(nfcName.charAt(1)).append(':').append(nfcName.charAt(2)).append(nfcName.charAt(3)).append(':')			// BB:6E:
                .append(nfcName.charAt(4)).append(nfcName.charAt(5)).append(':').append(nfcName.charAt(6)).append(nfcName.charAt(7)).append(':')			// 01:1E:
                .append(nfcName.charAt(8)).append(nfcName.charAt(9)).append(':').append(nfcName.charAt(10)).append(nfcName.charAt(11));					// C6:65

        return sb.toString().toUpperCase();
    }

    /**
     * Returns true exactly when the string contains no '.', whether or not it has a colon.
     */
    public boolean isBT(String nfcName){
        // for Bluetooth models
        if( nfcName.indexOf(":") != -1 )
            return (nfcName.indexOf(".") == -1) ? Boolean.TRUE : Boolean.FALSE;
        else
            return (nfcName.indexOf(".") == -1) ? Boolean.TRUE : Boolean.FALSE;
    }

    public String getIP(String nfcName)
    {
        // for WiFi models including xxx.xxx.xxx.xxx:portnum
        byte[] cutter = {0x3a}; // :
        if( nfcName.indexOf(":") != -1 )
        {
            String[] tmp = nfcName.split(new String(cutter));
            nfcName = tmp[0];
        }
        return nfcName;
    }

    public boolean isWiFi(String nfcName){
        // for WiFi models including xxx.xxx.xxx.xxx:portnum
        if( nfcName.indexOf(":") != -1 )
            return (nfcName.indexOf(".") != -1) ? Boolean.TRUE : Boolean.FALSE;
        else
            return (nfcName.indexOf(".") != -1) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns the number after the colon, or 9100 when there is no colon; a non-numeric port
     * throws NumberFormatException.
     */
    public int getPortnum(String nfcName)
    {
        // for WiFi models including xxx.xxx.xxx.xxx:xxxx
        byte[] cutter = {0x3A}; // :
        if( nfcName.indexOf(":") != -1 )
        {
            String args[] = nfcName.split(new String(cutter));
            return Integer.parseInt(args[1]);
        }
        return 9100;
    }
}
