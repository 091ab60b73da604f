package com.zennetec.nowchat.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * A TimeSelectFragment that displays a DatePickerDialog.
 */
internal class DatePickerFragment : TimeSelectFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * The handler and view model are plain fields set here, not stored in fragment arguments.
     */
    companion object {
        /**
         * Returns an instance of this class.
         */
        internal fun newInstance(viewModel: SelectOptionViewModel, dateTimeHandler: DateTimeControl) =
            DatePickerFragment().apply {
                this.datePickerViewModel = viewModel
                this.dateSelectedHandler = dateTimeHandler
            }
    }

    /**
     * Creates a [DatePickerDialog] initialised to the current date.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker.
        val c = GregorianCalendar(TimeZone.getDefault(), Locale.getDefault())
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The time is set to midnight so that only the chosen day is carried. The milliseconds are
        // cleared separately because set(...) leaves them untouched.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // The dialog is dismissed before the handler is notified.
        dismiss()

        // If the fragment is no longer attached to an activity, the selection is dropped without
        // notifying the handler.
        dateSelectedHandler?.onDateSelected(calendar.time, activity ?: return)
    }
}
