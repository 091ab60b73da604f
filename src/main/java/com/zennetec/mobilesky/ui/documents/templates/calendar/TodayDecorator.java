package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Marks today: its label in the theme colour and bold while today is not the selected day, and
 * the selection background when it is selected. The calendar view must redecorate for a change
 * to show.
 */
public class TodayDecorator implements DayViewDecorator {
    private final int color;
    private Drawable dayBackground;
    private boolean colorSpanEnabled = true;
    private boolean styleSpanEnabled = true;

    TodayDecorator(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Compared with CalendarDay.today() at call time, so the marked day moves with the date.
        return day != null && day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (dayBackground != null) {
            view.setSelectionDrawable(dayBackground);
        }
        if (colorSpanEnabled) {
            view.addSpan(new ForegroundColorSpan(color));
        }
        if (styleSpanEnabled) {
            view.addSpan(new StyleSpan(Typeface.BOLD));
        }
    }

    public void setDayBackground(Drawable dayBackground) {
        this.dayBackground = dayBackground;
    }

    public void setColorSpanEnabled(boolean colorSpanEnabled) {
        this.colorSpanEnabled = colorSpanEnabled;
    }

    public void setStyleSpanEnabled(boolean styleSpanEnabled) {
        this.styleSpanEnabled = styleSpanEnabled;
    }
}
