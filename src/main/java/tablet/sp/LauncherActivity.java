/*
 * Shows a splash image that fades in, then opens the screen that matches the stored configuration.
 * onCreate sets the orientation and exits early for a duplicate launch. It then creates the app
 * folder and copies recognized launch-intent extras into PushNotification's static fields before
 * saving them. Each onResume loads the splash image from tab_config and starts a 1.2 s fade. When
 * the fade ends, the language and locale are set, the session is reset, and version_config selects
 * the next activity before this one finishes.
 */
package tablet.sp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.io.File;

import tablet.sp.databinding.LauncherActivityBinding;
import tablet.sp.db.DBConn;
import tablet.sp.db.DatabaseManager;
import tablet.sp.hardware.elopaypoint.EloPayPointManager;
import tablet.sp.notificacion.PushNotification;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.utils.FileManager;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;

import timber.log.Timber;

public class LauncherActivity extends BaseActivity {
    private static final String TAG = LauncherActivity.class.getSimpleName();
    private LauncherActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
        EloPayPointManager eloPayPointManager = new EloPayPointManager(this);
        // Reverse landscape is requested only when the hardware manager's inventory reports SDK
        // support; otherwise the manifest orientation stays.
        if ( eloPayPointManager.inventory.isEloSdkSupported() ){
            //Para ELO
            this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        // The layout is inflated before the task-root check, so even an instance that finishes
        // right away has set its content.
        mBinding = LauncherActivityBinding.inflate(getLayoutInflater());
        View mView = mBinding.getRoot();
        setContentView(mView);

        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            // so just quietly finish and go away, dropping the user back into the activity
            // at the top of the stack (ie: the last state of this task)
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Only a plain launcher MAIN intent is dropped. Any other intent that arrives while
            // the app is running, such as one carrying notification extras, goes on to the extras
            // loop below.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        FileManager.createFolderApp(this);

        // A launch without extras skips the loop and never calls saveNotification.
        if (getIntent().getExtras()!=null){
            for (String key : getIntent().getExtras().keySet()){
                // Keys with null values are neither logged nor stored. Keys match
                // case-insensitively, so "CODE" fills the same field as "code", and unmatched keys
                // are only logged.
                Object value = getIntent().getExtras().get(key);
                if(value!=null){
                    // The password is not written to the log
                    Timber.tag(TAG).d("Key: %s Value: %s", key, key.equalsIgnoreCase("pass") ? "****" : value);
                    if(key.equalsIgnoreCase("code")){
                        // The value must be a String of decimal digits: "12" sets mCode to 12. A
                        // non-String value throws ClassCastException, and text such as "12a"
                        // throws NumberFormatException.
                        PushNotification.mCode = Integer.parseInt((String)value);
                    }else if(key.equalsIgnoreCase("title")){
                        PushNotification.mTitle = (String)value;
                    }else if(key.equalsIgnoreCase("body")){
                        PushNotification.mMessage = (String)value;
                    }else if(key.equalsIgnoreCase("id_contactanos")){
                        PushNotification.mId_contactanos = Integer.parseInt((String)value);
                    }else if(key.equalsIgnoreCase("host")){
                        PushNotification.mHost = (String)value;
                    }else if(key.equalsIgnoreCase("port")){
                        PushNotification.mPort = (String)value;
                    }else if(key.equalsIgnoreCase("user")){
                        PushNotification.mUser = (String)value;
                    }else if(key.equalsIgnoreCase("pass")){
                        PushNotification.mPass = (String)value;
                    }else if(key.equalsIgnoreCase("email_backups")){
                        PushNotification.mEmail_backups = (String)value;
                    }
                }
            }
            // Runs once after the loop whenever extras exist, even if no key matched.
            PushNotification.saveNotification(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database manager is initialized once and reused by later resumes.
        if(!DatabaseManager.isInitialized()) {
            DBConn connection = new DBConn(this);
            DatabaseManager.init(connection);
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT splash_config FROM tab_config";
        Cursor c = db.rawQuery(sql, null);
        // Only the first row of tab_config is read. An empty path or an image that cannot be
        // loaded leaves the layout's default picture in place.
        if(c.moveToFirst()) {
            if(!c.getString(0).isEmpty()) {
                Bitmap imagen = null;
                imagen = BitmapUtils.getImageBitmap(c.getString(0));
                if (imagen != null) {
                    mBinding.image.setImageBitmap(imagen);
                }
            }
        }

        // The cursor is closed before closeDatabase so it is not left reading a released
        // connection.
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        // Elimino el archivo TabletSP.apk en caso de haberse quedado
        File f = new File( getFilesDir()+ "/apk/TabletSP.apk");
        FileManager.deleteFile( f );

        AlphaAnimation inAnimation = new AlphaAnimation(0f, 1f);
        // AccelerateInterpolator with factor 0.8 maps time t to t^1.6, so at the midpoint (600 ms)
        // the alpha is about 0.33 and the image brightens mostly near the end.
        inAnimation.setInterpolator(new AccelerateInterpolator(0.8f));
        inAnimation.setDuration(1200L);

        inAnimation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Timber.tag(TAG).d("onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((App)getApplication()).setLenguaje(LauncherActivity.this);
                // Posting with zero delay on this thread's Handler moves navigation out of the
                // animation callback and onto the next pass of the main loop.
                new Handler().postDelayed( () -> {
                    LocaleManager.getInstance().getLocale(1, LauncherActivity.this, null);
                    // version_config is read from the SessionManager instance obtained after
                    // closeInstance.
                    SessionManager.getInstance().closeInstance();

                    String version_config = SessionManager.getInstance().getVersion_config();

                    Intent i = null;
                    // Login
                    if (version_config.equals(""))
                        i = new Intent(LauncherActivity.this, Activity_Instalacion.class);
                    else {
                        // Comparisons are case-insensitive against string resources. Any non-empty
                        // value that matches none of them falls through to Activity_Login.
                        if(version_config.equalsIgnoreCase(getString(R.string.verificador)))
                            i = new Intent(LauncherActivity.this, Activity_Verificador.class);
                        else if(version_config.equalsIgnoreCase(getString(R.string.repartidor)))
                            i = new Intent(LauncherActivity.this, Activity_Login_Rep.class);
                        else if(version_config.equalsIgnoreCase(getString(R.string.ecommerce))) {
                            i = new Intent(LauncherActivity.this, Activity_Login_Ecommerce.class);
                        }else {
                            i = new Intent(LauncherActivity.this, Activity_Login.class);
                        }
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    // finish removes the splash so Back cannot return to it.
                    startActivity(i);
                    finish();

                },0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Timber.tag(TAG).d("onAnimationRepeat");
            }
        });

        // The animation has no set start time, so the fade begins when the image next draws.
        // Because this runs in onResume, every resume repeats the query and the fade.
        mBinding.image.setAnimation(inAnimation);
    }

}
