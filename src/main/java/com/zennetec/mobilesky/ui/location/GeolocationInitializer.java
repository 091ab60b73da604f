/*
 * Keeps the geolocation flags stored in GeolocationPreferences in line with the runtime location
 * permission, and asks the user for that permission when appropriate. The class registers on the
 * activity's lifecycle so that refreshTracking runs on every ON_RESUME. That method clears a stale
 * stored grant, and showRationale may then request the permissions with code 123. The result must
 * be forwarded by the activity to handlePermissionResult, which writes both flags from the
 * permission actually held.
 */
package com.zennetec.mobilesky.ui.location;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.FeatureEnabledCheck;

import app.geolocation.GeolocationPreferences;

import app.config.PermissionDelegate;

public class GeolocationInitializer extends SGLifecycleObserver<AppCompatActivity> {

  private GeolocationPreferences preferences;

  private PermissionDelegate permissionHelper;

  private FeatureEnabledCheck settings;

  private ServiceNow featureFlags;

  private AppCompatActivity activity;

  /**
   * GeolocationSettingsViewModel uses this same array, so both classes check and request the same
   * pair of permissions.
   */
  public static final String[] LOCATION_PERMISSIONS = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  public GeolocationInitializer(
      AppCompatActivity activity, GeolocationPreferences preferences,
      PermissionDelegate permissionHelper,
      FeatureEnabledCheck settings,
      ServiceNow featureFlags) {
    super(activity);
    this.preferences = preferences;
    this.permissionHelper = permissionHelper;
    this.settings = settings;
    this.featureFlags = featureFlags;
    this.activity = activity;
    addListener(Lifecycle.Event.ON_RESUME, owner -> refreshTracking());
  }

  public void refreshTracking() {
    final boolean hasPermission = permissionHelper.hasPermissions(LOCATION_PERMISSIONS);
    if (preferences.isPermissionGranted() && hasPermission) {
      // Writes the current value back unchanged, so the user's tracking choice stays as it was.
      preferences.setTrackingEnabled(preferences.isTrackingEnabled());
    } else {
      // Example: the stored grant is true, but the permission was revoked in system settings, so
      // hasPermission is false. Both stored flags are then reset to false before the prompt is
      // considered.
      if (preferences.isPermissionGranted()) {
        preferences.setTrackingEnabled(false);
        preferences.setPermissionGranted(false);
      }
      showRationale();
    }
  }

  // 123 is the request code used when asking for the location permissions
  public void handlePermissionResult(int requestCode) {
    if (requestCode == 123) {
      final boolean isEnabled = permissionHelper.hasPermissions(LOCATION_PERMISSIONS);
      preferences.setTrackingEnabled(isEnabled);
      preferences.setPermissionGranted(isEnabled);
    }
  }

  private void showRationale() {
    final boolean isEnabled = settings.isEnabled();
    // No prompt is shown while offline, while the feature check reports disabled, or once the
    // preferences hold a tracking setting. This keeps a user who has already answered from being
    // asked again on every resume.
    if (!featureFlags.isOnline() || !isEnabled || preferences.hasTrackingSetting()) {
      return;
    }

    String rationale = String.format(
        activity.getString(R.string.geolocation_tracking_rationale), activity.getString(R.string.app_name_long));
    permissionHelper.requestPermissionsFromActivity(activity, rationale, LOCATION_PERMISSIONS, 123);
  }
}
