// Stand-in for Firebase Crashlytics: logs messages, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Always false here; Crashlytics reports whether the last run crashed.
     */
    public boolean didCrashOnPreviousExecution() {
        return false;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d("FirebaseCrashlytics", "collection enabled: " + enabled);
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
