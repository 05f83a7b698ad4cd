// Stand-in for FlexibleCalendar's BaseCellView: the TextView of one calendar cell, showing the
// day number, with the day's events handed to it by the calendar.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

public abstract class BaseCellView extends TextView {

    // Cell types that the calendar passes to its cell factory.
    public static final int TODAY = 0;
    public static final int SELECTED = 1;
    public static final int REGULAR = 3;
    public static final int SELECTED_TODAY = 4;
    public static final int OUTSIDE_MONTH = 5;

    public BaseCellView(Context context) {
        super(context);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The events of the cell's day; null when the day has none.
     */
    public abstract void setEvents(List<? extends Event> events);
}
