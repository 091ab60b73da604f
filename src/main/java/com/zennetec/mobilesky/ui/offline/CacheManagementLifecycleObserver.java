/*
 * Lifecycle observer that checks the offline cache's expiry on each resume of its activity and
 * sends the user toward the offline settings screen. When the cache is fully expired, a tabbed
 * activity waits for its navigation visibility to report false before pushing the settings screen,
 * while a single-tab activity pushes it at once. When only the expiry policy has lapsed, a nag
 * dialog shows the remaining time and the policy is reset. The dialog's positive button pushes the
 * same settings screen through the navigator of whichever activity currently hosts it.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.activity.FragmentStackManagerProvider;
import app.ui.dialog.AlertDialogFragment;
import logging.Logger;

import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.offline.OfflineCacheManager;

public class CacheManagementLifecycleObserver extends SGLifecycleObserver<AppCompatActivity> {

    /**
     * May be null, in which case the resume handler does nothing.
     */
    private OfflineCacheManager offlineCache;

    // Removed again once the navigation visibility reports false.
    private Observer<Boolean> tabsObserver = null;

    CacheManagementLifecycleObserver(AppCompatActivity lifecycleOwner,
                                OfflineCacheManager offlineCache) {
        super(lifecycleOwner);
        this.offlineCache = offlineCache;
        // Only ON_RESUME is observed, so the checks repeat each time the activity comes back to
        // the foreground.
        addListener(Lifecycle.Event.ON_RESUME, this::handleResume);
    }

    private void handleResume(AppCompatActivity activity) {
        if (offlineCache == null) {
            return;
        }

        if (offlineCache.isExpired()) {
            // An activity that is neither tabbed nor single-tab gets no navigation for an expired
            // cache.
            if (activity instanceof TabsActivity) {
                // The field keeps this lambda so the same instance can be removed later. A second
                // resume removes the earlier one before replacing it.
                removeTabsObserver(activity);
                tabsObserver = enabled -> onTabsCacheChanged(activity, enabled);
                ((TabsActivity) activity).getNavigationVisibility().observe(activity, tabsObserver);
            } else if (activity instanceof SingleTabActivity) {
                openOfflineSettings(activity);
            }
        } else if (offlineCache.isPolicyExpired()) {
            long timeUntilExpiry = offlineCache.getTimeUntilExpiry();
            showCacheExpiringDialog(activity, timeUntilExpiry);
            // The reset happens as soon as the dialog is queued, not when the user answers it.
            offlineCache.resetExpiryPolicy();
        }
    }

    /**
     * Returns the navigator only when the activity provides one; otherwise it returns null, which
     * callers log instead of navigating.
     */
    private DestinationStack findStackManager(AppCompatActivity activity) {
        if (activity instanceof FragmentStackManagerProvider) {
            return ((FragmentStackManagerProvider) activity).getNavigatorProvider().get();
        }
        return null;
    }

    /**
     * Acts only on false: it pushes the settings screen and then removes the observer. True values
     * are ignored, and the observer keeps waiting.
     */
    private void onTabsCacheChanged(AppCompatActivity activity, Boolean isEnabled) {
        if (!isEnabled) {
            openOfflineSettings(activity);
            removeTabsObserver(activity);
        }
    }

    /**
     * Casts to TabsActivity without a check; every caller is on the tabbed path, where the
     * activity is known to be one.
     */
    private void removeTabsObserver(AppCompatActivity activity) {
        if (tabsObserver != null) {
            ((TabsActivity) activity).getNavigationVisibility().removeObserver(tabsObserver);
        }
    }

    private void showCacheExpiringDialog(AppCompatActivity activity, long timeUntilExpiry) {
        // The remaining expiry time is formatted and inserted into the go-to-settings message; the
        // less-than-a-minute string is handed to the formatter along with it.
        String timeUntilExpiryFormatted = DateTimeUtils.formatDuration(timeUntilExpiry,
                activity.getResources(), true,
                activity.getString(R.string.less_than_a_minute));
        // Shown under the nag_tag tag through the activity's support fragment manager. The
        // positive label is yes and the negative label is cancel.
        CacheManagementLifecycleObserver.CacheExpiringDialog.newInstance(
                activity.getString(R.string.cache_expiring),
                activity.getString(R.string.go_to_offline_settings, timeUntilExpiryFormatted),
                activity.getString(R.string.yes),
                activity.getString(com.zennetec.nowchat.R.string.cancel))
                .show(activity.getSupportFragmentManager(), "nag_tag");
    }

    private void openOfflineSettings(AppCompatActivity activity) {
        DestinationStack stackManager = this.findStackManager(activity);
        if(stackManager != null) {
            stackManager.push(OfflineSettingsFragment.createScreen());
        } else {
            Logger.warn("fragment stack manager is null when opening offline settings fragment");
        }
    }

    /**
     * Nag dialog whose positive button resolves its navigator from the current host activity at
     * click time, so it holds no reference to the observer or to the activity that created it.
     */
    public static class CacheExpiringDialog extends AlertDialogFragment {

        public static CacheExpiringDialog newInstance(String title,
                                                      String message,
                                                      String positiveText,
                                                      String negativeText) {
            CacheExpiringDialog dialog = new CacheExpiringDialog();
            dialog.configure(title, message, positiveText, negativeText, com.zennetec.nowchat.R.style.SyncDialogs_Basic);
            return dialog;
        }

        /**
         * Resolved from getActivity each time; it returns null when the host does not provide a
         * navigator.
         */
        private DestinationStack getFragmentStackManager() {
            if (getActivity() instanceof FragmentStackManagerProvider) {
                return ((FragmentStackManagerProvider) getActivity()).getNavigatorProvider().get();
            }
            return null;
        }

        private void openOfflineSettings() {
            DestinationStack stackManager = getFragmentStackManager();
            if(stackManager != null) {
                stackManager.push(OfflineSettingsFragment.createScreen());
            } else {
                Logger.warn("fragment stack manager is null when opening offline settings fragment");
            }
        }

        @Override
        protected void onPositiveClick(DialogInterface dialogInterface, int i) {
            // The parent's click handling runs first, then navigation.
            super.onPositiveClick(dialogInterface, i);
            openOfflineSettings();
        }
    }
}
