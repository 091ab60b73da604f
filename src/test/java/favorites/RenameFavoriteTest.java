/*
 * Opens the Favorites tab, reveals the swipe actions of the first favorite row, and edits its name
 * in the dialog that Edit opens. The test first checks that the dialog is prefilled with the
 * current name. It then confirms the new name with the Done action and waits for both the
 * instance's favorites JSON and the visible list to show it. favoritesAtInstance reads the
 * endpoint with the app's token, in the same way as in FavoritesTest.
 */
package favorites;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;

/**
 * Signed in, the user renames a favorite from its row's Edit (revealed by a swipe) in the name sheet: the instance
 * holds the new name and the Favorites tab shows it.
 */
@RunWith(Instance.Runner.class)
public class RenameFavoriteTest {

    @Test
    public void renameAFavorite() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(3).performClick(); // Favorites
        Instance.waitFor("favorites", () -> Instance.hasText(screen, "Critical incidents"));

        // Takes the first SwipeLayout found; the prefill check below ties it to the favorite named
        // Critical incidents.
        SwipeLayout row = Instance.find(screen, SwipeLayout.class);
        // Opening reveals the row's hidden actions, and idling lets the swipe settle before Edit
        // is clicked.
        row.open();
        Instance.idle();
        row.findViewById(R.id.tvEdit).performClick();
        Instance.idle();
        EditText name = Instance.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        // The dialog must start with the favorite's current name, so it edits this row rather than
        // creating a new favorite.
        assertEquals("Critical incidents", name.getText().toString());
        name.setText("P1 incidents");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The instance is checked first, so the rename must reach the server and not only the
        // local list.
        Instance.waitFor("renamed at the instance", () -> favoritesAtInstance(url).contains("\"Title\":\"P1 incidents\""));
        Instance.waitFor("renamed in the list", () -> Instance.hasText(screen, "P1 incidents"));
    }

    /**
     * Fetches the favorites JSON as the signed-in user: it waits for the SDK's token, makes a GET
     * with it as a bearer token, and rethrows any failure unchecked so that it can leave waitFor's
     * lambda.
     */
    private static String favoritesAtInstance(String url) {
        AtomicReference<String> token = new AtomicReference<>();
        // An error in the token stream is only printed, which leaves the token null so the wait
        // for it does not succeed.
        ServiceNow.getInstance().getAuthToken().subscribe(token::set, Throwable::printStackTrace);
        try {
            Instance.waitFor("token", () -> token.get() != null);
            HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/now/sg/favorite").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token.get());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
