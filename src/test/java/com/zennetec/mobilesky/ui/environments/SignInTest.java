/*
 * Runs the whole sign-in through Instance.signIn with admin/admin. It passes once the main screen
 * shows all three of Incidents, Knowledge and Requests. The wait is the test's only check.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

/**
 * The user adds an instance from the launcher's environments screen and signs in as admin/admin against the
 * instance-server stand-in (Instance.signIn goes through each screen); the main screen lists the server's
 * applications.
 */
@RunWith(Instance.Runner.class)
public class SignInTest {

    @Test
    public void addInstanceAndSignIn() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.waitFor("applications", () -> Instance.hasText(screen, "Incidents")
                && Instance.hasText(screen, "Knowledge") && Instance.hasText(screen, "Requests"));
    }
}
