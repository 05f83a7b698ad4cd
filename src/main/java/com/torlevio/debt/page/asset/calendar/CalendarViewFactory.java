/*
 * Supplies the calendar's day and weekday cells, reusing a recycled view when one is passed and
 * otherwise inflating the activity's layouts; day cells get a text color and weight chosen by date
 * type.
 */
package com.torlevio.debt.page.asset.calendar;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.SquareCellView;
import com.torlevio.debt.R;

class CalendarViewFactory implements FlexibleCalendarView.CalendarView {

    final RepaymentCalendarActivity activity;

    CalendarViewFactory(RepaymentCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int dateType) {
        BaseCellView v = (BaseCellView) convertView;
        if (v == null) {
            // Inflated without a parent; the layout root must be a BaseCellView or the cast fails.
            v = (BaseCellView) LayoutInflater.from(activity).inflate(R.layout.layout_daycell, null);
        }
        // set color, typeface, etc. for each type of date
        if (dateType == 1 || dateType == 4) {
            v.setTextColor(activity.getResources().getColor(R.color.white));
            v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (dateType == 0) {
            v.setTextColor(activity.getResources().getColor(R.color.common_tzj_color));
            v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (dateType == 3) {
            v.setTextColor(activity.getResources().getColor(R.color.common_dark_color));
            v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return v;
    }

    @Override
    public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
        BaseCellView v = (BaseCellView) convertView;
        if (v == null) {
            v = (SquareCellView) LayoutInflater.from(activity).inflate(R.layout.layout_weekcell, null);
        }
        return v;
    }

    @Override
    public String getDayOfWeekDisplayValue(int position, String text) {
        // Position n reads entry n-1 of custom_weekdays, so position 1 gives the first entry; the
        // array is fetched from resources on every call.
        return activity.getResources().getStringArray(R.array.custom_weekdays)[position - 1];
    }
}
