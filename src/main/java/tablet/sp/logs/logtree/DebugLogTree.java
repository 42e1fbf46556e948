/*
 * A Timber tree that passes only ERROR-priority entries, with their throwable, to DebuggerManager
 * and drops every other priority.
 */
package tablet.sp.logs.logtree;

import android.util.Log;

import tablet.sp.logs.debug.DebuggerManager;

import timber.log.Timber;

public class DebugLogTree extends Timber.Tree {
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.ERROR)
            DebuggerManager.getInstance().sendException(message, t);
    }
}
