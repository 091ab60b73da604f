/*
 * Drives the real settings screens against a test instance, and checks both the switch and the
 * SDK's analytics tracker before and after a single tap.
 */
package analytics;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsOptLevel;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Signed in, Settings > Analytics loads the consent requirements and shows the usage-tracking switch; the user
 * switches it and the app keeps the choice.
 */
@RunWith(Instance.Runner.class)
public class AnalyticsConsentTest {

    @Test
    public void changeAnalyticsConsentInSettings() throws Exception {
        // Starts the test instance, signs in and returns the main activity.
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();
        main.findViewById(R.id.navigation_menu_constraint_layout_analytics).performClick();
        Instance.idle();
        // The title's parent is the analytics settings container, and the switch is searched for
        // only inside it.
        View settings = (View) main.findViewById(R.id.analytics_title).getParent();
        CompoundButton consent = Instance.find(settings, SwitchCompat.class);
        Instance.waitFor("analytics switch", () -> consent.isShown());
        // the consent requirements come with the instance's analytics settings: the spinner goes
        View spinner = ((View) settings.getParent()).findViewById(R.id.progressBar);
        Instance.waitFor("consent requirements", () -> spinner.getVisibility() == View.GONE);
        assertFalse(consent.isChecked());
        // The starting state is a switch that is off and a tracker opt level that is anything but
        // full.
        assertNotEquals(AnalyticsOptLevel.FULL, ServiceNow.getInstance().getAnalyticsTracker().getCurrentOpt());
        // A single tap is expected both to check the switch and to raise the tracker to full
        // opt-in.
        consent.performClick();
        Instance.idle();
        assertTrue(consent.isChecked());
        assertEquals(AnalyticsOptLevel.FULL, ServiceNow.getInstance().getAnalyticsTracker().getCurrentOpt());
    }
}
