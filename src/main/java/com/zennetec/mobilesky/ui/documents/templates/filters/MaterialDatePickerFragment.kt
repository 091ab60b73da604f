/*
 * Shows a dialog in which the user picks either one date or a date range on a
 * MaterialCalendarView, and writes the choice back into a DateFilter as strings of milliseconds.
 * newInstance packs the filter, the picker type and the filter's selected days into the arguments.
 * readArguments restores them, preferring saved state. setupCalendar then applies the selection
 * mode, listeners and decorators, and selectDates keeps selectedDates, the title, the footer and
 * the button state in step with the calendar. Range days are drawn by a left, a right and a middle
 * decorator, which onRangeSelected updates before redrawing. Confirm turns selectedDates into
 * filter values and passes the filter to the listener found in onAttach. onAttach must run before
 * onCreateView, because the decorators it builds are added in setupCalendar.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.mobilesky.utils.DateTimeUtils.DayBoundary
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import app.databinding.DayDetailBinding
import app.support.DrawableUtils
import app.theme.ColorScheme
import dagger.android.support.DaggerDialogFragment
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle.NARROW
import org.threeten.bp.format.TextStyle.SHORT
import java.util.Locale
import javax.inject.Inject

/**
 * The fragment registers itself as both calendar listeners, so single-date and range events from
 * the widget arrive here directly.
 */
class MaterialDatePickerFragment : DaggerDialogFragment(), OnDateSelectedListener, OnRangeSelectedListener {

  private lateinit var dialogBinding: DayDetailBinding
  private lateinit var calendarView: MaterialCalendarView

  @Inject
  lateinit var themeColors: ColorScheme

  /**
   * Stays null when the bundle has no DATE_FILTER entry; every later use goes through safe calls,
   * so confirm then writes nothing but still calls the listener.
   */
  private var dateFilter: DateFilter? = null
  /**
   * True only when the bundle holds PICKER_TYPE with the value PICKER_TYPE_RANGE; a missing key
   * means single-date mode.
   */
  private var rangeMode: Boolean = false

  private var filterListener: FilterActionListener? = null

  //Decorators
  private lateinit var currentDateDecorator: CurrentDateDecorator
  private lateinit var rangeDecorator: RangeDecorator
  private lateinit var rangeLeftDecorator: RangeLeftDecorator
  private lateinit var rangeRightDecorator: RangeRightDecorator

  /**
   * Non-null only when the fragment was recreated from saved state; onResume checks it to decide
   * whether to redraw the range.
   */
  private var savedArguments: Bundle? = null
  /**
   * Holds either one day, or the first and last day of a range; it is restored from the bundle,
   * rewritten by selectDates and onConfirmClick, and saved in onSaveInstanceState.
   */
  private val selectedDates = ArrayList<CalendarDay>()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment is checked before the host context; if neither implements
    // FilterActionListener, the attach fails with a RuntimeException.
    filterListener = when {
      parentFragment is FilterActionListener -> parentFragment as FilterActionListener
      context is FilterActionListener -> context
      else -> throw RuntimeException("FilterListener not found!")
    }
    // super.onAttach on a DaggerDialogFragment performs injection, so themeColors is set by this
    // point, as setupDecorators needs.
    setupDecorators(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without a parent, because the returned root becomes the dialog's content.
    dialogBinding = DataBindingUtil.inflate(
      LayoutInflater.from(context), R.layout.fragment_material_date_picker, null, false
    )
    // Starting state; setupCalendar then overrides it through resetSelection or selectDates.
    dialogBinding.setActionsVisible(false)
    dialogBinding.setButtonsEnabled(false)
    dialogBinding.viewModel = themeColors

    calendarView = dialogBinding.calendarView
    // Must come before setupCalendar, which reads rangeMode, dateFilter and selectedDates.
    readArguments(savedInstanceState)
    setupCalendar()
    bindClickListeners()
    // Clears only the widget's highlighted selection; the selectedDates list and the title text
    // set by setupCalendar are not touched by this call.
    calendarView.clearSelection()

    // The title feature has to be requested before the dialog gets its content, so it is done
    // while the view is still being created.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

    return dialogBinding.root
  }

