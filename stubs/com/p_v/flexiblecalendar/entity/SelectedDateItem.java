// Stand-in for FlexibleCalendar's SelectedDateItem.
package com.p_v.flexiblecalendar.entity;

public class SelectedDateItem {

    private final int year;
    private final int month;
    private final int day;

    /**
     * month is 0-based, as in java.util.Calendar.
     */
    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day of the month, 1~31. */
    public int getDay() {
        return day;
    }

    /** The month, 0~11. */
    public int getMonth() {
        return month;
    }

    /** The year. */
    public int getYear() {
        return year;
    }
}
