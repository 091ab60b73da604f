/*
 * Binds a heterogeneous list of report filter models (text, date, slider, min/max box, list,
 * duration, yes/no, sort and a fallback) to RecyclerView rows, one view holder class per filter
 * kind. The companion object FilterHelper holds the shared item list and server formatting
 * properties, maps each filter to a numeric view type, and provides number formatting, locale
 * selection and the value-writing logic that holders call when the user edits a row. Edits flow
 * from a holder into the filter model, then to the hosting Context cast to FilterActionListener
 * through applyFilter, followed by onSortingChanged with the result of a scan over every item.
 * Each bind logs trace metadata first and stops the render trace last. Items must be supplied
 * through setItems, which diffs against the previous list before replacing it.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemClickListener
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter
import app.databinding.BoxFilterBinding
import app.databinding.DurationFilterBinding
import app.databinding.FilterPanelBinding
import app.databinding.FiltersSheetBinding
import app.databinding.ListFilterItemBinding
import app.databinding.RadioOptionsBinding
import app.databinding.SliderFilterBinding
import app.databinding.SortableItemBinding
import app.databinding.TextFilterBinding
import app.diff.CardDiffCallback
import logging.Logger
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import app.theme.ColorScheme
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

/**
 * Adapter for the filter sheet; the Context passed in is also the host that receives filter
 * callbacks, so it must implement FilterActionListener for edits to reach the host, otherwise
 * every callback call is skipped.
 */
