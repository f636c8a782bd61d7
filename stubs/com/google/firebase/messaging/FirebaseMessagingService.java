// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging). Start it
// with an intent whose extras are the message (see RemoteMessage); the intent is handled on a
// worker thread, like FCM's, and reaches onMessageReceived. An intent with the action
// "com.google.firebase.messaging.NEW_TOKEN" and a "token" extra reaches onNewToken instead.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        Thread worker = new Thread(() -> {
            try {
                if (intent != null) {
                    handleIntent(intent);
                }
            } finally {
                stopSelf(startId);
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
