/*
 * A date-only picker. A chosen date is sent to the interaction handler as an option that pairs the
 * client-formatted date with the server-formatted one. Choosing a time always throws.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import java.util.Date

internal class DatePickerControl(
    interactionHandler: UIInteractionHandler, internal val dateUtils: DateFormatUtils
) : DateTimeControl(interactionHandler) {

    override fun onDateSelected(date: Date, context: Context) {
        interactionHandler.handleInlineViewModel(viewModel, Option(dateUtils.formatDateToClientDate(date), dateUtils.formatDateToServerDate(date)))
    }

    override fun onTimeSelected(time: Long): Nothing {
        throw Exception("Date picker can't handleInlineViewModel times")
    }
}
