package tablet.sp.gps;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.RestApi;
import tablet.sp.utils.FechaManager;
import tablet.sp.utils.SessionManager;
import tablet.sp.utils.Util;

/**
 * Foreground service that keeps app.current updated from GPS and network fixes and, once a minute,
 * posts that position to the web service.
 */
public class LocationService extends Service implements LocationListener{

    private App app;
    private Timer timer;
    private TimerTask timerTask;
    private int counter = 0;

    private Location gps;
    private Location net;
    private Location last;

    /**
     * Report interval in minutes; the timer period is 1000 * 60 * this value, so 1 gives 60000 ms.
     */
    private final int TIEMPO_MONITOREO = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (App) getApplication();
        // On Android 8+ this service runs in the foreground with a notification channel; on older
        // versions no notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId    = "LocationService";
            String channelName  = "TabletSP Service";
            // IMPORTANCE_NONE together with PRIORITY_MIN keeps the ongoing notification as
            // unobtrusive as possible.
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId );
            Notification notification = notificationBuilder.setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.aplicacion_corriendo_en_segundo_plano))
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .build();
            // The startForeground overload that takes a location service type exists only from API
            // 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(50, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(50, notification);
            }
        }

        // The listener is shared through App; a non-null app.locationListener means updates are
        // already registered, so a recreated service does not register a second time.
        if( app.isLocationEnabled() && app.locationListener == null )
            startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startTimer();
        // START_STICKY lets the system recreate the service after it is killed; the intent may
        // then be null, and this method does not read it.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerTask();
    }

    /**
     * Both providers use a 1000 ms and 2 m minimum; a provider that is off or lacks its permission
     * is not requested.
     */
    private void startLocation(){
        app.locationListener = this;
        if (app.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            app.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 2, app.locationListener);
        }

        if (app.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            app.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 2, app.locationListener);
        }
    }

    /**
     * Among the latest GPS and network fixes with non-zero coordinates, the one with the smaller
     * accuracy radius wins; the last known fix replaces it if its radius is smaller still.
     * Example: GPS 12 m, network 40 m, last known 8 m gives the last known fix.
     */
    private void getCurrentLocation(Location location) {
        getLastLocation();
        Location mCurrent;

        // Both fixes at latitude 0 are treated as having no position, and the last known location
        // is used as is.
        if (gps != null && gps.getLatitude() == 0 && net != null && net.getLatitude() == 0) {
            mCurrent = last;
        } else {
            // Starts from a copy of the fix that triggered this call, kept when neither provider
            // has usable coordinates.
            mCurrent = new Location(location);
            if ( gps != null && gps.getLatitude() != 0 && gps.getLongitude() != 0 && net != null && net.getLatitude() != 0 && net.getLongitude() != 0) {
                mCurrent = gps.getAccuracy() <= net.getAccuracy() ? gps : net;
            } else {
                if( gps != null && gps.getLatitude()!= 0 && gps.getLongitude() != 0 )
                    mCurrent = gps;
                else if( net != null && net.getLatitude()!= 0 && net.getLongitude() != 0 )
                    mCurrent = net;
            }
            if ( last.getAccuracy() < mCurrent.getAccuracy() && last.getLatitude() != 0 && last.getLongitude() != 0) {
                mCurrent = last;
            }

        }
        app.current = mCurrent;
        Log.w("TSP", app.current.toString());
    }

    private void getLastLocation() {
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)  {
            // The GPS last-known fix takes priority; the network provider is asked only when GPS
            // has none.
            if ((last = app.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) == null)
                last = app.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any provider other than network is stored as GPS.
        if(location.getProvider().equals(LocationManager.NETWORK_PROVIDER))
            net = location;
        else
            gps = location;
        getCurrentLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * TIMER PARA EL ENVIO DE REPORTE DE LA UBICACION CADA MINUTO
     **/
    private void startTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 30000ms at x ms intervals
        timer.schedule(timerTask, 30000, 1000 * 60 * TIEMPO_MONITOREO);
    }

    private void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // Runs on the Timer thread, so the blocking network call below does not hold up
                // the UI.
                Log.i("in timer", "in timer ++++ "+ (counter++));
                app = (App) getApplication();
                boolean isUpdate = false;
                Cursor cursor;
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

                //SELECT
                cursor = db.rawQuery("SELECT hora_gps FROM tab_fechas", null);

                // On an empty table a row is inserted and a report is forced. The cursor was read
                // before the insert, so the block below is skipped on that run.
                if(cursor.getCount()== 0){
                    isUpdate = true;
                    db.execSQL("INSERT INTO tab_fechas(hora_gps) VALUES( DATETIME('"+FechaManager.getdate()+"') );");
                }

                if (cursor.moveToFirst()) {
                    String fecha = cursor.getString( cursor.getColumnIndexOrThrow("hora_gps") );

                    // Expects SQLite DATETIME text "yyyy-MM-dd HH:mm:ss". Seconds are not parsed;
                    // they keep the current second. Example: stored 10:15:50 at now 10:16:05
                    // compares 10:15:05 with 10:16:05, giving 1 minute.
                    String[] split = fecha.split(" ");
                    String[] split_fecha = split[0].split("-");
                    String[] split_hora = split[1].split(":");

                    Calendar cal = Calendar.getInstance();
                    cal.set(Integer.parseInt(split_fecha[0]), Integer.parseInt(split_fecha[1])-1, Integer.parseInt(split_fecha[2]), Integer.parseInt(split_hora[0]), Integer.parseInt(split_hora[1]));

                    // Integer division truncates, so 119 s counts as 1 minute. A stored time in
                    // the future gives a negative value and no update.
                    long diffMinutes = ( Calendar.getInstance().getTimeInMillis() - cal.getTimeInMillis()) / (60 * 1000);

                    if (diffMinutes >= 1)
                        isUpdate = true;

                    if( isUpdate ) //UPDATE FECHA GPS
                        db.execSQL("UPDATE tab_fechas SET hora_gps = DATETIME('"+FechaManager.getdate()+"')");

                }

                cursor.close();

                // A report is sent only when the timestamp was just refreshed and a fix exists.
                // Without a fix the timestamp still moves forward.
                if( isUpdate && app.current != null ) {

                    int id_sinc = 0;
                    // id_sinc stays 0 when tab_config has no rows.
                    cursor = db.rawQuery("SELECT id_sinc FROM tab_config", null);
                    if (cursor.moveToFirst()){
                        id_sinc = cursor.getInt(cursor.getColumnIndexOrThrow("id_sinc"));
                    }
                    cursor.close();

                    int bateria = Util.getBatteryLevel( LocationService.this );

                    RestApi restApi = BaseClient.getApiService();
                    //Envio de los datos al webservice.
                    try {
                        // execute() is synchronous. Exceptions are only logged, and the request is
                        // not retried.
                        restApi.rep_gps(SessionManager.getInstance().getIdLic(),
                                SessionManager.getInstance().getIdCuenta(),
                                String.valueOf(app.current.getLatitude()),
                                String.valueOf(app.current.getLongitude()),
                                bateria,
                                id_sinc,
                                0
                        ).execute();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                DatabaseManager.getInstance().closeDatabase();
            }
        };
    }


}
