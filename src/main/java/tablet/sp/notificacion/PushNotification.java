/*
 * Holds the keys shared by push data maps and intent extras, plus static fields that carry the
 * message currently being handled from MyFirebaseMessagingService to saveNotification. The
 * constructor subscribes to a topic and fetches the FCM token into App.TOKEN when none is known
 * yet. saveNotification writes the static fields as one tab_app row, unless a backup or order row
 * is already waiting there.
 */
package tablet.sp.notificacion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import tablet.sp.App;
import tablet.sp.db.DBConn;
import tablet.sp.db.DBUtils;
import tablet.sp.db.DatabaseManager;

import timber.log.Timber;

@SuppressWarnings({"ALL", "NotificationManager", "Contextmanager"})
public class PushNotification {

    public static final String TAG = PushNotification.class.getSimpleName();

    public static final String CODE = "code";
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public static final String ID_CONTACTANOS = "id_contactanos";
    public static final String EMAIL_BACKUP = "email_backups";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String USER = "user";
    public static final String PASS = "pass";

    // Process-wide state: each incoming message overwrites it, so saveNotification sees only the
    // last message handled.
    public static int mCode;
    public static String mTitle;
    public static String mMessage;
    public static int mId_contactanos;
    public static String mEmail_backups;
    public static String mHost;
    public static String mPort;
    public static String mUser;
    public static String mPass;


    public PushNotification(){
        // Only a null or blank App.TOKEN triggers the fetch, so after one result later
        // constructions do nothing.
        if(App.TOKEN == null || App.TOKEN.trim().equals("")) {
            FirebaseMessaging.getInstance().subscribeToTopic("TabletSPPlus");
            // getToken is asynchronous; the listener runs later on the main thread, so App.TOKEN
            // stays empty until then.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        // Obtener nuevo token de registro
                        App.TOKEN = task.getResult();
                        Timber.tag(TAG).d("Token: %s", App.TOKEN);
                    } else {
                        // Failure stores a non-blank marker, which also stops later constructions
                        // from trying again.
                        App.TOKEN = "Google Play Disabled";
                    }
                }
            });
        }
    }

    public static void saveNotification(Context context) {
        // With mHost null nothing is saved and the database is never opened.
        if(PushNotification.mHost == null) return;

        if(!DatabaseManager.isInitialized()) {
            DatabaseManager.init(new DBConn(context));
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        boolean isEmpty = true;
        // An empty host skips the lookup, so isEmpty stays true and a row is still inserted.
        if(PushNotification.mHost.length() > 0) {
            // Any stored row with code 204 or 205 blocks every insert, not only inserts of those
            // codes; for example, with a 205 row present, a new 201 message is not saved.
            Cursor c = db.rawQuery("SELECT id_app FROM tab_app WHERE code in(" + MyFirebaseMessagingService.CODE_SOLICITAR_RESPALDO + ", " + MyFirebaseMessagingService.CODE_SOLICITUD_DE_PEDIDO + ")", null);
            isEmpty = !c.moveToFirst();
            c.close();
        }

        if(isEmpty) {
            int id_app = DBUtils.ObtenerMaxID(db, "tab_app", "id_app");
            String STATEMENT = "INSERT INTO tab_app(id_app, code, titulo, mensaje, id_contactanos, host, port, user, pass, email_backups) VALUES(?,?,?,?,?,?,?,?,?,?)";
            // bindString on Android rejects null, so the title, message, host, port, user, pass
            // and email fields must all be non-null before this runs.
            SQLiteStatement stmt = db.compileStatement(STATEMENT);
            stmt.bindLong(1, id_app);
            stmt.bindLong(2, PushNotification.mCode);
            stmt.bindString(3, PushNotification.mTitle);
            stmt.bindString(4, PushNotification.mMessage);
            stmt.bindLong(5, PushNotification.mId_contactanos);
            stmt.bindString(6, PushNotification.mHost);
            stmt.bindString(7, PushNotification.mPort);
            stmt.bindString(8, PushNotification.mUser);
            stmt.bindString(9, PushNotification.mPass);
            stmt.bindString(10, PushNotification.mEmail_backups);
            stmt.execute();
            stmt.close();
        }
        DatabaseManager.getInstance().closeDatabase();
    }

}
