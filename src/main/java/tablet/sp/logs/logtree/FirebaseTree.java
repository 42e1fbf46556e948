/*
 * A Timber tree that sends entries of INFO priority or higher to Crashlytics as log lines, and
 * also records the throwable for ERROR entries that carry one.
 */
package tablet.sp.logs.logtree;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class FirebaseTree extends Timber.Tree {
    @Override protected void log(int priority, String tag, String message, Throwable t) {

        // Android priorities rise from VERBOSE (2) to ASSERT (7), so INFO (4), WARN, ERROR and
        // ASSERT pass, while VERBOSE and DEBUG are dropped.
        if (priority >= Log.INFO) {
            FirebaseCrashlytics.getInstance().log(message);

            // An ASSERT entry is logged as text but its throwable is not recorded, because only
            // ERROR matches here.
            if (priority == Log.ERROR && t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }
}
