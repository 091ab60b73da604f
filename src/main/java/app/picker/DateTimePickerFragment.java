/*
 * Shows a dialog that lets the user pick a date and a time on two switchable panes and reports the
 * choice to a host listener. The factory methods put the starting values in the arguments bundle.
 * onAttach finds the listener in the parent fragment or the host context and gives the view state
 * its two text colours. onCreateView reads the starting values from saved state or arguments,
 * binds PickerViewState to the layout and wires the pickers, whose callbacks copy each change into
 * the year-to-minute fields and reformat the header. Confirming passes those fields to the
 * listener and dismisses, while onSaveInstanceState keeps them and the active pane across
 * recreation.
 */
package app.picker;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.DateTimePickerBinding;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The class implements date and time picker in one dialog
 */

public class DateTimePickerFragment extends DialogFragment {
    public static final String TAG = DateTimePickerFragment.class.getSimpleName();

    /**
     * Bundle keys shared by the arguments and the saved state; MOD appears only in saved state,
     * IS24_HOUR_VIEW only in the arguments.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String MOD = "mod";
    private static final String IS24_HOUR_VIEW = "is24HourView";

    /**
     * Header formats in the default locale: dateFormat gives weekday, month and day of month,
     * timeFormat a zero-padded 24-hour time, and time12Format an unpadded hour with an AM/PM
     * marker.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat time12Format = new SimpleDateFormat("h:mm aaa", Locale.getDefault());

    /**
     * Set in onAttach and read only by onConfirm.
     */
    private DateTimeSetListener listener;

    /**
     * A new instance comes with each fragment instance, so after recreation the active pane has to
     * be applied again from saved state.
     */
    private PickerViewState state = new PickerViewState();

    /**
     * onCreateView overwrites this from the arguments before the pickers or updateDisplay read it.
     */
    private boolean is24HourView = true;
    /**
     * Current selection. month is 0-based as in Calendar and DatePicker, and hour runs 0 to 23
     * even in 12-hour view.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private void onDateTabClick(View view) {
        state.showDate();
    }

    private void onTimeTabClick(View view) {
        state.showTime();
    }

    /**
     * Keeps the date fields in step with the DatePicker, so confirm and saved state see the latest
     * choice.
     */
    private void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;

