/*
 * Checks the toolbar favorites filter of the applications tab: after starring one application,
 * turning the filter on lists only it, and turning it off lists all three again.
 */
package ui.applist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;

/**
 * On the applications tab the user stars "Knowledge", then turns on the favorites filter of the toolbar: only the
 * starred application is listed; turning the filter off lists all again.
 */
@RunWith(Instance.Runner.class)
public class FavoriteApplicationsTest {

    @Test
    public void favoritesFilterListsOnlyStarredApplications() throws Exception {
        // Starts with a signed-in main screen as user admin.
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();

        View knowledge = Instance.findText(screen, "Knowledge");
        while (!knowledge.hasOnClickListeners()) knowledge = (View) knowledge.getParent();
        // The row's first CompoundButton is taken as the star.
        Instance.find(knowledge, CompoundButton.class).performClick();

        main.findViewById(R.id.favorite).performClick();
        // The star is stored in the background, so the filtered list may show no application before it shows Knowledge.
        Instance.waitFor("favorites only", () -> !Instance.hasText(screen, "Incidents")
                && Instance.hasText(screen, "Knowledge"));
        // Checked after the wait, so it holds once the filtered list has settled.
        assertFalse(Instance.hasText(screen, "Requests"));

        // The same button turns the filter back off.
        main.findViewById(R.id.favorite).performClick();
        Instance.waitFor("all applications", () -> Instance.hasText(screen, "Incidents")
                && Instance.hasText(screen, "Knowledge") && Instance.hasText(screen, "Requests"));
    }
}
