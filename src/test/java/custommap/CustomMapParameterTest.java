package custommap;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.parameter.custommap.CarouselAdapter;
import testsupport.Instance;

import static com.zennetec.mobilesky.ui.params.MultiEntryReviewTest.openInspections;
import static com.zennetec.mobilesky.ui.params.ParamsFormTest.listed;
import static com.zennetec.mobilesky.ui.params.ParamsFormTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user runs Site survey and opens its Room, a custom-map input: the map of the stand-in's office
 * shows its rooms; a tap on the Cafeteria brings the room's item into the carousel, where the user picks it.
 * Submitted, the server stores the room on the new inspection.
 */
@RunWith(Instance.Runner.class)
public class CustomMapParameterTest {

    @Test
    public void roomPickedOnTheMapIsSubmitted() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Site survey"));
        tap(screen, "Site survey");
        ParameterActivity survey = Robolectric.buildActivity(ParameterActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View form = survey.getWindow().getDecorView();
        Instance.waitFor("the document", () -> Instance.hasText(form, "Room"));

        tap(form, "Room");
        Instance.waitFor("the map", () -> survey.findViewById(R.id.map_view) != null
                && Instance.hasText(survey.findViewById(R.id.map_view), "Cafeteria"));
        // the map page is a file of the app: it reads its own files, but is given no reach to other origins
        assertFalse("map page has universal access from file URLs",
                ((WebView) survey.findViewById(R.id.map_view)).getSettings().getAllowUniversalAccessFromFileURLs());
        tap(survey.findViewById(R.id.map_view), "Cafeteria");
        RecyclerView carousel = carousel(form);
        LinearLayoutManager cards = (LinearLayoutManager) carousel.getLayoutManager();
        Instance.waitFor("the room's item", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the carousel scrolls after 300 ms
            return cards.findFirstCompletelyVisibleItemPosition() == 1
                    && Instance.hasText(cards.findViewByPosition(1), "Cafeteria");
        });
        Instance.find(cards.findViewByPosition(1), CheckBox.class).performClick();
        Instance.waitFor("picked", () -> Instance.hasText(form, "Selected (1)"));
        survey.onBackPressed();
        Instance.waitFor("the survey", () -> Instance.hasText(form, "Submit"));

        tap(form, "Submit");
        Instance.waitFor("submitted", survey::isFinishing);
        assertNotNull("room not stored", listed(url, "inspections", "room", "AMS-G02"));
    }

    /** The custom map's carousel of rooms. */
    private static RecyclerView carousel(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CarouselAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = carousel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
