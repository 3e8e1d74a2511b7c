/*
 * Shows the goal that a tapped notification points to: its text, its first alarm time as a clock
 * time, and its date string, all taken from the extras MyReceiver put on the launch intent. Remove
 * deletes the goal's row and stops its weekly alarm before closing the screen. Task Completed only
 * shows a toast. A writable database is opened in onCreate, used by the Remove listener, and
 * closed in onDestroy.
 */
package com.obnonia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReminderActivity extends AppCompatActivity {
    Button taskcomplete,remove;
    String cardname;
    AdManager adManager;
    String tdate;
    Boolean click=true;
    TextView goalname;
    TextView goaltime;
    TextView goaldate;
    SharedPreferences sharedPreferences;
    MainAdpter mainAdpter;
    String name;
    String cardtime;
    DatabaseHelper mDbHelper;
    SQLiteDatabase db;
    String cardate;
    String taskdate;
    long time;
    String totaltime;
    int id=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        taskcomplete=(Button)findViewById(R.id.taskcomplete);
        goalname=(TextView)findViewById(R.id.goalname);
        goaltime=(TextView)findViewById(R.id.goaltime);
        goaldate=(TextView)findViewById(R.id.goaldate);
        remove=(Button)findViewById(R.id.toDoReminderRemoveButton);
        mDbHelper=new DatabaseHelper(this);
        // Held open for the whole life of the activity, because the Remove listener uses it later.
        // onDestroy closes it.
        db=mDbHelper.getWritableDatabase();
        taskcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a message; nothing in the database or the alarm changes.
                Toast.makeText(ReminderActivity.this, "Task Completed", Toast.LENGTH_SHORT).show();
            }
        });
        Intent intent=getIntent();
        name=intent.getStringExtra("names");
        // The id MyReceiver forwarded, which is the row id from the insert. 0 if the extra is
        // absent.
        id=intent.getIntExtra("notify",0);
        tdate=intent.getStringExtra("datesall");
        // The first scheduled time in epoch milliseconds, or 0 if the intent carried none.
        long ttimes=intent.getLongExtra("ttimes",0);
        // A 12-hour clock with its AM/PM marker; a missing extra (0) formats the epoch in the local
        // time zone.
        totaltime = new SimpleDateFormat("hh:mm:ss a").format(new Date(ttimes));
        Log.i("alllnoti",name+id+tdate+ttimes);
        Log.i("AAAA",String.valueOf(id));
        goalname.setText(name);
        goaltime.setText(totaltime);
        goaldate.setText(tdate);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id is the row id passed through the alarm, and the request code of the goal's
                // alarm, which is cancelled with it. A missing extra gives 0, and the delete then
                // matches no row.
                db.delete("tasksreminder", "_id="+id, null);
                ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(getApplicationContext(), id, new Intent(getApplicationContext(), MyReceiver.class), 0));
                Toast.makeText(ReminderActivity.this, "DELETED SUCCESSFULLY", Toast.LENGTH_SHORT).show();
                // Closes the screen right after the delete, so the shown fields are never left
                // pointing at a removed row.
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("geetaa",intent.getStringExtra("todo"));
    }
}
