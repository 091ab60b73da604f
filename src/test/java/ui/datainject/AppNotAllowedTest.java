/*
 * Checks that an instance whose pre_auth allows only another app stops the add flow with a dialog
 * and starts no sign-in. startInstance serves the shipped data with one pre_auth property changed,
 * and the test then drives the launcher's add form. dialog polls the fragment manager, so waitFor
 * can wait for the dialog to appear.
 */
package ui.datainject;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An instance whose pre-auth allows only other mobile apps: adding it on the launcher's add form shows the "app not
 * allowed" dialog and no sign-in starts.
 */
@RunWith(Instance.Runner.class)
public class AppNotAllowedTest {

    @Test
    public void instanceThatAllowsOtherAppsShowsTheGate() throws Exception {
        Instance.start();
        // Only allowed_mobile_apps is changed, set to an app id other than this one.
        String url = startInstance("allowed_mobile_apps", "com.example.other.app");

        Application app = RuntimeEnvironment.getApplication();
        // Built like a launcher start, so the activity treats this as its first start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), EnvironmentsActivity.class.getName());
        EnvironmentsActivity environments = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        Instance.idle();
        ShadowActivity environmentsShadow = shadowOf(environments);

        // The first start shows the add form.
        ((EditText) environments.findViewById(com.solmetro.gd.R.id.suffix_edit_text)).setText(url);
        // Submitting the form starts the pre-auth check, which shows the dialog when the app is
        // not allowed.
        environments.findViewById(com.solmetro.gd.R.id.button).performClick();
        Instance.waitFor("app not allowed dialog", () -> dialog(environments) != null);

        DialogFragment dialog = dialog(environments);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(Instance.hasText(dialog.getDialog().getWindow().getDecorView(),
                environments.getString(StringResourceIds.STRING_RES_ONE)));
        assertFalse(environments.isFinishing());
        // No activity was started for a result, so no sign-in began.
        assertNull(environmentsShadow.getNextStartedActivityForResult());

        // No redirect: the dialog's button closes the app.
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Instance.idle();
        // The dialog's positive button finishes the activity, again without starting another.
        assertTrue(environments.isFinishing());
        assertNull(environmentsShadow.getNextStartedActivityForResult());
    }

    /**
     * Returns null until the fragment exists and its dialog has been made, so it can be polled.
     */
    private static DialogFragment dialog(EnvironmentsActivity environments) {
        Fragment f = environments.getSupportFragmentManager().findFragmentByTag(AppNotAllowedErrorDialogFragment.Factory.getTAG());
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : null;
    }

    /** A second stand-in, with the shipped data but the given pre-auth property ("android" sets the minimum release). */
    static String startInstance(String property, String value) throws Exception {
        // Example: startInstance("android", "99") sets pre_auth.android.min_version to "99"; any
        // other property is set directly on pre_auth.
        return Instance.start(data -> {
            JsonObject preAuth = data.getAsJsonObject("pre_auth");
            if (property.equals("android")) {
                preAuth.getAsJsonObject("android").addProperty("min_version", value);
            } else {
                preAuth.addProperty(property, value);
            }
        });
    }
}
