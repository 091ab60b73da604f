/*
 * Drives the pre-auth screen the way a user would. It launches EnvironmentsActivity with a
 * launcher intent, types the address of an instance started on the madrid release, and taps the
 * button. It then waits until the address field shows the unsupported-version error, formatted
 * with the NEW_YORK version. Finally it checks that the activity stays open and has started
 * nothing for a result.
 */
package ui.datainject;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The minimum-version gate at pre-auth (an app start of its own: one sign-in attempt a JVM). */
@RunWith(Instance.Runner.class)
public class MinimumVersionTest {

    /**
     * An instance on a release before the app's minimum (Madrid): adding it shows the unsupported-version error on the
     * address field, naming the minimum release; nothing is handed back and no sign-in starts.
     */
    @Test
    public void instanceOnAnOlderReleaseIsRefused() throws Exception {
        Instance.start();
        String url = AppNotAllowedTest.startInstance("android", "madrid");

        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the same action and category a home-screen launch gives, so the
        // activity receives what it would get on a real app start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the field and button are looked up.
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        Instance.idle();
        EditText address = environments.findViewById(com.solmetro.gd.R.id.suffix_edit_text);
        address.setText(url);
        environments.findViewById(com.solmetro.gd.R.id.button).performClick();
        String refused = environments.getString(com.zennetec.requestor.mam.blackberry.R.string.err_unsupported_version,
                com.zennetec.sdk.ApiVersion.NEW_YORK.getVersion());
        // String.valueOf turns a field with no error yet into "null", so the comparison stays
        // false instead of throwing until the error appears.
        Instance.waitFor("unsupported version error", () -> refused.contentEquals(String.valueOf(address.getError())));
        assertFalse(environments.isFinishing());
        assertNull(shadowOf(environments).getNextStartedActivityForResult());
    }
}
