/*
 * Decorator for the material calendar view that gives every day except today the selection
 * drawable set through setDrawable; while no drawable is set, decorate leaves days unchanged.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DrawableDayDecorator implements DayViewDecorator {
    private Drawable drawable;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day != null && !day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (drawable != null) {
            view.setSelectionDrawable(drawable);
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
