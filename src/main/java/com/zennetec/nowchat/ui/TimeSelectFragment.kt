/*
 * Base dialog for date and time pickers that keeps its view model and selection handler in the
 * fragment's arguments Bundle as Serializable entries, so both are restored when the fragment is
 * recreated from its arguments. The companion factory picks the concrete subclass from the
 * control's type. Subclasses read calendar for their starting value and send the result to
 * dateSelectedHandler.
 */
package com.zennetec.nowchat.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl
import com.zennetec.nowchat.ui.controls.inline.DateTimeControl
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

internal abstract class TimeSelectFragment : DialogFragment() {
    /**
     * Built from the default time zone and locale when the fragment object is constructed, so it
     * holds the date and time of that moment.
     */
    val calendar = GregorianCalendar(
        TimeZone.getDefault(),
        Locale.getDefault()
    )

    internal var datePickerViewModel: SelectOptionViewModel?
        get() {
            // Read the view model stored in the fragment arguments
            val arguments = arguments
            val vm = if (arguments != null) arguments.getSerializable(KEY_VIEW_MODEL) else null
            // Returns null when there are no arguments, the key is absent, or the stored value is
            // not a SelectOptionViewModel.
            return vm as? SelectOptionViewModel
        }
        set(viewModel) {
            var arguments = arguments
            // Reusing any existing Bundle lets setting one property keep the other's entry;
            // reassigning arguments below covers the newly created Bundle.
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments.putSerializable(KEY_VIEW_MODEL, viewModel)
            this.arguments = arguments
        }

    protected var dateSelectedHandler: DateTimeControl?
        get() {
            // Read the selection handler stored in the fragment arguments
            val arguments = arguments
            val type = if (arguments != null) arguments.getSerializable(KEY_CONTROLLER_TYPE) else null
            return type as? DateTimeControl
        }
        set(viewModel) {
            var arguments = arguments
            if (arguments == null) {
                arguments = Bundle()
            }
            arguments.putSerializable(KEY_CONTROLLER_TYPE, viewModel)
            this.arguments = arguments
        }

    companion object {
        private const val KEY_VIEW_MODEL = "vm"
        const val KEY_CONTROLLER_TYPE = "controllerType"

        fun newInstance(
            viewModel: SelectOptionViewModel,
            control: SingleSelectInlineControl,
            dateTimeHandler: DateTimeControl
        ): TimeSelectFragment {
            // Date-time and date controls both open the date picker; any control other than these
            // three types throws instead of returning a fragment.
            val fragment = if (control is DateTimePickerControl || control is DatePickerControl) {
                DatePickerFragment.newInstance(viewModel, dateTimeHandler)
            } else if (control is TimePickerControl) {
                TimePickerFragment.newInstance(viewModel, dateTimeHandler)
            } else {
                throw Exception(
                    "Unexpected control type when trying to create a date picker fragment: $control"
                )
            }
            return fragment
        }
    }
}
