/*
 * Shows one row per MyListData description. Tapping a row opens a dialog where the user edits the
 * goal text, picks a date and a time, and saves it as a reminder. The date and time listeners fill
 * a shared Calendar and compute the first alarm moment in time. Save inserts the goal through
 * DatabaseHelper and, if a time was picked, schedules a weekly broadcast to MyReceiver keyed by
 * the new row id. The dialog views and the pick state are adapter fields, not per-row values, so
 * only the most recently opened dialog is tracked.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class HealthAdpter extends RecyclerView.Adapter<HealthAdpter.ViewHolder> {
    Context context;
    /**
     * Row i shows listdata[i], and getItemCount returns this array's length, so the rows follow
     * the array's order.
     */
    private MyListData[] listdata;

    /**
     * These fields belong to the adapter, not to a row. Each opened dialog overwrites them, and
     * the listeners and setAlarm read whatever the latest dialog left there.
     */
    Button save;

    DatabaseHelper mDbHelper;
    /**
     * Epoch milliseconds of the first alarm. 0 means no time has been picked yet, and Save then
     * skips the alarm.
     */
    long time;
    SQLiteDatabase db;
    /**
     * Starts at 1 and is replaced by the row id of each successful insert. setAlarm sends it as
     * the broadcast request code and as the id MyReceiver posts under.
     */
    int notificationid=1;
    String goaltask;
    /**
     * calenderdate and caltime hold the text shown in the dialog. They are stored in the database
     * exactly as displayed and stay null until the matching picker is used.
     */
    String calenderdate;
    String caltime;
    ImageView calenderimg;
    EditText edtcalender;
    /**
     * Collects both picks: the date picker sets year, month and day, and the time picker sets hour
     * and minute, whichever comes first.
     */
    Calendar calNow ;
    ImageView timer;
    EditText edttxt;

    EditText edttime;
    public HealthAdpter(MyListData[] listdata, Context context) {
        this.listdata = listdata;
        this.context = context;
    }
    @Override
    public HealthAdpter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to add the view itself.
        View listItem= layoutInflater.inflate(R.layout.item_layout, parent, false);
        HealthAdpter.ViewHolder viewHolder = new HealthAdpter.ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(HealthAdpter.ViewHolder holder, final int position) {
        // Final so the click listener below can prefill the dialog with this row's description
        // rather than the row the holder is bound to later.
        final MyListData myListData = listdata[position];
        holder.smokingquittext.setText(listdata[position].getDescription());
        holder.adoptlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog settingsDialog = new Dialog(context);
                LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
                // A window feature must be requested before content is set, so this must stay
                // above setContentView.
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
                // Prefilled with the row's description. Save reads the field again, so any edits
                // the user makes are what gets stored.
                edttxt.setText(myListData.getDescription());
                // Each dialog starts from today with nothing picked.
                calNow=Calendar.getInstance();
                calenderdate=null;
                caltime=null;
                time=0;
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goaltask=edttxt.getText().toString();
                        mDbHelper=new DatabaseHelper(context);
                        long aa;
                        // calenderdate and caltime stay null if the user never picked a date or
                        // time; with no time picked, time is 0 and no alarm is set.
                        aa=mDbHelper.insertQuery(goaltask,caltime,calenderdate);
                        if (aa!=-1){
                            // The row id must be copied into notificationid before setAlarm runs,
                            // because setAlarm reads the field rather than taking the id as an
                            // argument.
                            notificationid=(int)aa;
                            if (time!=0) setAlarm(time);
                            Toast.makeText(context, "set goal successfully", Toast.LENGTH_SHORT).show();
                        }
                        // Runs whether or not the insert succeeded, so a failed save closes the
                        // dialog without a message.
                        settingsDialog.dismiss();
                    }
                });

                calenderimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker always opens on today's date, not on an earlier pick, because
                        // a fresh Calendar is read each time.
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The alarm starts on the picked date, or the next day if that time has
                                // passed.
                                calNow.set(year, month, dayOfMonth);
                                if (caltime!=null){
                                    // Example: a time of 08:00 is picked first, then today's date
                                    // after 08:00 has passed; calNow now lies in the past, so it
                                    // moves to 08:00 tomorrow.
                                    if (calNow.compareTo(Calendar.getInstance())<=0) calNow.add(Calendar.DATE, 1);
                                    time=calNow.getTimeInMillis();
                                }
                                // DatePicker months are zero-based, and ++month runs only after
                                // calNow.set has used the raw value. Day 9 with month index 2
                                // shows as 9/3/ followed by the year.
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
                        // The picker opens at the current hour and minute in 24-hour mode, the
                        // final true argument.
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                // Starts from the picked date, or else today, and replaces only the
                                // time of day, with seconds and milliseconds zeroed, so the alarm
                                // fires on the exact minute.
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
                                // Converts the 24-hour pick to 12-hour text with no zero padding
                                // on the minute. 14:05 shows 2:5PM, 12:30 shows 12:30PM, 0:07
                                // shows 12:7AM, and 9:45 shows 9:45AM.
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

                                    }
                                }
                                // Once caltime is set, a later date pick also recomputes time from
                                // calNow, keeping this hour and minute.
                                caltime = edttime.getText().toString();
                            }
                        }, hour, minute, true);
                        timePickerDialog.setTitle("Select Time");
                        timePickerDialog.show();
                    }
                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return listdata.length;
    }
    /**
     * Looks up the row's text view and its clickable layout once per inflated row, so binding only
     * sets text and a listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView smokingquittext;
        public LinearLayout adoptlv;
        public ViewHolder(View itemView) {
            super(itemView);
            this.smokingquittext = (TextView) itemView.findViewById(R.id.smokingquittext);
            this.adoptlv=(LinearLayout)itemView.findViewById(R.id.adoptlv);
        }
    }
    private void setAlarm(long time) {
        //getting the alarm manager
        Intent i1 = new Intent(context, MyReceiver.class);
        // MyReceiver reads these four keys back. The goal text comes from the dialog field as it
        // stands now.
        i1.putExtra("notificationId", notificationid);
        i1.putExtra("todo", edttxt.getText().toString());
        i1.putExtra("time", time);
        i1.putExtra("dates", calenderdate);
        // The row id is the request code, so each goal keeps its own alarm and the reminder screen
        // can cancel it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationid, i1,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval 1000*60*60*24*7 is 604,800,000 ms, one week, and fits in an int. RTC_WAKEUP
        // takes time as wall-clock epoch milliseconds and wakes the device.
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, 1000 * 60 * 60 * 24 * 7, pendingIntent);
    }
}
