/*
 * Checks the calendar screen and the app's date cell under Robolectric. AppTestRunner is used so
 * that the calendar library's classes load inside the sandbox. The first test taps day 10 of the
 * current month on DateActivity, expecting a month-day toast and a blue cell. It then stores a
 * date under the "date" preference and expects a tap to leave the cell uncoloured. The second test
 * inflates the date cell layout and checks that it shows MarkStyle's shared text.
 */
package com.obnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.vo.DayData;

@RunWith(AppTestRunner.class)
public class CalendarTest {

    @Test
    public void tappingADayShowsItAndColoursItUntilADateIsSaved() {
        View cell = tapDay(Robolectric.buildActivity(DateActivity.class).setup().get());
        // Calendar months are zero-based, so one is added. In March, MONTH is 2 and the toast
        // reads "3-10".
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "-10", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF0000FF, ((ColorDrawable) cell.getBackground()).getColor());

        // commit writes synchronously, so the new activity built on the next line already reads
        // the saved date.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", 0).edit().putString("date", "5/1/2027").commit();
        assertNull(tapDay(Robolectric.buildActivity(DateActivity.class).setup().get()).getBackground());
    }

    @Test
    public void dateCellShowsMarkStyleText() {
        DateCellView cell = (DateCellView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.date_cell, null);
        // The text is a static field read by the cell, so it must be set before setDisplayText is
        // called.
        MarkStyle.text = "Goal";
        cell.setDisplayText(new DayData());
        assertEquals("Goal", ((TextView) cell.findViewById(R.id.id_cell_text)).getText().toString());
    }

    private static View tapDay(DateActivity activity) {
        ArrayList<View> days = new ArrayList<>();
        // The search matches views whose text contains "10". Among the day numbers 1 to 31 only
        // day 10 does, so the first hit is that day's cell.
        activity.findViewById(R.id.calendar_exp).findViewsWithText(days, "10", View.FIND_VIEWS_WITH_TEXT);
        days.get(0).performClick();
        return days.get(0);
    }
}
