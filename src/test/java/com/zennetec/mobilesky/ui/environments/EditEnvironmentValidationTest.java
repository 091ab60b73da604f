/*
 * Builds EnvironmentsActivity from a launcher intent, with cleartext traffic disallowed and the
 * active network reporting internet. It then fills the add form with a name and an http address
 * and presses save. Four outcomes are checked: the URL field's error text, no progress dialog
 * fragment in the form, no started activity, and no pending environment in the activity-scoped
 * view model. allowCleartextAgain resets the process-wide NetworkSecurityPolicy after each test,
 * because the setting would otherwise carry into the tests that follow.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add form on the first start refuses a plain-http address on a device that blocks cleartext
 * traffic: the URL field shows the insecure-URL error, no request is made and no sign-in starts.
 */
@RunWith(AppTestRunner.class)
public class EditEnvironmentValidationTest {

    @After
    public void allowCleartextAgain() {
        // NetworkSecurityPolicy.getInstance returns one shared policy, so leaving cleartext off
        // would affect other tests in the same process.
        NetworkSecurityPolicy.getInstance().setCleartextTrafficPermitted(true);
    }

    @Test
    public void cleartextUrlIsRefusedWithItsFieldError() {
        // targetSdk 34 without usesCleartextTraffic: the device blocks cleartext traffic.
        NetworkSecurityPolicy.getInstance().setCleartextTrafficPermitted(false);
        // The device is online (the form only checks an address when there is an internet network).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The capability set holds only INTERNET and is attached to the current active network, so
        // the form sees the device as online.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        // Runs the fragment transactions posted during setup, so the form exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // With no environment saved, the first start shows the add form.
        Fragment form = environments.getSupportFragmentManager().findFragmentById(com.solmetro.gd.R.id.container);
        assertTrue(form instanceof AddEnvironmentFragment);
        View root = form.requireView();
        // The URL field is found by its type; the first EditTextWithSuffix in depth-first order is
        // taken.
        EditTextWithSuffix urlField = find(root, EditTextWithSuffix.class);
        EditText nameField = root.findViewById(com.solmetro.gd.R.id.editText);
        nameField.setText("Acme test");
        urlField.setText("http://acme.example.com");
        // Lets any work posted by the text changes run before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        View save = root.findViewById(com.solmetro.gd.R.id.button);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected message is formatted with ApiVersion.NEW_YORK's version, the same argument
        // the form must use for the strings to match.
        assertEquals(environments.getString(R.string.err_insecure_url, ApiVersion.NEW_YORK.getVersion()),
                String.valueOf(urlField.getError()));
        // No request was started and no sign-in.
        assertNull(form.getChildFragmentManager().findFragmentByTag(com.zennetec.mobilesky.utils.ProgressDialogFragment.TAG));
        assertNull(shadowOf(environments).getNextStartedActivity());
        // The view model is read with the activity as owner. A null pending environment means save
        // queued nothing for sign-in.
        assertNull(new ViewModelProvider(environments).get(EnvironmentInputViewModel.class).getPendingEnvironment());
    }

    /**
     * Returns the first view of the given type in depth-first order, the root included, or null if
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
