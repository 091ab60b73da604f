package com.zennetec.mobilesky.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zennetec.mobilesky.ui.SingleTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, a link to the instance's "Open incidents" list (a deep-link redirect) opened with a VIEW intent shows
 * that list, with the server's incidents, on its own screen.
 */
@RunWith(Instance.Runner.class)
public class DeepLinkTest {

    @Test
    public void redirectLinkOpensTheListOnItsOwnScreen() throws Exception {
        String url = Instance.start();
        Instance.signIn(url, "admin", "admin");
        // The sign-in's own activity starts are not the link's (with analytics on, the link waits for its settings).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "/deeplink/redirect/incidents_open"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkLaunchRedirectionActivity.class);
        Activity link = Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class, view).setup().get();
        Instance.waitFor("link handed on", () -> shadowOf(link).peekNextStartedActivity() != null);
        Intent open = shadowOf(link).getNextStartedActivity();
        assertEquals(SingleTabActivity.class.getName(), open.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SingleTabActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        Instance.waitFor("linked list", () -> Instance.hasText(root, "Open incidents")
                && Instance.hasText(root, "INC0010023") && Instance.hasText(root, "New hire account setup"));
    }
}
