/*
 * Works out which screen is showing and publishes it as a ScreenChangeBroadcast. The lifecycle and
 * window-focus listeners from createComponents call onFragmentVisible, scheduleScreenChange or
 * detectScreen. Each candidate is named by the simple class name of the fragment, or of the
 * activity when no fragment is given, and is queued on the dispatcher. Between onStart and onStop,
 * config changes and session starts trigger a fresh detection, while timer and payload broadcasts
 * flush the queued event.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.analytics.ClassHierarchy;
import com.zennetec.analytics.HandlerQueue2;
import com.zennetec.analytics.DetectionMode;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.SendPolicy;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.legacy.ClassMatcher;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.observables.Observables;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeoutException;

/**
 * Sends events when screen change occurs
 *
 */
public final class ScreenDetector extends ActivatableComponent {
    public static final String TAG = "SCREEN_DETECTOR";

    public static final String NAV_HOST_FRAGMENT_CLASS = "androidx.navigation.fragment.NavHostFragment";
    /**
     * Delay in milliseconds passed with every enqueued screen event. onTimerEvent and
     * onFlushRequest can flush a pending event before the delay runs out.
     */
    private static final long DEBOUNCE_MS = 500;


    final ActivityFragmentObserver menuDetector;
    private final HandlerQueue2<ScreenChangeBroadcast> dispatcher;
    private WindowCallbackChain context;

    // Last fragment whose view was seen, held weakly; set in onFragmentVisible()
    WeakReference<Fragment> fragmentRef = null;

    public ScreenDetector(Handler handler, EventBus eventBus, ActivityFragmentObserver menuDetector, WindowCallbackChain context) {
        super(eventBus);
        this.menuDetector = menuDetector;
        this.context = context;
        // The dispatcher is built around the given handler and hands each queued event to
        // dispatchScreenEvent, which publishes it.
        dispatcher = HandlerUtils.createConsumerCallback(this::dispatchScreenEvent, handler, true);
    }

    /**
     * Flushes a pending screen event unless the timer broadcast is flagged.
     *
     * @param timer timer event
     */
    private void onTimerEvent(FlagBroadcast timer) {
        // A flagged timer broadcast leaves a pending screen event queued; an unflagged one flushes
        // it now.
        if (timer.isFlag()) {
            return;
        }
        try {
            flushDispatcher();

        } catch (InterruptedException | TimeoutException e) {
            SdkLogger.logError(e, ClassMatcher.decode(""));
        }
    }

    private void flushDispatcher() throws InterruptedException, TimeoutException {
        if (dispatcher.hasPending()) {
            dispatcher.flush();
        }
    }

    private void onConfigChanged() {
        detectScreen();
    }

    /** Sends event now */
    private void dispatchScreenEvent(ScreenChangeBroadcast event) {
        publish(event);
    }


    /** Attempts to send screen now. May fail if no Activity/Fragment */
    final void detectScreen() {
        // The fragment is null when none was recorded, when it was cleared on pause or view
        // destruction, or when it has been collected.
        final Activity activity = menuDetector.getStartedActivity();
        final Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
        if (fragment == null) {
            menuDetector.onFragmentMissing();
        }
        // With neither an activity nor a fragment, nothing is scheduled until a lifecycle callback
        // supplies one.
        if (activity != null || fragment != null) {
            scheduleScreenChange(activity, fragment);
        }
    }

    private void onEnabledChanged() {
        detectScreen();
    }

    private void onSessionStarted(SessionStateChangedBroadcast message) {
        if (message.state == SessionState.started) {
            detectScreen();
        }
    }

    private static boolean isNotDisabled(SendPolicy ml) {
        return ml != SendPolicy.DISABLED;
    }

    final void scheduleScreenChange( Activity activity, Fragment fragment) {
        // Both conditions must hold to return here. If screenDetectionEnabled is false but
        // defaultLevel is not DISABLED, activity screens are still scheduled.
        if (!ConfigFlags.screenDetectionEnabled.getValue()
                && ConfigFlags.defaultLevel.getValue() == SendPolicy.DISABLED) {
            return;
        }

        // Fragments need defaultLevel not to be DISABLED. So with screenDetectionEnabled true and
        // defaultLevel DISABLED, only activities are reported.
        if (fragment != null) {
            if (ConfigFlags.defaultLevel.getValue() == SendPolicy.DISABLED) {
                return;
            }
        }

        if (fragment == null && activity == null) {
            return;
        }

        // prefer fragment, but fallback to activity
        final Class klass = fragment == null ? activity.getClass() : fragment.getClass();
        // For example, a fragment class HomeFragment in any package yields the screen name
        // HomeFragment.
        String screen = klass.getSimpleName();

        Logger.log(ElapsedTimer.decodeString(""), ClassMatcher.decode(""), screen);

        // Both references are weak, so a queued event does not keep the activity or fragment
        // alive. Either may wrap null; activity is null when called from onFragmentVisible.
        ScreenChangeBroadcast result = new ScreenChangeBroadcast(DetectionMode.SCREEN, screen, new WeakReference<>(activity), new WeakReference<>(fragment), true);
        dispatcher.enqueue(DEBOUNCE_MS, result);
    }


    private void onFlushRequest(PayloadBroadcast request) {
        try {
            flushDispatcher();
        } catch (InterruptedException | TimeoutException e) {
            SdkLogger.logError(e, ElapsedTimer.decodeString(""));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the observers that onStart registered with this as their tag, so a stopped
        // detector no longer reacts to config changes.
        ConfigFlags.screenDetectionEnabled.removeByTag(this);
        ConfigFlags.defaultLevel.removeByTag(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Observables.observeValue(ConfigFlags.screenDetectionEnabled, Boolean.TRUE, this::onEnabledChanged, HandlerUtils.MAIN_HANDLER, this);
        // isNotDisabled maps every policy except DISABLED to true, and the observer's callback
        // runs detectScreen again.
        Observables.observeFunctional(ScreenDetector::isNotDisabled, ConfigFlags.defaultLevel, this::onConfigChanged, HandlerUtils.MAIN_HANDLER, this);
        subscribeWithoutHandler(FlagBroadcast.class, this::onTimerEvent, 1073741823);
        subscribeWithoutHandler(PayloadBroadcast.class, this::onFlushRequest, 1073741823);
        // Only a transition to SessionState.started triggers detection, so other session states
        // are ignored.
        subscribeWithoutHandler(SessionStateChangedBroadcast.class, this::onSessionStarted, 1);
    }


    /**
     * Remembers the fragment and schedules a screen change for it, unless it is a dialog, has no
     * view or is the navigation host.
     */
    protected void onFragmentVisible(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            // dialog fragments are not reported as screens
            return;
        }
        if (fragment.getView() == null) {
            // skip fragments which have not yet created view or have destroyed their view
            return;
        }
        if (ClassHierarchy.isInstanceOf(NAV_HOST_FRAGMENT_CLASS, fragment)) {
            // the navigation host itself is not a screen
            return;
        }
        // Stored before scheduling, so that later detectScreen calls, such as on window focus or
        // session start, can report the fragment again until it pauses or its view is destroyed.
        fragmentRef = new WeakReference<>(fragment);
        scheduleScreenChange( null, fragment);
    }

    @Override
    public DetectionAction[] createComponents() {
        return new DetectionAction[]{
                new FragmentLifecycleListener(this, menuDetector),
                new WindowChangeListener(this, context)
        };
    }

}
