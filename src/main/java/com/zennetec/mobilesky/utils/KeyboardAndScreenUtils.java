package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Soft keyboard helpers and the screen checks layouts adapt to. A "short" screen is a phone in
 * landscape: charts show fewer labels and no sparkline there, and calendars stay in week mode.
 */
public final class KeyboardAndScreenUtils {

    private KeyboardAndScreenUtils() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard opened for the activity's focused view; with no focused view the window's
     * decor view is used. A null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * The view gets the focus first, since the keyboard only opens for a focused view.
     */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True while an input view is taking text from the soft keyboard.
     */
    public static boolean isKeyboardVisible(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.isAcceptingText();
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Large screens are tablets, whatever the orientation.
     */
    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Wide layouts (flexbox rows) are used on tablets and in landscape.
     */
    public static boolean isFlexLayoutEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.isTabletOrLandscape);
    }

    public static boolean needsReducedLabels(Context context) {
        return isShortScreen(context);
    }

    public static boolean isSparklineDisabled(Context context) {
        return isShortScreen(context);
    }

    public static boolean shouldDefaultToWeekMode(Context context) {
        return isShortScreen(context);
    }

    /**
     * The calendar keeps the mode the user picked, except on a short screen where it stays in
     * weeks.
     */
    public static boolean shouldKeepCalendarMode(Context context) {
        return !isShortScreen(context);
    }

    private static boolean isShortScreen(Context context) {
        return isLandscape(context) && !isTablet(context);
    }
}
