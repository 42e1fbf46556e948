/*
 * Wraps platform calls that exist only from API 26, plus one from API 29, so App can reach them
 * behind its own version check. Each method forwards its arguments unchanged.
 */
package tablet.sp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import tablet.sp.gps.LocationService;

@RequiresApi(Build.VERSION_CODES.O)
public final class ApiModelHelper {

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static ComponentName startForegroundService(App pApp, Intent pIntent) {
        return pApp.startForegroundService(pIntent);
    }

    /**
     * The overload that takes a foreground service type needs API 29, which is above the
     * class-level API 26 requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void startForeground(LocationService pLocationService, int id, Notification notification, int foregroundServiceType) {
        pLocationService.startForeground(id, notification, foregroundServiceType);
    }
}
