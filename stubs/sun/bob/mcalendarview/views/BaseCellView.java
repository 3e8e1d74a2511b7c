// Stand-in for the mCalendarView library, which no registry here serves.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import sun.bob.mcalendarview.vo.DayData;

/**
 * A calendar cell that a layout can hold; subclasses decide what text it shows.
 */
public abstract class BaseCellView extends LinearLayout {
    public BaseCellView(Context context) {
        super(context);
    }

    public BaseCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void setDisplayText(DayData dayData);
}
