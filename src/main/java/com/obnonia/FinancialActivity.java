/*
 * Shows a fixed list of four entries and lets the user add a goal, with an optional date and time
 * that schedules a reminder. Tapping assignlv opens a dialog whose date and time pickers fill
 * calNow, calenderdate, caltime and time, which all the listeners share. Save writes the goal
 * through DatabaseHelper and, if a time was picked, calls setAlarm with the new row id. These
 * fields are reset each time the dialog opens, so a former dialog's picks do not carry over. The
 * pickers can be used in either order, and each one folds its choice into calNow.
 */
package com.obnonia;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class FinancialActivity extends AppCompatActivity {
    Adds adManager;
    LinearLayout assignlv;
    Calendar calNow;
    /**
     * Text of the picked date, or null until a date is chosen; onTimeSet checks for null to decide
     * whether calNow still holds a picked date.
     */
    String calenderdate;
    ImageView calenderimg;
    /**
     * Text of the picked time, or null until a time is chosen; onDateSet computes an alarm time
     * only once this is set.
     */
    String caltime;
    Context context;
    SQLiteDatabase db;
    EditText edtcalender;
    EditText edttime;
    EditText edttxt;
    FinancialAdpter financialAdpter;
    String goaltask;
    DatabaseHelper mDbHelper;
    RecyclerView recyclerViewfinancial;
    Button save;
    Dialog settingsDialog;
    ImageView timer;
    /**
     * Alarm trigger in epoch milliseconds; 0 means no time was picked, and save then sets no
     * alarm.
     */
    long time;
    /**
     * Replaced by the new row's id on each successful save, so separate goals get separate alarms
     * and notifications.
     */
    int notificationid = 1;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_financial);
        this.recyclerViewfinancial = (RecyclerView) findViewById(R.id.recyclerViewfinancial);
        this.assignlv = (LinearLayout) findViewById(R.id.assignlv);
        this.adManager = new Adds(this);
        MyListData[] myListData = {new MyListData("Investment"), new MyListData("Policies"), new MyListData("Save Money"), new MyListData("Explore")};
        this.financialAdpter = new FinancialAdpter(myListData, this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        this.recyclerViewfinancial.setHasFixedSize(true);
        this.recyclerViewfinancial.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerViewfinancial.setAdapter(this.financialAdpter);
        this.assignlv.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // A new Dialog is made on each tap, and the fields below are repointed to its
                // views, so the listeners act on the latest dialog.
                FinancialActivity.this.settingsDialog = new Dialog(FinancialActivity.this);
                LayoutInflater layoutInflater = LayoutInflater.from(FinancialActivity.this);
                // The no-title feature must be requested before setContentView, or the window
                // throws.
                FinancialActivity.this.settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                FinancialActivity.this.settingsDialog.setContentView(layoutInflater.inflate(R.layout.dialogbox, null));
                FinancialActivity.this.settingsDialog.show();
                FinancialActivity.this.calenderimg = (ImageView) FinancialActivity.this.settingsDialog.findViewById(R.id.calenderimg);
                FinancialActivity.this.timer = (ImageView) FinancialActivity.this.settingsDialog.findViewById(R.id.timer);
                FinancialActivity.this.edttime = (EditText) FinancialActivity.this.settingsDialog.findViewById(R.id.edttime);
                FinancialActivity.this.save = (Button) FinancialActivity.this.settingsDialog.findViewById(R.id.save);
                FinancialActivity.this.edtcalender = (EditText) FinancialActivity.this.settingsDialog.findViewById(R.id.edtcalender);
                FinancialActivity.this.edttxt = (EditText) FinancialActivity.this.settingsDialog.findViewById(R.id.edttxt);
                // Each dialog starts from today with nothing picked.
                FinancialActivity.this.calNow = Calendar.getInstance();
                FinancialActivity.this.calenderdate = null;
                FinancialActivity.this.caltime = null;
                FinancialActivity.this.time = 0;
                FinancialActivity.this.save.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view2) {
                        FinancialActivity.this.goaltask = FinancialActivity.this.edttxt.getText().toString();
                        FinancialActivity.this.mDbHelper = new DatabaseHelper(FinancialActivity.this);
                        // An unpicked date or time is passed as null and stored as a NULL column.
                        long insertQuery = FinancialActivity.this.mDbHelper.insertQuery(FinancialActivity.this.goaltask, FinancialActivity.this.caltime, FinancialActivity.this.calenderdate);
                        // insert returns -1 on failure; then no alarm is set and no toast is
                        // shown, but the dialog is still closed.
                        if (insertQuery != -1) {
                            // The long row id is narrowed to int so it can serve as the request
                            // code and notification id.
                            FinancialActivity.this.notificationid = (int) insertQuery;
                            // If no time was picked, time is still 0 and no alarm is set.
                            if (FinancialActivity.this.time != 0) {
                                // setAlarm reads the goal text and date from this dialog's fields.
                                FinancialActivity.this.setAlarm(FinancialActivity.this.time);
                            }
                            Toast.makeText(FinancialActivity.this, "set goal successfully", Toast.LENGTH_SHORT).show();
                        }
                        FinancialActivity.this.settingsDialog.dismiss();
                    }
                });
                FinancialActivity.this.calenderimg.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view2) {
                        // The date picker opens on today's date.
                        Calendar calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(FinancialActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override // android.app.DatePickerDialog.OnDateSetListener
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // The alarm starts on the picked date, or the next day if that time has
                                // passed.
                                FinancialActivity.this.calNow.set(year, month, dayOfMonth);
                                // set(year, month, day) keeps calNow's hour and minute, so picking
                                // the date after the time keeps the picked time on the new day.
                                // Example: 09:00 is picked, then today's date is picked at 10:00;
                                // calNow is now in the past and moves to 09:00 tomorrow. Without a
                                // time, time stays 0 and onTimeSet computes it later.
                                if (FinancialActivity.this.caltime != null) {
                                    if (FinancialActivity.this.calNow.compareTo(Calendar.getInstance()) <= 0) {
                                        FinancialActivity.this.calNow.add(Calendar.DATE, 1);
                                    }
                                    FinancialActivity.this.time = FinancialActivity.this.calNow.getTimeInMillis();
                                }
                                // Calendar months start at 0, so month + 1 is shown: day 5 of
                                // month index 2 prints as "5/3/" followed by the year.
                                FinancialActivity.this.edtcalender.setText("" + dayOfMonth + "/" + (month + 1) + "/" + year);
                                // calenderdate is read back from the field, so it holds exactly
                                // the displayed day/month/year text.
                                FinancialActivity.this.calenderdate = FinancialActivity.this.edtcalender.getText().toString();
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.setTitle("Select Date");
                        datePickerDialog.show();
                    }
                });
                FinancialActivity.this.timer.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view2) {
                        // The picker opens on the current time in 24-hour mode (the final true).
                        Calendar calendar = Calendar.getInstance();
                        TimePickerDialog timePickerDialog = new TimePickerDialog(FinancialActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override // android.app.TimePickerDialog.OnTimeSetListener
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                // Starts from the picked date, or else today.
                                if (FinancialActivity.this.calenderdate == null) {
                                    FinancialActivity.this.calNow = Calendar.getInstance();
                                }
                                // Clearing seconds and milliseconds lines the trigger up with the
                                // exact minute.
                                FinancialActivity.this.calNow.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                FinancialActivity.this.calNow.set(Calendar.MINUTE, minute);
                                FinancialActivity.this.calNow.set(Calendar.SECOND, 0);
                                FinancialActivity.this.calNow.set(Calendar.MILLISECOND, 0);
                                // A time already passed moves to the same time the next day
                                if (FinancialActivity.this.calNow.compareTo(Calendar.getInstance()) <= 0) {
                                    FinancialActivity.this.calNow.add(Calendar.DATE, 1);
                                }
                                // Whichever picker runs last sets time from calNow, so time
                                // follows the latest date and time picked.
                                FinancialActivity.this.time = FinancialActivity.this.calNow.getTimeInMillis();
                                // Builds 12-hour text without padding the minutes: 13:05 shows
                                // "1:5PM", 12:30 "12:30PM", 0:07 "12:7AM" and 9:45 "9:45AM".
                                if (hourOfDay > 12) {
                                    FinancialActivity.this.edttime.setText(String.valueOf(hourOfDay - 12) + ":" + String.valueOf(minute) + "PM");
                                } else if (hourOfDay == 12) {
                                    FinancialActivity.this.edttime.setText("12:" + String.valueOf(minute) + "PM");
                                } else if (hourOfDay < 12) {
                                    if (hourOfDay != 0) {
                                        FinancialActivity.this.edttime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute) + "AM");
                                    } else {
                                        FinancialActivity.this.edttime.setText("12:" + String.valueOf(minute) + "AM");
                                    }
                                }
                                // caltime keeps the displayed text, which is what gets saved in
                                // the time column.
                                FinancialActivity.this.caltime = FinancialActivity.this.edttime.getText().toString();
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                        timePickerDialog.setTitle("Select Time");
                        timePickerDialog.show();
                    }
                });
            }
        });
    }

    // Schedules a weekly repeating broadcast to MyReceiver starting at the given time, with the row
    // id as request code, so each goal keeps its own alarm
    private void setAlarm(long triggerAtMillis) {
        // The broadcast carries the id, goal text, trigger time and picked date as extras.
        Intent intent = new Intent(getApplicationContext(), MyReceiver.class);
        intent.putExtra("notificationId", this.notificationid);
        intent.putExtra("todo", this.edttxt.getText().toString());
        // Put as a long, since the trigger is in epoch milliseconds.
        intent.putExtra("time", triggerAtMillis);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code has its
        // extras replaced rather than duplicated; INTERVAL_DAY * 7 repeats the alarm every seven
        // days.
        intent.putExtra("dates", this.calenderdate);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmManager.INTERVAL_DAY * 7, PendingIntent.getBroadcast(getApplicationContext(), this.notificationid, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
