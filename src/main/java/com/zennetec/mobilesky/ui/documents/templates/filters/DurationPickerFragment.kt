/*
 * Shows a dialog with three number pickers for days, hours and minutes and writes the chosen
 * duration into one end of a DurationFilter, the from value at selected position 0 or the to value
 * at position 1. The filter, the chosen end, the three numbers and the showAny flag are shared
 * state, restored from saved state or arguments before the pickers are set up, then kept current
 * by picker callbacks and the reset button. Confirming writes the value as "d h:m:0" unless
 * showAny is set, hands the filter to the FilterActionListener found in onAttach, and closes the
 * dialog.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import dagger.android.support.DaggerDialogFragment
import app.databinding.PickerDialogBinding
import app.theme.ColorScheme
import logging.Logger
import java.lang.reflect.InvocationTargetException

class DurationPickerFragment : DaggerDialogFragment(), NumberPicker.OnValueChangeListener {

    private lateinit var binding: PickerDialogBinding

    /**
     * Found in onAttach, first on the parent fragment and then on the host context, so it is set
     * before any button can be pressed.
     */
    private var listener: FilterActionListener? = null

    private var durationFilter: DurationFilter? = null

    /**
     * Day, hour and minute follow the picker ranges set in setupPickers: 0 to 999, 0 to 23 and 0
     * to 59.
     */
    private var day: Int = 0

    private var hour: Int = 0

    private var minute: Int = 0

    /**
     * Assigned in setupPickers, so updateSummaryText and the formatters must not run before it.
     */
    private lateinit var dayAbbreviation: String
    private lateinit var hourAbbreviation: String
    private lateinit var minuteAbbreviation: String

    /**
     * Both are read in onCreateView and the formatters and must be set before the view is created.
     */
    lateinit var themeColors: ColorScheme

    lateinit var serviceNow: ServiceNow

    /**
     * Chooses which selected position is read and written: true for position 0, false for position
     * 1.
     */
    private var isFromDuration: Boolean = true

    /**
     * True means no duration is chosen: the summary shows "any", the binding is disabled, and
     * confirm leaves the filter as it is.
     */
    private var showAny = true

    companion object Factory {
        fun newInstance(durationFilter: DurationFilter, isFromDuration: Boolean): DurationPickerFragment {
            val args = Bundle()
            args.putParcelable("duration_filter", durationFilter)
            args.putBoolean("is_from_duration", isFromDuration)
            return DurationPickerFragment().apply { arguments = args }
        }
    }

    /**
     * The neutral button confirms, the positive button cancels and the negative button resets.
     */
    private fun attachClickListeners() {
        binding.neutralButton.setOnClickListener { onConfirmClick(it) }
        binding.positiveButton.setOnClickListener { onCancelClick(it) }
        binding.negativeButton.setOnClickListener { onResetClick(it) }
    }

    private fun onConfirmClick(view: View) {
        if (!showAny) saveSelection()
        listener?.onFilterApplied(durationFilter)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Clears the pickers and only this dialog's end of the filter. The from end keeps an empty
     * string at position 0 so that a to value stays at position 1, while the to end is removed
     * outright.
     */
    private fun onResetClick(view: View) {
        day = 0
        hour = 0
        minute = 0
        updatePickerValues()
        showAny = true

        durationFilter?.let { filter ->
            if (isFromDuration) {
                if (filter.selectedValues.size > 0) {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(0))
                    filter.addValue("")
                    filter.removeSelectedItem(0)
                    filter.selectValueAtPosition("", 0)
                }
            } else {
                if (filter.selectedValues.size > 1) {
                    filter.removeValueFromAllValues(filter.getSelectedItemPosition(1))
                    filter.removeSelectedItem(1)
                }
            }
        }

        updateSummaryText()
    }

    // Steps the picker once through its private changeValueByOne method.
    @SuppressLint("DiscouragedPrivateApi")
    private fun enablePickerStepping(numberPicker: NumberPicker) {
        // Any of the caught reflection failures is logged and the picker is left as configured.
        try {
            val method = numberPicker.javaClass.getDeclaredMethod(
                "changeValueByOne",
                Boolean::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(numberPicker, true)
        } catch (e: NoSuchMethodException) {
            Logger.e(e)
        } catch (e: IllegalArgumentException) {
            Logger.e(e)
        } catch (e: IllegalAccessException) {
            Logger.e(e)
        } catch (e: InvocationTargetException) {
            Logger.e(e)
        }
    }

    /**
     * Saved state wins over arguments. newInstance puts only the filter and the flag, so from
     * arguments the numbers start at 0 and showAny at true.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        val args = arguments
        if (savedInstanceState != null) {
            durationFilter = savedInstanceState.getParcelable("duration_filter")
            isFromDuration = savedInstanceState.getBoolean("is_from_duration", false)
            day = savedInstanceState.getInt("day", 0)
            hour = savedInstanceState.getInt("hour", 0)
            minute = savedInstanceState.getInt("minute", 0)
            showAny = savedInstanceState.getBoolean("show_any", true)
        } else if (args != null) {
            durationFilter = args.getParcelable("duration_filter")
            isFromDuration = args.getBoolean("is_from_duration", false)
            day = args.getInt("day", 0)
            hour = args.getInt("hour", 0)
            minute = args.getInt("minute", 0)
            showAny = args.getBoolean("show_any", true)
        }

        // Runs after either branch, so a non-empty stored value replaces the day, hour and minute
        // just read and clears showAny.
        parseInitialDuration()
    }

    private fun setupPickers() {
        dayAbbreviation = resources.getString(R.string.day_abbreviation)
        hourAbbreviation = resources.getString(R.string.hour_abbreviation)
        minuteAbbreviation = resources.getString(R.string.minute_abbreviation)
        binding.firstPicker.apply {
            minValue = 0
            maxValue = 999
            setOnValueChangedListener(this@DurationPickerFragment)
            enablePickerStepping(this)
        }
        binding.minPicker.apply {
            minValue = 0
            maxValue = 23
            setOnValueChangedListener(this@DurationPickerFragment)
            enablePickerStepping(this)
        }
        binding.maxPicker.apply {
            minValue = 0
            maxValue = 59
            setOnValueChangedListener(this@DurationPickerFragment)
            enablePickerStepping(this)
        }

        // Pads to two digits and uses the singular-named prefix up to 9 and the plural-named one
        // above, each falling back to the string resource; for example 5 shows as "05" plus the
        // formattingDayPrefix value.
        binding.firstPicker.setFormatter { value ->
            val dayPrefix = if (value > 9) serviceNow.properties?.formattingDaysPrefix ?: dayAbbreviation else serviceNow.properties?.formattingDayPrefix ?: dayAbbreviation
            String.format("%02d%s", value, dayPrefix)
        }
        binding.minPicker.setFormatter { value ->
            val hourPrefix = if (value > 9) serviceNow.properties?.formattingHoursPrefix ?: hourAbbreviation else serviceNow.properties?.formattingHourPrefix ?: hourAbbreviation
            String.format("%02d%s", value, hourPrefix)
        }
        binding.maxPicker.setFormatter { value ->
            val minutePrefix = if (value > 9) serviceNow.properties?.formattingMinutesPrefix ?: minuteAbbreviation else serviceNow.properties?.formattingMinutePrefix ?: minuteAbbreviation
            String.format("%02d%s", value, minutePrefix)
        }

        // Pushes the restored numbers into the pickers, which is why restoreState has to run
        // first.
        updatePickerValues()
        binding.subtitleText.text = durationFilter?.title
        updateSummaryText()
    }

    /**
     * Expects the "d h:m:s" form that saveSelection writes; for example "1 2:3:0" gives day 1,
     * hour 2 and minute 3, and seconds are ignored.
     */
    private fun parseInitialDuration() {
        durationFilter?.let { filter ->
            val durationValue = if (isFromDuration) {
                filter.getSelectedItemPosition(0)
            } else {
                filter.getSelectedItemPosition(1)
            }

            val length = durationValue.length

            // An empty value at this position means nothing is chosen, so showAny stays as it was.
            if (length > 0) {
                showAny = false

                // Stored value format: "d h:m:s"
                durationValue.split(" ").let { parts ->
                    day = parts[0].toInt()
                    val time = parts[1].split(":")
                    hour = time[0].toInt()
                    minute = time[1].toInt()
                }
            }
        }
    }

    private fun updatePickerValues() {
        binding.firstPicker.value = day
        binding.minPicker.value = hour
        binding.maxPicker.value = minute
    }

    /**
     * Unlike the pickers, the numbers here are not padded; day 1, hour 2, minute 30 gives "1", the
     * day prefix, " 2", the hour prefix, " 30" and the minutes prefix.
     */
    private fun updateSummaryText() {
        binding.setEnabled(!showAny)

        if (showAny) {
            binding.titleText.text = getString(R.string.any)
        } else {
            val text = StringBuilder().apply {
                append(day.toString())
                append(if (day > 9) serviceNow.properties?.formattingDaysPrefix ?: dayAbbreviation else serviceNow.properties?.formattingDayPrefix ?: dayAbbreviation)
                append(" ")
                append(hour.toString())
                append(if (hour > 9) serviceNow.properties?.formattingHoursPrefix ?: hourAbbreviation else serviceNow.properties?.formattingHourPrefix ?: hourAbbreviation)
                append(" ")
                append(minute.toString())
                append(if (minute > 9) serviceNow.properties?.formattingMinutesPrefix ?: minuteAbbreviation else serviceNow.properties?.formattingMinutePrefix ?: minuteAbbreviation)
            }

            binding.titleText.text = text.toString()
        }
    }

    /**
     * For day 1, hour 2, minute 3 the stored text is "1 2:3:0"; seconds are always written as 0.
     */
    private fun saveSelection() {
        durationFilter?.let { filter ->
            val buffer = StringBuilder().apply {
                append(day.toString())
                append(" ")
                append(hour.toString())
                append(":")
                append(minute.toString())
                append(":")
                append("0")
            }

            val size = filter.selectedValues.size
            // With nothing selected, a to value needs an empty placeholder first so that it lands
            // at position 1.
            if (size == 0) {
                if (isFromDuration) {
                    filter.addValue(buffer.toString())
                    filter.selectValue(buffer.toString())
                } else {
                    filter.addValue("")
                    filter.selectValue("")
                    filter.addValue(buffer.toString())
                    filter.selectValue(buffer.toString())
                }
            } else if (isFromDuration) {
                filter.removeValueFromAllValues(filter.getSelectedItemPosition(0))
                filter.addValue(buffer.toString())
                filter.removeSelectedItem(0)
                filter.selectValueAtPosition(buffer.toString(), 0)
            } else {
                filter.removeValueFromAllValues(filter.getSelectedItemPosition(1))
                filter.addValue(buffer.toString())
                // With only a from value selected there is no position 1 to remove, and the new
                // value is appended after it.
                if (size > 1) {
                    filter.removeSelectedItem(1)
                }
                filter.selectValue(buffer.toString())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (parentFragment is FilterActionListener) {
            parentFragment as FilterActionListener
        } else if (context is FilterActionListener) {
            context
        } else {
            // The dialog cannot report a result without a listener, so attaching to a host that
            // offers none fails at once.
            throw RuntimeException("FilterListener not found!")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the binding starts disabled until updateSummaryText sets
        // it from showAny.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_duration_picker,
            null,
            false
        )
        binding.setEnabled(false)
        binding.model = themeColors
        // State must be restored before setupPickers, which shows the numbers, title and summary,
        // and the buttons are wired last.
        restoreState(savedInstanceState)
        setupPickers()
        attachClickListeners()
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("duration_filter", durationFilter)
        outState.putBoolean("is_from_duration", isFromDuration)
        outState.putInt("day", day)
        outState.putInt("hour", hour)
        outState.putInt("minute", minute)
        outState.putBoolean("show_any", showAny)
    }

    /**
     * Any picker movement leaves "any" mode; the picker's view id decides which number is updated,
     * and the summary is rebuilt only when a picker is passed.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        showAny = false
        picker?.let {
            when (it.id) {
                R.id.day_picker -> day = newVal
                R.id.hour_picker -> hour = newVal
                R.id.minute_picker -> minute = newVal
            }
            updateSummaryText()
        }
    }
}
