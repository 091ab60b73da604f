/*
 * Fills and submits the "New incident" form, then checks the server's stored copy. listed and get
 * read a list document over HTTP with the app's own access token, so the check does not depend on
 * the app's cache. tap here climbs to the nearest ancestor that isClickable, while
 * OfflineDownloadTest's tap looks for click listeners instead; MultiEntryReviewTest imports this
 * one.
 */
package com.zennetec.mobilesky.ui.params;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.sdk.ServiceNow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user runs the "New incident" action of the open incidents list: its form (the action's fields, as the
 * server defines them) opens, the user types the short description, picks a priority from the server's choices and
 * submits; the server stores the incident with those values.
 */
@RunWith(Instance.Runner.class)
public class ParamsFormTest {

    @Test
    public void fillAndSubmitNewIncidentForm() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");

        // Applications > Incidents > Open incidents; the list's footer button runs the action.
        View screen = main.getWindow().getDecorView();
        // The signed-in home screen lists applications, so Incidents can be tapped with no tab
        // change first.
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        Instance.waitFor("open incidents", () -> Instance.hasText(screen, "New incident"));
        tap(screen, "New incident");
        // The action's form is only recorded as started for a result; a null here means the tap
        // started nothing.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no form opened", started);
        assertEquals(ParamsActivity.class.getName(), started.intent.getComponent().getClassName());
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, started.intent).setup().get();
        Instance.idle();
        View form = params.getWindow().getDecorView();
        assertTrue(Instance.hasText(form, "New incident"));
        assertTrue(Instance.hasText(form, "Short description") && Instance.hasText(form, "Priority")
                && Instance.hasText(form, "Category"));

        // Text typed in the row; the priority from its list of choices (loaded from the server).
        Instance.find(form, EditText.class).setText("Printer on floor 3 jams");
        Instance.idle();
        // Tapping the Priority row opens its choice list, which loads from the server, hence the
        // wait for "2 - High".
        tap(form, "Priority");
        Instance.waitFor("choices", () -> Instance.hasText(form, "2 - High"));
        tap(form, "2 - High");
        // The choice list allows several picks (the field has no maxcount rule): its add button takes them.
        Instance.find(form, FloatingActionButton.class).performClick();
        Instance.idle();
        assertTrue(Instance.hasText(form, "2 - High"));
        assertTrue(Instance.hasText(form, "Printer on floor 3 jams"));

        tap(form, "Submit");
        Instance.waitFor("submitted", params::isFinishing);
        // RESULT_OK, not just finishing, shows that the form accepted the submission.
        assertEquals(Activity.RESULT_OK, shadowOf(params).getResultCode());

        // The server holds the new incident with the submitted values (its open incidents list shows them).
        Map<String, String> stored = listed(url, "incidents_open", "short_description", "Printer on floor 3 jams");
        assertNotNull("incident not stored", stored);
        assertEquals("2 - High", stored.get("priority"));
        assertEquals("New", stored.get("state"));
    }

    /** The cells of the item of a list document whose cell reads value, as the server lists it now; null if none. */
    public static Map<String, String> listed(String url, String documentId, String cellId, String value) throws Exception {
        // The response is walked through Document, Content, Template and Groups; only the first
        // group's items are searched, so items in later groups are never found.
        JsonObject list = JsonParser.parseString(get(url + "/api/now/sg/document/" + documentId)).getAsJsonObject();
        for (JsonElement item : list.getAsJsonObject("Document").getAsJsonObject("Content").getAsJsonObject("Template")
                .getAsJsonArray("Groups").get(0).getAsJsonObject().getAsJsonArray("Items")) {
            Map<String, String> cells = new HashMap<>();
            for (JsonElement cell : item.getAsJsonObject().getAsJsonArray("Cells")) {
                JsonElement v = cell.getAsJsonObject().get("Value");
                // A JSON null Value is stored as a Java null, so a blank cell never equals a
                // searched value.
                cells.put(cell.getAsJsonObject().get("Id").getAsString(), v.isJsonNull() ? null : v.getAsString());
            }
            // The first item whose cell matches is returned, so with duplicate values the earliest
            // item wins; value.equals makes a missing cell a non-match.
            if (value.equals(cells.get(cellId))) return cells;
        }
        return null;
    }

    /** The server's answer to the user's session (the app's access token). */
    public static String get(String address) throws Exception {
        // getAuthToken is subscribed to, and the wait holds until it has emitted a token, whether
        // it does so at once or later.
        AtomicReference<String> token = new AtomicReference<>();
        ServiceNow.getInstance().getAuthToken().subscribe(token::set);
        Instance.waitFor("access token", () -> token.get() != null);
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token.get());
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The whole body is read at once and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the shown text, through the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View v = Instance.findText(root, text);
        assertNotNull("no '" + text + "' on screen", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Instance.idle();
    }
}
