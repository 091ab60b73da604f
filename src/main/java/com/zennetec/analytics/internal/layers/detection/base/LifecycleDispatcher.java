/*
 * Forwards every activity lifecycle callback from the application, and every fragment callback
 * from each FragmentActivity, to all registered LifecycleListener objects in the order they were
 * added. It keeps weak references to the last created activity, the last started activity and the
 * last started fragment. Each is cleared only when that same instance stops or is destroyed, and
 * the getters return null after clearing or garbage collection. When a fragment resumes under the
 * VISIBLE or ATTACHED_VIEW policy, it adds a global layout listener to the activity's decor view
 * and reports the fragment as shown or hidden at once; the fragment's pause runs a stored runnable
 * that removes that listener. Errors during dispatch are caught and logged, never thrown back to
 * the framework.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.ScrambledStrings;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.SendPolicy;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;
import com.zennetec.analytics.internal.utils.observables.Observable2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LifecycleDispatcher is a central dispatcher for Android lifecycle callbacks, both for Activity and
 * Fragment. It essentially acts as an event bus where multiple listeners can register to listen
 * in on lifecycle events.
 * <p>
 * This class also dispatches fragment visibility events.
 */
public final class LifecycleDispatcher implements ActivityFragmentObserver, Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write list lets addCallback and removeCallback run while a dispatch loop iterates.
     * Each loop walks the snapshot taken when it began, so a listener added during a dispatch
     * first hears the next event, not the current one.
     */
    private List<LifecycleListener> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Weak so the dispatcher never keeps a stopped activity alive. It is set in onActivityStarted
     * and cleared in onActivityStopped only when the stopping activity is the same instance.
     */
    private WeakReference<Activity> startedActivity = null;
    /**
     * Set in onActivityCreated and cleared in onActivityDestroyed under the same identity rule as
     * startedActivity.
     */
    private WeakReference<Activity> createdActivity = null;
    /**
     * Set by dispatchFragmentStarted and cleared by dispatchFragmentStopped when that same
     * fragment stops.
     */
    private WeakReference<Fragment> startedFragment = null;
    /**
     * Maps each observed fragment to a runnable that removes its layout listener. Weak keys let a
     * fragment be collected even if its pause never arrives, and a second put for the same
     * fragment replaces the earlier runnable.
     */
    private WeakHashMap<Fragment, Runnable> fragmentRunnables = new WeakHashMap<>();

    /**
     * Starts the dispatcher and registers for activity lifecycle callbacks.
     */
    public LifecycleDispatcher() {
        // Registration happens in the constructor, so only activities created after construction
        // produce onActivityCreated here. For activities that already exist, createdActivity stays
        // null and no fragment callbacks are registered on their managers.
        AnalyticsContext.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Triggered when onResume is called in a fragment and if enabled, will observe this fragment's
     * view tree and dispatch whether the fragment is visible.
     */
    private void observeFragmentLayout(FragmentManager manager, Fragment fragment) {

        SendPolicy fragmentFocusLevel = ConfigFlags.defaultLevel.getValue();
        // A null or any other policy value returns here before anything is stored. The later pause
        // then finds no runnable and only notifies listeners.
        if (fragmentFocusLevel != SendPolicy.VISIBLE && fragmentFocusLevel != SendPolicy.ATTACHED_VIEW) {
            return;
        }

        LayoutListener layoutListener = new LayoutListener(this, fragment, manager);

        try {
            // If the fragment has no activity or window, the exception is caught and logged below
            // and no runnable is stored. The visibility report after the try still runs.
            ViewTreeObserver fragmentViewTree = fragment.getActivity().getWindow().getDecorView().getViewTreeObserver();
            // The runnable captures this exact ViewTreeObserver instance, so the later removal
            // targets the observer the listener was added to. It is stored before the listener is
            // added.
            fragmentRunnables.put(fragment, () -> {
                removeViewTreeObserver(fragmentViewTree, layoutListener);
            });
            fragmentViewTree.addOnGlobalLayoutListener(layoutListener);
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }

        // The current state is reported immediately, so listeners learn whether the fragment is
        // shown at resume without waiting for a layout pass.
        boolean isFragmentVisible = isFragmentVisible(fragment);
        if (isFragmentVisible) {
            dispatchFragmentVisible(manager, fragment);
        } else {
            dispatchFragmentHidden(manager, fragment);
        }
    }

    /**
     * Register for Fragment callbacks if this is a FragmentActivity
     */
    private void registerFragmentCallbacks(Activity activity) {
        // For any activity that is not a FragmentActivity, nothing is registered, so no fragment
        // dispatch methods fire for its fragments.
        if (activity instanceof FragmentActivity) {
            // Registered recursively so that nested child fragments are observed too.
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentCallbacks(this), true);
        }
    }

    /**
     * A safe way to remove view tree observers in code.
     */
    private static void removeViewTreeObserver(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        try {
            // Removal can throw, for example when the observer is no longer alive. Any Throwable
            // is logged at level 1 and swallowed, so a fragment pause never fails because of this
            // step.
            observer.removeOnGlobalLayoutListener(listener);
            return;
        } catch (Throwable t) {
            Logger.log(1, ScrambledStrings.unscramble(""));
            return;
        }
    }

    /**
     * Checks whether the fragment counts as visible under the configured focus level.
     */
    private boolean isFragmentVisible(Fragment fragment) {
        Observable2 fragmentFocusLevel = ConfigFlags.defaultLevel;
        boolean isFragmentVisible = false;
        // VISIBLE relies on Fragment.isVisible, which also requires the view to be attached to a
        // window. ATTACHED_VIEW checks added, not hidden, a non-null view and View.VISIBLE,
        // without the window check. Example: a visible view not yet in a window gives false under
        // VISIBLE and true under ATTACHED_VIEW. Any other policy returns false.
        if (fragmentFocusLevel.getValue() == SendPolicy.VISIBLE) {
            isFragmentVisible = fragment.isVisible();
        } else if (fragmentFocusLevel.getValue() == SendPolicy.ATTACHED_VIEW) {
            View fragmentView = fragment.getView();
            if (fragment.isAdded() && !fragment.isHidden() && fragmentView != null && fragmentView.getVisibility() == View.VISIBLE) {
                isFragmentVisible = true;
            }
        }

        return isFragmentVisible;
    }

    protected void dispatchFragmentPreCreated(FragmentManager manager, Fragment fragment, Bundle savedInstanceState) {
        // In this and every dispatch method, the try wraps the whole loop. A listener that throws
        // ends the loop, so listeners after it miss that event; the exception is logged and not
        // rethrown.
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentPreCreated(manager, fragment, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Public, unlike most fragment dispatchers, and also called from observeFragmentLayout when a
     * resumed fragment counts as visible.
     */
    public void dispatchFragmentVisible(FragmentManager manager, Fragment fragment) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentShown(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    protected void dispatchFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle savedInstanceState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentViewCreated(manager, fragment, view, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    protected void dispatchFragmentPaused(FragmentManager manager, Fragment fragment) {
        try {
            // Removing the entry before notifying stops layout checks for a paused fragment. It
            // also clears the map slot, so the next resume registers a fresh listener.
            Runnable viewTreeObserver = fragmentRunnables.remove(fragment);
            if (viewTreeObserver != null) {
                viewTreeObserver.run();
            }
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentPaused(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Only notifies listeners and does not touch fragmentRunnables or startedFragment.
     */
    protected void dispatchFragmentDetached(FragmentManager manager, Fragment fragment) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentDetached(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Passes the framework's outState bundle to each listener in turn, so every listener writes
     * into the same bundle.
     */
    protected void dispatchFragmentSaveInstanceState(FragmentManager manager, Fragment fragment, Bundle outState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentSaveInstanceState(manager, fragment, outState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Does nothing in this class; callers get no effect from it.
     */
    @Override
    public void onFragmentMissing() {
    }

    @Override
    public Fragment getStartedFragment() {
        // Reading the field once into a local keeps a concurrent clear from nulling it between the
        // null check and get().
        WeakReference<Fragment> startedFragment = this.startedFragment;
        if (startedFragment == null) {
            return null;
        }
        return startedFragment.get();
    }

    /**
     * Only notifies listeners and changes no stored state.
     */
    protected void dispatchFragmentActivityCreated(FragmentManager manager, Fragment fragment, Bundle savedInstanceState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentActivityCreated(manager, fragment, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public Activity getStartedActivity() {
        // Same single-read pattern as getStartedFragment; a collected activity also yields null.
        WeakReference<Activity> startedActivity = this.startedActivity;
        if (startedActivity == null) {
            return null;
        }
        return startedActivity.get();
    }

    /**
     * Public like dispatchFragmentVisible and called from observeFragmentLayout when the fragment
     * does not count as visible, which includes every policy other than VISIBLE and ATTACHED_VIEW.
     */
    public void dispatchFragmentHidden(FragmentManager manager, Fragment fragment) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentHidden(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Does not remove the fragment's layout listener; that happens only when the fragment pauses.
     */
    protected void dispatchFragmentDestroyed(FragmentManager manager, Fragment fragment) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentDestroyed(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    protected void dispatchFragmentViewDestroyed(FragmentManager manager, Fragment fragment) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentViewDestroyed(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Only notifies listeners and keeps no state.
     */
    protected void dispatchFragmentPreAttached(FragmentManager manager, Fragment fragment, Context context) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentPreAttached(manager, fragment, context);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    protected void dispatchFragmentCreated(FragmentManager manager, Fragment fragment, Bundle savedInstanceState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentCreated(manager, fragment, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    // ========================================================================
    // Activity callbacks
    // ========================================================================

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set before fragment registration and listener dispatch, so listeners that call
        // getCreatedActivity see this activity. Each creation replaces the previous reference.
        createdActivity = new WeakReference<>(activity);
        try {
            // A separate try means a failure here still lets listeners receive onActivityCreated.
            // Each created FragmentActivity gets its own FragmentCallbacks instance.
            registerFragmentCallbacks(activity);
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }

    }

    /**
     * Clears only createdActivity; startedActivity is handled in onActivityStopped.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            WeakReference<Activity> createdActivity = this.createdActivity;
            // Identity check: after A and then B are created, destroying A leaves createdActivity
            // pointing at B.
            if (createdActivity != null && createdActivity.get() == activity) {
                this.createdActivity = null;
            }
            for (LifecycleListener listener : callbacks) {
                listener.onActivityDestroyed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Only notifies listeners and changes no stored state.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPaused(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * The framework calls the Pre and Post variants only on API levels that define them. On older
     * devices, listeners get no Pre or Post events.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostCreated(activity, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }

    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostDestroyed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Notifies only and changes no stored state.
     */
    @Override
    public void onActivityPostPaused(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostPaused(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostResumed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostSaveInstanceState(activity, outState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostStarted(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Notifies only; startedActivity was already handled in onActivityStopped.
     */
    @Override
    public void onActivityPostStopped(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPostStopped(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreCreated(activity, savedInstanceState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreDestroyed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPrePaused(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Notifies only and changes no stored state.
     */
    @Override
    public void onActivityPreResumed(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreResumed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreSaveInstanceState(activity, outState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreStarted(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityPreStopped(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Notifies only; resume updates no stored reference here.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivityResumed(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Set before notifying, so listeners see this activity as started. When A opens B, B
            // starts before A stops, so A's later stop leaves the reference on B.
            startedActivity = new WeakReference<>(activity);
            for (LifecycleListener listener : callbacks) {
                listener.onActivityStarted(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            WeakReference<Activity> startedActivity = this.startedActivity;
            // Clears only if the stopping activity is the stored one. In the A-to-B case above,
            // stopping A keeps B.
            if (startedActivity != null && startedActivity.get() == activity) {
                this.startedActivity = null;
            }
            for (LifecycleListener listener : callbacks) {
                listener.onActivityStopped(activity);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    /**
     * Adds a listener to get events from, unless it is already registered.
     */
    @Override
    public void addCallback(LifecycleListener listener) {
        // contains relies on equals, so an equal listener is added only once and gets each event
        // once.
        if (!this.callbacks.contains(listener)) {
            this.callbacks.add(listener);
        }
    }

    // ========================================================================
    // Fragment callbacks
    // ========================================================================

    protected void dispatchFragmentAttached(FragmentManager manager, Fragment fragment, Context context) {
        // Notifies only; attaching changes no stored state.
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentAttached(manager, fragment, context);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    protected void dispatchFragmentStopped(FragmentManager manager, Fragment fragment) {
        try {
            WeakReference<Fragment> startedFragment = this.startedFragment;
            // Same identity rule as activities, so a fragment started after this one stays stored
            // when the earlier one stops.
            if (startedFragment != null && startedFragment.get() == fragment) {
                this.startedFragment = null;
            }
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentStopped(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    /**
     * Removes a listener from being updated by the dispatcher
     */
    @Override
    public void removeCallback(LifecycleListener listener) {
        // Also relies on equals and does nothing if the listener is absent. A dispatch already in
        // progress still reaches the removed listener.
        this.callbacks.remove(listener);
    }

    /**
     * Starts observing the fragment's layout, then notifies the listeners.
     */
    protected void dispatchFragmentResumed(FragmentManager manager, Fragment fragment) {
        try {
            // Observation has its own try, so a failure there still lets onFragmentResumed reach
            // listeners. Because it runs first, listeners get onFragmentShown or onFragmentHidden
            // before onFragmentResumed.
            observeFragmentLayout(manager, fragment);
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
        try {
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentResumed(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ScrambledStrings.unscramble(""));
        }
    }

    protected void dispatchFragmentStarted(FragmentManager manager, Fragment fragment) {
        try {
            // Set before notifying, so listeners that call getStartedFragment see this fragment.
            // Each start replaces the previous reference.
            startedFragment = new WeakReference<>(fragment);
            for (LifecycleListener listener : callbacks) {
                listener.onFragmentStarted(manager, fragment);
            }
        } catch (Exception ex) {
            SdkLogger.logError(ex, ExpirableValue.decode(""));
        }
    }

    @Override
    public Activity getCreatedActivity() {
        // Single read for the same reason as the other getters; returns null before any creation,
        // after a matching destroy, or once the activity is collected.
        WeakReference<Activity> createdActivity = this.createdActivity;
        if (createdActivity == null) {
            return null;
        }
        return createdActivity.get();
    }
}