        updateDisplay();
    }

    /**
     * TimePicker reports hourOfDay as 0 to 23 in both 12- and 24-hour view, so the stored hour
     * needs no conversion.
     */
    private void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;

        updateDisplay();
    }

    /**
     * Reports the fields as they stand, which are still the starting values if the user changed
     * nothing. The dialog is dismissed whether or not a listener is set.
     */
    private void onConfirm(View view) {
        if (listener != null) {
            listener.onDateTimeSet(
                    year,
                    month,
                    day,
                    hour,
                    minute
            );
        }

        dismiss();
    }

    private void onCancel(View view) {
        dismiss();
    }

    /**
     * Starting values go in the arguments rather than in fields, so the framework can rebuild the
     * fragment with its no-argument constructor and still find them.
     */
    public static DateTimePickerFragment newInstance(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            boolean is24HourView
    ) {
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle args = new Bundle();

        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putInt(DAY, day);
        args.putInt(HOUR, hour);
        args.putInt(MINUTE, minute);
        args.putBoolean(IS24_HOUR_VIEW, is24HourView);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads HOUR_OF_DAY, so the hour passed on is 0 to 23 whatever is24HourView says; for example,
     * 3 PM gives 15.
     */
    public static DateTimePickerFragment fromCalendar(Calendar calendar, boolean is24HourView) {
        return newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24HourView
        );
    }

    /**
     * Current time in the default time zone; seconds are dropped.
     */
    public static DateTimePickerFragment now(boolean is24HourView) {
        Calendar calendar = Calendar.getInstance();

        return newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24HourView
        );
    }

    /**
     * Builds a Calendar from the fields with seconds and milliseconds zeroed and formats it into
     * the two header texts. For hour 14 and minute 5, the time text is 14:05 in 24-hour view and,
     * in an English locale, 2:05 PM otherwise.
     */
    private void updateDisplay() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        state.dateText.set(dateFormat.format(calendar.getTime()));

        if (is24HourView)
            state.timeText.set(timeFormat.format(calendar.getTime()));
        else
            state.timeText.set(time12Format.format(calendar.getTime()));
    }

    /**
     * Throws when neither the parent fragment nor the host context implements DateTimeSetListener,
     * so the dialog cannot be attached to a host that can't take the result.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();

        // The parent fragment is checked before the activity, as in DatePickerDialogFragment. The
        // colours must be set here, before onCreateView calls showDate or showTime, or the tabs
        // would start with colour 0.
        if (parentFragment instanceof DateTimeSetListener) {
            listener = (DateTimeSetListener) parentFragment;
        } else if (context instanceof DateTimeSetListener) {
            listener = (DateTimeSetListener) context;
        } else {
            throw new RuntimeException("OnDateTimeSetListener not found!");
        }

        state.setDarkTextColor(ContextCompat.getColor(context, R.color.date_time_picker_text_dark));
        state.setLightTextColor(ContextCompat.getColor(context, R.color.date_time_picker_text_light));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DateTimePickerBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_date_time_picker,
                container,
                false
        );

        Bundle args = getArguments();

        if (args != null) {
            // Falls back to 24-hour view when the key is missing.
            is24HourView = args.getBoolean(IS24_HOUR_VIEW, true);
        }

        // Set before the hour and minute below, so the picker shows them in the chosen mode.
        binding.timePicker.setIs24HourView(is24HourView);

        // Saved state takes priority over the arguments, so choices made before a rotation are
        // kept instead of the starting values.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(YEAR);
            month = savedInstanceState.getInt(MONTH);
            day = savedInstanceState.getInt(DAY);
            hour = savedInstanceState.getInt(HOUR);
            minute = savedInstanceState.getInt(MINUTE);

            // When present, the saved mode reselects its pane, which also reapplies visibility and
            // colours on the new state object.
            Serializable mod = savedInstanceState.getSerializable(MOD);

            if (mod != null) {
                switch ((PickerMode)mod) {
                    case DATE:
                        state.showDate();
                        break;
                    case TIME:
                        state.showTime();
                        break;
                }
            }
        } else if (args != null) {
            year = args.getInt(YEAR);
            month = args.getInt(MONTH);
            day = args.getInt(DAY);
            hour = args.getInt(HOUR);
            minute = args.getInt(MINUTE);

            // A fresh dialog always opens on the date pane.
            state.showDate();
        }

        // Bound after the pane is chosen; the observable fields push later changes to the views.
        binding.setModel(state);

        // The title and subtitle act as tabs that switch between the date and time panes.
        binding.titleText.setOnClickListener(this::onDateTabClick);
        binding.subtitleText.setOnClickListener(this::onTimeTabClick);

        // init sets the starting date and the change listener in one call; the month must be
        // 0-based.
        binding.datePicker.init(
                year,
                month,
                day,
                this::onDateChanged
        );

        // setHour and setMinute exist only from API 23, so older devices use the deprecated
        // setters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // noinspection deprecation
            binding.timePicker.setCurrentHour(hour);
            // noinspection deprecation
            binding.timePicker.setCurrentMinute(minute);
        } else {
            binding.timePicker.setHour(hour);
            binding.timePicker.setMinute(minute);
        }

        // Attached after the starting time is set, so the initial header comes from the
        // updateDisplay call below rather than from this callback.
        binding.timePicker.setOnTimeChangedListener(this::onTimeChanged);

        // timeLabel confirms and dateLabel cancels; both end by dismissing the dialog.
        binding.timeLabel.setOnClickListener(this::onConfirm);
        binding.dateLabel.setOnClickListener(this::onCancel);

        // let's update indications on the creation
        updateDisplay();

        // Applies only in landscape on a device that is not a tablet; 0.9 shrinks the picker to
        // 90% on each axis.
        if (KeyboardAndScreenUtils.isLandscape(getContext()) &&
                !KeyboardAndScreenUtils.isTablet(getContext())
        ) {
            // scale down the time picker for this screen configuration
            binding.timePicker.setScaleX(0.9f);
            binding.timePicker.setScaleY(0.9f);
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fields are current because the picker callbacks update them on every change; the
        // mode lets onCreateView reselect the same pane.
        super.onSaveInstanceState(outState);

        outState.putInt(YEAR, year);
        outState.putInt(MONTH, month);
        outState.putInt(DAY, day);
        outState.putInt(HOUR, hour);
        outState.putInt(MINUTE, minute);

        // let's persist the mode
        outState.putSerializable(MOD, state.getMode());
    }

    /**
     * Receives the confirmed values, with month 0-based and hour 0 to 23.
     */
    public interface DateTimeSetListener {
        void onDateTimeSet(int year, int month, int day, int hour, int minute);
    }

    /**
     * Which pane is showing; stored in saved state as a Serializable.
     */
    private enum PickerMode {
        DATE,
        TIME
    }

    /**
     * View state read by the layout binding. showDate and showTime each make one pane VISIBLE and
     * the other GONE, and give the dark colour to the active tab and the light colour to the
     * other, so exactly one pane shows after either call.
     */
    public static class PickerViewState {
        public final ObservableField<String> dateText = new ObservableField<>();
        public final ObservableField<String> timeText = new ObservableField<>();

        public final ObservableInt dateColor = new ObservableInt();
        public final ObservableInt timeColor = new ObservableInt();

        public final ObservableInt dateVisibility = new ObservableInt();
        public final ObservableInt timeVisibility = new ObservableInt();

        /**
         * Supplied in onAttach; both stay 0 until then.
         */
        private int darkTextColor;
        private int lightTextColor;

        /**
         * Starts at DATE and is changed only by showDate and showTime.
         */
        private PickerMode mode = PickerMode.DATE;

        PickerMode getMode() {
            return mode;
        }

        void setDarkTextColor(final int darkTextColor) {
            this.darkTextColor = darkTextColor;
        }

        void setLightTextColor(final int lightTextColor) {
            this.lightTextColor = lightTextColor;
        }

        void showDate() {
            mode = PickerMode.DATE;

            dateVisibility.set(View.VISIBLE);
            timeVisibility.set(View.GONE);

            dateColor.set(darkTextColor);
            timeColor.set(lightTextColor);
        }

        void showTime() {
            mode = PickerMode.TIME;

            timeVisibility.set(View.VISIBLE);
            dateVisibility.set(View.GONE);

            timeColor.set(darkTextColor);
            dateColor.set(lightTextColor);
        }
    }
}
