/*
 * A calendar day cell that shows the library's shared MarkStyle.text instead of the day's own
 * number.
 */
package com.obnonia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.views.BaseCellView;
import sun.bob.mcalendarview.vo.DayData;

public class DateCellView extends BaseCellView {
    public DateCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DateCellView(Context context) {
        super(context);
    }

    /**
     * dayData is ignored, so every cell of this class shows the same text, read from a static
     * field.
     */
    @Override // sun.bob.mcalendarview.views.BaseCellView
    public void setDisplayText(DayData dayData) {
        ((TextView) findViewById(R.id.id_cell_text)).setText(MarkStyle.text);
    }
}
