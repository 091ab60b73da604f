/*
 * Signs in, opens My work from the bottom navigation, and saves the shown list as a favorite
 * through the options menu and its name dialog. Success is checked in two places: at the instance,
 * by reading the favorites endpoint with the app's own token, and in the UI, where the Favorites
 * tab must list both the new favorite and one that already existed.
 */
package favorites;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user saves the My work list (Open incidents) as a favorite under a name of their own: the instance
 * holds it, and the Favorites tab lists it beside the one the user had.
 */
@RunWith(Instance.Runner.class)
public class FavoritesTest {

    @Test
    public void favoriteAListAndSeeItInFavorites() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        BottomNavigationView tabs = Instance.find(screen, BottomNavigationView.class);
        // The bottom navigation's items are found by view id: 1 for My work here and 3 for
        // Favorites below.
        tabs.findViewById(1).performClick(); // My work
        Instance.waitFor("list", () -> Instance.hasText(screen, "INC0010023"));

        // clickMenuItem returns true only when the item was found and handled, so a missing
        // favorite action fails here.
        assertTrue(shadowOf(main).clickMenuItem(R.id.favorite));
        Instance.idle();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText name = Instance.find(nameDialog.getWindow().getDecorView(), EditText.class);
        name.setText("My open incidents");
        // Sends the keyboard's Done action to the field, which confirms the name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Each poll calls favoritesAtInstance again, so every poll makes a fresh request until the
        // JSON holds the title.
        Instance.waitFor("saved at the instance", () -> favoritesAtInstance(url).contains("\"Title\":\"My open incidents\""));

        tabs.findViewById(3).performClick(); // Favorites
        Instance.waitFor("favorites", () -> Instance.hasText(screen, "My open incidents")
                && Instance.hasText(screen, "Critical incidents"));
    }

    /**
     * Returns the raw JSON of the instance's favorites as the signed-in user. It waits for the
     * token from the SDK's asynchronous stream, then makes a GET with it as a bearer token. Any
     * failure, including a status for which getInputStream throws, is rethrown unchecked so that
     * it can leave the lambda that waitFor runs.
     */
    private static String favoritesAtInstance(String url) {
        AtomicReference<String> token = new AtomicReference<>();
        // The callback stores the token when the stream emits; an error is only printed and leaves
        // the token null, so the wait below does not succeed.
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
