/*
 * Checks that the Service portal report loads the portal URL in the app's AuthenticatedWebView
 * with a bearer token, and that the server accepts the token. Robolectric's web view only records
 * what it was asked to load, so the test reads the last URL and extra headers from its shadow. It
 * then replays that request with HttpURLConnection against the test instance and expects the
 * signed-in user's page.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens the application "Service Desk" and its report "Service portal": the portal page opens
 * in the app's web view, requested with the session's access token. (Robolectric's WebView records the request but
 * renders nothing and runs no JavaScript; the page itself is the device's WebView's work.)
 */
@RunWith(Instance.Runner.class)
public class WebPortalTest {

    @Test
    public void portalPageLoadsWithTheSessionsToken() throws Exception {
        // The instance's base URL is kept because the portal is expected at this URL plus "/sp".
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // the fourth application is below the fold: the user scrolls to it
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Service portal"));
        tap(screen, "Service portal");

        // The web view may exist before it loads anything, so the wait holds until it is found and
        // its shadow has recorded a URL.
        Instance.waitFor("the portal page", () -> {
            AuthenticatedWebView web = Instance.find(screen, AuthenticatedWebView.class);
            return web != null && shadowOf(web).getLastLoadedUrl() != null;
        });
        ShadowWebView page = shadowOf(Instance.find(screen, AuthenticatedWebView.class));
        assertEquals(url + "/sp", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        // The pattern needs "Bearer ", then one or more non-space characters, so a missing or
        // empty token fails; the header's value serves as the failure message.
        assertTrue(headers.get("Authorization"), headers.get("Authorization").matches("Bearer \\S+"));

        // what the device's web view gets for that request: the portal page of the signed-in user
        HttpURLConnection c = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        // Sends every recorded extra header, Authorization included, so the server sees what the
        // device's web view would send.
        headers.forEach(c::setRequestProperty);
        assertEquals(200, c.getResponseCode());
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Welcome, System Administrator"));
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    static void tap(View root, String text) {
        // Same climb as GlobalSearchTest.clickable: from the exact text up to the nearest view
        // with a click listener, then a click and idle so the click's queued work runs.
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
