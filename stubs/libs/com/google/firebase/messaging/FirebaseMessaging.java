// Stand-in for Firebase Cloud Messaging: hands out a random token kept for the install; receives nothing.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once with a local random UUID, whereas FCM fetches a registration token from
     * its servers asynchronously.
     */
    public synchronized Task<String> getToken() {
        Context context = FirebaseApp.getContext();
        if (context == null) {
            return new Task<>(null, new IllegalStateException("FirebaseApp is not initialized"));
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new Task<>(token, null);
    }
}
