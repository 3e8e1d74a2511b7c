/*
 * Offers two tappable areas that open the same goal dialog. There the user types a goal, picks a
 * date and a time, and saves it through DatabaseHelper. The picks build a shared Calendar and the
 * first alarm moment, as in the list adapter. Save then inserts the row and, if a time was picked,
 * registers a weekly broadcast to MyReceiver using the row id. Dialog views and pick state are
 * activity fields, reset on each alarm() call, so only the latest dialog is tracked.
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

import java.util.Calendar;

public class LearningActivity extends AppCompatActivity {
    Adds adManager;
    /**
     * Both layouts call alarm() with no argument, so the dialog starts empty and only the typed
     * goal text tells the saved goals apart.
     */
    LinearLayout assignlearnlv,hobbiesslv;
    Button save;
    Context context;

    /**
     * Kept as a field so the Save listener can dismiss it. Each alarm() call replaces it with a
     * new dialog.
     */
    Dialog settingsDialog;
    DatabaseHelper mDbHelper;
    /**
     * Epoch milliseconds of the first alarm. 0 means no time picked, and Save then inserts the row
     * without scheduling anything.
     */
    long time;
    SQLiteDatabase db;
    /**
     * Starts at 1 and is replaced by each inserted row id before setAlarm reads it.
     */
    int notificationid=1;
    String goaltask;
    String calenderdate;
    String caltime;
    ImageView calenderimg;
    EditText edtcalender;
    Calendar calNow ;
    ImageView timer;
    EditText edttxt;

    EditText edttime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);
        // Created once per activity with this activity as its argument.
        adManager=new Adds(this);
        assignlearnlv=(LinearLayout)findViewById(R.id.assignlearnlv);
        hobbiesslv=(LinearLayout)findViewById(R.id.hobbiesslv);
        hobbiesslv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarm();
            }
        });
        assignlearnlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarm();
            }
        });
    }
    /**
     * Same weekly broadcast as the list adapter, with the row id as request code, so each goal
     * keeps its own alarm.
     */
    private void setAlarm(long time) {
        //getting the alarm manager
        Intent i1 = new Intent(getApplicationContext(), MyReceiver.class);
        // MyReceiver reads these keys back. The goal text is read from the dialog field when the
        // alarm is set.
        i1.putExtra("notificationId", notificationid);
        i1.putExtra("todo", edttxt.getText().toString());
        i1.putExtra("time", time);
        i1.putExtra("dates", calenderdate);
        // FLAG_UPDATE_CURRENT keeps any matching pending broadcast for this request code and
        // replaces its extras with these.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notificationid, i1,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Repeats every 604,800,000 ms (one week) from time, which is in wall-clock milliseconds.
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, 1000 * 60 * 60 * 24 * 7, pendingIntent);
    }
    /**
     * Builds a new dialog on every call and points all the view fields at it, so listeners from an
     * older dialog would read the newest views.
     */
    public void alarm(){
        settingsDialog = new Dialog(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // customize the your settings layout
        View settingsLayout = layoutInflater.inflate(R.layout.dialogbox, null, false);
        // set your settings layout to the dialog
        settingsDialog.setContentView(settingsLayout);

        settingsDialog.show();
        calenderimg=(ImageView)settingsDialog.findViewById(R.id.calenderimg);
        timer=(ImageView)settingsDialog.findViewById(R.id.timer);
        edttime=(EditText)settingsDialog.findViewById(R.id.edttime);
        save=(Button)settingsDialog.findViewById(R.id.save);
        edtcalender=(EditText)settingsDialog.findViewById(R.id.edtcalender);
        edttxt=(EditText)settingsDialog.findViewById(R.id.edttxt);
        // Each dialog starts from today with nothing picked.
        calNow=Calendar.getInstance();
        calenderdate=null;
        caltime=null;
        time=0;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goaltask=edttxt.getText().toString();
                // A new helper is created on every save. The code treats an insertQuery result of
                // -1 as failure.
                mDbHelper=new DatabaseHelper(LearningActivity.this);
                long aa;
                aa=mDbHelper.insertQuery(goaltask,caltime,calenderdate);
                if (aa!=-1){
                    // The inserted row id becomes the notification id that ReminderActivity later
                    // uses to delete the row. A failed insert (-1), or no time picked, schedules
                    // nothing, but the dialog is still dismissed.
                    notificationid=(int)aa;
                    if (time!=0) setAlarm(time);
                    Toast.makeText(LearningActivity.this, "set goal successfully", Toast.LENGTH_SHORT).show();
                }
                settingsDialog.dismiss();
            }
        });

        calenderimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date each time, whatever was picked before.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(LearningActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The alarm starts on the picked date, or the next day if that time has
                        // passed.
                        calNow.set(year, month, dayOfMonth);
                        if (caltime!=null){
                            // Example: with 08:00 already picked, choosing today after 08:00 puts
                            // calNow in the past, so the alarm moves to 08:00 tomorrow.
                            if (calNow.compareTo(Calendar.getInstance())<=0) calNow.add(Calendar.DATE, 1);
                            time=calNow.getTimeInMillis();
                        }
                        // The month is zero-based and is incremented only after calNow.set has
                        // used it. Day 9 with month index 2 displays as 9/3/ followed by the year.
                        edtcalender.setText(+dayOfMonth+"/"+ ++month +"/"+ +year);
                        calenderdate = edtcalender.getText().toString();
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.setTitle("Select Date");
                datePickerDialog.show();
            }
        });
        timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens at the current time in 24-hour mode.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(LearningActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Starts from the picked date, or else today.
                        if (calenderdate==null) calNow = Calendar.getInstance();
                        calNow.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        calNow.set(Calendar.MINUTE,minute);
                        calNow.set(Calendar.SECOND, 0);
                        calNow.set(Calendar.MILLISECOND, 0);
                        // A time already passed moves to the same time the next day.
                        if (calNow.compareTo(Calendar.getInstance())<=0){
                            calNow.add(Calendar.DATE, 1);
                        }
                        time=calNow.getTimeInMillis();
                        // 24-hour to 12-hour text without minute padding: 14:05 becomes 2:5PM,
                        // 12:30 becomes 12:30PM, and 0:07 becomes 12:7AM.
                        if (hourOfDay>12){
                            edttime.setText(String.valueOf(hourOfDay-12)+":"+String.valueOf(minute)+"PM");
                        }
                        else if (hourOfDay==12){
                            edttime.setText("12:"+String.valueOf(minute)+"PM");
                        }
                        else if (hourOfDay<12){
                            if (hourOfDay==0){
                                edttime.setText("12:"+String.valueOf(minute)+"AM");

                            }
                            else {
                                edttime.setText(String.valueOf(hourOfDay)+":"+String.valueOf(minute)+"AM");
                            }}
                        // After this, a later date pick also recomputes time, because onDateSet
                        // checks caltime.
                        caltime = edttime.getText().toString();
                    }
                }, hour, minute, true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
    }
}
