package com.obnonia;

import android.content.Context;

/**
 * Stand-in for the ad manager that the goal screens create: the ad service is not rebuilt here,
 * so it shows no ads.
 */
public class Adds extends AdManager {
    /**
     * Ignores the context; Java implicitly calls AdManager's no-argument constructor.
     */
    public Adds(Context context) {
    }
}
