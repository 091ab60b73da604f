/*
 * Starts the app the way the launcher would. It checks that the manifest's Application is
 * SkyNowApp and that the launcher intent resolves to EnvironmentsActivity. It then runs that
 * activity and checks that, with no saved environment, the add-environment form and its address
 * field are shown.
 */
package com.zennetec.mobilesky;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import androidx.fragment.app.Fragment;


import com.zennetec.mobilesky.ui.environments.AddEnvironmentFragment;
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts as Android starts it: the manifest's Application, then the launcher activity. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheEnvironmentsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SkyNowApp);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolution uses the manifest's intent filters, so this fails if another activity claims
        // the launcher category.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(EnvironmentsActivity.class.getName(), info.activityInfo.name);
        // Makes the intent explicit with the resolved class, so the activity gets the intent the
        // launcher would send.
        launch.setClassName(app.getPackageName(), info.activityInfo.name);

        EnvironmentsActivity activity = Robolectric.buildActivity(EnvironmentsActivity.class, launch).setup().get();
        // Runs the main looper's pending work, including fragment transactions, so the container
        // holds its fragment.
        shadowOf(Looper.getMainLooper()).idle();

        // The container id comes from the com.solmetro.gd resource class, not from the app's own
        // R.
        Fragment content = activity.getSupportFragmentManager().findFragmentById(com.solmetro.gd.R.id.container);
        assertNotNull("no screen in the environments activity", content);
        // With no environment saved yet, the add form is shown with its address field.
        assertTrue(content.getClass().getName(), content instanceof AddEnvironmentFragment);
        assertTrue(content.requireView().isShown());
        assertTrue(content.requireView().findViewById(com.solmetro.gd.R.id.suffix_edit_text).isShown());
    }
}
