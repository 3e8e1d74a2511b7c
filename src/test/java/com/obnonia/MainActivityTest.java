/*
 * Checks that MainActivity is the app's launcher activity, that its list shows rows saved in the
 * database, and that the list reloads when the screen returns. A row is inserted before the
 * activity is built, so the first onResume loads it. After that row is deleted, a pause and resume
 * must leave the adapter empty.
 */
package com.obnonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsFromLauncherAndShowsSavedGoals() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        long id = db.insertQuery("Run", "7:5AM", "5/1/2027");
        // The package manager resolves the launch Intent from the manifest, so this fails if
        // another activity is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerViewmain);
        // Idling lets the RecyclerView lay out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("Run", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("7:5AM", ((TextView) row.findViewById(R.id.time)).getText().toString());
        // The date is stored as text and shown unchanged.
        assertEquals("5/1/2027", ((TextView) row.findViewById(R.id.date)).getText().toString());

        // Coming back to the screen reloads the list.
        db.deletedata((int) id);
        controller.pause().resume();
        // The same adapter is read again, since onResume replaced its rows instead of making a new
        // adapter.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
