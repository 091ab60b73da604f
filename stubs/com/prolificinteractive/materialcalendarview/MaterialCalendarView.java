// A stand-in for material-calendarview 2.x (not served by the registry; 1.4.3 has another API), written from its callers.
// A month (or one-week) grid of days under a header with the title and previous/next arrows and a row of weekday
// labels. Days are selected by tap, singly or as a range; decorators are run on every day shown each time the days
// are redrawn, and the listeners hear the user's taps (and selectRange), not other changes made in code.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class MaterialCalendarView extends ViewGroup {
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;

    private static final int MAX_ROWS = 6;
    private static final int DEFAULT_TILE_DP = 44;

    private final TextView previousButton;
    private final TextView nextButton;
    private final TextView titleView;
    private final TextView[] weekDayViews = new TextView[7];
    private final DayView[] dayViews = new DayView[MAX_ROWS * 7];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TreeSet<LocalDate> selected = new TreeSet<>();
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final int selectionColor;

    private LocalDate lastSelected;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private CalendarMode calendarMode = CalendarMode.MONTHS;
    private LocalDate minDate;
    private LocalDate maxDate;
    // First day of the page shown: the 1st of the month (MONTHS) or the first day of the week (WEEKS).
    private LocalDate page;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private DayFormatter contentDescriptionFormatter;
    private WeekDayFormatter weekDayFormatter;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        selectionColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF3F51B5;

        previousButton = addLabel("\u2039", 22);
        previousButton.setContentDescription("previous");
        previousButton.setOnClickListener(v -> goToPage(-1));
        titleView = addLabel("", 16);
        nextButton = addLabel("\u203A", 22);
        nextButton.setContentDescription("next");
        nextButton.setOnClickListener(v -> goToPage(1));
        for (int i = 0; i < 7; i++) {
            weekDayViews[i] = addLabel("", 12);
        }
        ColorStateList dayTextColors = new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}},
                new int[]{0x61000000, 0xFFFFFFFF, 0xDE000000});
        for (int i = 0; i < dayViews.length; i++) {
            DayView dayView = new DayView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextColor(dayTextColors);
            dayView.setOnClickListener(v -> onDayClicked(((DayView) v).date));
            dayViews[i] = dayView;
            addView(dayView);
        }
        page = pageOf(LocalDate.now());
        refresh();
    }

    private TextView addLabel(String text, int sizeSp) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        label.setText(text);
        addView(label);
        return label;
    }

    /* ---------- selection ---------- */

    public int getSelectionMode() {
        return selectionMode;
    }

    /** Going to single selection keeps only the selected date. */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode != SELECTION_MODE_RANGE && selected.size() > 1) {
            CalendarDay keep = getSelectedDate();
            selected.clear();
            selected.add(keep.getDate());
        }
        refresh();
    }

    /** The day selected last, or null when none is. */
    public CalendarDay getSelectedDate() {
        if (selected.isEmpty()) {
            return null;
        }
        return CalendarDay.from(lastSelected != null && selected.contains(lastSelected) ? lastSelected : selected.last());
    }

    /** The selected days, earliest first. */
    public List<CalendarDay> getSelectedDates() {
        List<CalendarDay> days = new ArrayList<>();
        for (LocalDate date : selected) {
            days.add(CalendarDay.from(date));
        }
        return days;
    }

    /** Selects only this day (null clears the selection). No listener is called. */
    public void setSelectedDate(CalendarDay day) {
        selected.clear();
        if (day != null) {
            select(day.getDate());
        }
        refresh();
    }

    public void setSelectedDate(LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    /** Selects or deselects one day; in single mode selecting replaces the selection. No listener is called. */
    public void setDateSelected(CalendarDay day, boolean select) {
        if (day == null) {
            return;
        }
        if (!select) {
            selected.remove(day.getDate());
        } else {
            if (selectionMode != SELECTION_MODE_RANGE) {
                selected.clear();
            }
            select(day.getDate());
        }
        refresh();
    }

    /**
     * Selects every day from one to the other and tells the range listener; with a null end the selection is
     * only cleared.
     */
    public void selectRange(CalendarDay firstDay, CalendarDay lastDay) {
        selected.clear();
        lastSelected = null;
        if (firstDay != null && lastDay != null) {
            selectBetween(firstDay.getDate(), lastDay.getDate());
        }
        refresh();
        if (firstDay != null && lastDay != null && rangeListener != null) {
            rangeListener.onRangeSelected(this, getSelectedDates());
        }
    }

    public void clearSelection() {
        selected.clear();
        lastSelected = null;
        refresh();
    }

    private void select(LocalDate date) {
        selected.add(date);
        lastSelected = date;
    }

    private void selectBetween(LocalDate a, LocalDate b) {
        LocalDate from = a.isAfter(b) ? b : a;
        LocalDate to = a.isAfter(b) ? a : b;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            selected.add(d);
        }
        lastSelected = to;
    }

    private void onDayClicked(LocalDate date) {
        if (date == null || !isInRange(date)) {
            return;
        }
        CalendarDay day = CalendarDay.from(date);
        if (selectionMode == SELECTION_MODE_RANGE && selected.size() == 1 && !selected.contains(date)) {
            // Second tap: the range between the two taps.
            selectBetween(selected.first(), date);
            refresh();
            if (rangeListener != null) {
                rangeListener.onRangeSelected(this, getSelectedDates());
            }
        } else if (selectionMode == SELECTION_MODE_RANGE && selected.size() == 1) {
            // The single selected day tapped again: nothing is selected any more.
            selected.clear();
            lastSelected = null;
            refresh();
            if (dateListener != null) {
                dateListener.onDateSelected(this, day, false);
            }
        } else {
            selected.clear();
            select(date);
            refresh();
            if (dateListener != null) {
                dateListener.onDateSelected(this, day, true);
            }
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    /* ---------- page shown ---------- */

    /** The first day of the month (or week) shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(page);
    }

    /** Shows the month (or week) of this day. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            page = pageOf(day.getDate());
            refresh();
        }
    }

    public void setCurrentDate(LocalDate date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public CalendarMode getCalendarMode() {
        return calendarMode;
    }

    private LocalDate pageOf(LocalDate date) {
        return calendarMode == CalendarMode.WEEKS
                ? date.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                : date.withDayOfMonth(1);
    }

    private LocalDate pageEnd(LocalDate start) {
        return calendarMode == CalendarMode.WEEKS ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
    }

    private LocalDate movePage(LocalDate start, int by) {
        return calendarMode == CalendarMode.WEEKS ? start.plusWeeks(by) : start.plusMonths(by);
    }

    private boolean canGo(int by) {
        LocalDate target = movePage(page, by);
        return !(by < 0 && minDate != null && pageEnd(target).isBefore(minDate))
                && !(by > 0 && maxDate != null && target.isAfter(maxDate));
    }

    private void goToPage(int by) {
        if (canGo(by)) {
            page = movePage(page, by);
            refresh();
        }
    }

    private boolean isInRange(LocalDate date) {
        return (minDate == null || !date.isBefore(minDate)) && (maxDate == null || !date.isAfter(maxDate));
    }

    /* ---------- decorators and formatters ---------- */

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
        }
        refresh();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        for (DayViewDecorator decorator : decorators) {
            if (decorator != null) {
                this.decorators.add(decorator);
            }
        }
        refresh();
    }

    /** Runs the decorators again, for changes in their own state. */
    public void invalidateDecorators() {
        refresh();
    }

    public void setDayFormatterContentDescription(DayFormatter formatter) {
        contentDescriptionFormatter = formatter;
        refresh();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        refresh();
    }

    /* ---------- state ---------- */

    public State state() {
        return new State(calendarMode, minDate, maxDate);
    }

    /** Display mode and the first and last days that can be shown and selected (null: no limit). */
    public class State {
        final CalendarMode calendarMode;
        final LocalDate minimumDate;
        final LocalDate maximumDate;

        State(CalendarMode calendarMode, LocalDate minimumDate, LocalDate maximumDate) {
            this.calendarMode = calendarMode;
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode;
        private LocalDate minimumDate;
        private LocalDate maximumDate;

        StateBuilder(State state) {
            calendarMode = state.calendarMode;
            minimumDate = state.minimumDate;
            maximumDate = state.maximumDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(LocalDate date) {
            minimumDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maximumDate = date;
            return this;
        }

        public void commit() {
            applyState(calendarMode == null ? CalendarMode.MONTHS : calendarMode, minimumDate, maximumDate);
        }
    }

    private void applyState(CalendarMode mode, LocalDate min, LocalDate max) {
        // The page keeps the selected day in view when it is on the page shown now.
        LocalDate selectedDay = lastSelected != null && selected.contains(lastSelected) ? lastSelected
                : selected.isEmpty() ? null : selected.last();
        LocalDate focus = selectedDay != null && !selectedDay.isBefore(page) && !selectedDay.isAfter(pageEnd(page))
                ? selectedDay : page;
        boolean rowsChange = mode != calendarMode;
        calendarMode = mode;
        minDate = min;
        maxDate = max;
        page = pageOf(focus);
        if (minDate != null && pageEnd(page).isBefore(minDate)) {
            page = pageOf(minDate);
        } else if (maxDate != null && page.isAfter(maxDate)) {
            page = pageOf(maxDate);
        }
        if (rowsChange) {
            requestLayout();
        }
        refresh();
    }

    /* ---------- drawing the days ---------- */

    private void refresh() {
        // A week is titled by the month most of its days are in.
        LocalDate titled = calendarMode == CalendarMode.WEEKS ? page.plusDays(3) : page;
        titleView.setText(titled.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + titled.getYear());
        previousButton.setEnabled(canGo(-1));
        previousButton.setAlpha(canGo(-1) ? 1f : 0.3f);
        nextButton.setEnabled(canGo(1));
        nextButton.setAlpha(canGo(1) ? 1f : 0.3f);
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
            weekDayViews[i].setText(weekDayFormatter != null ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }
        boolean weeks = calendarMode == CalendarMode.WEEKS;
        LocalDate first = weeks ? page : page.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        int shown = (weeks ? 1 : MAX_ROWS) * 7;
        for (int i = 0; i < dayViews.length; i++) {
            DayView dayView = dayViews[i];
            if (i >= shown) {
                dayView.date = null;
                dayView.setVisibility(GONE);
                continue;
            }
            LocalDate date = first.plusDays(i);
            dayView.date = date;
            if (!weeks && date.getMonthValue() != page.getMonthValue()) {
                // Days of the months around are not shown.
                dayView.setVisibility(INVISIBLE);
                dayView.setChecked(false);
                continue;
            }
            dayView.setVisibility(VISIBLE);
            dayView.setEnabled(isInRange(date));
            dayView.setChecked(selected.contains(date));
            decorate(dayView, CalendarDay.from(date));
        }
    }

    private void decorate(DayView dayView, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString label = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dayView.setText(label);
        Drawable selection = facade.selectionDrawable != null ? copyOf(facade.selectionDrawable) : defaultSelection();
        dayView.setBackground(facade.backgroundDrawable == null ? selection
                : new LayerDrawable(new Drawable[]{copyOf(facade.backgroundDrawable), selection}));
        dayView.setContentDescription(
                contentDescriptionFormatter != null ? contentDescriptionFormatter.format(day) : null);
    }

    // One drawable given to many days needs its own copy per day for its bounds and state.
    private Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable(getResources()).mutate();
    }

    private Drawable defaultSelection() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, new CircleDrawable(selectionColor));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new CircleDrawable(selectionColor & 0x40FFFFFF));
        drawable.addState(new int[0], new ColorDrawable(0));
        return drawable;
    }

    /* ---------- layout ---------- */

    private int rows() {
        return calendarMode == CalendarMode.WEEKS ? 1 : MAX_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultTile = Math.round(DEFAULT_TILE_DP * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? defaultTile * 7 : MeasureSpec.getSize(widthMeasureSpec);
        int lines = rows() + 2;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = defaultTile * lines;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        int tileHeight = tileHeight(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY));
            }
        }
        titleView.measure(MeasureSpec.makeMeasureSpec(width - 2 * (width / 7), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    // Tiles share the height but grow no taller than they are wide (or the default size, if larger).
    private int tileHeight(int width, int height) {
        int defaultTile = Math.round(DEFAULT_TILE_DP * getResources().getDisplayMetrics().density);
        return Math.max(0, Math.min(height / (rows() + 2), Math.max(defaultTile, width / 7)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int tile = tileHeight(width, b - t);
        previousButton.layout(0, 0, width / 7, tile);
        titleView.layout(width / 7, 0, width - width / 7, tile);
        nextButton.layout(width - width / 7, 0, width, tile);
        for (int i = 0; i < 7; i++) {
            weekDayViews[i].layout(i * width / 7, tile, (i + 1) * width / 7, 2 * tile);
        }
        for (int i = 0; i < dayViews.length; i++) {
            if (dayViews[i].getVisibility() != GONE) {
                int row = i / 7 + 2;
                int column = i % 7;
                dayViews[i].layout(column * width / 7, row * tile, (column + 1) * width / 7, (row + 1) * tile);
            }
        }
    }

    /* ---------- saved state: selection, page, mode and limits ---------- */

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.selectionMode = selectionMode;
        state.calendarMode = calendarMode.ordinal();
        state.page = page.toEpochDay();
        state.minDate = minDate == null ? Long.MIN_VALUE : minDate.toEpochDay();
        state.maxDate = maxDate == null ? Long.MIN_VALUE : maxDate.toEpochDay();
        state.lastSelected = lastSelected == null ? Long.MIN_VALUE : lastSelected.toEpochDay();
        state.selected = new long[selected.size()];
        int i = 0;
        for (LocalDate date : selected) {
            state.selected[i++] = date.toEpochDay();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        selectionMode = state.selectionMode;
        calendarMode = CalendarMode.values()[state.calendarMode];
        page = LocalDate.ofEpochDay(state.page);
        minDate = state.minDate == Long.MIN_VALUE ? null : LocalDate.ofEpochDay(state.minDate);
        maxDate = state.maxDate == Long.MIN_VALUE ? null : LocalDate.ofEpochDay(state.maxDate);
        lastSelected = state.lastSelected == Long.MIN_VALUE ? null : LocalDate.ofEpochDay(state.lastSelected);
        selected.clear();
        for (long day : state.selected) {
            selected.add(LocalDate.ofEpochDay(day));
        }
        requestLayout();
        refresh();
    }

    static class SavedState extends BaseSavedState {
        int selectionMode;
        int calendarMode;
        long page;
        long minDate;
        long maxDate;
        long lastSelected;
        long[] selected;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            selectionMode = in.readInt();
            calendarMode = in.readInt();
            page = in.readLong();
            minDate = in.readLong();
            maxDate = in.readLong();
            lastSelected = in.readLong();
            selected = in.createLongArray();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectionMode);
            out.writeInt(calendarMode);
            out.writeLong(page);
            out.writeLong(minDate);
            out.writeLong(maxDate);
            out.writeLong(lastSelected);
            out.writeLongArray(selected);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /** A day's tile: its label, checked while the day is selected. */
    private static final class DayView extends TextView implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        LocalDate date;
        private boolean checked;

        DayView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }

    /** The default selection: a filled circle as large as the tile's shorter side. */
    private static final class CircleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect bounds = getBounds();
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
