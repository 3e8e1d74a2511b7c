/*
 * Turns each alarm broadcast into a notification. It reads the goal id, text, date string and
 * alarm time from the extras setAlarm attached. It then posts a notification whose tap opens
 * ReminderActivity, passing the same values under the keys that screen reads. The goal id is also
 * the notification id.
 */
package com.obnonia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class MyReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION = "";
    public static final String CHANNELID = "channelID";

    public static final String NOTIFICATION_ID = "111";
    private static final int NOTIF_ID = 1;

    String message,dates;
    SharedPreferences sharedPreferences;
    int notificationid;
    long time;
    private static int MID = 1;
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without this extra yields 0.
        notificationid=intent.getIntExtra("notificationId",0);

        message = intent.getStringExtra("todo");
        dates = intent.getStringExtra("dates");
        // The alarm's first scheduled time in epoch milliseconds. It is sent unchanged on every
        // weekly repeat.
        time = intent.getLongExtra("time",0);
        Log.i("himoo",notificationid+message+time+dates);
        // Forwards the values under the keys ReminderActivity reads: notify, names, datesall and
        // ttimes.
        Intent intent1 = new Intent(context, ReminderActivity.class);
        intent1.putExtra("notify",notificationid);
        intent1.putExtra("names",message);
        intent1.putExtra("datesall",dates);
        intent1.putExtra("ttimes",time);

        // The notification id is the request code, so each goal's notification opens its own extras.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,notificationid,intent1,PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so older devices post without one. The
        // channel is created before any post that names CHANNELID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNELID, "My Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // setWhen shows the first scheduled time rather than the moment this broadcast arrived.
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder =   new NotificationCompat.Builder(context,CHANNELID)
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentTitle("Alarm!")
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(time)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);
        // Posting under the goal id replaces the notification from this goal's previous weekly
        // alarm instead of stacking a new one.
        notificationManager.notify(notificationid, builder.build());
    }

}
