// Stand-in for FlexibleCalendar's Event (something drawn on a day cell).
package com.p_v.flexiblecalendar.entity;

public interface Event {

    /**
     * The colour the event is drawn in.
     */
    int getColor();
}
