package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

import tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command.ESCPOSConst;

/**
 * ESC/POS constants for LK series printers.
 */
public interface LKPrint extends ESCPOSConst {
}
