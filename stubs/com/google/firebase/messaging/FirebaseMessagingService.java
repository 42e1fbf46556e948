/*
 * Stand-in for FirebaseMessagingService (firebase-messaging; see FirebaseMessaging for why the
 * library is not used). A Service that hands each Intent it is started with to the subclass:
 * action com.google.firebase.MESSAGING_EVENT becomes onMessageReceived(new RemoteMessage(extras)),
 * com.google.firebase.messaging.NEW_TOKEN becomes onNewToken(extra "token"). Nothing sends those
 * Intents on this machine; they can be started by hand (startService).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
