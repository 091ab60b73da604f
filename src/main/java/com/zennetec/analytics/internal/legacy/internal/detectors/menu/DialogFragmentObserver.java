/*
 * When any fragment resumes, this checks whether it is a DialogFragment. If it is, the detector
 * still holds a recent menu title, and dialog tracking is on, the title is passed to the
 * detector's sendText.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.menu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.ActivityCallbacksAdapter;

/**
 * Sends the most recent menu item title when a DialogFragment is resumed.
 */
@SuppressWarnings("deprecation")
final class DialogFragmentObserver extends ActivityCallbacksAdapter {
    final DialogMenuDetector detector;

    DialogFragmentObserver(DialogMenuDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        if (!(f instanceof DialogFragment)) {
            return;
        }

        // MenuItemTitleListener fills this shared value when an item is selected. A null result
        // skips sending, but an empty title is still sent, because untitled items are stored as an
        // empty string.
        String title = detector.recentTitles.getValue();
        if (title != null) {
            if (ConfigFlags.DIALOG_TRACKING.getValue()) {
                detector.sendText(title);
            }
        }
    }
}
