/*
 * Stand-in for FirebaseMessaging (firebase-messaging). The real library is served, but its
 * getInstance() needs a FirebaseApp made from a Firebase project's settings (google-services),
 * which this program does not have, so it can't start here. This stand-in answers as a device
 * without Google Play services / Firebase: the token and the topic subscription fail.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
