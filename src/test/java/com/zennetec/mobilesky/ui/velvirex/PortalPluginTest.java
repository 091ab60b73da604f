/*
 * Exercises the portal page's calls back into the app. The test reaches Service Desk > Service
 * portal with WebPortalTest's tap helper, taps the page's own controls, and waits for texts that
 * only the app's handling of those calls can show. The last check confirms that Done left the
 * portal, not only that Service Desk text is showing.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertTrue;

/**
 * Signed in, the user opens Service Desk > Service portal; the portal page's own script calls the app's plugins
 * through VelvirexClient: ordering from the catalog shows the page's error message, and Done ends the portal's flow
 * back in the app's Service Desk list.
 */
@RunWith(Instance.Runner.class)
public class PortalPluginTest {

    @Test
    public void portalPageShowsItsErrorAndEndsItsFlow() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        // Service Desk is the last application in the list; scrolling to the last adapter item
        // lays it out so its label can be found and tapped.
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        WebPortalTest.tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Service portal"));
        WebPortalTest.tap(screen, "Service portal");

        Instance.waitFor("the portal page", () -> Instance.hasText(screen, "Order from the catalog"));
        WebPortalTest.tap(screen, "Order from the catalog");
        Instance.waitFor("the page's error", () -> Instance.hasText(screen, "The catalog is closed for maintenance"));

        WebPortalTest.tap(screen, "Done");
        Instance.waitFor("back in Service Desk", () -> Instance.hasText(screen, "Office map"));
        // Done no longer being found anywhere means the portal's screen is gone.
        assertTrue(Instance.findText(screen, "Done") == null);
    }
}
