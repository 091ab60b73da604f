/*
 * Follows two links as another app would send them, through a VIEW intent. follow resolves each
 * link against the manifest, runs the redirection activity and waits for it to start
 * SingleTabActivity. It then builds that activity and returns its window for the text checks. One
 * link is a redirect path on the instance's host; the other is the app's own scheme carrying
 * Base64-encoded JSON that points to a record's URL.
 */
package com.zennetec.mobilesky.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.zennetec.mobilesky.ui.SingleTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, a link that another app opens with a VIEW intent reaches the app (its manifest's filters) and shows
 * what it names on its own screen.
 */
@RunWith(Instance.Runner.class)
public class DeepLinkTest {

    /**
     * A redirect link on the instance's host opens its list; the app's own scheme carrying a universal link to a
     * record of the instance opens that record.
     */
    @Test
    public void linksOpenWhatTheyName() throws Exception {
        String url = Instance.start();
        Instance.signIn(url, "admin", "admin");
        // The sign-in's own activity starts are not the link's (with analytics on, the link waits for its settings).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        View list = follow(Uri.parse(url + "/deeplink/redirect/incidents_open"));
        Instance.waitFor("linked list", () -> Instance.hasText(list, "Open incidents")
                && Instance.hasText(list, "INC0010023") && Instance.hasText(list, "New hire account setup"));

        // JSON for the custom scheme: a ulink action, an instance id and a record URL on the test
        // instance.
        String params = "{\"action\":\"ulink\",\"instanceId\":\"local-standin\",\"url\":\"" + url
                + "/incident.do?sys_id=1c741bd70b2322007518478d83673af0\"}";
        // Base64 output can contain '+', '/' and '=', so it is URI-encoded before going into the
        // query; NO_WRAP keeps out line breaks.
        View record = follow(Uri.parse("mobilesky://open?params="
                + Uri.encode(Base64.encodeToString(params.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))));
        Instance.waitFor("linked record", () -> Instance.hasText(record, "INC0010001")
                && Instance.hasText(record, "Email server is down"));
    }

    /** A VIEW intent from another app, as the device resolves it; returns the screen the app opens for it. */
    private static View follow(Uri link) throws Exception {
        // BROWSABLE is added because links opened from other apps carry it, and the filters must
        // match with it present.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Asserts that the manifest routes the link to the redirection activity before the test
        // runs that activity directly.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkLaunchRedirectionActivity.class.getName(), handler.activityInfo.name);
        Activity handing = Robolectric.buildActivity(DeepLinkLaunchRedirectionActivity.class, view).setup().get();
        // The redirection activity hands the link on asynchronously, so the test waits until it
        // has started something.
        Instance.waitFor("link handed on", () -> shadowOf(handing).peekNextStartedActivity() != null);
        Intent open = shadowOf(handing).getNextStartedActivity();
        assertEquals(SingleTabActivity.class.getName(), open.getComponent().getClassName());
        // The opened screen is built from the exact intent the redirection activity produced.
        return Robolectric.buildActivity(SingleTabActivity.class, open).setup().get().getWindow().getDecorView();
    }
}
