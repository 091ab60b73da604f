/*
 * Signs in, scrolls the applications list to its end to reach Service Desk, and opens its Office
 * map report. It waits for the item count label, then checks that the map container holds a
 * SupportMapFragment. It also checks that the card adapter under the map has the three offices in
 * order, with the first one's name and latitude as the server sends them. tap clicks the nearest
 * ancestor with a click listener.
 */
package app.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Signed in, the user opens the application "Service Desk" and its report "Office map": the map template screen
 * opens with its map fragment and the server's three offices as its items (cards and markers are built from them; the
 * map itself is drawn by the device's Google Play services, which Robolectric lacks, so no GoogleMap is handed over).
 */
@RunWith(Instance.Runner.class)
public class MapTemplateTest {

    @Test
    public void officeMapOpensWithTheOffices() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // the fourth application is below the fold: the user scrolls to it
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        // Instance.find returns the first RecyclerView on the main screen, here the applications
        // list, which is scrolled to its last item.
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Office map"));
        tap(screen, "Office map");

        Instance.waitFor("the offices", () -> Instance.hasText(screen, "3 items"));
        assertTrue(Instance.hasText(screen, "Office map"));
        View map = screen.findViewById(R.id.map_fragment);
        assertNotNull("no map", map);
        // Only the fragment's type is checked; the test never asks it for a map.
        assertTrue(((androidx.fragment.app.FragmentContainerView) map).getFragment() instanceof SupportMapFragment);
        // the cards under the map hold the offices, in the document's order
        RecyclerView cards = Instance.find(screen.findViewById(R.id.map_template_coordinator_layout), RecyclerView.class);
        // The cards list is searched inside the template's coordinator layout, so the applications
        // RecyclerView found earlier cannot match; its adapter exposes the parsed items.
        BaseCardAdapter adapter = (BaseCardAdapter) cards.getAdapter();
        assertEquals(3, adapter.getItems().size());
        assertEquals("Amsterdam office", adapter.getItems().get(0).getDisplayValue());
        // A tolerance of 1e-9 requires the parsed latitude to match the data almost exactly.
        assertEquals(52.3644, adapter.getItems().get(0).getLocation().getCoordinates().getLatitude(), 1e-9);
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
