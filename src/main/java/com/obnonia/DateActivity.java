/*
 * Shows a month calendar with one fixed day marked in blue and reacts to taps on days. onCreate
 * reads the "date" string from the "MyPREFERENCES" preferences, and the click listener uses it.
 * Each tap shows a toast with the month and day. The tapped cell turns blue only when that saved
 * string is empty or absent.
 */
package com.obnonia;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sun.bob.mcalendarview.MCalendarView;
import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.vo.DateData;

public class DateActivity extends AppCompatActivity {
    int mDay;
    int mMonth;
    int mYear;
    SharedPreferences sharedPreferences;
    String titlename;
    MCalendarView view;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_date);
        this.view = (MCalendarView) findViewById(R.id.calendar_exp);
        this.sharedPreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        // A missing key yields "", which the click listener treats as no saved date.
        this.titlename = this.sharedPreferences.getString("date", "");
        Log.i("hghg", this.titlename);
        this.view.markDate(new DateData(2020, 12, 5).setMarkStyle(new MarkStyle(1, Color.BLUE)));
        this.view.setOnDateClickListener(new OnDateClickListener() {
            @Override // sun.bob.mcalendarview.listeners.OnDateClickListener
            public void onDateClick(View view, DateData dateData) {
                // Shows the month and day joined by a dash, e.g. "3-14".
                Toast.makeText(DateActivity.this, String.format("%d-%d", dateData.getMonth(), dateData.getDay(), dateData.getYear()), Toast.LENGTH_SHORT).show();
                // Matches only an empty saved value, so a stored date leaves the cell's colour
                // unchanged.
                if (DateActivity.this.titlename.equalsIgnoreCase("")) {
                    // Here view is the tapped cell passed to the listener, not the calendar field.
                    view.setBackgroundColor(Color.BLUE);
                }
            }
        });
    }
}
