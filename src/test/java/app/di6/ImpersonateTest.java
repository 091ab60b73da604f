package app.di6;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testsupport.Instance;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in as admin (the instance lets admins impersonate), Settings offers Impersonate user, which lists the
 * instance's users. Impersonating first deregisters the device from push with its Firebase instance id; this device
 * has no Google Play services, so the app reports the impersonation failed and stays signed in as admin.
 */
@RunWith(Instance.Runner.class)
public class ImpersonateTest {

    @Test
    public void adminPicksAUserToImpersonate() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();
        View impersonate = main.findViewById(R.id.impersonate_user);
        Instance.waitFor("impersonate row", impersonate::isShown);

        impersonate.performClick();
        Instance.waitFor("users", () -> Instance.hasText(screen, "Beth Anglin") && Instance.hasText(screen, "Abel Tuter"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        ((View) find(screen, "Beth Anglin").getParent()).performClick();
        Instance.waitFor("failure", () -> Instance.hasText(screen, "Impersonation failed"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
