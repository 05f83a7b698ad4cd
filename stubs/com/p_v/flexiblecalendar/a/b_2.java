// Stand-in for FlexibleCalendar's SelectedDateItem, kept under the names the callers use
// (com.p_v.flexiblecalendar.a.b_2; d() = getYear(), c() = getMonth(), b() = getDay()).
package com.p_v.flexiblecalendar.a;

public class b_2 {

    private final int year;
    private final int month;
    private final int day;

    /**
     * month is 0-based, as in java.util.Calendar.
     */
    public b_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day of the month, 1~31. */
    public int b() {
        return day;
    }

    /** The month, 0~11. */
    public int c() {
        return month;
    }

    /** The year. */
    public int d() {
        return year;
    }
}
