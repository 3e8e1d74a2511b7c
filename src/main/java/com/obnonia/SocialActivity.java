/*
 * Shows a one-row list and lets the user add a goal through a dialog, storing it with
 * DatabaseHelper and optionally scheduling a weekly reminder broadcast to MyReceiver. Tapping the
 * assign layout builds a fresh dialog each time. Its date and time pickers write into the shared
 * fields calNow, calenderdate, caltime and time, and the save button reads them. The pickers can
 * be used in either order: each checks whether the other has run (calenderdate or caltime
 * non-null) to decide whether to start from today and whether to recompute the alarm time.
 * setAlarm runs only after a successful insert and reads the row id, goal text and date left in
 * the fields.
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

public class SocialActivity extends AppCompatActivity {
    LinearLayout assignlv;
    RecyclerView recyclerViewsocial;
    FinancialAdpter financialAdpter;
    Dialog settingsDialog;
    ImageView timer,calenderimg;
    Button save;
    EditText edtcalender,edttxt,edttime;
    SQLiteDatabase db;
    DatabaseHelper mDbHelper;
    /**
     * Texts taken from the dialog; caltime and calenderdate also go to the database, and stay null
     * when their picker was not used.
     */
    String goaltask,calenderdate,caltime;
    /**
     * Working calendar shared by both pickers, so a date picked after a time keeps the picked hour
     * and minute, and a time picked after a date keeps that date.
     */
    Calendar calNow;
    /**
     * Alarm start in epoch milliseconds; 0 means no alarm time has been computed in the current
     * dialog.
     */
    long time;
    Context context;
    /**
     * Stays 1 until a save succeeds, then holds the inserted row id, which setAlarm uses as both
     * the notification extra and the request code.
     */
    int notificationid=1;
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        recyclerViewsocial=(RecyclerView)findViewById(R.id.recyclerViewsocial);
  assignlv=(LinearLayout) findViewById(R.id.assignlv);
        // A single fixed entry; the adapter receives this activity as its context.
        MyListData[] myListData = new MyListData[] {
                new MyListData("Donate"),
        };
        financialAdpter = new FinancialAdpter(myListData,  this);
        recyclerViewsocial.setHasFixedSize(true);
        recyclerViewsocial.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewsocial.setAdapter( financialAdpter);
        // Each tap creates a new dialog and rebinds the view fields to it, so the save and picker
        // listeners always act on the latest dialog.
        assignlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog = new Dialog(SocialActivity.this);
                LayoutInflater inflater = LayoutInflater.from(SocialActivity.this);
                // The no-title feature must be requested before setContentView, otherwise Android
                // throws once content has been added.
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                settingsDialog.setContentView(inflater.inflate(R.layout.dialogbox, null));
                settingsDialog.show();

                calenderimg=(ImageView) settingsDialog.findViewById(R.id.calenderimg);
                timer=(ImageView) settingsDialog.findViewById(R.id.timer);
                edttime=(EditText)settingsDialog.findViewById(R.id.edttime);
                save=(Button) settingsDialog.findViewById(R.id.save);
                edtcalender=(EditText) settingsDialog.findViewById(R.id.edtcalender);
                edttxt=(EditText)settingsDialog.findViewById(R.id.edttxt);
                // The save listener reads calenderdate, caltime and time. Each dialog starts from
                // today with nothing picked: null, or 0 for time.
                calNow=Calendar.getInstance();
                calenderdate=null;
                caltime=null;
                time=0;
                save.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goaltask=edttxt.getText().toString();
                        // A new helper is made on every save; the goal text is passed as typed,
                        // even when empty.
                        mDbHelper = new DatabaseHelper(SocialActivity.this);
                        // A return of -1 means the insert failed. In that case, or with no time
                        // picked, no alarm is set, but the dialog still closes.
                        long insertquery= mDbHelper.insertQuery( goaltask,  caltime,  calenderdate);
                        if (insertquery!=-1)
                        {
                            // The row id is narrowed to int for use as notification id and request
                            // code; an id above Integer.MAX_VALUE would wrap when cast.
                            notificationid=(int)insertquery;
                            if (time!=0) setAlarm(time);
                            Toast.makeText(SocialActivity.this, "set goal successfully", Toast.LENGTH_SHORT).show();
                        }
                        settingsDialog.dismiss();
                    }
                });
                calenderimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date, not on a date picked earlier in the
                        // same dialog.
                        Calendar cal = Calendar.getInstance();
                        int year = cal.get(Calendar.YEAR);
                        int month = cal.get(Calendar.MONTH);
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog dialog = new DatePickerDialog(SocialActivity.this,  new DatePickerDialog.OnDateSetListener(){

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The alarm starts on the picked date, or the next day if that time has
                                // passed.
                                calNow.set(year, monthOfYear, dayOfMonth);
                                // Without a picked time, calNow still carries the time of day from
                                // when the dialog opened, so no alarm time is computed yet; a
                                // later time pick builds it on this date.
                                if (caltime!=null){
                                    if (calNow.compareTo(Calendar.getInstance()) <= 0) calNow.add(Calendar.DATE, 1);
                                    time=calNow.getTimeInMillis();
                                }
                                // monthOfYear counts from 0, so month index 2 displays as 3, in
                                // day/month/year order.
                                edtcalender.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                // The stored date string is read back from the field, so the
                                // database gets exactly the text shown.
                                calenderdate = edtcalender.getText().toString();

                            }}, year, month, day);
                        dialog.setTitle("Select Date");
                        dialog.show();
                    }
                });
                //time picker listener
                timer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens at the current hour and minute, in 24-hour mode.
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker;
                        // This listener runs only when the user confirms; cancelling the picker
                        // leaves time and caltime unchanged.
                        mTimePicker = new TimePickerDialog(SocialActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                                // Starts from the picked date, or else today. Seconds and
                                // milliseconds are cleared so the alarm fires at the start of the
                                // picked minute.
                                if (calenderdate==null) calNow = Calendar.getInstance();
                                calNow.set(Calendar.HOUR_OF_DAY, selectedHour);
                                calNow.set(Calendar.MINUTE,selectedMinute);
                                calNow.set(Calendar.SECOND,0);
                                calNow.set(Calendar.MILLISECOND,0);
                                // A time already passed moves to the same time the next day.
                                if (calNow.compareTo(Calendar.getInstance()) <= 0) {
                                    calNow.add(Calendar.DATE, 1);
                                }
                                // If no time is picked before saving, time stays 0. A date picked
                                // afterwards moves it to that date.
                                time =calNow.getTimeInMillis();

                                // Converts the 24-hour pick to a 12-hour label; the minute is
                                // written as a plain number, so 14:05 shows as 2:5PM and 12:30 as
                                // 12:30PM.
                                if (selectedHour>12)
                                {
                                    int calchour= selectedHour-12;
                                    edttime.setText(String.valueOf(calchour)+":"+String.valueOf(selectedMinute)+"PM");
                                }
                                else if (selectedHour==12)
                                {
                                    int calchour= 12;
                                    edttime.setText(String.valueOf(calchour)+":"+String.valueOf(selectedMinute)+"PM");
                                }
                                else if (selectedHour<12)
                                {
                                    // Hour 0 becomes 12AM, while hours 1 to 11 keep their number
                                    // with AM.
                                    if (selectedHour==0)
                                    {
                                        int calchour= 12;
                                        edttime.setText(String.valueOf(calchour)+":"+String.valueOf(selectedMinute)+"AM");
                                    }
                                    else {
                                        int calchour= selectedHour;
                                        edttime.setText(String.valueOf(calchour)+":"+String.valueOf(selectedMinute)+"AM");
                                    }

                                }
                                // caltime becomes non-null here, which makes a later date pick
                                // recompute time.
                                caltime=edttime.getText().toString();

                            }
                        }, hour, minute, true);//Yes 24 hour time
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();

                    }
                });
            }
        });


    }
    /**
     * Schedules a repeating RTC_WAKEUP broadcast, which can wake the device. It reads
     * notificationid, edttxt and calenderdate from the fields, so it must run after the save
     * listener has set notificationid for the same dialog.
     */
    private void setAlarm(long time) {

        Intent intent2 = new Intent(getApplicationContext(), MyReceiver.class);
        intent2.putExtra("notificationId",notificationid);

        // The goal text is read again from the dialog field rather than from goaltask; both come
        // from the same field at save time.
        intent2.putExtra("todo", edttxt.getText().toString());
        intent2.putExtra("time", time);
        // dates is null when only a time was picked.
        intent2.putExtra("dates", calenderdate);
        // The row id is the request code, so each goal keeps its own alarm and the reminder screen
        // can cancel it.
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getApplicationContext(), notificationid, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager2 = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm repeats every 7 days from time. If time is already in the past, the alarm
        // fires immediately.
        alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY * 7, pendingIntent2);

    }

}
