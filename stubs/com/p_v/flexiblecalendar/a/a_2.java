// Stand-in for FlexibleCalendar's Event (something drawn on a day cell), kept under the names the
// callers use: com.p_v.flexiblecalendar.a.a_2, a() = getColor().
package com.p_v.flexiblecalendar.a;

public interface a_2 {

    /**
     * The colour the event is drawn in.
     */
    int a();
}
