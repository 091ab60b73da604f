/*
 * Covers location tracking from permission grant to upload. Granting location starts the tracking
 * service, and two simulated GPS fixes are stored in the app's SQLite Locations table. Firing the
 * location post alarm's receiver by hand starts the upload service. Once that service stops
 * itself, the table must be empty and the instance's mobile.device preference must hold exactly
 * the two fixes. started, stored and fixes read the service queue, the database and the server;
 * each call to started consumes the queue it reads.
 */
package com.zennetec.mobilesky.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonParser;
import com.zennetec.mobilesky.ui.offline.IncrementalSyncTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in (the instance tracks its users' position), the user allows the location the main screen asks for, which
 * turns tracking on; the device is at two places a minute apart, and the location post alarm uploads both fixes:
 * the instance holds each once and the app's store of fixes is empty.
 */
@RunWith(Instance.Runner.class)
public class GeolocationUploadTest {

    @Test
    public void trackedFixesAreUploadedOnceAndLeaveTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        // The main screen asks for the device's location (request 123); the user allows it.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Permissions are granted at the shadow level first, so checks in the callback see them as
        // held.
        shadowOf(app).grantPermissions(location);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        main.onRequestPermissionsResult(123, location, new int[]{0, 0});
        // Calls started repeatedly; when the tracking service's start appears, it also creates and
        // starts the service, since Robolectric only records the request.
        Instance.waitFor("tracking service", () -> started(app, GeolocationTrackingService.class) != null);

        // Two positions a minute apart (the instance's default interval), each stored.
        LocationManager locations = app.getSystemService(LocationManager.class);
        // Enables the GPS provider before the simulated fixes are sent.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        at(locations, 52.3731, 4.8922);
        // Advances the main looper 61 s, just past the one-minute interval, so the second fix
        // falls in a later interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        at(locations, 52.3800, 4.9000);
        Instance.waitFor("both fixes stored", () -> stored(app) == 2);

        // The repeating location post alarm reaches its receiver, which starts the upload service.
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Every scheduled alarm is checked; alarms without a PendingIntent are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent post = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (post != null && post.getComponent() != null
                    && post.getComponent().getClassName().equals(GeolocationUploadIntentService.LocationPostAlarmReceiver.class.getName())) {
                // Calls the receiver directly with the alarm's saved intent, standing for the
                // alarm firing.
                new GeolocationUploadIntentService.LocationPostAlarmReceiver().onReceive(app, post);
            }
        }
        Intent upload = started(app, GeolocationUploadIntentService.class);
        assertTrue("upload service not started", upload != null);
        ServiceController<GeolocationUploadIntentService> uploader =
                Robolectric.buildService(GeolocationUploadIntentService.class, upload).create().startCommand(0, 1);
        // Stopping itself is taken as the sign that the upload has finished.
        Instance.waitFor("upload handled", () -> shadowOf(uploader.get()).isStoppedBySelf());
        uploader.destroy();
        Instance.waitFor("uploaded and deleted", () -> stored(app) == 0);
        String held = fixes(url);
        // 52.3800 is written back as 52.38, hence the shorter match for the second fix.
        assertTrue(held, held.contains("\"location_lat\":52.3731") && held.contains("\"location_lat\":52.38"));
        // Exactly two entries shows that each fix was uploaded once.
        assertEquals(2, JsonParser.parseString(held).getAsJsonArray().size());
    }

    /** The device's GPS fix at lat, lon now. */
    private static void at(LocationManager locations, double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // Sets both wall-clock and elapsed-realtime times so the fix carries full timing.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
    }

    /** The next started service of the class (created and started as Android does for a tracking one), or null. */
    private static Intent started(Application app, Class<?> service) {
        Intent intent;
        // Intents for other services are taken from the queue and dropped, so a later call will
        // not see them.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!service.getName().equals(intent.getComponent().getClassName())) continue;
            if (service == GeolocationTrackingService.class) {
                Robolectric.buildService(GeolocationTrackingService.class, intent).create().startCommand(0, 1);
            }
            return intent;
        }
        return null;
    }

    /** The fixes in the app's store. */
    private static int stored(Application app) {
        // Opens the app's database file read-only and counts rows in Locations; no cursor position
        // is set until moveToFirst.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("environment-db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery("SELECT COUNT(*) FROM Locations", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The device posts the instance holds for admin (its preference mobile.device), as JSON. */
    private static String fixes(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url
                + "/api/now/sg/preferences?sysparm_pref_name=mobile.device").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + IncrementalSyncTest.token(url, "admin", "admin"));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String held = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").get("mobile.device").getAsString();
        // A stored "false" means no fixes; it is mapped to "[]" so the caller's JSON parse gives
        // an empty array.
        return held.equals("false") ? "[]" : held;
    }
}
