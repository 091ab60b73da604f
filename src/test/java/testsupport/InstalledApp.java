/*
 * Grants a permission through Robolectric's application shadow before the Application's own start
 * runs, so the SDK's startup check already finds it granted.
 */
package testsupport;

import com.zennetec.mobilesky.SkyNowApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's Application as a device runs it once installed: with the permissions the app needs granted before it
 * starts. The analytics SDK checks at its start for two permissions that it names by hidden strings (empty in the
 * tree, JsonUtils.hasRequiredPermissions); the device grants the permission by that name, as it grants an installed
 * app's normal permissions. Registered in robolectric.properties.
 */
public class InstalledApp extends SkyNowApp {

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), where that check happens.
        shadowOf(this).grantPermissions("");
        super.onCreate();
    }
}
