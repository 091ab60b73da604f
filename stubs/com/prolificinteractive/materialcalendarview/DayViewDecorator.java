// A stand-in for material-calendarview 2.x (not served by the registry; 1.4.3 has another API), written from its callers.
package com.prolificinteractive.materialcalendarview;

/**
 * Asked for every day shown; decorate is called with a fresh facade for each day it accepts. The
 * view asks again whenever it redraws its days (paging, selection, invalidateDecorators).
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