  override fun onResume() {
    super.onResume()
    // Runs only after a restore in range mode: setupCalendar selects the saved range again from
    // selectedDates, and the widget selection is cleared afterwards.
    savedArguments?.let {
      //state was restored, so the calendar needs to be redrawn
      if (calendarView.selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
        setupCalendar()
        calendarView.clearSelection()
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Uses the same keys as newInstance, so readArguments can read either the saved state or the
    // original arguments.
    outState.putInt(PICKER_TYPE, if (rangeMode) PICKER_TYPE_RANGE else PICKER_TYPE_SINGLE)
    outState.putParcelable(DATE_FILTER, dateFilter)
    outState.putParcelableArrayList(SELECTED_DATES, selectedDates)
  }

  private fun bindClickListeners() {
    // Tertiary confirms, secondary clears and primary cancels without changing the filter.
    dialogBinding.tertiaryButton.setOnClickListener {
      onConfirmClick(it)
    }
    dialogBinding.secondaryButton.setOnClickListener {
      onClearClick(it)
    }
    dialogBinding.primaryButton.setOnClickListener {
      onCancelClick(it)
    }
  }

  /*******************************
   * Calendar Handling
   ******************************/

  override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
    // Any date change empties the middle set of days; in range mode onRangeSelected fills it again
    // once a range is complete.
    rangeDecorator.clearDates()
    if (selected) {
      selectDates(date)
    }
  }

  override fun onRangeSelected(
    widget: MaterialCalendarView,
    dates: List<CalendarDay>
  ) {
    // For example, days 3 to 6 of one month give a left end on 3, a right end on 6 and the middle
    // days 4 and 5; with only two days the middle set is left as it is.
    if (dates.isNotEmpty()) {
      rangeLeftDecorator.setDay(dates[0])
      rangeRightDecorator.setDay(dates[dates.size - 1])
      selectDates(dates[0], dates[dates.size - 1])
      if (dates.size > 2) {
        rangeDecorator.setDates(dates.subList(1, dates.size - 1))
      }
      calendarView.invalidateDecorators()
    } else {
      // An empty range clears both endpoints, so no day matches the endpoint decorators.
      rangeLeftDecorator.setDay(null)
      rangeRightDecorator.setDay(null)
    }
  }


  private fun onConfirmClick(view: View) {
    // Rebuilt from the widget's current selection, not from whatever selectDates stored earlier.
    selectedDates.clear()
    if (rangeMode) {
      val dates = dialogBinding.calendarView.selectedDates
      // A range needs at least two days; one tapped day in range mode gives an empty selection.
      if (dates.isNotEmpty() && dates.size > 1) {
        selectedDates.add(dates[0])
        selectedDates.add(dates[dates.size - 1])
      }
    } else {
      val selectedDate = dialogBinding.calendarView.selectedDate
      if (null != selectedDate) {
        selectedDates.add(selectedDate)
      }
    }
    // Old values are removed first, so confirming with nothing selected leaves the filter with no
    // values.
    dateFilter?.clear()
    if (selectedDates.isNotEmpty()) {
      if (rangeMode) {
        selectedDates[0].date.let {
          // A DATE_TIME filter gets the start of the first day and, below, the end of the last
          // day, so the range covers both whole days; other types use SYSTEM_DEFAULT. Each value
          // is added and also marked selected.
          val value = DateTimeUtils.toMillis(
            it, if (dateFilter?.dataType
              == DataType.DATE_TIME
            ) DayBoundary.DAY_START
            else DayBoundary.SYSTEM_DEFAULT
          ).toString()
          dateFilter?.addValue(value)
          dateFilter?.selectValue(value)
        }
        selectedDates[selectedDates.size - 1].date.let {
          val value = DateTimeUtils.toMillis(
            it, if (dateFilter?.dataType
              == DataType.DATE_TIME
            ) DayBoundary.DAY_END
            else DayBoundary.SYSTEM_DEFAULT
          ).toString()
          dateFilter?.addValue(value)
          dateFilter?.selectValue(value)
        }
      } else {
        selectedDates[0].date.let {
          val value = DateTimeUtils.toMillis(
            it, if (dateFilter?.dataType
              == DataType.DATE_TIME
            ) DayBoundary.DAY_START
            else DayBoundary.SYSTEM_DEFAULT
          ).toString()
          dateFilter?.addValue(value)
          dateFilter?.selectValue(value)
        }
      }
    }
    //filter changed - notify listeners
    filterListener?.onFilterCleared(dateFilter)
    dismiss()
  }

  private fun onClearClick(view: View) {
    // Resets only the local selection and the texts; the filter keeps its values until confirm.
    resetSelection()
  }



  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun setupCalendar() {
    if (rangeMode) {
      // Clears any earlier range before the mode switch and before the decorators are added.
      calendarView.selectRange(null, null)
      calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE
      calendarView.setOnDateChangedListener(this)
      calendarView.setOnRangeSelectedListener(this)
      calendarView.addDecorators(
        rangeLeftDecorator,
        rangeRightDecorator,
        rangeDecorator
      )

      // Restores both the widget's range and the title and footer text from the first and last
      // saved day.
      if (selectedDates.isNotEmpty() && selectedDates.size > 1) {
        calendarView.selectRange(selectedDates[0], selectedDates[selectedDates.size - 1])
        selectDates(selectedDates[0], selectedDates[selectedDates.size - 1])
      } else {
        resetSelection()
      }
    } else {
      if (selectedDates.isNotEmpty()) {
        // currentDate is set as well, so the calendar opens on the month of the saved day.
        calendarView.selectedDate = selectedDates[0]
        calendarView.currentDate = selectedDates[0]
        selectDates(selectedDates[0])

      } else {
        calendarView.currentDate = CalendarDay.today()
        resetSelection()
      }
      calendarView.setOnDateChangedListener(this)
    }

    dialogBinding.subtitleText.text = dateFilter?.title
    // Weekday headers use the narrow display names of the default locale.
    calendarView.setWeekDayFormatter(this::weekDayTitle)
    calendarView.addDecorator(currentDateDecorator)
  }

  private fun weekDayTitle(date: DayOfWeek): CharSequence {
    return date.getDisplayName(NARROW, Locale.getDefault())
  }

  @SuppressLint("SimpleDateFormat")
  private fun formatDateRange(vararg dates: LocalDate): CharSequence {

    if (dates.isEmpty()) return ""

    val dateString = StringBuilder()

    if (dates.size == 1) {
      val date = dates[0]
      dateString.append(date.dayOfWeek.getDisplayName(SHORT, Locale.getDefault()))
      dateString.append(", ")
      dateString.append(date.month.getDisplayName(SHORT, Locale.getDefault()))
      dateString.append(" ")
      dateString.append(date.dayOfMonth)
    } else {
      val from = dates[0]
      val to = dates[1]

      dateString.append(from.month.getDisplayName(SHORT, Locale.getDefault()))
      dateString.append(" ")
      dateString.append(from.dayOfMonth)
      dateString.append(" - ")
      dateString.append(to.month.getDisplayName(SHORT, Locale.getDefault()))
      dateString.append(" ")
      dateString.append(to.dayOfMonth)
    }
    return dateString.toString()
  }

  private fun readArguments(savedInstanceState: Bundle?) {
    savedArguments = savedInstanceState
    (savedInstanceState ?: arguments)?.run {
      rangeMode = containsKey(PICKER_TYPE)
              && getInt(PICKER_TYPE) == PICKER_TYPE_RANGE
      dateFilter =
        if (containsKey(DATE_FILTER)) getParcelable(DATE_FILTER) as DateFilter? else null
      if (containsKey(SELECTED_DATES)) {
        // addAll appends to the list, and the cast treats every entry as non-null.
        selectedDates.addAll(getParcelableArrayList<CalendarDay?>(SELECTED_DATES) as List<CalendarDay>)
      }
    }
  }


  private fun setupDecorators(context: Context) {
    // A circle in the theme's primary color, shared by both range endpoints as the selection
    // drawable.
    val mask =
      createSelectorDrawable(context, themeColors.primaryColor, true)
    // The selector size depends on orientation and is used as the radius of the circle around
    // today.
    val size: Int =
      if (resources.configuration.orientation
        == ORIENTATION_LANDSCAPE
      ) resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size_landscape)
      else resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size)

