package com.obnonia;

/**
 * One goal category shown as a row of a goal screen's list.
 */
public class MyListData {
    /**
     * Also the goal dialog's initial text, as the tests show.
     */
    private final String description;

    public MyListData(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
