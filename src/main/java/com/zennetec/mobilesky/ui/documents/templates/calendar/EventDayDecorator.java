/*
 * Marks days that have events with a circle-line span on the material calendar view, skipping the
 * selected day. setEventDates replaces the marked dates from LocalDate values, setSelectedDay sets
 * the excluded day, and shouldDecorate checks both. The span is built once from the constructor's
 * colour and radius and shared by every decorated day.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import androidx.annotation.ColorInt;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

import org.threeten.bp.LocalDate;

import app.spans.CircleLineBackgroundSpan;

public class EventDayDecorator implements DayViewDecorator {
    /**
     * Lookups depend on CalendarDay equality, so a day is marked only if the same date was given
     * to setEventDates.
     */
    private HashSet<CalendarDay> dates = new HashSet<>();
    private CircleLineBackgroundSpan selectionSpan;
    private CalendarDay selectedDay;

    EventDayDecorator(@ColorInt int color, float radiusPx) {
        selectionSpan = new CircleLineBackgroundSpan(radiusPx, color);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The selected day is never marked, even when it has events.
        if (day != null && day.equals(selectedDay)) {
            return false;
        }
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(selectionSpan);
    }

    /**
     * Unlike shouldDecorate, this ignores the selected day.
     */
    protected boolean isEventDay(CalendarDay day) {
        return dates.contains(day);
    }

    public void setEventDates(Collection<LocalDate> dates) {
        this.dates.clear();

        // A null collection clears every mark.
        if (dates != null) {
            for (LocalDate date : dates) {
                this.dates.add(CalendarDay.from(date));
            }
        }
    }


    public void setSelectedDay(CalendarDay day) {
        this.selectedDay = day;
    }
}
