/*
 * Drives the goal dialog end to end, starting from MainActivity's buttons. Each test opens a goal
 * screen, fills the dialog's title, picks a date and time through the real picker dialogs and
 * saves. It then checks the saved row, the weekly alarm and its broadcast, the toast, and that the
 * dialog closed. One test fires the alarm and follows the reminder notification to
 * ReminderActivity to remove the goal. Others check that a time already past moves to the next
 * day, and that a reopened dialog keeps nothing from an earlier pick.
 */
package com.obnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(AppTestRunner.class)
public class GoalDialogTest {

    /** A day three days ahead, at midnight: the date picked in the dialogs. */
    private final Calendar day = midnight(3);
    /**
     * Expected date text: day/month/year with a one-based month and no zero padding. For example,
     * 9 March 2027 gives "9/3/2027".
     */
    private final String dayText = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);

    @Test
    public void healthRowSetsItsGoal() {
        Activity health = open(R.id.health);
        RecyclerView list = health.findViewById(R.id.recyclerViewhealth);
        // Row 0 is the first health category, so the dialog opens with "Quit Smoking" as its
        // title.
        list.getChildAt(0).findViewById(R.id.adoptlv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Quit Smoking", text(dialog, R.id.edttxt));
        ((EditText) dialog.findViewById(R.id.edttxt)).setText("Quit Smoking today");
        pickAndSave(dialog, 13, 5);
        // 13:05 is shown as "1:5PM": the hour in twelve-hour form and the minute without padding.
        assertGoalSet(dialog, "Quit Smoking today", "1:5PM", 13, 5);
    }

    @Test
    public void financialOwnGoalIsSet() {
        Dialog dialog = openOwnGoal(open(R.id.financial), R.id.assignlv, "Pay the loan");
        pickAndSave(dialog, 12, 30);
        // An hour of 12 stays 12 and is marked PM.
        assertGoalSet(dialog, "Pay the loan", "12:30PM", 12, 30);
    }

    @Test
    public void learningGoalIsSetRemindsAndIsRemoved() throws Exception {
        Dialog dialog = openOwnGoal(open(R.id.learning), R.id.hobbiesslv, "Guitar");
        pickAndSave(dialog, 9, 7);
        // 9:07 in the morning is written "9:7AM".
        assertGoalSet(dialog, "Guitar", "9:7AM", 9, 7);

        // Sending the alarm's PendingIntent delivers its broadcast to MyReceiver. Idling the main
        // looper lets the receiver run and post notification 1.
        alarms().peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(ReminderActivity.class, opens).setup().get();
        screen.findViewById(R.id.toDoReminderRemoveButton).performClick();
        // Removing the goal from the reminder screen must delete its row and also cancel the alarm
        // that led there.
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).listtime().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void socialOwnGoalIsSet() {
        Dialog dialog = openOwnGoal(open(R.id.social), R.id.assignlv, "Call a friend");
        pickAndSave(dialog, 23, 59);
        // 23:59 is shown as "11:59PM".
        assertGoalSet(dialog, "Call a friend", "11:59PM", 23, 59);
    }

    @Test
    public void aTimeAlreadyPastIsScheduledForTomorrow() {
        Calendar tomorrow = midnight(1);
        int[][] screens = {{R.id.financial, R.id.assignlv}, {R.id.learning, R.id.assignlearnlv}, {R.id.social, R.id.assignlv}};
        for (int[] screen : screens) {
            Dialog dialog = openOwnGoal(open(screen[0]), screen[1], "Wake up");
            // Midnight today has already passed and no date is picked. Each of the three screens
            // must therefore schedule midnight tomorrow, which is the value of midnight(1).
            pickTime(dialog, 0, 0);
            dialog.findViewById(R.id.save).performClick();
            // Hour 0 is shown as 12 with AM.
            assertEquals("12:0AM", text(dialog, R.id.edttime));
            assertEquals(tomorrow.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
        }
    }

    @Test
    public void eachGoalKeepsItsAlarmAndANewDialogStartsEmpty() {
        // A 0 marks the health screen, whose entry is the first list row rather than a fixed
        // button id.
        int[][] screens = {{R.id.health, 0}, {R.id.financial, R.id.assignlv}, {R.id.learning, R.id.assignlearnlv}, {R.id.social, R.id.assignlv}};
        for (int[] screen : screens) {
            Activity activity = open(screen[0]);
            View entry = screen[1] == 0 ? ((RecyclerView) activity.findViewById(R.id.recyclerViewhealth)).getChildAt(0).findViewById(R.id.adoptlv) : activity.findViewById(screen[1]);
            entry.performClick();
            // Three saves are made on one screen: the first with date and time, the second with
            // only a time, the third with nothing picked. The checks expect two alarms, and null
            // where nothing was picked, so a reopened dialog must not carry an earlier pick
            // forward.
            pickAndSave(ShadowDialog.getLatestDialog(), 8, 0);
            entry.performClick();
            Dialog second = ShadowDialog.getLatestDialog();
            pickTime(second, 9, 0);
            second.findViewById(R.id.save).performClick();
            entry.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();

            assertEquals(2, alarms().getScheduledAlarms().size());
            ArrayList<DataModel> rows = new DatabaseHelper(activity).listtime();
            int last = rows.size() - 1;
            // Rows build up across loop rounds because the database is never cleared, so the rows
            // are read from the end of the list.
            assertEquals(null, rows.get(last - 1).getDate());
            assertEquals(null, rows.get(last).getTime());
            assertEquals(null, rows.get(last).getDate());
            // Each round cancels its alarms so that the next screen's count of two starts from
            // zero. The list is copied first because cancelling removes entries from the shadow's
            // list.
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms().getScheduledAlarms())) {
                activity.getSystemService(AlarmManager.class).cancel(alarm.operation);
            }
        }
    }

    /** Opens a screen as MainActivity does: a tap on its button starts it. */
    private Activity open(int button) {
        // The screen is reached by a real tap. The Intent that MainActivity started is then built
        // into the activity, so any extras it adds are passed along.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, started).setup().get();
            // Idling runs posted work such as the list's layout, so the rows exist before a test
            // taps them.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a screen's own-goal entry and types the goal into the dialog's title field. It picks no
     * date or time.
     */
    private Dialog openOwnGoal(Activity screen, int entry, String goal) {
        screen.findViewById(entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edttxt)).setText(goal);
        return dialog;
    }

    /** Picks the test's day and the given time through the dialog's pickers, then saves. */
    private void pickAndSave(Dialog dialog, int hour, int minute) {
        dialog.findViewById(R.id.calenderimg).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and confirmed with its positive button, as a user would,
        // so the goal dialog's date listener runs.
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(dialog, hour, minute);
        // The date field is checked after the time pick, so picking a time must not change it.
        assertEquals(dayText, text(dialog, R.id.edtcalender));
        dialog.findViewById(R.id.save).performClick();
    }

    private void pickTime(Dialog dialog, int hour, int minute) {
        dialog.findViewById(R.id.timer).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes the hour in 24-hour form, from 0 to 23.
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertGoalSet(Dialog dialog, String goal, String time, int hour, int minute) {
        ArrayList<DataModel> rows = new DatabaseHelper(RuntimeEnvironment.getApplication()).listtime();
        assertEquals(1, rows.size());
        assertEquals(goal, rows.get(0).getTitle());
        assertEquals(time, rows.get(0).getTime());
        assertEquals(dayText, rows.get(0).getDate());

        // The picked day at the picked time, repeating weekly.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm repeats every seven days, 604800000 ms.
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar trigger = (Calendar) day.clone();
        trigger.set(Calendar.HOUR_OF_DAY, hour);
        trigger.set(Calendar.MINUTE, minute);
        // The trigger is the picked day's midnight with the picked hour and minute set. Seconds
        // and milliseconds stay zero from midnight().
        assertEquals(trigger.getTimeInMillis(), alarm.getTriggerAtMs());

        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), broadcast.getComponent().getClassName());
        // The extra's default is 0, so a missing id fails the check rather than passing.
        assertEquals(1, broadcast.getIntExtra("notificationId", 0));
        assertEquals(goal, broadcast.getStringExtra("todo"));
        assertEquals(alarm.getTriggerAtMs(), broadcast.getLongExtra("time", 0));
        assertEquals(dayText, broadcast.getStringExtra("dates"));
        assertEquals("set goal successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * The days are added before the time is cleared, so months roll over correctly. At 23:30 on 31
     * January with daysAhead 1, the result is 1 February 00:00:00.000.
     */
    private static Calendar midnight(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private static String text(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }
}