    currentDateDecorator = CurrentDateDecorator(size.toFloat(), Color.BLACK)

    val rightSelectionMask = resources.getDrawable(R.drawable.background_range_left)
    rangeLeftDecorator = RangeLeftDecorator(mask, rightSelectionMask)

    val leftSelectionMask = resources.getDrawable(R.drawable.background_range_right)
    rangeRightDecorator = RangeRightDecorator(mask, leftSelectionMask)

    // A rectangle in the range color marks the days between the endpoints.
    val selectionMask =
      createSelectorDrawable(context, resources.getColor(R.color.range_color), false)
    rangeDecorator = RangeDecorator(selectionMask, Color.BLACK)
  }

  /**
   * Checked days get a filled shape in the given color, pressed days get a ripple of that color
   * over a white shape, and every other state gets a transparent shape. The empty state list is
   * added last because a StateListDrawable uses the first state that matches, so it acts as the
   * fallback.
   */
  private fun createSelectorDrawable(context: Context, color: Int, circle: Boolean): Drawable {

    val calendarSelectorWidth =
      if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
        resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size_landscape)
      } else {
        resources.getDimensionPixelSize(R.dimen.material_calendar_selector_size)
      }

    val calendarTileWidth = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
      resources.getDimensionPixelSize(R.dimen.material_calendar_tile_width_landscape)
    } else {
      resources.getDimensionPixelSize(R.dimen.material_calendar_tile_width)
    }

    val duration = resources.getInteger(android.R.integer.config_shortAnimTime)

    val base = StateListDrawable()
    // When a state is left, the old drawable fades out over the platform's short animation time.
    base.setExitFadeDuration(duration)
    base.addState(
      intArrayOf(android.R.attr.state_checked),
      if (circle) createCircleDrawable(context, color, calendarSelectorWidth) else createRectangleDrawable(
        context,
        color,
        calendarTileWidth,
        calendarSelectorWidth
      )
    )

    val drawableFromColor = if (circle) createCircleDrawable(
      context, Color.WHITE,
      calendarSelectorWidth
    ) else createRectangleDrawable(
      context, Color.WHITE,
      calendarTileWidth, calendarSelectorWidth
    )

    val color1 = color
    base.addState(
      intArrayOf(android.R.attr.state_pressed),
      android.graphics.drawable.RippleDrawable(
        ColorStateList.valueOf(color1),
        null,
        drawableFromColor
      )
    )

    base.addState(
      intArrayOf(),
      if (circle) createCircleDrawable(context, Color.TRANSPARENT, calendarSelectorWidth) else createRectangleDrawable(
        context,
        Color.TRANSPARENT,
        calendarTileWidth,
        calendarSelectorWidth
      )
    )
    return base
  }

  private fun createCircleDrawable(context: Context, color: Int, radius: Int): Drawable {
    return DrawableUtils.createCircleDrawable(context, color, radius)
  }

  private fun createRectangleDrawable(
    context: Context,
    color: Int,
    width: Int,
    height: Int
  ): Drawable {
    return DrawableUtils.createRectDrawable(context, color, width, height)
  }

  private fun resetSelection() {
    // Shows the any_date title and the year of the month on display, hides the actions but enables
    // the buttons, so confirming now clears the filter.
    selectedDates.clear()
    dialogBinding.setActionsVisible(false)
    dialogBinding.setButtonsEnabled(true)
    calendarView.currentDate.run {
      dialogBinding.footerText.text = year.toString()
      dialogBinding.titleText.text = getString(R.string.any_date)
      calendarView.invalidateDecorators()
      calendarView.clearSelection()
    }
  }

  // select dates and update UI accordingly
  private fun selectDates(vararg days: CalendarDay) {
    // Replaces the list with the given days; with no days the list ends up empty, while the UI
    // below falls back to today.
    selectedDates.clear()
    selectedDates.addAll(days)
    dialogBinding.setActionsVisible(true)

    // A full range sets the footer to one year when both ends share the same year, and otherwise
    // to "from-year - to-year".
    if (rangeMode && days.size > 1) {
      val from: CalendarDay = days[0]
      val to: CalendarDay = days[1]
      val isOneDay = from.year == to.year

      dialogBinding.run {
        footerText.text = if (isOneDay) {
          from.year.toString()
        } else {
          "${from.year} - ${to.year}"
        }

        titleText.text = formatDateRange(from.date, to.date)
        setButtonsEnabled(true)
      }
    } else {
      // Covers single-date mode and a range with only its first day chosen; the calendar jumps to
      // that day.
      val day = if (days.isEmpty()) CalendarDay.today() else days.first()
      calendarView.selectedDate = day
      calendarView.currentDate = day
      dialogBinding.run {
        footerText.text = day.year.toString()
        titleText.text = formatDateRange(day.date)
        // In range mode one day keeps the buttons disabled until a second day completes the range.
        setButtonsEnabled(!rangeMode)
      }
    }
  }

  // decorates today's date with a circle span
  class CurrentDateDecorator(radius: Float, color: Int) : DayViewDecorator {

    /**
     * Built once and added to today's cell each time the calendar decorates it.
     */
    private val decorator = CircleSpan(radius, color)

    override fun shouldDecorate(day: CalendarDay?): Boolean {
      // Compares against today on every call, so the mark follows the current date whenever
      // decorators are redrawn.
      return CalendarDay.today() == day
    }

    override fun decorate(view: DayViewFacade) {
      view.run {
        addSpan(decorator)
      }
    }
  }

  //Making Left Range selection mask, by overriding the decorator and setting
  // the required drawable as a decorator
  class RangeLeftDecorator(
    private val drawable: Drawable,
    private val selectedFirstDayBackground: Drawable
  ) : DayViewDecorator {

    private var selectedDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean {
      // Matches only the one stored day, and nothing while it is null.
      return selectedDay != null && (selectedDay == day)
    }

    fun setDay(calendarDay: CalendarDay?) {
      this.selectedDay = calendarDay
    }


    override fun decorate(view: DayViewFacade) {
      view.run {
        // Replaces the cell's selection drawable with the circle and puts the edge background
        // behind it.
        setSelectionDrawable(drawable)
        setBackgroundDrawable(selectedFirstDayBackground)
      }
    }
  }

  //Making Right range selection mask, by overriding the decorator and setting
  // the required drawable as a decorator
  class RangeRightDecorator(
    private val drawable: Drawable,
    private val selectedLastDayBackground: Drawable,
  ) : DayViewDecorator {

    private var selectedDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean {
      return selectedDay != null && (selectedDay == day)
    }

    fun setDay(calendarDay: CalendarDay?) {
      this.selectedDay = calendarDay
    }

    override fun decorate(view: DayViewFacade) {
      view.run {
        setSelectionDrawable(drawable)
        setBackgroundDrawable(selectedLastDayBackground)
      }
    }
  }

  //Making Range selection mask, by overriding the decorator and setting
  // the required drawable as a decorator
  class RangeDecorator(private val drawable: Drawable, color: Int) :
    DayViewDecorator {

    /**
     * A HashSet keeps the check for each day's membership quick when every visible cell is tested.
     */
    private val dates = HashSet<CalendarDay>()
    private val rangeSpan = RangeDateTextColorSpan(color)


    /**
     * Membership is the only test, so clearDates removes the middle decoration from every day.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
      view.run {
        addSpan(rangeSpan)
        setSelectionDrawable(drawable)
      }
    }

    fun setDates(dates: List<CalendarDay>) {
      this.dates.clear()
      this.dates.addAll(dates)
    }

    fun clearDates() {
      dates.clear()
    }

    private class RangeDateTextColorSpan(color: Int) : ForegroundColorSpan(color)
  }

  companion object {

    private const val PICKER_TYPE = "picker_type"
    private const val DATE_FILTER = "date_filter"
    private const val SELECTED_DATES = "selected_dates"
    private const val PICKER_TYPE_SINGLE = 1
    private const val PICKER_TYPE_RANGE = 2

    /**
     * Turns each selected value of the filter, in milliseconds, into a CalendarDay through
     * LocalDate, in the filter's order.
     */
    private fun toCalendarDays(dateFilter: DateFilter): ArrayList<CalendarDay> {
      val result = ArrayList<CalendarDay>()
      dateFilter.getSelectedDateInLong().forEach {
        result.add(CalendarDay.from(DateTimeUtils.toLocalDate(it)))
      }
      return result
    }

    /**
     * The picker type follows dateFilter.isRange(); the filter and its selected days travel in the
     * arguments, so they survive recreation before any state is saved.
     */
    fun newInstance(dateFilter: DateFilter) = MaterialDatePickerFragment().apply {
      arguments = Bundle().apply {
        putInt(
          PICKER_TYPE,
          if (dateFilter.isRange()) PICKER_TYPE_RANGE else PICKER_TYPE_SINGLE
        )
        putParcelable(DATE_FILTER, dateFilter)
        putParcelableArrayList(SELECTED_DATES, toCalendarDays(dateFilter))
      }
    }
  }
}
