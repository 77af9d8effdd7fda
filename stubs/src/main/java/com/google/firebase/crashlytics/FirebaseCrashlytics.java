/*
 * A stand-in for Firebase Crashlytics, which no registry here serves: it writes each log line and
 * each exception's stack trace to standard error, in the order received, and nothing else.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    public void log(String message) {
        System.err.println(message);
    }

    public void recordException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
