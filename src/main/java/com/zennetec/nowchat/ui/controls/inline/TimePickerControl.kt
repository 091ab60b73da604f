/*
 * Handles the time-only picker. A chosen time in milliseconds is sent to the interaction handler
 * as an Option that holds both the client-formatted and the server-formatted form of the same
 * time.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context

import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option

import java.util.Date

internal class TimePickerControl(
    interactionHandler: UIInteractionHandler,
    val dateUtils: DateFormatUtils
) : DateTimeControl(interactionHandler) {

    /**
     * Always throws, since this control accepts only times.
     */
    override fun onDateSelected(date: Date, context: Context): Nothing {
        throw Exception("Time picker can't handleInlineViewModel dates")
    }

    override fun onTimeSelected(milliseconds: Long) {
        interactionHandler.handleInlineViewModel(viewModel, Option(dateUtils.formatMillisecondsToClientTime(milliseconds),
            dateUtils.formatMillisecondsToServerTime(milliseconds)))
    }
}