class FilterCellAdapter(
    private val themeColors: ColorScheme,
    private var context: Context,
    private val performanceTraceRepository: PerformanceTraceLogger,
    private val properties: ServerPropertiesPreferences?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stores the properties in the companion object, so they are shared by every adapter instance
     * and the most recently constructed adapter decides the locale and duration suffixes that all
     * holders use.
     */
    init {
        appProperties = properties
    }

    // ********** views

    class CellFilterViewHolder(
        private val binding: FiltersSheetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fallback row for filters that match none of the known kinds; it is tracked under the
         * UNKNOWN display type and only forwards taps to the item click listener.
         */
        fun bind(
            filtersModel: CellFilter,
            itemClickListener: ItemClickListener<CellFilter>?,
            themeColors: ColorScheme,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(performanceTraceRepository, DisplayType.UNKNOWN.name, filtersModel.id)

            // The binding expects a FiltersModel, so this cast requires every fallback CellFilter
            // to also be a FiltersModel.
            binding.filters = filtersModel as FiltersModel
            binding.item = themeColors
            binding.title = "--none"

            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(filtersModel)
            }

            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: date

    class DateFilterViewHolder(
        private val binding: FilterPanelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a date or date-time filter: the summary line shows the selected date or range, and
         * the two time labels open the host's date picker for the start (true) or end (false)
         * value.
         */
        fun bind(
            dateFilter: DateFilter,
            itemClickListener: ItemClickListener<CellFilter>?,
            themeColors: ColorScheme,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository,
                dateFilter.displayType.name,
                dateFilter.id
            )
            binding.dateFilter = dateFilter
            // Range filters show the expanded layout so both the start and end labels are visible.
            if (dateFilter.isRange()) {
                binding.isExpanded = true
            } else {
                binding.isExpanded = false
            }

            binding.viewModel = themeColors
            binding.title = "--none"
            // Must run after dateFilter is set on the binding, because it overwrites the time
            // labels and the isSelected flag that the layout reads.
            updateDateText(context, dateFilter)

            // Tapping the clear area hands the filter to the item click listener; the listener
            // decides what clearing means.
            binding.clearContainer.setOnClickListener {
                itemClickListener?.onItemClick(dateFilter)
            }

            binding.titleText.setOnClickListener {
                val filterCallback = FilterHelper.getCallback(context)
                filterCallback?.onDateFilterRequested(dateFilter, true)
            }

            binding.hintText.setOnClickListener {
                val filterCallback = FilterHelper.getCallback(context)
                filterCallback?.onDateFilterRequested(dateFilter, false)
            }

            // Time actions only make sense when the value carries a time, so the container is
            // shown only for DATE_TIME filters.
            if (dateFilter.dataType == DataType.DATE_TIME) {
                binding.actionContainer.visibility = View.VISIBLE
            } else {
                binding.actionContainer.visibility = View.GONE
            }

            // Every bind reports whether any item in the list has a selection, so the host's sort
            // or clear state is refreshed each time a row is drawn.
            val filterCallback = FilterHelper.getCallback(context)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }

        /**
         * Builds the summary text from the selected dates: the format string is split at the first
         * space into a date pattern and a time pattern, the date parts go into the summary and the
         * time parts into the two labels. With no selected values the summary falls back to the
         * any_date string, which also marks the row as unselected and blanks both time labels.
         */
        private fun updateDateText(context: Context, model: DateFilter) {
            var finalDate = context.resources.getString(R.string.any_date)
            if (model.selectedValues.isNotEmpty()) {
                val output = StringBuilder()
                val date = model.getSelectedDateInLong()

                var dateFormatter: String? = null
                var timeFormatter: String? = null
                val userInputFormat = model.format.formatString
                // For example "dd/MM/yyyy HH:mm" yields the date pattern "dd/MM/yyyy" and the time
                // pattern "HH:mm"; a format with no space leaves the time pattern null, and an
                // empty format leaves both null.
                val mFormat = if (userInputFormat.isNotEmpty()) {
                    userInputFormat.split(" ")
                } else {
                    listOf()
                }
                if (!mFormat.isNullOrEmpty()) {
                    dateFormatter = mFormat[0]
                    if (mFormat.size > 1) {
                        timeFormatter = mFormat[1]
                    }
                }
                // The first element of the selected dates is always the start; for a range the
                // last element is the end, whatever the list's length.
                output.append(DateTimeUtils.formatDate(date[0], dateFormatter))
                binding.titleText.text = DateTimeUtils.formatTime(date[0], timeFormatter)

                // A range appends " - " and the end date, giving for example "01/02/2024 -
                // 05/02/2024" in the summary.
                if (model.isRange()) {
                    output.append(" - ")
                    output.append(DateTimeUtils.formatDate(date[date.size-1], dateFormatter))
                    binding.hintText.text = DateTimeUtils.formatTime(date[date.size-1], timeFormatter)
                }
                finalDate = output.toString()
            }
            binding.maxText.text = if (finalDate.isNotEmpty()) finalDate else context.resources.getString(R.string.any_date)
            // Selection state is derived from the displayed text: only the any_date fallback
            // counts as "nothing selected".
            if (finalDate == context.resources.getString(R.string.any_date)) {
                // Handle "clear" action (clear date fields)
                binding.isSelected = false
                binding.titleText.text = ""
                binding.hintText.text = ""
            } else {
                // Handle actual date selection
                binding.isSelected = true
            }
        }

    }

    // ********** view: Box Filter

    class BoxFilterViewHolder(
        val binding: BoxFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs when a box loses focus: it reformats the raw number the user typed into display
         * form, for example "1234.5" to "1,234.50" under "#,##0.00". When the filter has no
         * selected values the typed text is left as it is.
         */
        private fun saveText(text: com.zennetec.sdk.mam.ui.views.EditText, model: BoxFilter) {
            if (model.selectedValues.isEmpty()) return
            val value = text.text.toString()
            val formatedDisplayValue = FilterHelper.formatValue(
                value, model
            )
            text.setText(formatedDisplayValue)
        }

        /**
         * Runs when a box gains focus: it turns the displayed text back into the raw number, for
         * example "1,234.50" to "1234.5", so the user edits plain digits.
         */
        private fun formatText(text: com.zennetec.sdk.mam.ui.views.EditText, model: BoxFilter) {
            val formatedDisplayValue = FilterHelper.parseDisplayValue(
                text.text.toString(), model
            )
            text.setText(formatedDisplayValue)
        }

        /**
         * Binds a min/max numeric filter with two edit boxes; index 0 is the minimum and index 1
         * is the maximum, both in the box texts and in the validators created below.
         */
        fun bind(
            boxFilter: BoxFilter,
            themeColors: ColorScheme,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, boxFilter.displayType.name, boxFilter.id
            )
            binding.boxFilter = boxFilter
            binding.colorScheme = themeColors

            // Decimal-like data types allow a decimal point, and every other type is limited to
            // whole numbers; both allow a minus sign.
            when (boxFilter.dataType) {
                DataType.FLOATING_POINT, DataType.CURRENCY, DataType.PRICE, DataType.DOUBLE, DataType.DECIMAL -> {
                    // Signed decimal numbers
                    binding.searchBoxMin.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    binding.searchBoxMax.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                }
                else -> {
                    // Signed whole numbers
                    binding.searchBoxMin.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                    binding.searchBoxMax.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                }
            }
            // The boxes start in display form; formatValue returns the value unchanged when it is
            // empty or when the filter has no format string.
            binding.searchBoxMin.setText(
                FilterHelper.formatValue(
                    boxFilter.getSelectedItemPosition(0),
                    boxFilter
                )
            )
            binding.searchBoxMax.setText(FilterHelper.formatValue(boxFilter.getSelectedItemPosition(1), boxFilter))
            // One watcher instance per box is created on each bind and passed to
            // addTextChangedListener, so each one acts as a TextWatcher for its own index.
            val boxMinTextWatcherValidator = BoxFilterView(context, boxFilter, 0, binding)
            val boxMaxTextWatcherValidator = BoxFilterView(context, boxFilter, 1, binding)
            // Order matters on both edges: on focus the text is converted to raw form before the
            // watcher is attached, and on blur the watcher is removed before the text is
            // reformatted, so neither setText call is seen by the validator as a user edit.
            // setOnFocusChangeListener replaces the listener from any earlier bind of this
            // recycled holder.
            binding.searchBoxMin.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    formatText(binding.searchBoxMin, boxFilter)
                    binding.searchBoxMin.addTextChangedListener(boxMinTextWatcherValidator)
                } else {
                    binding.searchBoxMin.removeTextChangedListener(boxMinTextWatcherValidator)
                    saveText(binding.searchBoxMin, boxFilter)
                }
            }
            binding.searchBoxMax.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    formatText(binding.searchBoxMax, boxFilter)
                    binding.searchBoxMax.addTextChangedListener(boxMaxTextWatcherValidator)
                } else {
                    binding.searchBoxMax.removeTextChangedListener(boxMaxTextWatcherValidator)
                    saveText(binding.searchBoxMax, boxFilter)
                }
            }

            // A non-blank currency symbol is shown beside both boxes; otherwise both labels are
            // removed from the layout.
            if (!boxFilter.format.currencySymbol.isBlank()) {
                binding.valueView.text = boxFilter.format.currencySymbol
                binding.subtitleView.text = boxFilter.format.currencySymbol
                binding.valueView.visibility = View.VISIBLE
                binding.subtitleView.visibility = View.VISIBLE
            } else {
                binding.valueView.visibility = View.GONE
                binding.subtitleView.visibility = View.GONE
            }

            val filterCallback = FilterHelper.getCallback(context)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: Slider Filter

    class SliderFilterViewHolder(
        private val binding: SliderFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Last snapped thumb positions. bind and onStartTrackingTouch reseed them from the filter,
         * and snapToStep moves them.
         */
        var mLeft: Float = 0F
        var mRight: Float = 0F
        /**
         * Which thumb the current drag started on, as reported by onStartTrackingTouch.
         */
        var mLeftUser: Boolean = false
        /**
         * Stays false until the first touch on this holder, so range changes fired before any
         * touch do not write back to the filter.
         */
        var mActionUp: Boolean = false

        /**
         * Moves the stored thumb position by exactly one step when the drag is at least half a
         * step away from it; a step size of 0 returns the raw value. Example: mLeft = 10, step =
         * 5, value = 12.4 differs by 2.4 < 2.5, so 10 is returned; value = 13 differs by 3, so
         * mLeft becomes 15. A value of 30 also yields 15, since one call moves one step.
         */
        private fun snapToStep(value: Float, stepSize: Float, getLeft: Boolean): Float {
            if (stepSize == 0f) {
                return value
            }

            // The left thumb uses and updates mLeft, and the right thumb uses and updates mRight,
            // so the two thumbs snap independently.
            if (getLeft) {
                // Only snap if the value changes by half or greater of the step size
                if (abs(value - mLeft) >= (stepSize / 2)) {
                    mLeft = when {
                        value > mLeft -> mLeft + stepSize
                        value < mLeft -> mLeft - stepSize
                        else -> mLeft
                    }
                }
                return mLeft
            } else {
                if (abs(mRight - value) >= (stepSize / 2)) {
                    mRight = when {
                        value > mRight -> mRight + stepSize
                        value < mRight -> mRight - stepSize
                        else -> mRight
                    }
                }
                return mRight
            }
        }

        /**
         * Formats both thumb values with the filter's indicator pattern in the configured locale
         * and shows them as "left - right". An invalid pattern falls back to the default
         * "#,##0.#", so for example 1234.56 is shown as "1,234.6" in an English locale.
         */
        private fun updateIndicatorText(model: SliderFilter) {
            var decimalFormat = NumberFormat.getNumberInstance(FilterHelper.getLocale()) as DecimalFormat
            try {
                decimalFormat.applyPattern(model.getIndicatorTextDecimalFormat())
            } catch (ill: IllegalArgumentException) {
                decimalFormat = DecimalFormat(FilterHelper.getDefaultPattern())
                Logger.error(ill)
            }
            // Setting the currency only affects output when the applied pattern contains a
            // currency placeholder.
            if (model.format.currencyCode.isNotEmpty()) {
                decimalFormat.currency = Currency.getInstance(model.format.currencyCode)
            }
            val valueLeft = decimalFormat.format(model.getLeftProgress()) ?: model.getLeftProgress().toString()
            val valueRight = decimalFormat.format(model.getRightProgress()) ?: model.getRightProgress().toString()
            binding.minValueView.text = "$valueLeft - $valueRight"
        }

        /**
         * Applies slider values to the model and notifies callback.
         */
        fun applySliderValues(
            sliderFilter: SliderFilter,
            leftInput: Float,
            rightInput: Float,
            filterCallback: FilterActionListener?,
            userDriven: Boolean
        ) {
            val minValue = sliderFilter.getMin()
            val maxValue = sliderFilter.getMax()
            // A missing range gives a step of 0, which makes snapToStep return the thumb value
            // unchanged.
            val stepSize = sliderFilter.range?.sliderStepSize ?: 0.0

            // Determine actual left and right values
            val leftValue = if (userDriven) {
                snapToStep(leftInput, stepSize.toFloat(), true)
            } else {
                sliderFilter.getValue()
            }

            val rightValue = if (!userDriven) {
                snapToStep(rightInput, stepSize.toFloat(), false)
            } else {
                sliderFilter.getValue(false)
            }

            // The filter is rebuilt from scratch: the left value is raised to the minimum when it
            // is not above it, and the right value is lowered to the maximum when it is not below
            // it. Both are stored as their toString text, added as values and then selected.
            sliderFilter.clear()

            // Process left value
            val processedLeftValue = if (leftValue > minValue) {
                leftValue.toString()
            } else {
                minValue.toString()
            }

            // Process right value
            val processedRightValue = if (rightValue < maxValue) {
                rightValue.toString()
            } else {
                maxValue.toString()
            }

            // Always add left and right values separately
            sliderFilter.addValue(processedLeftValue)
            sliderFilter.addValue(processedRightValue)

            // Check if left/right are different from the full range
            if (leftInput > minValue || rightInput < maxValue) {
                sliderFilter.selectValue(processedLeftValue)
                sliderFilter.selectValue(processedRightValue)
            }

            sliderFilter.selectValue(processedLeftValue)
            sliderFilter.selectValue(processedRightValue)

            // The host applies the filter before the selection state is recomputed, and the
            // indicator text is redrawn last from the updated model.
            filterCallback?.applyFilter(sliderFilter)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())

            updateIndicatorText(sliderFilter)
        }


        /**
         * Binds a range slider filter; the bar's range, thumb positions and step come from the
         * filter, and the listener writes thumb moves back through applySliderValues.
         */
        fun bind(
            sliderFilter: SliderFilter,
            themeColors: ColorScheme,
            filterCallback: FilterActionListener?,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, sliderFilter.displayType.name, sliderFilter.id
            )
            binding.filter = sliderFilter
            binding.model = themeColors
            // The tag identifies which filter the bar currently shows; the range listener compares
            // it with its own filter id, so a listener left from an earlier bind of this recycled
            // holder ignores changes made for another filter.
            binding.rangeSlider.tag = sliderFilter.id
            // The range is only set when min < max; otherwise the bar keeps the range it already
            // had.
            if (sliderFilter.getMin() < sliderFilter.getMax()) {
                binding.rangeSlider.setRange(sliderFilter.getMin(), sliderFilter.getMax())
            }
            // Seeds the snap positions from the saved selection, so the first drag snaps relative
            // to where the thumbs were drawn.
            mLeft = sliderFilter.getLeftProgress()
            mRight = sliderFilter.getRightProgress()
            binding.rangeSlider.setProgress(sliderFilter.getLeftProgress(), sliderFilter.getRightProgress())
            // The bar receives the filter's step setting, while snapToStep separately uses the
            // range's step size from the model.
            binding.rangeSlider.steps = sliderFilter.getSliderStepSize()
            updateIndicatorText(sliderFilter)
            binding.rangeSlider.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Changes are applied only for this filter's bar and only after a touch has
                    // started on this holder.
                    if (view?.tag == sliderFilter.id && mActionUp) {
                        applySliderValues(
                            sliderFilter, leftValue, rightValue, filterCallback, mLeftUser
                        )
                    }
                }
                // Each new drag resets the snap positions to the model's current values and
                // records which thumb is moving.
                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    mLeft = sliderFilter.getLeftProgress()
                    mRight = sliderFilter.getRightProgress()
                    mLeftUser = isLeft
                    mActionUp = true
                }
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            })
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    class TextFilterViewHolder(
        val binding: TextFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a free-text filter: the input shows the raw selected value at index 0 and the
         * operator's placeholder as a hint.
         */
        fun bind(
            textFilter: TextFilter,
            themeColors: ColorScheme,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, textFilter.displayType.name, textFilter.id
            )

            binding.filter = textFilter
            binding.viewModel = themeColors
            binding.text = textFilter.operator?.placeholder

            binding.input.contentDescription = textFilter.title
            // The text is set while no watcher is attached, so binding does not count as an edit.
            binding.input.setText(textFilter.getSelectedItemPosition(0))
            val textWatcher = FilterHelper.createTextWatcher(context, textFilter, 0)
            // The same watcher instance is added on focus and removed on blur, so only typing
            // while focused updates the filter.
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.input.addTextChangedListener(
                        textWatcher
                    )
                } else {
                    binding.input.removeTextChangedListener(
                        textWatcher
                    )
                }
            }

            val filterCallback = FilterHelper.getCallback(context)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: Boolean Filter

    class BooleanFilterViewHolder(
        val binding: RadioOptionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a yes/no filter as three radio options, Any, Yes and No, in the child order that
         * valueForRadioId expects.
         */
        fun bind(
            booleanFilter: BooleanFilter,
            themeColors: ColorScheme,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, booleanFilter.displayType.name, booleanFilter.id
            )
            binding.label.text = booleanFilter.title
            binding.viewModel = themeColors
            binding.firstOption.text = binding.root.context.getString(R.string.any)
            binding.secondOption.text = binding.root.context.getString(R.string.yes)
            binding.thirdOption.text = binding.root.context.getString(R.string.no)

            // The check listener is detached before the options are checked from the model, so
            // restoring the state does not call updateFilter.
            binding.optionGroup.setOnCheckedChangeListener(null)
            // The first selected value's text picks the option: "" for Any, "true" for Yes,
            // "false" for No. With no selection Any is checked.
            if (booleanFilter.selectedValues.size != 0) {
                binding.firstOption.isChecked =
                    booleanFilter.selectedValues[0]?.first.equals("")
                binding.secondOption.isChecked =
                    booleanFilter.selectedValues[0]?.first.equals("true")
                binding.thirdOption.isChecked =
                    booleanFilter.selectedValues[0]?.first.equals("false")
            } else {
                binding.firstOption.isChecked = true
            }
            // A user change maps the checked option back to "", "true" or "false" and writes it at
            // position 0; updateFilter treats "" as clearing the filter.
            binding.optionGroup.setOnCheckedChangeListener { _, checkedId ->
                val valueToSave = FilterHelper.valueForRadioId(checkedId, binding.optionGroup)
                FilterHelper.updateFilter(booleanFilter, valueToSave, "", 0, context)
            }

            val filterCallback = FilterHelper.getCallback(context)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: List Filter

    class ListFilterViewHolder(
        private val binding: ListFilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a list filter row; tapping it hands the filter to the item click listener, which
         * opens the choice of values.
         */
        fun bind(
            listFilter: ListFilter,
            itemClickListener: ItemClickListener<CellFilter>?,
            themeColors: ColorScheme,
            filterCallback: FilterActionListener?,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, listFilter.displayType.name, listFilter.id
            )
            binding.filter = listFilter
            binding.selection = themeColors
            binding.valueText.visibility = View.VISIBLE
            // A selected list shows its chosen items as one string built by the model with an
            // empty argument; otherwise it shows the "Any" string.
            binding.valueText.text = if (listFilter.isSelected)
                listFilter.getSelectedItemsString("")
            else
                context.getString(R.string.any)

            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(listFilter)
            }

            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: Sort

    class ItemSortingViewHolder(
        private val binding: SortableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a sort row with a fixed default title; tapping hands the sort item to the item
         * click listener.
         */
        fun bind(
            itemSorting: ItemSorting,
            itemClickListener: ItemClickListener<CellFilter>?,
            themeColors: ColorScheme,
            filterCallback: FilterActionListener?,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            // Sort items are tracked with an empty display type.
            FilterHelper.trackFilter(
                performanceTraceRepository, "", itemSorting.id
            )
            val title = context.getString(R.string.default_string)
            binding.setTitle(title)
            binding.setSorting(itemSorting)
            binding.setItem(themeColors)
            binding.titleView.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                itemClickListener?.onItemClick(itemSorting)
            }
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    // ********** view: Duration

    class DurationFilterViewHolder(
        private val binding: DurationFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds "days | hours | minutes" text from a duration value, each number followed by a
         * suffix from the server properties or, when those are absent, from string resources.
         * Numbers above 9 use the plural suffix property and the rest use the singular one. A
         * blank duration returns null so the caller falls back to the range default, while any
         * part that DurationParser cannot read makes the whole result "0".
         */
        private fun formatDuration(duration: String, context: Context): String? {
            if (duration.isBlank()) {
                return null
            }
            val timeString = StringBuilder()

            val d05 = DurationParser
            // Each part is returned as text; toInt is applied only to choose the suffix, while the
            // text is appended as it is.
            val day = d05.getDayPart(duration) ?: return "0"
            timeString.append(day)
            if (day.toInt() > 9) {
                timeString.append( appProperties?.formattingDaysPrefix ?: context.resources.getString(R.string.day_abbreviation))
            } else {
                timeString.append( appProperties?.formattingDayPrefix ?: context.resources.getString(R.string.day_abbreviation))
            }

            timeString.append(" | ")

            val hours = d05.getHours(duration) ?: return "0"
            timeString.append(hours)
            if (hours.toInt() > 9) {
                timeString.append( appProperties?.formattingHoursPrefix ?: context.resources.getString(R.string.hour_abbreviation))
            } else {
                timeString.append( appProperties?.formattingHourPrefix ?: context.resources.getString(R.string.hour_abbreviation))
            }
            val minutes = d05.getMinutes(duration) ?: return "0"

            timeString.append(" | ")
            timeString.append(minutes)
            if (minutes.toInt() > 9) {
                timeString.append( appProperties?.formattingMinutesPrefix ?: context.resources.getString(R.string.minute_abbreviation))
            } else {
                timeString.append(appProperties?.formattingMinutePrefix ?: context.resources.getString(R.string.minute_abbreviation))

            }

            return timeString.toString()
        }

        /**
         * Binds a duration filter with a start and end label; tapping either asks the host to edit
         * a clone of the filter, passing true for the start and false for the end.
         */
        fun bind(
            durationFilter: DurationFilter,
            itemClickListener: ItemClickListener<CellFilter>?,
            themeColors: ColorScheme,
            context: Context,
            performanceTraceRepository: PerformanceTraceLogger
        ) {
            FilterHelper.trackFilter(
                performanceTraceRepository, durationFilter.displayType.name, durationFilter.id
            )
            binding.filter = durationFilter
            binding.viewModel = themeColors
            // An empty selection at index 0 or 1 shows the range's default value for that end
            // instead of formatted text.
            val startDuration = formatDuration(durationFilter.getSelectedItemPosition(0), context)
                ?: durationFilter.range?.from?.defaultValue
            binding.title.text = startDuration

            val endDuration = formatDuration(durationFilter.getSelectedItemPosition(1), context)
                ?: durationFilter.range?.to?.defaultValue
            binding.endText.text = endDuration

            binding.title.setOnClickListener {
                val filterCallback = FilterHelper.getCallback(context)
                filterCallback?.onDurationFilterRequested(durationFilter.clone(), true)
            }

            binding.endText.setOnClickListener {
                val filterCallback = FilterHelper.getCallback(context)
                filterCallback?.onDurationFilterRequested(durationFilter.clone(), false)
            }
            val filterCallback = FilterHelper.getCallback(context)
            filterCallback?.onSortingChanged(FilterHelper.hasAnySelection())
            DurationFilterView(context, durationFilter, 0, binding).validate()
            FilterHelper.trackDefault(performanceTraceRepository)
        }
    }

    /**
     * Shared state and helpers for every adapter and holder. items is the single backing list the
     * adapter reads, and appProperties supplies the formatting locale and duration suffixes.
     */
    companion object FilterHelper {

        /**
         * Companion storage, so the list is shared by all adapter instances; setItems is the only
         * code here that changes it.
         */
        private val items = ArrayList<CellFilter>()
        /**
         * Null until an adapter is constructed; with null, getLocale uses the device default and
         * duration suffixes come from string resources.
         */
        private var appProperties: ServerPropertiesPreferences? = null

        /**
         * The returned numbers double as RecyclerView view types, so onCreateViewHolder,
         * onBindViewHolder and hasAnySelection must use the same mapping. Checks run in order, so
         * a class matching more than one branch gets the first number listed.
         */
        private fun getFilterType(filter: CellFilter): Int {
            return when (filter) {
                is BoxFilter -> 3
                is SliderFilter -> 2
                is TextFilter -> 0
                is ListFilter -> 4
                is DateFilter -> 1
                is DurationFilter -> 5
                is BooleanFilter -> 6
                is ItemSorting -> 7
                else -> 8
            }
        }

        /**
         * True as soon as any filter of a known kind (0 to 7) has a selected value with non-empty
         * text; fallback items are never counted. For example, a yes/no filter left on Any has no
         * selected values and does not count.
         */
        private fun hasAnySelection(): Boolean {
            for (filter in items) {
                when (getFilterType(filter)) {
                    0, 1, 2, 3, 4, 5, 6, 7 -> {
                        for (selection in filter.selectedValues) {
                            if (!selection?.first.isNullOrEmpty()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Turns a raw number into its display form. It parses with the US locale (dot decimals) and
         * formats with the configured locale and pattern. For example, "1234.5" with "#,##0.00" in
         * an English locale becomes "1,234.50". Empty input, an empty pattern or unparseable text
         * are returned unchanged.
         */
        private fun formatValue(value: String, model: FiltersModel): String {
            var res = value
            if (res.isEmpty() || model.format.formatString.isEmpty()) {
                return res
            }
            var num: Number? = null

            try {
                // Raw values are parsed with US rules because parseDisplayValue and the slider
                // store numbers as Java number text with a dot decimal separator.
                num = NumberFormat.getNumberInstance(Locale.US).parse(res)
            } catch (pe: ParseException) {
                Logger.error(pe)
                return res
            }
            // The currency placeholder is removed, so box values are formatted without a currency
            // sign; the symbol is shown in separate labels instead.
            val userInputFormat = model.format.formatString.replace("¤", "")
            var dfs = NumberFormat.getNumberInstance(getLocale()) as DecimalFormat
            try {
                dfs.applyPattern(userInputFormat.trim())
            } catch (ill: IllegalArgumentException) {
                dfs = DecimalFormat(getDefaultPattern())
                Logger.error(ill)
            }

            if (num != null) {
                res = dfs.format(num) ?: value
            }
            return res
        }

        /**
         * Fallback pattern used whenever a filter's pattern is rejected: grouping separators and
         * at most one fractional digit.
         */
        private fun getDefaultPattern(): String {
            return "#,##0.#"
        }

        /**
         * The host is the Context itself; a Context that does not implement FilterActionListener
         * yields null, and callers then skip the callback.
         */
        private fun getCallback(context: Context): FilterActionListener? {
            return context as? FilterActionListener
        }

        /**
         * The formatting locale is built only when both language and country codes are present; if
         * either is null or empty, the device default locale is used.
         */
        private fun getLocale(): Locale {
            val properties = appProperties
            if (properties != null) {
                var languageCode = properties.formattingLocaleLanguageCode
                var countryCode = properties.formattingLocaleCountryCode

                if (languageCode == null) languageCode = ""
                if (countryCode == null) countryCode = ""

                val hasLanguage = languageCode.isNotEmpty()
                val hasCountry = countryCode.isNotEmpty()

                return if (hasLanguage && hasCountry) {
                    Locale(languageCode, countryCode)
                } else {
                    Locale.getDefault()
                }
            }
            return Locale.getDefault()
        }

        /**
         * Maps the checked radio id to the stored value by comparing it with the first three
         * children: index 0 gives "", index 1 "true", index 2 "false". An id matching none of them
         * also gives "". The group must have at least three children.
         */
        fun valueForRadioId(checkedId: Int, radioGroup: RadioGroup): String {
            var valueToSave = ""
            if (radioGroup.getChildAt(0).id == checkedId) {
                valueToSave = ""
            } else if (radioGroup.getChildAt(1).id == checkedId) {
                valueToSave = "true"
            } else if (radioGroup.getChildAt(2).id == checkedId) {
                valueToSave = "false"
            }
            return valueToSave
        }

        /**
         * Builds the watcher for a text filter at the given value position; the text holder adds
         * it on focus and removes it on blur.
         */
        fun createTextWatcher(
            context: Context, cellFilter: CellFilter, position: Int
        ): TextWatcher {
            return CellFilterTextWatcher(context, cellFilter, position)
        }

        /**
         * Inverse of formatValue: it parses display text with the filter's pattern in the
         * configured locale and returns Java number text. For example "1,234.50" becomes "1234.5"
         * and "1,000" becomes "1000". Empty text, an empty pattern or unparseable text are
         * returned unchanged.
         */
        fun parseDisplayValue(formattedValue: String, filtersModel: FiltersModel): String {
            var res = formattedValue
            if (res.isEmpty() || filtersModel.format.formatString.isEmpty()) {
                return res
            }
            var input = res
            // Accounting-style negatives are accepted: "(1,234.50)" is read as "-1,234.50" before
            // parsing.
            if (input.startsWith("(")) {
                input = input.replace("(", "-")
                input = input.replace(")", "")
            }

            val userInputFormat = filtersModel.format.formatString.replace("¤", "")
            var dfs = NumberFormat.getNumberInstance(getLocale()) as DecimalFormat
            try {
                dfs.applyPattern(userInputFormat.trim())
            } catch (ill: IllegalArgumentException) {
                dfs = DecimalFormat(getDefaultPattern())
                Logger.error(ill)
            }

            try {
                // DecimalFormat.parse reads only the leading part it understands, so trailing
                // characters are ignored rather than rejected.
                val num = dfs.parse(input)
                if (num != null) {
                    res = num.toString()
                }
            } catch (pe: ParseException) {
                Logger.error(pe)
            }
            return res
        }

        /**
         * Writes an edited value into the filter and notifies the host. For boxes, tag 0 replaces
         * the minimum at position 0, and tag 1 sets the maximum from the second value. For text
         * and yes/no filters the filter is cleared and refilled. Other filter kinds are not
         * changed, but the selection state is still reported.
         */
        fun updateFilter(
            cellFilter: CellFilter, valueToSave: String, SecondvalueToSave: String, tag: Int, context: Context
        ) {
            // Box positions: the minimum must stay at index 0. With no selection yet, a maximum
            // edit first stores the given first value as the minimum, so the maximum lands at
            // index 1.
            if (cellFilter is BoxFilter) {
                if (tag == 0) {
                    if (cellFilter.selectedValues.size > 0) {
                        cellFilter.removeSelectedItem(0)
                    }
                    cellFilter.addValue(valueToSave)
                    cellFilter.selectValueAtPosition(valueToSave, 0)
                }

                if (tag == 1) {
                    if (cellFilter.selectedValues.size == 0) {
                        cellFilter.addValue(valueToSave)
                        cellFilter.selectValueAtPosition(valueToSave, 0)
                    } else if (cellFilter.selectedValues.size > 1) {
                        cellFilter.removeSelectedItem(1)
                    }
                    cellFilter.addValue(SecondvalueToSave)
                    cellFilter.selectValue(SecondvalueToSave)
                }
                val filterCallback = getCallback(context)
                filterCallback?.applyFilter(cellFilter)

            } else if (cellFilter is TextFilter) {
                cellFilter.clear()
                cellFilter.addValue(valueToSave)
                cellFilter.selectValue(valueToSave)
                val filterCallback = getCallback(context)
                filterCallback?.applyFilter(cellFilter)
            } else if (cellFilter is BooleanFilter) {

                // An empty value means Any, so the yes/no filter is left with no selected value.
                cellFilter.clear()
                if (valueToSave != "") {
                    cellFilter.addValue(valueToSave)
                    cellFilter.selectValue(valueToSave)
                }
                val filterCallback = getCallback(context)
                filterCallback?.applyFilter(cellFilter)
            }

            // Every update ends with the recomputed selection state, after applyFilter for the
            // kinds handled above.
            val filterCallback = getCallback(context)
            filterCallback?.onSortingChanged(hasAnySelection())
        }

        /**
         * Logs the filter's display type and id as metadata for the render trace; a null logger
         * skips it.
         */
        private fun trackFilter(
            performanceTraceLogger: PerformanceTraceLogger?, displayType: String, id: String
        ) {
            performanceTraceLogger?.logMetadataBundle(
                TraceBundleFactory.instance
                    .renderBackendFilterItem(
                        filterDisplayType = displayType,
                        filterId = id
                    )
            )
        }

        /**
         * Stops the filter-row render trace; each bind calls this after all of its other work.
         */
        private fun trackDefault(performanceTraceLogger: PerformanceTraceLogger?) {
            performanceTraceLogger?.stopTrace(
                PerformanceTrace.RenderBackendFilterItemUI
            )
        }
    }

    /**
     * Null until setOnClickListener is called; until then, taps on date, list, duration, sort and
     * fallback rows do nothing.
     */
    private var listener: ItemClickListener<CellFilter>? = null

    /**
     * Same cast as FilterHelper.getCallback; used for holders that take the listener as a
     * parameter instead of resolving it themselves.
     */
    private fun getFilterCallback(context: Context): FilterActionListener? {
        return context as? FilterActionListener
    }

    fun setOnClickListener(listener: ItemClickListener<CellFilter>) {
        this.listener = listener
    }

    /**
     * The view type is the filter kind number, so recycled holders are only reused for filters of
     * the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return FilterHelper.getFilterType(items[position])
    }

    /**
     * Casts rely on onCreateViewHolder having built the holder that matches the same type number;
     * each branch passes only what that holder's bind needs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (FilterHelper.getFilterType(item)) {
            0 -> (holder as TextFilterViewHolder).bind(
                item as TextFilter,
                themeColors,
                context,
                performanceTraceRepository
            )

            1 -> (holder as DateFilterViewHolder).bind(
                item as DateFilter,
                listener,
                themeColors,
                context,
                performanceTraceRepository
            )

            2 -> (holder as SliderFilterViewHolder).bind(
                item as SliderFilter,
                themeColors,
                getFilterCallback(context),
                performanceTraceRepository
            )

            3 -> (holder as BoxFilterViewHolder).bind(
                item as BoxFilter,
                themeColors,
                context,
                performanceTraceRepository
            )

            4 -> (holder as ListFilterViewHolder).bind(
                item as ListFilter,
                listener,
                themeColors,
                getFilterCallback(context),
                context,
                performanceTraceRepository
            )

            5 -> (holder as DurationFilterViewHolder).bind(
                item as DurationFilter,
                listener,
                themeColors,
                context,
                performanceTraceRepository
            )

            6 -> (holder as BooleanFilterViewHolder).bind(
                item as BooleanFilter,
                themeColors,
                context,
                performanceTraceRepository
            )

            7 -> (holder as ItemSortingViewHolder).bind(
                item as ItemSorting,
                listener,
                themeColors,
                getFilterCallback(context),
                context,
                performanceTraceRepository
            )

            else -> (holder as CellFilterViewHolder).bind(
                item,
                listener,
                themeColors,
                performanceTraceRepository
            )
        }
    }

    /**
     * Rebinds every row without a diff, for example after filter models were changed in place.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflates the layout for each filter kind number; any number not listed gets the generic row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<FilterPanelBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_date_filter, parent, false
                )
                DateFilterViewHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<SliderFilterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_slider_filter, parent, false
                )
                SliderFilterViewHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<BoxFilterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_box_filter, parent, false
                )
                BoxFilterViewHolder(binding)
            }

            4 -> {
                val binding = DataBindingUtil.inflate<ListFilterItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_list_filter, parent, false
                )
                ListFilterViewHolder(binding)
            }

            0 -> {
                val binding = DataBindingUtil.inflate<TextFilterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_text_filter, parent, false
                )
                TextFilterViewHolder(binding)
            }

            5 -> {
                val binding = DataBindingUtil.inflate<DurationFilterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_duration_filter, parent, false
                )
                DurationFilterViewHolder(binding)
            }

            6 -> {
                val binding = DataBindingUtil.inflate<RadioOptionsBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_boolean_filter, parent, false
                )
                BooleanFilterViewHolder(binding)
            }

            7 -> {
                val binding = DataBindingUtil.inflate<SortableItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_sort_filter, parent, false
                )
                ItemSortingViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<FiltersSheetBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.row_server_filter, parent, false
                )
                CellFilterViewHolder(binding)
            }
        }
    }

    /**
     * DiffUtil.calculateDiff runs synchronously, so the diff is taken while items still holds the
     * old list; the list is then replaced before the updates are dispatched, so the item count the
     * adapter reports already matches the new list.
     */
    fun setItems(filterItems: List<CellFilter>) {
        val diffUtilCallback = CardDiffCallback(
            items, filterItems
        )
        val result = DiffUtil.calculateDiff(diffUtilCallback)
        items.clear()
        items.addAll(filterItems)
        result.dispatchUpdatesTo(this)
    }
}
