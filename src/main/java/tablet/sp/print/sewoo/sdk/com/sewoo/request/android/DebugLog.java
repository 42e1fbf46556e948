/*
 * Logs a byte array as upper-case hex pairs, 16 bytes per line, under the tag Debug Data.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.request.android;

import android.util.Log;

public class DebugLog {
	private final String DebugData =  "Debug Data";


	/**
	 * Returns the high nibble when nRight is true, else the low one; for 0xAB, the high nibble
	 * gives ':' and +7 turns it into 'A'.
	 */
	private char uplow(int num, boolean nRight) {
		char ret;
		if (nRight)
			ret = (char) (((num >> 4) & 0xF) + '0');
		else
			ret = (char) ((num & 0xF) + '0');

		if (ret > '9') {
			if (ret < 'A') {
				ret += 7;
			}
			if (ret > 'F') {
				ret += 6;
			}
		}

		return ret;
	}

	public void printHex(byte[] rawData, int length) {
		String strLog = new String();
		int N = length;

		for(int i = 0 ; i < N ; i ++) {
			if(((i)%16) == 0 && i > 0){
               strLog +=  "\r\n";
            }

			strLog += uplow(rawData[i], true);
			strLog += uplow(rawData[i], false);

			strLog += new String(" ");
		}

		Log.d(DebugData, strLog);
	}

}
