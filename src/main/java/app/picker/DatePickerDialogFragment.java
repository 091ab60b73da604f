/*
 * Shows the platform date dialog as a fragment, so the starting date survives recreation and the
 * result reaches a parent fragment or the activity. The factory methods store year, month and day
 * in the arguments. onAttach picks the listener. onCreateDialog copies the date from saved state
 * or arguments into the fields and builds the dialog. onSaveInstanceState writes those fields
 * back. The listener has to be found in onAttach, which runs before onCreateDialog, because the
 * dialog is built with it.
 */
package app.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * A single date dialog. The date comes from its arguments, or from saved state after recreation,
 * and the result goes to a listener found when the fragment is attached.
 */
public class DatePickerDialogFragment extends DialogFragment {
    public static final String TAG = DatePickerDialogFragment.class.getSimpleName();
    /**
     * These keys are shared by the arguments and the saved state, so onCreateDialog reads either
     * bundle the same way.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    /**
     * Set in onAttach to the parent fragment or the host, then passed straight to the dialog,
     * which calls it with the picked date.
     */
    private DatePickerDialog.OnDateSetListener listener;

    private int year;
    private int month;
    private int day;

    /**
     * Calendar.getInstance() uses the default time zone and locale, so today is the device's local
     * date.
     */
    public static DatePickerDialogFragment newInstanceForToday() {
        // setting default date for date picker dialog
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, which is also what DatePickerDialog expects. For example,
        // March is 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return newInstance(year, month, day);
    }

    /**
     * Month is zero-based as Calendar gives it, so month 0 is the first month. The three values
     * are stored without any range check.
     */
    public static DatePickerDialogFragment newInstance(int year, int month, int day) {
        DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
        Bundle args = new Bundle();

        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putInt(DAY, day);

        datePicker.setArguments(args);
        return datePicker;
    }

    /**
     * Copies only the year, month and day. The Calendar's time of day and the Calendar object
     * itself are not kept.
     */
    public static DatePickerDialogFragment fromCalendar(Calendar calendar) {
        return newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();

        // The parent fragment is checked before the host context, so a nested picker reports to
        // its parent fragment even when the activity is also a listener.
        if (parentFragment instanceof DatePickerDialog.OnDateSetListener) {
            listener = (DatePickerDialog.OnDateSetListener) parentFragment;
        } else if (context instanceof DatePickerDialog.OnDateSetListener) {
            listener = (DatePickerDialog.OnDateSetListener) context;
        } else {
            // Failing at attach time brings a missing listener to light before the dialog is
            // shown.
            throw new RuntimeException("OnDateTimeSetListener not found!");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Saved state takes priority over the arguments. With neither present, the date stays at 0
        // for year, month and day.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(YEAR);
            month = savedInstanceState.getInt(MONTH);
            day = savedInstanceState.getInt(DAY);
        } else if (args != null) {
            year = args.getInt(YEAR);
            month = args.getInt(MONTH);
            day = args.getInt(DAY);
        }

        // onCreateDialog runs after onAttach, so the fragment has a context here and the listener
        // has already been chosen.
        Context context = requireContext();
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(
                context,
                listener,
                year,
                month,
                day
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The fields are never changed after the dialog is created, so this saves the starting
        // date, not a date the user has picked in the dialog.
        outState.putInt(YEAR, year);
        outState.putInt(MONTH, month);
        outState.putInt(DAY, day);
    }
}
