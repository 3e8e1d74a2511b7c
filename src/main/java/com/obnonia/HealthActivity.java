/*
 * Shows three fixed health goal categories in a vertical list. HealthAdpter gets the rows together
 * with this activity as its context, and it builds each row and the goal dialog that opens from
 * it.
 */
package com.obnonia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen listing health goals; tapping one opens the goal dialog of HealthAdpter.
 */
public class HealthActivity extends AppCompatActivity {
    HealthAdpter healthAdpter;
    RecyclerView recyclerViewhealth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        recyclerViewhealth = (RecyclerView) findViewById(R.id.recyclerViewhealth);
        MyListData[] myListData = new MyListData[] {
                new MyListData("Quit Smoking"),
                new MyListData("Exercise"),
                new MyListData("Drink Water"),
        };
        healthAdpter = new HealthAdpter(myListData, this);
        // The list always holds the same three rows, so fixed size lets the RecyclerView skip
        // re-measuring itself when its adapter reports changes.
        recyclerViewhealth.setHasFixedSize(true);
        recyclerViewhealth.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewhealth.setAdapter(healthAdpter);
    }
}
