package com.zennetec.analytics.internal.legacy.internal.detectors.menu;

import com.zennetec.analytics.Labels;
import com.zennetec.analytics.internal.legacy.Constants;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.ErrorStrings;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.Detector;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.Registrable;
import com.zennetec.analytics.internal.legacy.internal.utils.expirable.ExpirableValue;

/**
 * The DialogMenuDetector listens for menu items being clicked and dialogs
 * being resumed. The title of the recently clicked menu item is sent as the
 * text of the dialog.
 */
public final class DialogMenuDetector extends Detector {
    /**
     * How long a recorded title stays valid.
     */
    private static final long expiryMillis = 200L;

    /**
     * The most recent menu item title, kept for a short time.
     */
    ExpirableValue<String> recentTitles = new ExpirableValue<>(expiryMillis);

    /**
     * Sends text to be tracked.
     * @param text The text to track.
     */
    protected void sendText(String text) {
        if (text == null) return;
        try {
            ErrorStrings.getInstance().trackText(
                    text, Constants.MENU, true);
        } catch (Exception ex) {
            ErrorReporter.report(ex, Labels.decodeString(""));
        }
    }

    @Override
    public Registrable[] createCallbacks() {
        return new Registrable[] {
                new MenuItemTitleListener(this),
                new DialogFragmentObserver(this)
        };
    }
}
