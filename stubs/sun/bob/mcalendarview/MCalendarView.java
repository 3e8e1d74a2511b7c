// Stand-in for the mCalendarView library, which no registry here serves.
package sun.bob.mcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Calendar;

import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.vo.DateData;

/**
 * The current month as a grid of day cells, a week a row from Sunday.
 */
public class MCalendarView extends GridLayout {
    private final int year;
    private final int month;
    private OnDateClickListener onDateClickListener;

    public MCalendarView(Context context) {
        this(context, null);
    }

    /**
     * This stub builds only the current month as one grid and cannot move to another month, unlike
     * the library's calendar, which pages between months.
     */
    public MCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setColumnCount(7);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        int firstCell = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            final DateData dateData = new DateData(year, month, day);
            TextView cell = new TextView(context);
            cell.setText(String.valueOf(day));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 24, 24, 24);
            if (day == 1) {
                LayoutParams params = new LayoutParams();
                params.columnSpec = spec(firstCell);
                cell.setLayoutParams(params);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(view, dateData);
                    }
                }
            });
            addView(cell);
        }
    }

    /**
     * Colours the marked day's cell when that day is in the month shown.
     */
    public MCalendarView markDate(DateData dateData) {
        if (dateData.getYear() == year && dateData.getMonth() == month) {
            getChildAt(dateData.getDay() - 1).setBackgroundColor(dateData.getMarkStyle().color);
        }
        return this;
    }

    public MCalendarView setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
        return this;
    }
}
