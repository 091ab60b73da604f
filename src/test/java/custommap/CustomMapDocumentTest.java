/*
 * Drives the app through its UI against the test instance: it signs in, scrolls the app list to
 * its last entry, opens Service Desk, scrolls the report list to its last report and opens the
 * floor plan. Location comes from Robolectric's LocationManager shadow, and the floor travels in
 * the extras of each fix. The route is polled for, with the fix sent again on every poll. The
 * second half goes back, reopens the plan and reports floor 1, so that the route gains an elevator
 * step.
 */
package custommap;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens Service Desk > Office floor plan, a custom map document: the venue (the stand-in's
 * Amsterdam office) opens on the floor of its room, with the room's pin and its item (room and floor) in the sheet.
 * Standing at the reception on that floor, the user asks for directions: the blue dot follows the device's
 * positions and the route from there to the room is drawn, its steps listed; from the first floor the route takes
 * the elevator.
 */
@RunWith(Instance.Runner.class)
public class CustomMapDocumentTest {

    @Test
    public void floorPlanShowsTheRoomAndRoutesFromTheDevicesPosition() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        // Service Desk is the last app in the list, so scrolling there makes its row exist before
        // the tap looks for its text.
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        // the floor plan is the last report, below the fold
        View report = Instance.findText(screen, "Offices");
        while (!(report instanceof RecyclerView)) report = (View) report.getParent();
        ((RecyclerView) report).scrollToPosition(((RecyclerView) report).getAdapter().getItemCount() - 1);
        Instance.waitFor("the floor plan", () -> Instance.hasText(screen, "Office floor plan"));
        tap(screen, "Office floor plan");

        Instance.waitFor("the room's pin", () -> Instance.hasText(screen, "Pin at Cafeteria"));
        assertTrue("the room's floor", Instance.hasText(screen, "Ground floor"));
        assertTrue("the room's item", Instance.hasText(screen.findViewById(R.id.frameLayout),
                "Cafeteria"));

        // Granted before directions are asked for, so the app can read fine location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A first fix before the tap, so a position can already be known when directions start.
        position(52.3642203, 4.8898942, 0);
        tap(screen, "Get directions");
        Instance.waitFor("the route", () -> {
            // Sent again on each poll, so a fix also arrives after the tap has started the
            // directions.
            position(52.3642203, 4.8898942, 0);
            return Instance.hasText(screen, "Route of 3 step(s)");
        });
        assertTrue(Instance.hasText(screen, "You are near Reception on Ground floor"));
        RecyclerView steps = Instance.find(screen.findViewById(R.id.coordinator_layout), RecyclerView.class);
        // The header counts 3 steps while the list holds 2 rows, the depart row and the arrive
        // row.
        assertEquals("the steps: depart, arrive", 2, steps.getAdapter().getItemCount());

        // From the first floor (Conference room 101) the route takes the elevator down to the room
        main.onBackPressed();
        // Idling lets the back navigation settle before the plan is tapped again.
        Instance.idle();
        tap(screen, "Office floor plan");
        Instance.waitFor("the room's pin", () -> Instance.hasText(screen, "Pin at Cafeteria"));
        tap(screen, "Get directions");
        Instance.waitFor("the route from the first floor", () -> {
            // The same coordinates as before; only the floor extra changes, and with it the route.
            position(52.3642203, 4.8898942, 1);
            return Instance.hasText(screen, "Route of 4 step(s)");
        });
        assertTrue(Instance.hasText(screen, "You are near Conference room 101 on First floor"));
        steps = Instance.find(screen.findViewById(R.id.coordinator_layout), RecyclerView.class);
        assertEquals("the steps: depart, elevator, arrive", 3, steps.getAdapter().getItemCount());
        // Index 1 is the row between depart and arrive, which is the elevator step.
        assertEquals("Take the Elevator to Ground floor",
                ((CustomMapStepAdapter) steps.getAdapter()).getCurrentList().get(1).getText());
    }

    /** The device's position (the indoor positioning reads the floor from the position's extras). */
    private static void position(double latitude, double longitude, int floor) {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Built on the GPS provider, which is the provider enabled below before the fix is
        // simulated.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(3f);
        // Wall time and elapsed realtime come from the current clocks, so the fix carries the
        // present moment and not zero.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        // The key "floor" in the extras is where the positioning reads the floor number.
        extras.putInt("floor", floor);
        fix.setExtras(extras);
        // Enabled on every call, so the fix goes out through an enabled provider whatever earlier
        // steps did.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        // Runs the main-looper work that the fix queued, such as the listener callbacks.
        Instance.idle();
    }

    /**
     * Clicks the nearest view, at or above the one showing the text, that has a click listener,
     * since a label is often a child of its clickable row. It stops at the top of the tree when
     * none has a listener, and then idles so the click's work runs before the caller goes on.
     */
    static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
