// A stand-in for material-calendarview 2.x (not served by the registry; 1.4.3 has another API), written from its callers.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on one day: spans on its label, the selection drawable (drawn with the
 * day's checked/pressed state) and a background drawn beneath it. Later decorators win for the
 * drawables; spans add up.
 */
public class DayViewFacade {
    Drawable selectionDrawable;
    Drawable backgroundDrawable;
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }
}
