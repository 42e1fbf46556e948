/*
 * Logs every activity lifecycle event with the activity's simple class name through App.writeLog,
 * and remembers the activity that most recently resumed. It is a lazily created process-wide
 * singleton. currentActivity is set only in onActivityResumed, and nothing here clears it on pause
 * or destroy.
 */
package tablet.sp.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import tablet.sp.App;

public class LifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "LifecycleObserver";

    private static LifecycleObserver instance;
    /**
     * The AtomicReference makes the latest resumed activity visible to readers on any thread;
     * being final, the reference itself cannot be swapped, only its value.
     */
    public final AtomicReference<Activity> currentActivity = new AtomicReference<>(null);

    /**
     * The private constructor forces callers through getInstance.
     */
    private LifecycleObserver() {
    }

    /**
     * Synchronizing makes concurrent first calls create only one instance.
     */
    public static synchronized LifecycleObserver getInstance() {
        if (instance == null) {
            instance = new LifecycleObserver();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        App.getInstance().writeLog(TAG, "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        App.getInstance().writeLog(TAG, "onActivityStarted: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        App.getInstance().writeLog(TAG, "onActivityResumed: " + activity.getClass().getSimpleName());
        currentActivity.set(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        App.getInstance().writeLog(TAG, "onActivityPaused: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        App.getInstance().writeLog(TAG, "onActivityStopped: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        App.getInstance().writeLog(TAG, "onActivitySaveInstanceState: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        App.getInstance().writeLog(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());
    }
}
