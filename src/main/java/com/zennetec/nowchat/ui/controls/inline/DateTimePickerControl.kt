/*
 * Combines a stored calendar date with a picked time offset and reports the result as one option.
 * onDateSelected must come before onTimeSelected.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.TimePickerFragment
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option

import java.util.Date

internal class DateTimePickerControl(
    interactionHandler: UIInteractionHandler,
    val dateUtils: DateFormatUtils
): DateTimeControl(interactionHandler) {

    override fun onDateSelected(date: Date, context: Context) {
        // Kept so onTimeSelected can add the time to it.
        yearMonthDayDate = date
        TimePickerFragment.newInstance(viewModel, this)
            .show((context as AppCompatActivity).supportFragmentManager, "timePicker")
    }

    override fun onTimeSelected(currentTime: Long) {
        // The time is added as milliseconds, so a date of 86,400,000 and a time of 3,600,000 give
        // 90,000,000.
        val selectedLong = Date(yearMonthDayDate.time + currentTime)
        interactionHandler.handleInlineViewModel(
            viewModel, Option(
                dateUtils.formatServerDateTimeToClientDateTime(selectedLong.time), selectedLong.time
            )
        )
    }
}
