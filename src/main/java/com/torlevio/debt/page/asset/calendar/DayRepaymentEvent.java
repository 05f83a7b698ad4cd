package com.torlevio.debt.page.asset.calendar;

import com.p_v.flexiblecalendar.entity.Event;

/**
 * Data model for each day's repayment, which can be displayed as calendar event in calendar view.
 */
public class DayRepaymentEvent implements Event {

    // values of status
    public static final int HAS_UNREPAID_EVENT = 0;
    /**
     * DayCellView compares status against these values directly. NO_EVENT draws no background and
     * no icon, only the selection.
     */
    public static final int ALL_REPAID = 1;
    public static final int NO_EVENT = 2;

    public int year;

    /**
     * {@link java.util.Calendar} month, i.e. 0~11
     */
    public int month;

    public int day;

    public int status;

    public boolean selected;

    public DayRepaymentEvent(int year, int month, int day, int status) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.status = status;
    }


    @Override
    public int getColor() {
        return 0;
    }
}
