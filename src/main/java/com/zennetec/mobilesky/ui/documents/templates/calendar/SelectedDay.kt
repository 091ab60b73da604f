package com.zennetec.mobilesky.ui.documents.templates.calendar

import com.prolificinteractive.materialcalendarview.CalendarDay

class SelectedDay {
    companion object {
        // Falls back to today when no day has been stored
        @JvmStatic
        val selectedOrToday: CalendarDay?= null
            get() {
                return field ?: CalendarDay.today()
        }
    }
}
