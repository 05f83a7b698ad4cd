// Stand-in for FlexibleCalendar's FlexibleCalendarView: a month grid (a weekday row, then six
// weeks starting on Sunday) whose cells come from the CalendarView factory, with the days'
// events from the EventDataProvider; tapping a day selects it.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Months change in this stub only through moveToNextMonth, moveToPreviousMonth and selectDate,
 * since it has no month pager to swipe, unlike the library's view, which turns months by swiping.
 */
public class FlexibleCalendarView extends LinearLayout {

    /**
     * Cell factory.
     */
    public interface CalendarView {
        /** A day cell; cellType is one of BaseCellView's types. */
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        /** A weekday-name cell. */
        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** The weekday name shown for dayOfWeek (Calendar.SUNDAY = 1 … SATURDAY = 7). */
        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    /**
     * The events of a day; month is 0-based.
     */
    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    /**
     * Told of a tapped day; month is 0-based.
     */
    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    /**
     * Told of a month change; month is 0-based, direction is 1 when moved forward and -1 back.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    private static final int WEEKS = 6;

    private final LinearLayout weekdayRow;
    private final LinearLayout[] weekRows = new LinearLayout[WEEKS];
    private CalendarView calendarView;
    private EventDataProvider eventDataProvider;
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;
    private int displayYear;
    private int displayMonth;
    private SelectedDateItem selectedDateItem;

    /**
     * The attrs go only to LinearLayout: the calendar's own XML attributes, such as the start day
     * of the week, are not read in this stub, so the grid always starts on Sunday, unlike the
     * library, where the start day can be set.
     */
    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        displayYear = today.get(Calendar.YEAR);
        displayMonth = today.get(Calendar.MONTH);
        weekdayRow = addRow();
        for (int i = 0; i < WEEKS; i++) {
            weekRows[i] = addRow();
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        weekdayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            BaseCellView cell = calendarView.getWeekdayCellView(i, null, weekdayRow);
            cell.setText(calendarView.getDayOfWeekDisplayValue(Calendar.SUNDAY + i, weekdays[Calendar.SUNDAY + i]));
            weekdayRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
        refresh();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /**
     * The selected day, or null before one is selected.
     */
    public SelectedDateItem getSelectedDateItem() {
        return selectedDateItem;
    }

    /**
     * Redraws the shown month: every cell anew, with its type and its day's events.
     */
    public void refresh() {
        if (calendarView == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(displayYear, displayMonth, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = weekRows[week];
            row.removeAllViews();
            for (int weekday = 0; weekday < 7; weekday++) {
                int position = week * 7 + weekday;
                final int day = position - offset + 1;
                boolean inMonth = day >= 1 && day <= daysInMonth;
                BaseCellView cell = calendarView.getCellView(position, null, row, inMonth ? cellType(day, today) : BaseCellView.OUTSIDE_MONTH);
                if (inMonth) {
                    cell.setText(String.valueOf(day));
                    cell.setEvents(eventDataProvider == null ? null : eventDataProvider.getEventsForTheDay(displayYear, displayMonth, day));
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClick(day);
                        }
                    });
                } else {
                    cell.setText("");
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private int cellType(int day, Calendar today) {
        boolean isToday = today.get(Calendar.YEAR) == displayYear && today.get(Calendar.MONTH) == displayMonth
                && today.get(Calendar.DAY_OF_MONTH) == day;
        boolean selected = selectedDateItem != null && selectedDateItem.getYear() == displayYear
                && selectedDateItem.getMonth() == displayMonth && selectedDateItem.getDay() == day;
        if (selected) {
            return isToday ? BaseCellView.SELECTED_TODAY : BaseCellView.SELECTED;
        }
        return isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
    }

    private void onDayClick(int day) {
        selectedDateItem = new SelectedDateItem(displayYear, displayMonth, day);
        refresh();
        if (dateClickListener != null) {
            dateClickListener.onDateClick(displayYear, displayMonth, day);
        }
    }

    /**
     * Selects date, turning to its month when another month is shown.
     */
    public void selectDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        selectedDateItem = new SelectedDateItem(year, month, calendar.get(Calendar.DAY_OF_MONTH));
        int months = (year - displayYear) * 12 + (month - displayMonth);
        if (months != 0) {
            moveMonths(months);
        } else {
            refresh();
        }
    }

    /**
     * Turns to the next month.
     */
    public void moveToNextMonth() {
        moveMonths(1);
    }

    /**
     * Turns to the previous month.
     */
    public void moveToPreviousMonth() {
        moveMonths(-1);
    }

    private void moveMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(displayYear, displayMonth, 1);
        calendar.add(Calendar.MONTH, months);
        displayYear = calendar.get(Calendar.YEAR);
        displayMonth = calendar.get(Calendar.MONTH);
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(displayYear, displayMonth, months > 0 ? 1 : -1);
        }
    }
}
