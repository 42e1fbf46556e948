package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command;

/**
 * Constants of the ESC/POS printers; LKPrint extends it.
 */
public interface ESCPOSConst {
}
