package com.obnonia;

/**
 * One saved goal row: its title, time and date labels.
 */
public class DataModel {
    private final String title;
    private final String time;
    private final String date;

    /**
     * Immutable once built. Time and date may be null when a goal is saved without picking them.
     */
    public DataModel(String title, String time, String date) {
        this.title = title;
        this.time = time;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
