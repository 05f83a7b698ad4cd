/*
 * Deferred task that redraws one month of the repayment calendar from the activity's month cache.
 */
package com.torlevio.debt.page.asset.calendar;

import com.torlevio.debt.api.asset.model.AssetOverview;

class CalendarDayRunnable implements Runnable {
    final RepaymentCalendarActivity activity;
    final int year;
    final int month;

    CalendarDayRunnable(RepaymentCalendarActivity activity, int year, int month) {
        this.activity = activity;
        this.year = year;
        this.month = month;
    }

    @Override
    public void run() {
        // The key is built from month + 1, so a stored month of 0 reads the entry keyed by (year,
        // 1).
        activity.refreshMonth((AssetOverview) activity.monthCache.get(activity.yearMonthKey(year, month + 1)));
    }
}
