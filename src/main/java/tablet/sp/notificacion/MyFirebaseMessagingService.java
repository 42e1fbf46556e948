/*
 * Receives Firebase Cloud Messaging traffic and keeps the server's device token current.
 * onMessageReceived handles only messages with a notification payload: it parses the data "code",
 * copies the title, message and code into PushNotification's static fields and routes by code.
 * Depending on the code, it posts a system notification that opens Activity_Push_Message, starts
 * that activity directly, or does both. The backup code instead hands host and credentials from
 * the data to Net and returns before anything is saved. onNewToken compares the new token with the
 * one stored in tab_config and reports it to the server when they differ.
 */
package tablet.sp.notificacion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.db.DBConn;
import tablet.sp.db.DatabaseManager;
import tablet.sp.net.Net;
import tablet.sp.net.retrofit.BaseClient;
import tablet.sp.net.retrofit.restmodel.Success;
import tablet.sp.net.retrofit.restmodel.model.UpdateToken;
import tablet.sp.utils.LocaleManager;
import tablet.sp.utils.SessionManager;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Values expected in the message's "code" data entry; Activity_Push_Message switches on the
     * same constants.
     */
    public static final int CODE_ASISTENCIA_TECNICA = 201;
    public static final int CODE_LIBERACION_LICENCIA = 202;
    public static final int CODE_MENSAJE_APLICACION = 203;
    public static final int CODE_SOLICITAR_RESPALDO = 204;
    public static final int CODE_SOLICITUD_DE_PEDIDO = 205;
    public static final int CODE_REPARTIDOR_ASIGNADO = 207;

    /**
     * One channel id is used both to create the channel and to build each notification, so the two
     * must match.
     */
    private static final String CHANNEL_ID = "notificaciones_push";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Verificar de donde proviene el mensaje
        String from = message.getFrom();
        Timber.tag(TAG).d("Mensaje recibido de. %s", from);

        // Verificar si el mensaje contiene una notificación
        if (message.getNotification() != null) {
            Timber.tag(TAG).d("Notificación: %s", message.getNotification().getBody());
            mostrarNotificacion(message.getNotification().getTitle(), message.getNotification().getBody(), message.getData());
        }

        // Comprobar si el mensaje contiene datos
        if (message.getData().size() > 0) {
            Timber.tag(TAG).d("Data: %s", message.getData());
        }
    }

    @Override
    public void onNewToken(String token_app) {
        super.onNewToken(token_app);

        Timber.tag(TAG).d("Refresh New Token: %s", token_app);

        // The service can run before any screen has set up the database, so the manager is
        // initialised here when needed.
        if(!DatabaseManager.isInitialized()) {
            DatabaseManager.init(new DBConn(this));
        }

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only the first tab_config row is read; with no row, no update is sent.
        Cursor c_config = db.rawQuery("SELECT token_config FROM tab_config", null);
        if(c_config.moveToFirst()) {
            // The comparison ignores case, and only a token that differs from the stored one
            // triggers the server update.
            if(!token_app.equalsIgnoreCase(c_config.getString(0))) {
                final UpdateToken updateToken = new UpdateToken();
                updateToken.language = LocaleManager.getInstance().getLocaleLanguage(SessionManager.getInstance().getIdIdioma());
                updateToken.id_lic = SessionManager.getInstance().getIdLic();
                updateToken.token_app = token_app;
                updateToken.seriepda_app = App.GetAndroidId(this);

                // The call is asynchronous, so the cursor and database are closed below without
                // waiting for the reply.
                BaseClient.getApiService().update_token(updateToken.language, updateToken.id_lic, updateToken.token_app, updateToken.seriepda_app).enqueue(new Callback<Success>() {
                    @Override
                    public void onResponse(Call<Success> call, Response<Success> response) {
                        Timber.tag(TAG).d("Code %d", response.body().code);
                    }

                    @Override
                    public void onFailure(Call<Success> call, Throwable t) {
                        Timber.tag(TAG).d("onFailure update_token");
                    }
                });
            }
        }
        c_config.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    private void mostrarNotificacion(String title, String message, Map<String, String> data) {
        boolean showNotification = false;
        Intent intent = null;
        int id_ped = 0;
        // The data map must hold "code" as a decimal integer; a missing or non-numeric value makes
        // Integer.parseInt throw a NumberFormatException. The three static writes are what
        // saveNotification persists later.
        PushNotification.mCode = Integer.parseInt(data.get(PushNotification.CODE));
        PushNotification.mTitle = title;
        PushNotification.mMessage = message;

        // Routing per code: 201 gets a notification carrying id_contactanos; 202 and 203 open the
        // screen at once with no notification; 205 and 207 get a notification and also open the
        // screen below; any other code builds no intent.
        switch (PushNotification.mCode) {
            case CODE_ASISTENCIA_TECNICA:
                showNotification = true;
                PushNotification.mId_contactanos = Integer.parseInt(data.get(PushNotification.ID_CONTACTANOS));
                intent = new Intent(this, Activity_Push_Message.class);
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PushNotification.CODE, PushNotification.mCode);
                intent.putExtra(PushNotification.TITLE, title);
                intent.putExtra("message", message);
                intent.putExtra(PushNotification.ID_CONTACTANOS, PushNotification.mId_contactanos);
                break;
            case CODE_LIBERACION_LICENCIA:
            case CODE_MENSAJE_APLICACION:
                intent = new Intent(this, Activity_Push_Message.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PushNotification.CODE, PushNotification.mCode);
                intent.putExtra(PushNotification.TITLE, title);
                intent.putExtra("message", message);
                startActivity(intent);
                break;
            case CODE_REPARTIDOR_ASIGNADO:
            case CODE_SOLICITUD_DE_PEDIDO:
                showNotification = true;
                // The data must carry "id_ped" as an integer, parsed the same way as "code".
                id_ped = Integer.parseInt(data.get("id_ped"));
                intent = new Intent(this, Activity_Push_Message.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PushNotification.CODE, PushNotification.mCode);
                intent.putExtra(PushNotification.TITLE, title);
                intent.putExtra("message", message);
                intent.putExtra("id_ped", id_ped);
                break;
        }

        // The backup request passes the email, host, user and pass entries to Net and returns
        // before the save, notification and launch steps.
        if (PushNotification.mCode == CODE_SOLICITAR_RESPALDO){
            Net net = new Net();
            net.initThreadDB(this, data.get(PushNotification.EMAIL_BACKUP), data.get(PushNotification.HOST), data.get(PushNotification.USER), data.get(PushNotification.PASS));
            return;
        }
        PushNotification.saveNotification(this);

        if (showNotification) {
            // setFlags replaces rather than adds, so the NEW_TASK flag set above is dropped and
            // the pending intent carries only CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = null;
            // From Android 12 (S) a PendingIntent must declare its mutability, so MUTABLE replaces
            // ONE_SHOT there. With request code 0 and UPDATE_CURRENT, every notification shares
            // one PendingIntent whose extras the latest message overwrites.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist from Android 8 (O); creating one that already exists with the same id
            // does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notificaciones", NotificationManager.IMPORTANCE_DEFAULT));
            }

            // With the fixed id 0, each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }

        // For example, code 205 with id_ped "15" posts a notification whose tap opens the screen
        // with id_ped 15, and this block also opens the screen immediately with the same extras.
        // It uses a new intent because the earlier one lost NEW_TASK.
        if (PushNotification.mCode == CODE_SOLICITUD_DE_PEDIDO || PushNotification.mCode == CODE_REPARTIDOR_ASIGNADO) {
            Intent intent_activity_push_message = new Intent(this, Activity_Push_Message.class);
            intent_activity_push_message.putExtra(PushNotification.CODE, PushNotification.mCode);
            intent_activity_push_message.putExtra(PushNotification.TITLE, title);
            intent_activity_push_message.putExtra("message", message);
            intent_activity_push_message.putExtra("id_ped", id_ped);
            intent_activity_push_message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent_activity_push_message);
        }
    }

}
