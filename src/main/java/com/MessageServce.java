/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived logs the message and hands it to showNotification.
 * On Android 8.0 and later, showNotification first registers a high-importance channel and then
 * posts under id 1. On older versions it uses the builder without a channel and posts under id 0.
 * Because the id is fixed, each new message replaces the one still shown.
 */
package com;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obnonia.MainActivity;
import com.obnonia.R;

public class MessageServce extends FirebaseMessagingService {
    private static RemoteViews contentView;
    /**
     * The same id is used to create the channel and to build the notification, so the two always
     * refer to one channel.
     */
    private String NOTIFICATION_CHANNEL_ID = "100";

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("janedoe", String.valueOf(remoteMessage));
        showNotification(remoteMessage);
    }

    /**
     * Reads title and body from the notification payload; a message carrying only data has none and
     * posts nothing.
     */
    public void showNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // Request code 0 with no flags, so every notification shares one PendingIntent that starts
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Notification channels exist from API 26, and from then on a notification needs one, so
        // the channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(this.NOTIFICATION_CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Notifications");
            notificationChannel.enableLights(true);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(1, new NotificationCompat.Builder(this, this.NOTIFICATION_CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(remoteMessage.getNotification().getTitle()).setAutoCancel(true).setSound(defaultUri).setContentText(remoteMessage.getNotification().getBody()).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true).build());
            return;
        }
        // Before API 26 the builder takes no channel id; no sound, lights or priority are set on
        // this path.
        notificationManager.notify(0, new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(remoteMessage.getNotification().getTitle()).setContentText(remoteMessage.getNotification().getBody()).setContentIntent(pendingIntent).setAutoCancel(true).build());
    }
}
