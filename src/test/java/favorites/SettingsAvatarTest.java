/*
 * Starts the instance with the initials field removed from the first user's record, signs in, and
 * opens the Settings tab. The test passes once the image view in the profile area has a drawable.
 * Robolectric's native graphics mode makes drawing real rather than a no-op, so drawing the avatar
 * actually runs.
 */
package favorites;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ui.views.NowImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Instance;

/**
 * Signed in as a user whose record on the instance carries no initials, the user opens Settings: the profile still
 * shows the user's avatar, drawn with the default initials.
 */
@RunWith(Instance.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAvatarTest {

    @Test
    public void userWithoutInitialsStillHasAnAvatar() throws Exception {
        // The URL of this start is not used; sign-in goes to the URL of the edited start below.
        Instance.start();
        // The edit gets the instance's data as JSON and drops user_initials from the first entry
        // of users before the instance serves it.
        String url = Instance.start(data -> data.getAsJsonArray("users").get(0).getAsJsonObject().remove("user_initials"));
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Instance.find(screen, BottomNavigationView.class).findViewById(4).performClick(); // the Settings tab
        Instance.idle();

        NowImageView avatar = Instance.find(main.findViewById(R.id.profileArea), NowImageView.class);
        // Only checks that some drawable is set, not what it shows.
        Instance.waitFor("the avatar", () -> avatar.getDrawable() != null);
    }
}
