package com.zennetec.analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.analytics.internal.layers.api.broadcasts.EventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.base.DefaultWindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.base.EventHandler;
import com.zennetec.analytics.internal.layers.detection.base.TouchListenerWrapper;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.User;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.EventReceiver;
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in to an instance with analytics on, the user gives consent in Settings > Analytics: the SDK's session
 * starts and takes in the user's taps, the record form the user opens, the deep-link launch the app logs and the
 * instance's user properties. With consent withdrawn, a tap reaches no session.
 */
@RunWith(Instance.Runner.class)
public class AnalyticsSessionTest {

    private final List<SessionBroadcast> handedOn = new CopyOnWriteArrayList<>();

    @Test
    public void consentedSessionRecordsWhatTheUserDoes() throws Exception {
        List<User> users = new CopyOnWriteArrayList<>();
        SNAnalytics.eventBus.subscribe(SessionBroadcast.class, handedOn::add).register();
        SNAnalytics.eventBus.subscribe(UserBroadcast.class, e -> users.add(e.getUser())).register();
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        CompoundButton consent = analyticsSwitch(main);
        consent.performClick();
        Instance.idle();

        main.onBackPressed();
        Instance.find(screen, BottomNavigationView.class).findViewById(0).performClick(); // the applications tab
        Instance.idle();
        touch(Instance.findText(screen, "Incidents"));
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        touch(Instance.findText(screen, "All incidents"));
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        touch(Instance.findText(screen, "INC0010001"));
        Instance.waitFor("tap in the session", () -> recorded(b -> b instanceof PointerEvent));
        Instance.waitFor("form screen in the session", () -> recorded(b -> b instanceof ScreenChangeBroadcast
                && ((ScreenChangeBroadcast) b).getScreenId().equals("Form \"Incident\"")));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "/deeplink/redirect/incidents_open"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkLaunchRedirectionActivity.class);
        Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class, view).setup();
        Instance.waitFor("launch event in the session", () -> recorded(b -> b instanceof EventBroadcast
                && ((EventBroadcast) b).getName().equals("App Launch External")));
        // the latest instance id the session's users carry (a user the collector names later starts without them)
        assertEquals("local-standin", users.stream().map(u -> u.getAttributes().snapshot().get("Instance Id"))
                .filter(Objects::nonNull).reduce((first, later) -> later).orElse(null));

        analyticsSwitch(main).performClick(); // consent withdrawn
        Instance.idle();
        int before = handedOn.size(); // what the withdrawal itself hands on may still come: only taps count
        touch(main.findViewById(R.id.analytics_title));
        Thread.sleep(500);
        Instance.idle();
        assertEquals(0, handedOn.subList(before, handedOn.size()).stream()
                .filter(b -> b.getSession() != null && b instanceof PointerEvent).count());
    }

    /**
     * A delayed task on the main handler, cancelled before it is due, is no longer pending, and asking so does not
     * post it again: its action never runs.
     */
    @Test
    public void cancelledDelayedTaskStaysCancelled() {
        AtomicInteger runs = new AtomicInteger();
        DelayedTask task = new DelayedTask(runs::incrementAndGet, HandlerUtils.MAIN_HANDLER);
        task.postDelayed(1000);
        task.cancel();
        assertFalse("still pending after cancel", task.isPending());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("runs of the cancelled action", 0, runs.get());
    }

    /**
     * The launcher screen, whose window the SDK wraps as it wraps each activity's (SNAnalytics.init at the app's
     * start), with its toolbar's touch listener wrapped by the SDK's TouchListenerWrapper: each touch the window
     * records finishes with the number it was recorded with, not the number of the toolbar's nested touch.
     */
    @Test
    public void windowTouchFinishesWithItsOwnSequence() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), EnvironmentsActivity.class);
        Activity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        Instance.idle();
        Object wrapper = environments.getWindow().getCallback(); // the SDK's TrackingWindowCallback
        Field owner = wrapper.getClass().getDeclaredField("owner");
        owner.setAccessible(true);
        DefaultWindowCallbackChain chain = (DefaultWindowCallbackChain) owner.get(wrapper);
        List<String> seen = new CopyOnWriteArrayList<>();
        new EventHandler(chain) {
            @Override
            public void onTouchBefore(MotionEvent event, View view, long sequence) {
                seen.add((view == null ? "window " : "toolbar ") + sequence);
            }

            @Override
            public void onTouchAfter(MotionEvent event, boolean consumed, long sequence) {
                seen.add("finished " + sequence);
            }
        }.register();
        View toolbar = environments.findViewById(R.id.toolbar);
        toolbar.setOnTouchListener(new TouchListenerWrapper(chain, null));
        touch(toolbar); // a press and a release
        assertEquals(Arrays.asList("window 1", "toolbar 2", "finished 2", "finished 1",
                "window 3", "toolbar 4", "finished 4", "finished 3"), seen);
    }

    /** Settings > Analytics, and its usage-tracking switch. */
    private static CompoundButton analyticsSwitch(Activity main) throws InterruptedException {
        Instance.find(main.getWindow().getDecorView(), BottomNavigationView.class).findViewById(4).performClick();
        Instance.idle();
        main.findViewById(R.id.navigation_menu_constraint_layout_analytics).performClick();
        Instance.idle();
        CompoundButton consent = Instance.find((View) main.findViewById(R.id.analytics_title).getParent(), SwitchCompat.class);
        Instance.waitFor("analytics switch", consent::isShown);
        return consent;
    }

    /** A broadcast of this kind reached a session (the SDK attaches what falls within its current session). */
    private boolean recorded(Predicate<SessionBroadcast> kind) {
        return handedOn.stream().anyMatch(b -> b.getSession() != null && kind.test(b));
    }

    /** The user's finger on the view: a press and a release through its window, as the device delivers them. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Instance.idle();
    }

    /** A receiver taken off the SDK's event bus and put on it again hears what the bus hands on. */
    @Test
    public void receiverRegisteredAgainHearsEvents() {
        List<BusEvent> heard = new CopyOnWriteArrayList<>();
        EventReceiver<BusEvent> receiver = heard::add;
        SNAnalytics.eventBus.subscribe(BusEvent.class, receiver).register();
        SNAnalytics.eventBus.unregister(receiver);
        SNAnalytics.eventBus.subscribe(BusEvent.class, receiver).register();
        BusEvent event = new BusEvent();
        SNAnalytics.eventBus.dispatchNonSticky(event);
        SNAnalytics.eventBus.unregister(receiver);
        assertTrue("event heard after registering again", heard.contains(event));
    }
}
