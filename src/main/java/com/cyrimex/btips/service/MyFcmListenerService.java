/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed registration token is stored in the App
 * singleton, and each data message becomes a system notification. onMessageReceived hands the data
 * map to generateNotification. That method builds the notification, picks the screen to open from
 * whether App holds a non-zero user id, and posts it on a channel created on Android O and later.
 * Deleted-message and upstream-sent events are only logged.
 */
package com.cyrimex.btips.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrimex.btips.AppActivity;
import com.cyrimex.btips.MainActivity;
import com.cyrimex.btips.R;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.constants.Constants;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService implements Constants
{
    /**
     * FLAG_IMMUTABLE marks the PendingIntent as unchangeable by other apps; Android 12 and later
     * require a mutability flag.
     */
    private int flag = PendingIntent.FLAG_IMMUTABLE;

    @Override
    public void onNewToken(String token) {
        Log.d("TAG", "Refreshed token: " + token);
        App.getInstance().setGcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Map<String,String> data = remoteMessage.getData();


        Log.e("Message", "Could not parse malformed JSON: \"" + data.toString() + "\"");

        generateNotification(getApplicationContext(), data);
    }

    @Override
    public void onDeletedMessages() {
        sendNotification("Deleted messages on server");
    }


    @Override
    public void onMessageSent(String msgId) {
        sendNotification("Upstream message sent. Id=" + msgId);
    }

    private void sendNotification(String msg) {
        Log.e("Message", "Could not parse malformed JSON: \"" + msg + "\"");
    }


    /**
     * The data map must contain msg and title. A missing key returns null, and calling toString on
     * it throws NullPointerException, so no notification is shown.
     */
    private void generateNotification(Context context, Map<String,String> data){

        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);

        CharSequence name = context.getString(R.string.channel_name);
        String msg     = data.get("msg").toString();
        String title = data.get("title").toString();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_action_push_notification_new)
                .setContentTitle(title)
                .setContentText(msg);

        Intent notificationIntent;

        // logged-in users go to the main screen, others to the start screen
        if(App.getInstance().getId() != 0){
            notificationIntent = new Intent(context, MainActivity.class);
        }
        else {
            notificationIntent = new Intent(context, AppActivity.class);
        }


        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target activity is reused and
        // the activities above it are closed.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // addParentStack adds the parents declared for MainActivity in the manifest, so Back from
        // the opened screen leads through them rather than out of the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);


        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                0,
                flag);
        notificationBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel that already exists keeps its
        // original importance, so a later change to IMPORTANCE_HIGH does not reach existing
        // installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setAutoCancel(true);

        // Fixed id 0 means each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
