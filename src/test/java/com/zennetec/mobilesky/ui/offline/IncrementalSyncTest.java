/*
 * Takes the offline cache through a full round. The app downloads the cache in a background
 * service. A second user then edits and deletes incidents through the instance's REST endpoints. A
 * push message built in the test triggers an incremental fetch, and finally the incidents list is
 * read with the network gone. runSyncService plays the system's part: it takes the recorded
 * service start, runs OfflineBackgroundSyncService by hand and waits until the service stops
 * itself. The push carries the cache result id read after the first download, so the steps must
 * run in this order.
 */
package com.zennetec.mobilesky.ui.offline;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.mobilesky.push.SkyPushMessagingService;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.RefreshCacheJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user turns background downloading on and downloads the offline data. Another user then changes one
 * incident on the instance and deletes another; the instance's incremental-download push (with the cache's token)
 * makes the app fetch the changes (and schedule the cache's refresh): offline, the incidents list shows the changed incident and no longer the deleted one.
 */
@RunWith(Instance.Runner.class)
public class IncrementalSyncTest {

    @Test
    public void changesOnTheInstanceReachTheCache() throws Exception {
        Instance.start();
        // The agents' schedule runs on past midnight, so that the refresh-needed date (an hour on) falls within the
        // current schedule whatever the time of day the test runs.
        String url = Instance.start(data -> data.getAsJsonObject("offline").add("schedule_hours", JsonParser.parseString("[0, 48]")));
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();

        OfflineDownloadTest.tap(Instance.find(screen, BottomNavigationView.class), "Settings");
        // Settings opens asynchronously, so the wait polls until its views exist instead of
        // clicking at once.
        Instance.waitFor("settings", () -> main.findViewById(R.id.offline_info) != null);
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("offline settings", () -> main.findViewById(R.id.cache_download_or_update) != null);
        // a tap on the switch's label reaches its row: background downloading turns on and enables the Wi-Fi only row
        OfflineDownloadTest.tap(screen, "Background downloading");
        // The row with id container turns enabled once background downloading is on. That is the
        // signal the tap took effect.
        Instance.waitFor("Wi-Fi only row", () -> main.findViewById(R.id.container).isEnabled());
        // Starting the download makes the app ask for the sync service, which runSyncService then
        // runs.
        main.findViewById(R.id.cache_download_or_update).performClick();
        runSyncService(app);
        OfflineManager offline = ServiceNow.getInstance().getOfflineManager();
        // Offline enabled and no fetch running means the first download has finished.
        Instance.waitFor("cache", () -> offline.isOfflineEnabled() && !offline.isIncrementalFetching());

        // beth.anglin changes INC0010023 and deletes INC0010011 (the first two open incidents).
        String beth = token(url, "beth.anglin", "beth");
        post(url + "/api/now/sg/writeback?ActionId=update_incident", beth, "{\"Context\":{\"RecordId\":"
                + "\"1c741bd70b2322007518478d83673b06\"},\"SubmittedForm\":{\"Fields\":[{\"Id\":\"short_description\","
                + "\"Value\":\"Badge reader broken\"}]}}");
        post(url + "/api/now/sg/writeback?ActionId=delete_incident", beth,
                "{\"Context\":{\"RecordId\":\"1c741bd70b2322007518478d83673afa\"}}");

        // The instance pushes an incremental download for the cache's token.
        Bundle data = new Bundle();
        // instance_id holds the hex SHA-256 of the identifier string.
        data.putString("instance_id", sha256Hex("local-standin"));
        // The value keeps its quotes: it is a JSON string literal, not a bare word.
        data.putString("type", "\"incremental_download\"");
        // The token is the id of the cache just downloaded, so the push refers to that cache.
        data.putString("data", "{\"token\":\"" + offline.getCacheResultId() + "\"}");
        // The push service is created and its onMessageReceived is called directly with a
        // RemoteMessage built from the bundle.
        Robolectric.buildService(SkyPushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Handling the push asks for another sync service start, which is run the same way as
        // before.
        runSyncService(app);
        Instance.waitFor("incremental fetch", () -> !offline.isIncrementalFetching());
        // The refresh-needed date it brings, within the agent's schedule, schedules the cache refresh job.
        assertEquals(RefreshCacheJobService.class.getName(), app.getSystemService(JobScheduler.class)
                .getAllPendingJobs().get(0).getService().getClassName());

        // Offline, the incidents list comes from the cache.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // Empty capabilities take INTERNET away from the active network. Each registered callback
        // is then told the network was lost, because changing capabilities alone does not notify
        // them.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Instance.waitFor("offline offer", () -> Instance.hasText(screen, "Switch to offline mode"));
        OfflineDownloadTest.tap(screen, "Switch to offline mode");
        OfflineDownloadTest.tap(Instance.find(screen, BottomNavigationView.class), "Applications");
        Instance.waitFor("applications, offline", () -> Instance.hasText(screen, "Incidents"));
        OfflineDownloadTest.tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        OfflineDownloadTest.tap(screen, "Open incidents");
        Instance.waitFor("changed incident", () -> Instance.hasText(screen, "Badge reader broken"));
        // The deleted incident must no longer be listed once the cache serves the list.
        assertFalse(Instance.hasText(screen, "INC0010011"));
    }

    /** Starts the background sync service the app asked for and waits until it stops itself. */
    private static void runSyncService(Application app) throws InterruptedException {
        // peekNextStartedService waits without consuming the start. getNextStartedService then
        // removes it, so a later call sees the next start.
        Instance.waitFor("sync start", () -> shadowOf(app).peekNextStartedService() != null);
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(OfflineBackgroundSyncService.class.getName(), sync.getComponent().getClassName());
        ServiceController<OfflineBackgroundSyncService> service =
                Robolectric.buildService(OfflineBackgroundSyncService.class, sync).create().startCommand(0, 1);
        // Waits until the service has called stopSelf, meaning its work is done. Then the service
        // is destroyed.
        Instance.waitFor("sync", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** Signs a user in to the stand-in (password grant) and returns the access token. */
    public static String token(String url, String user, String password) throws Exception {
        // Sends a form-encoded password grant and returns the access_token field of the JSON
        // answer.
        return JsonParser.parseString(post(url + "/oauth_token.do", null, "grant_type=password&username=" + user
                + "&password=" + password)).getAsJsonObject().get("access_token").getAsString();
    }

    /** Posts to the stand-in (a form without a bearer token, else JSON) and returns the answer. */
    public static String post(String url, String bearer, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The content type follows from bearer: a form body without a token, JSON with one.
        c.setRequestProperty("Content-Type", bearer == null ? "application/x-www-form-urlencoded" : "application/json");
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The status is asserted first, because getInputStream throws an IOException on an error
        // status, which would hide the code.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) keeps the digest positive, and %064x pads to 64 hex digits, so leading
        // zero bytes are not lost.
        return String.format("%064x", new BigInteger(1, d));
    }
}
