/*
 * Dialog that edits the hour and minute of one end of a DateFilter's selected range. newInstance
 * puts the filter and the isFromTime choice into the arguments. onCreateView reads them, or the
 * saved state, copies that end's time into hour and minute, and shows it in a 24-hour picker.
 * Confirm reads the picker back, rewrites the chosen timestamp in the filter through
 * saveSelection, hands the filter to the listener found in onAttach and closes; cancel closes
 * without touching the filter.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TimePickerBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import dagger.android.support.DaggerDialogFragment
import java.util.Calendar

/**
 * Time picker that lets the user adjust hours and minutes of a date range selection.
 */
class FilterTimePickerFragment : DaggerDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: TimePickerBinding

    /**
     * Set in onAttach from the parent fragment or the host.
     */
    private var listener: FilterActionListener? = null
    /**
     * The filter being edited; saveSelection changes this object in place before it is handed to
     * the listener.
     */
    private var dateFilter: DateFilter? = null
    /**
     * Hour (0 to 23) and minute held between the filter and the picker: loadTimeFromFilter fills
     * them, applyTime shows them and onConfirmClicked reads the picker back into them.
     */
    private var hour: Int = 0
    private var minute: Int = 0

    lateinit var themeColors: ColorScheme

    /**
     * Chooses which end of the selected range is edited: true for the first value, false for the
     * second.
     */
    private var isFromTime: Boolean = true

    private fun bindListeners() {
        binding.confirmButton.setOnClickListener { v -> onConfirmClicked(v) }
        binding.cancelButton.setOnClickListener { v -> onCancelClicked(v) }
    }

    private fun onConfirmClicked(v: View) {
        // The picker's values are copied into the fields first because saveSelection reads the
        // fields, not the picker.
        hour = binding.timePicker.hour
        minute = binding.timePicker.minute
        saveSelection()
        // After saving, the listener is notified through onFilterCleared with the changed filter.
        listener?.onFilterCleared(dateFilter)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        val args = arguments

        // Saved state takes priority over the arguments so a recreated dialog keeps its filter; a
        // missing key falls back to null and false.
        if (savedInstanceState != null) {
            dateFilter =
                    if (savedInstanceState.containsKey(KEY_DATE_FILTER)) {
                        savedInstanceState.getParcelable(KEY_DATE_FILTER)
                    } else null
            isFromTime =
                    if (savedInstanceState.containsKey(KEY_IS_FROM_TIME)) {
                        savedInstanceState.getBoolean(KEY_IS_FROM_TIME)
                    } else false
        } else if (args != null) {
            dateFilter =
                    if (args.containsKey(KEY_DATE_FILTER)) {
                        args.getParcelable(KEY_DATE_FILTER)
                    } else null
            isFromTime =
                    if (args.containsKey(KEY_IS_FROM_TIME)) {
                        args.getBoolean(KEY_IS_FROM_TIME)
                    } else false
        }

        // With no filter the fields keep 0, so the picker opens at 0:00.
        loadTimeFromFilter()
    }

    /**
     * Calendar.getInstance uses the default time zone, so hours and minutes are local wall-clock
     * values.
     */
    private fun toCalendar(timeInMillis: Long): Calendar {
        return Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
    }

    private fun applyTime() {
        binding.timePicker.setIs24HourView(true)
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
    }

    private fun loadTimeFromFilter() {
        dateFilter?.let { filter ->
            val selected = filter.getSelectedDateInLong()
            // Reads the last selected value while saveSelection writes index 1; the two match only
            // when exactly two values are selected.
            val target = if (isFromTime) selected[0] else selected[selected.size - 1]
            // For example, with two selected values and isFromTime false, a second timestamp at
            // 14:30 local time gives hour 14 and minute 30.
            val calendar = toCalendar(target)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        }
    }

    /**
     * Only hour and minute are replaced; the day and the old timestamp's seconds and milliseconds
     * are kept. For example, a start of 09:15:20 changed to 11:00 becomes 11:00:20 on the same
     * day.
     */
    private fun saveSelection() {
        dateFilter?.let { filter ->
            val selected = filter.getSelectedDateInLong()

            // A selection with fewer than two entries throws here when editing the end time.
            val target = if (isFromTime) selected[0] else selected.get(1)
            val calendar = toCalendar(target)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)

            // The old timestamp is swapped for the new one in the value set, then re-selected at
            // its slot.
            filter.removeValueFromAllValues(target.toString())
            filter.addValue(calendar.timeInMillis.toString())
            // The old timestamp's slot in the selection is removed by index: 0 for the start, 1
            // for the end.
            filter.removeSelectedItem(if (isFromTime) 0 else 1)
            if (isFromTime) {
                // The start is reinserted at position 0; the end is appended by selectValue.
                filter.selectValueAtPosition(calendar.timeInMillis.toString(), 0)
            } else {
                filter.selectValue(calendar.timeInMillis.toString())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment listener is preferred over the host; without either, attaching fails
        // fast.
        listener =
                when {
                    parentFragment is FilterActionListener -> parentFragment as FilterActionListener
                    context is FilterActionListener -> context
                    else -> throw RuntimeException("FilterListener not found!")
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent, so layout params from the container are not applied.
        val viewBinding: ViewDataBinding? =
                DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.fragment_material_time_picker,
                        null,
                        false
                )
        // The cast holds only while the layout's binding class is TimePickerBinding; any other
        // layout would throw ClassCastException here.
        binding = viewBinding as TimePickerBinding

        // Arguments must be read before applyTime so the picker shows the filter's time and not
        // 0:00.
        readArguments(savedInstanceState)
        applyTime()
        bindListeners()
        // Throws if themeColors was not set before the view is created.
        binding.viewModel = themeColors
        // Removes the dialog's title bar; dialog is null when the fragment is shown embedded
        // instead of as a dialog, and the call is then skipped.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current filter, including unsaved edits, so it survives recreation.
        outState.putParcelable(KEY_DATE_FILTER, dateFilter)
        outState.putBoolean(KEY_IS_FROM_TIME, isFromTime)
    }

    /**
     * The same keys serve both the arguments and the saved state, which is why readArguments reads
     * both sources the same way.
     */
    companion object Factory {
        private const val KEY_DATE_FILTER = "date_filter"
        private const val KEY_IS_FROM_TIME = "is_from_time"

        fun newInstance(dateFilter: DateFilter, isFromTime: Boolean): FilterTimePickerFragment {
            val args = Bundle().apply {
                putParcelable(KEY_DATE_FILTER, dateFilter)
                putBoolean(KEY_IS_FROM_TIME, isFromTime)
            }
            // Passing the values as arguments rather than constructor parameters lets the system
            // recreate the fragment with its filter.
            return FilterTimePickerFragment().apply { arguments = args }
        }
    }
}
