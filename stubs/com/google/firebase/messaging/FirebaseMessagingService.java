// Stand-in for Firebase Messaging's FirebaseMessagingService (its tokens and messages come through Google
// Play services, which can't be had here): the members the app calls. Its start intent delivers, as FCM
// would, a new token or a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * onStartCommand never calls this or onMessageSent, unlike FCM, which calls them for deleted
     * and sent upstream messages.
     */
    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }
}
