package com.obnonia;

import android.content.Context;

/**
 * The goal list adapter as the financial and social screens name it; it behaves as HealthAdpter.
 */
public class FinancialAdpter extends HealthAdpter {
    /**
     * Adds no behaviour, so any change to HealthAdpter applies here too.
     */
    public FinancialAdpter(MyListData[] listdata, Context context) {
        super(listdata, context);
    }
}
