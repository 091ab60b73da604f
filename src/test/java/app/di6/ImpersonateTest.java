package app.di6;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in as admin (the instance lets admins impersonate), Settings > Impersonate user lists the instance's users;
 * picking Beth Anglin deregisters push, impersonates her and signs in again through the launcher, so the app runs
 * as her (her tab bar, her session), with the inactivity alarm set for the session's 30 minutes. Settings > the same row > End impersonation
 * makes the app admin's again and cancels the alarm.
 */
@RunWith(Instance.Runner.class)
public class ImpersonateTest {

    @Test
    public void adminImpersonatesBethAndEndsIt() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = settings(main);
        main.findViewById(R.id.impersonate_user).performClick();
        Instance.waitFor("users", () -> Instance.hasText(screen, "Beth Anglin") && Instance.hasText(screen, "Abel Tuter"));
        ((View) Instance.findText(screen, "Beth Anglin").getParent()).performClick();

        // Her tab bar: her Approvals tab moves Settings under More, with her Whiteboard tab, whose type the app
        // does not know. She leaves the app there, the system ends it, and she comes back to the same list.
        Activity beth = restarted(signedInAgain(main));
        View bethScreen = settings(beth);
        Instance.waitFor("her tabs", () -> Instance.hasText(bethScreen, "Approvals")
                && Instance.hasText(bethScreen, "Whiteboard"));
        View row = Instance.findText(bethScreen, "Settings");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Instance.waitFor("impersonated user", () -> Instance.hasText(bethScreen, "Beth Anglin")
                && Instance.hasText(bethScreen, "Impersonating Beth Anglin"));
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        List<ShadowAlarmManager.ScheduledAlarm> set = inactivityAlarms(alarms);
        assertEquals(1, set.size());
        assertEquals(30 * 60_000, set.get(0).triggerAtTime - System.currentTimeMillis(), 60_000);

        beth.findViewById(R.id.impersonate_user).performClick();
        Instance.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        Instance.findText(menu.getWindow().getDecorView(), "End impersonation").performClick();

        Activity admin = signedInAgain(beth);
        View adminScreen = settings(admin);
        Instance.waitFor("admin again", () -> Instance.hasText(adminScreen, "System Administrator"));
        assertTrue(!Instance.hasText(adminScreen, "Impersonating Beth Anglin"));
        assertTrue(inactivityAlarms(alarms).isEmpty());

        // Typing a name in the user search and going back before the search delay ends leaves the app fine.
        admin.findViewById(R.id.impersonate_user).performClick();
        Instance.waitFor("users again", () -> Instance.hasText(adminScreen, "Beth Anglin"));
        Instance.find(Instance.find(adminScreen, ParamsSearchView.class), EditText.class).setText("Beth");
        admin.onBackPressed();
        Instance.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Instance.hasText(adminScreen, "Impersonate user"));
        assertTrue(!Instance.hasText(adminScreen, "Beth Anglin"));
    }

    /**
     * Beth may not impersonate: the instance answers 403 with its error, which reaches the caller as that HTTP
     * error with the body the server sent.
     */
    @Test
    public void nonAdminIsRefusedWithTheServersError() throws Exception {
        Instance.signIn(Instance.start(), "beth.anglin", "beth");
        AtomicReference<Throwable> refused = new AtomicReference<>();
        ServiceNow.getInstance().getNowApiClient().performImpersonate("admin").subscribe(user -> { }, refused::set);
        Instance.waitFor("refusal", () -> refused.get() != null);
        assertTrue(String.valueOf(refused.get()), refused.get() instanceof HttpException);
        HttpException error = (HttpException) refused.get();
        assertEquals(403, error.code());
        assertTrue(error.response().errorBody().string().contains("Insufficient rights"));
    }

    /** The alarms set with a listener (the impersonation inactivity alarm; the app's others are pending intents). */
    private static List<ShadowAlarmManager.ScheduledAlarm> inactivityAlarms(AlarmManager alarms) {
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>(shadowOf(alarms).getScheduledAlarms());
        set.removeIf(alarm -> alarm.onAlarmListener == null);
        return set;
    }

    /** Opens the fifth tab of the main screen (Settings, or More when there are more tabs) and returns the screen. */
    private static View settings(Activity main) {
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick();
        Instance.idle();
        return screen;
    }

    /**
     * The user opens More and leaves the app, the system ends it in the background, and the user comes back: the
     * screen is made again from the state it saved, which the system keeps as a parcel.
     */
    private static Activity restarted(Activity activity) {
        settings(activity);
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle kept = parcel.readBundle(activity.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(TabsActivity.class, activity.getIntent()).setup(kept).get();
    }

    /** The app signs in again as the launcher does after an impersonation change; returns the new main screen. */
    private static Activity signedInAgain(Activity main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] launcher = new Intent[1];
        Instance.waitFor("launcher", () -> {
            // (the device's record of every start, the sign-in's and the permission prompt's among them)
            for (Intent started; launcher[0] == null && (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null
                        && EnvironmentsActivity.class.getName().equals(started.getComponent().getClassName())) {
                    launcher[0] = started;
                }
            }
            return launcher[0] != null;
        });
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launcher[0]).setup().get();
        Instance.waitFor("main screen", () -> shadowOf(environments).peekNextStartedActivity() != null);
        Activity next = Robolectric.buildActivity(TabsActivity.class, shadowOf(environments).getNextStartedActivity()).setup().get();
        Instance.waitFor("applications", () -> Instance.hasText(next.getWindow().getDecorView(), "Incidents"));
        return next;
    }
}
