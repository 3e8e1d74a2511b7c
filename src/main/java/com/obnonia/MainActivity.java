/*
 * Lists the goals saved in the database and opens a goal screen or the calendar from one of five
 * buttons. onCreate gives the adapter an empty list and wires each button through open. The saved
 * rows are read only in onResume. onResume runs after onCreate on every start and again on every
 * return, so that one reload covers both the first display and goals changed on other screens.
 */
package com.obnonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Launcher screen: the saved goals, and one button for each goal screen and the calendar.
 */
public class MainActivity extends AppCompatActivity {
    DatabaseHelper mDbHelper;
    MainAdpter mainAdpter;
    RecyclerView recyclerViewmain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One helper is kept for the activity's lifetime and queried again on each resume.
        mDbHelper = new DatabaseHelper(this);
        recyclerViewmain = (RecyclerView) findViewById(R.id.recyclerViewmain);
        mainAdpter = new MainAdpter(this, new ArrayList<DataModel>());
        recyclerViewmain.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewmain.setAdapter(mainAdpter);
        open(R.id.health, HealthActivity.class);
        open(R.id.financial, FinancialActivity.class);
        open(R.id.learning, LearningActivity.class);
        open(R.id.social, SocialActivity.class);
        open(R.id.calendar, DateActivity.class);
    }

    /**
     * Reloads the saved goals each time the screen comes back, so goals set or removed elsewhere show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // setList replaces the adapter's rows with a fresh query. The notify call after it makes
        // the RecyclerView rebind and redraw with them.
        mainAdpter.setList(mDbHelper.listtime());
        mainAdpter.notifyDataSetChanged();
    }

    /**
     * Binds one button id to one activity class. The class is captured by the listener, so each
     * tap builds a new Intent from this screen to that activity.
     */
    private void open(int buttonId, final Class<?> activity) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }
}
