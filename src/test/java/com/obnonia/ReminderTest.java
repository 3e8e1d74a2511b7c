/*
 * Checks the reminder path from alarm to removal, plus the goal database and AlarmService. The
 * receiver test sends the broadcast that an alarm carries and reads the notification it posts. The
 * activity test builds ReminderActivity with the extras that notification passes on, checks the
 * goal, time and date shown, and removes one of two rows. The service test calls onHandleIntent
 * directly, and the database test checks ids, order and single deletion.
 */
package com.obnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(AppTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmBroadcastPostsNotificationThatOpensReminder() {
        // These extra names are the ones the goal dialog's alarm broadcast carries.
        app.sendBroadcast(new Intent(app, MyReceiver.class).putExtra("notificationId", 7)
                .putExtra("todo", "Run").putExtra("time", 1000L).putExtra("dates", "5/1/2027"));
        // The broadcast is delivered on the main looper, so it must be idled before the
        // notification exists.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = notification(7);
        assertEquals("channelID", notification.getChannelId());
        assertEquals("Alarm!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Run", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReminderActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(7, opens.getIntExtra("notify", 0));
        assertEquals("Run", opens.getStringExtra("names"));
        assertEquals("5/1/2027", opens.getStringExtra("datesall"));
        assertEquals(1000L, opens.getLongExtra("ttimes", 0));
    }

    @Test
    public void reminderShowsGoalAndRemovesOnlyItsRow() {
        DatabaseHelper db = new DatabaseHelper(app);
        // This row's id is passed as "notify", and removal must delete only this row, leaving
        // "Read".
        long id = db.insertQuery("Run", "7:5PM", "5/1/2027");
        db.insertQuery("Read", "8:0PM", "6/1/2027");
        Calendar time = Calendar.getInstance();
        // Month 0 is January. 19:05:30 on 5 January 2027 must show as "07:05:30 PM", a padded
        // twelve-hour clock with seconds.
        time.set(2027, 0, 5, 19, 5, 30);
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, new Intent(app, ReminderActivity.class)
                .putExtra("notify", (int) id).putExtra("names", "Run").putExtra("datesall", "5/1/2027")
                .putExtra("ttimes", time.getTimeInMillis())).setup().get();
        assertEquals("Run", ((TextView) reminder.findViewById(R.id.goalname)).getText().toString());
        assertEquals("07:05:30 PM", ((TextView) reminder.findViewById(R.id.goaltime)).getText().toString());
        // The date shown is the datesall extra as given, not one derived from the time.
        assertEquals("5/1/2027", ((TextView) reminder.findViewById(R.id.goaldate)).getText().toString());

        reminder.findViewById(R.id.taskcomplete).performClick();
        assertEquals("Task Completed", ShadowToast.getTextOfLatestToast());
        reminder.findViewById(R.id.toDoReminderRemoveButton).performClick();
        assertEquals("DELETED SUCCESSFULLY", ShadowToast.getTextOfLatestToast());
        // Removing the goal also closes the reminder screen.
        assertTrue(reminder.isFinishing());
        ArrayList<DataModel> rows = db.listtime();
        assertEquals(1, rows.size());
        assertEquals("Read", rows.get(0).getTitle());
    }

    @Test
    public void alarmServicePostsGoalThatOpensHealth() {
        AlarmService service = Robolectric.buildIntentService(AlarmService.class).create().get();
        // onHandleIntent is called directly, bypassing the service's queue. Its id key is
        // "notificationid" in lower case, unlike the receiver's "notificationId".
        service.onHandleIntent(new Intent().putExtra("notificationid", 3).putExtra("todo", "Run"));

        Notification notification = notification(3);
        assertEquals("Run", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping this notification leads to the health screen, not the reminder screen.
        assertEquals(HealthActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void databaseKeepsRowsInOrderAndDeletesOnlyOne() {
        DatabaseHelper db = new DatabaseHelper(app);
        // In a new table, ids start at 1 and rise by one per insert, so the two rows get 1 and 2.
        // listtime returns them in that order.
        assertEquals(1, db.insertQuery("Run", "7:5PM", "5/1/2027"));
        assertEquals(2, db.insertQuery("Read", "8:0PM", "6/1/2027"));
        ArrayList<DataModel> rows = db.listtime();
        assertEquals(2, rows.size());
        assertEquals("Run", rows.get(0).getTitle());
        assertEquals("7:5PM", rows.get(0).getTime());
        assertEquals("5/1/2027", rows.get(0).getDate());
        assertEquals("Read", rows.get(1).getTitle());

        // Deleting id 1 must leave row 2 untouched.
        db.deletedata(1);
        rows = db.listtime();
        assertEquals(1, rows.size());
        assertEquals("Read", rows.get(0).getTitle());
    }

    private Notification notification(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }
}
