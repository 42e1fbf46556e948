/*
 * Declares JNI methods whose bodies live in native code; calling one before its library is loaded
 * throws UnsatisfiedLinkError.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.printer;

public class NativeCall {

    public native String stringFromJNI();

    public native int add(int num1, int num2);

    public native int CheckID(byte[] buf1);

    public native int GetID(byte[] buf1);

    public native int CopyLength(byte[] buf, int len1);

    public native int ClearLength();

    public native int CheckLength(byte[] buf, int len1);
}
