/*
 * Receives Firebase Cloud Messaging messages and turns those carrying a notification payload into
 * a system notification. onMessageReceived reads the target_url data entry and passes it, with the
 * payload, to sendNotification. That method builds an intent to CassavaSplashActivity carrying the
 * URL, wraps it in an immutable PendingIntent and posts the notification on the
 * fcm_default_channel channel.
 */
package com.almelor.cassava.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.almelor.cassava.CassavaSplashActivity;
import com.almelor.cassava.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            // Messages without a notification payload are only logged here and produce no
            // notification; webUrl is null when the data map lacks target_url.
            if (remoteMessage.getData() != null) {
                String webUrl = remoteMessage.getData().get("target_url");
                Log.e("====推送",""+webUrl);
                // Check if message contains a notification payload.
                if (remoteMessage.getNotification() != null) {
                    Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                    sendNotification(webUrl, remoteMessage.getNotification());
                }
            }
        } catch (Exception e) {
            Log.e("firebase通知消息点击回调", e.getMessage());
        }
    }

    /**
     * This method neither stores nor sends the refreshed token; it only logs that a refresh
     * happened.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Refreshed token");
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     * 消息回调在这里点击
     *
     * @param notification FCM message body received.
     */
    private void sendNotification(String activityUrl, RemoteMessage.Notification notification) {

        Intent intent;
        intent = new Intent(this, CassavaSplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("target_url", activityUrl);
        if (activityUrl != null) {
            // With this set, the URL reaches the activity both as intent data and, through the
            // bundle, as the target_url extra.
            intent.setData(Uri.parse(activityUrl));
        }
        intent.putExtras(bundle);
        // If CassavaSplashActivity is already in the task, the activities above it are closed
        // rather than a new copy being stacked over them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require each PendingIntent to state its mutability, here immutable;
        // request code 0 is the same for every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "fcm_default_channel")
                        .setSmallIcon(R.drawable.icon_logo)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setExtras(bundle)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("fcm_default_channel",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new message replaces the previous notification from this
        // service instead of adding another.
        notificationManager.notify(0, notificationBuilder.setNumber(1).build());
    }

}
