/*
 * Answers the calendar's per-day event query from the activity's calendarEvents list and its
 * current selection, returning at most one DayRepaymentEvent per day for DayCellView to draw.
 */
package com.torlevio.debt.page.asset.calendar;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;

import java.util.ArrayList;
import java.util.List;

class CalendarEventProvider implements FlexibleCalendarView.EventDataProvider {

    final RepaymentCalendarActivity activity;

    CalendarEventProvider(RepaymentCalendarActivity activity) {
        this.activity = activity;
    }


    @Override
    public List<? extends Event> getEventsForTheDay(int year, int month, int day) {
        // Linear scan where the first event matching the date wins. Month is compared without
        // conversion, so it must be on the same scale as the stored Calendar.MONTH values.
        for (DayRepaymentEvent event : activity.calendarEvents) {
            if (event.year == year && event.month == month && event.day == day) {
                // Reset first so a day that lost the selection stops drawing it; the shared event
                // object itself is mutated.
                event.selected = false;
                List<DayRepaymentEvent> result = new ArrayList<>();
                SelectedDateItem selectedDate = activity.calendarView.getSelectedDateItem();
                if (selectedDate != null
                        && selectedDate.getYear() == year
                        && selectedDate.getMonth() == month
                        && selectedDate.getDay() == day
                        ) {
                    event.selected = true;
                }
                result.add(event);
                return result;
            }
        }


        SelectedDateItem selectedDate = activity.calendarView.getSelectedDateItem();
        if (selectedDate != null
                && selectedDate.getYear() == year
                && selectedDate.getMonth() == month
                && selectedDate.getDay() == day
                ) {
            List<DayRepaymentEvent> event = new ArrayList<>();
            // When a selected day has no repayment, a NO_EVENT placeholder is made so only the
            // selection background is drawn.
            DayRepaymentEvent selectedEvent = new DayRepaymentEvent(year, month, day, DayRepaymentEvent.NO_EVENT);
            selectedEvent.selected = true;
            event.add(selectedEvent);
            return event;
        }
        return null;
    }


}
