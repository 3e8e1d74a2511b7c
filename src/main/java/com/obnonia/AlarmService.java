/*
 * Posts one notification for each intent it handles, on the worker thread that IntentService
 * provides. onHandleIntent reads the id, title and time from the intent's extras. It shows a
 * notification with the default sound that opens HealthActivity when tapped and clears itself
 * afterwards. Missing integer extras fall back to 0.
 */
package com.obnonia;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

public class AlarmService extends IntentService {
    public static final String TODOTEXT = "com.samplecoder.todonotificationservicetext";
    public static final String TODOUUID = "com.samplecoder.todonotificationserviceuuid";
    private NotificationManager alarmNotificationManager;
    private Context mContext;
    private String mTodoText;
    private UUID mTodoUUID;
    public static final int NOTIFICATION_ID = 1;

    /**
     * The constructor that the system calls.
     */
    public AlarmService() {
        super("AlarmService");
    }

    /**
     * Names the worker thread after the given string.
     */
    public AlarmService(String name) {
        super(name);
    }

    @Override // android.app.IntentService, android.app.Service
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override // android.app.IntentService
    protected void onHandleIntent(Intent intent) {
        // Posting with an id that is already shown replaces that notification, so distinct ids
        // keep notifications apart.
        int notificationid = intent.getIntExtra("notificationid", 0);
        String todo = intent.getStringExtra("todo");
        int time = intent.getIntExtra("time", 0);
        // Request code 0 with no flags, so every notification shares one PendingIntent to
        // HealthActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(this, HealthActivity.class), 0);
        ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).notify(notificationid, new Notification.Builder(this).setContentTitle(todo).setSmallIcon(R.drawable.ic_launcher_background).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).setWhen(time).setContentIntent(pendingIntent).build());
    }
}
