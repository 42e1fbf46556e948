/*
 * Stand-in for FirebaseCrashlytics (firebase-crashlytics; the versions the code was written for
 * are not served and there is no Firebase project here). It sends nothing: it keeps the last
 * log lines and recorded exceptions in memory.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.Deque;

public class FirebaseCrashlytics {
    private static final int MAX_ENTRIES = 64;
    private static FirebaseCrashlytics instance;

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        if (logs.size() == MAX_ENTRIES) {
            logs.removeFirst();
        }
        logs.addLast(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (exceptions.size() == MAX_ENTRIES) {
            exceptions.removeFirst();
        }
        exceptions.addLast(throwable);
    }
}
