package app.di6;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

/**
 * Signed in as admin (the instance lets admins impersonate), Settings offers Impersonate user, which lists the
 * instance's users. (Impersonating one first deregisters the device from push with its Firebase instance id, which
 * needs Google Play services; this device has none, so the test stops at the list.)
 */
@RunWith(Instance.Runner.class)
public class ImpersonateTest {

    @Test
    public void adminSeesTheUsersToImpersonate() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();
        View impersonate = main.findViewById(R.id.impersonate_user);
        Instance.waitFor("impersonate row", impersonate::isShown);

        impersonate.performClick();
        Instance.waitFor("users", () -> Instance.hasText(screen, "Beth Anglin") && Instance.hasText(screen, "Abel Tuter"));
    }
}
