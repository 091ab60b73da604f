package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennetec.mobilesky.utils.ScreenOrientationUtils;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import java.util.Set;

import analytics.IdentifierSource;

import app.module.Toggleable;

import app.core.DocumentSink;

import app.support.PageLoadTracker;

import app.screen.ScreenFragmentFactory;

import javax.inject.Provider;

import app.alp.AlpFragment;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

/**
 * Module for a one to one mapping between a navigation entry and a singular fragment.
 * Fragments are kept by tag so that going back shows the same fragment state.
 */
public class FragmentNavigator {

    ScreenFragmentFactory destinationFactory;
    DocumentSink documentSink;
    Provider<AnalyticsTracker2> analyticsProvider;

    /**
     * Interface to hold untyped method to create Fragments
     */
    private interface FragmentSupplier {
        Fragment create();
    }

    /**
     * Mark a fragment other than the target as inactive
     */
    private void updateFragmentState(Fragment fragment) {
        // Every fragment other than the target is marked inactive, including hidden and removed
        // ones.
        if (fragment instanceof Toggleable) {
            ((Toggleable) fragment).setActive(false);
        }
    }

    private Fragment createFragment(NavigationEntry entry) {
        return destinationFactory.createDestinationFragment(entry.getDestination());
    }

    /**
     * Show the fragment with the given tag, hiding or removing the others. If there is none, add a new fragment
     */
    private void switchFragment(
            String tag,
            NavigationEntry entry,
            FragmentActivity activity,
            Set<String> allIds,
            int containerId,
            FragmentSupplier supplier
    ) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments whose tag is in allIds are hidden to keep their state. Others are removed,
        // except Glide's SupportRequestManagerFragment and DialogFragment instances.
        for (Fragment fragment: fragmentManager.getFragments()) {
            boolean isMatch = TextUtils.equals(fragment.getTag(), tag);
            if (isMatch) {
                continue;
            }
            // Hide non-matches so their state can persist, assume allIds contains currently visible
            if (allIds.contains(fragment.getTag())) {
                if (fragment.isVisible()) {
                    transaction.hide(fragment);
                }
            } else {
                boolean isPersistFragment = fragment instanceof SupportRequestManagerFragment || fragment instanceof DialogFragment;
                if (!isPersistFragment) {
                    // Remove fragments that no longer belong to any stack
                    transaction.remove(fragment);
                }
            }
            updateFragmentState(fragment);
        }

        // When the target fragment is missing and the supplier is null or returns null,
        // targetFragment stays null and is passed as null to applyOrientation.
        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
        fragmentManager.findFragmentByTag(entry.getParentId());
        if (targetFragment != null) {
            // No-op if visible, possibly reattach it or show it if we hid it
            if (targetFragment.isDetached()) {
                transaction.attach(targetFragment);
            } else if (targetFragment.isHidden()) {
                transaction.show(targetFragment);
            }
        } else if (supplier != null) {
            // Create the fragment with the entry and tag
            targetFragment = supplier.create();
            if (targetFragment != null) {
                transaction.add(containerId, targetFragment, tag);
            }
        }

        // Only commit the transaction if we made modifications
        if (!transaction.isEmpty()) {
            // Report the screen before the transaction is committed
            AnalyticsTracker2 analyticsTracker = analyticsProvider.get();
            if (targetFragment != null && analyticsTracker != null) {
                if (targetFragment instanceof IdentifierSource) {
                    IdentifierSource source = (IdentifierSource) targetFragment;
                    analyticsTracker.setScreenType(source.getIdentifier());
                } else {
                    analyticsTracker.setScreenType(targetFragment.getClass().getSimpleName());
                }
                if (targetFragment instanceof AlpFragment) {
                    ((AlpFragment) targetFragment).updatePendingRefresh();
                }
            }

            transaction.commit();
        }

        // Set orientation(s) allowed by this fragment
        ScreenOrientationUtils.applyOrientation(targetFragment, activity);
    }

    /**
     * Show the fragment for the given navigation entry
     */
    public void navigate(NavigationEntry entry, FragmentActivity activity, Set<String> allIds, int containerId) {
        // The entry id is the tag, so each entry maps to exactly one fragment.
        switchFragment(entry.getId(), entry, activity, allIds, containerId, () -> createFragment(entry));
        // Runs after every navigate call, whether or not a transaction was committed.
        PageLoadTracker.INSTANCE.finish();
    }
}
