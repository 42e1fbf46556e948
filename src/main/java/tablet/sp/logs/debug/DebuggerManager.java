/*
 * Keeps one lazily created instance that writes a debug-level Timber line under its own tag,
 * adding the throwable's message when one is given.
 */
package tablet.sp.logs.debug;

import timber.log.Timber;

public class DebuggerManager {
    private static DebuggerManager mInstance;
    private static final String TAG = "DebuggerManager";

    /**
     * Builds the instance on the first call and returns that same instance on every later call.
     */
    public static DebuggerManager getInstance(){
        if (mInstance == null)
            mInstance = new DebuggerManager();
        return mInstance;
    }

    /**
     * Logs at DEBUG priority, so a call arriving from DebugLogTree does not meet that tree's ERROR
     * check again and does not loop back here.
     */
    public void sendException(String msg, Throwable throwable) {
        if (throwable != null)
            Timber.tag(TAG).d("SendException: %s, Exception: %s", msg, throwable.getMessage());
        else
            Timber.tag(TAG).d("SendException: %s", msg);
    }

}
