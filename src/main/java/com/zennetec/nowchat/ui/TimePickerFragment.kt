/*
 * Shows a system time picker seeded from the inherited calendar and reports the chosen hour and
 * minute as a UTC time of day in milliseconds. newInstance stores the view model and handler
 * through the base class's argument-backed properties, and onTimeSet dismisses the dialog before
 * passing the value to that handler.
 */
package com.zennetec.nowchat.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

internal class TimePickerFragment : TimeSelectFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Start the picker at the time held by the fragment's calendar
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        val ms = calendar.get(Calendar.MILLISECOND)

        // Only hour and minute reach the dialog, and its clock layout follows the device's 24-hour
        // setting for this activity.
        return TimePickerDialog(activity, this, hourOfDay, minute, DateFormat.is24HourFormat(activity))
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Starting from epoch zero in UTC leaves only the picked time in the value, so 14:30
        // yields 14 × 3,600,000 + 30 × 60,000 = 52,200,000 ms.
        val newCalendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        newCalendar.time = Date(0L)
        newCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
        newCalendar[Calendar.MINUTE] = minute
        newCalendar[Calendar.SECOND] = 0
        newCalendar[Calendar.MILLISECOND] = 0

        dismiss()
        dateSelectedHandler?.onTimeSelected(newCalendar.time.time)
    }

    companion object {
        internal fun newInstance(viewModel: SelectOptionViewModel, dateTimeHandler: DateTimeControl): TimePickerFragment {
            val fragment = TimePickerFragment()
            fragment.datePickerViewModel = viewModel
            fragment.dateSelectedHandler = dateTimeHandler
            return fragment
        }
    }
}
