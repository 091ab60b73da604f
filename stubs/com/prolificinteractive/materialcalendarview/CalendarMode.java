// A stand-in for material-calendarview 2.x (not served by the registry; 1.4.3 has another API), written from its callers.
package com.prolificinteractive.materialcalendarview;

/** MONTHS shows six weeks around a month, WEEKS one week. */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
