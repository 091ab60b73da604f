/*
 * Exposes two geolocation flags to the settings screen as LiveData and writes the user's choices
 * back to GeolocationPreferences. Both flags are seeded in the constructor. After that, the
 * tracking-enabled flag follows the preferences through a change listener that is registered in
 * the constructor and removed in onCleared. The permission-granted flag changes only when
 * refreshPermissionState is called. The setters skip any write that would leave the stored value
 * unchanged.
 */
package com.zennetec.mobilesky.ui.location;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.requestor.mam.blackberry.R;

import app.geolocation.GeolocationPreferences;

import app.config.PermissionDelegate;

public class GeolocationSettingsViewModel extends ViewModel {

  private GeolocationPreferences preferences;

  private MutableLiveData<Boolean> permissionGrantedState = new MutableLiveData<>();

  private MutableLiveData<Boolean> trackingEnabledState = new MutableLiveData<>();

  private PermissionDelegate permissionHelper;

  GeolocationSettingsViewModel(GeolocationPreferences preferences,
      PermissionDelegate permissionHelper) {
    this.preferences = preferences;
    this.permissionHelper = permissionHelper;

    trackingEnabledState.setValue(preferences.isTrackingEnabled());

    permissionGrantedState.setValue(permissionHelper.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS));
    // preferenceListener is set by a field initializer, so it is already assigned when the
    // constructor body registers it here.
    preferences.addPreferenceListener(preferenceListener);
  }

  LiveData<Boolean> getPermissionGranted() {
    return permissionGrantedState;
  }

  int getTrackingDuration() {
    return preferences.getTrackedDuration();
  }

  LiveData<Boolean> getTrackingEnabled() {
    return trackingEnabledState;
  }

  void requestLocationPermission(Activity activity) {
    String rationale = String.format(
        activity.getString(R.string.geolocation_tracking_rationale), activity.getString(R.string.app_name_long));
    // Uses request code 123, the same code that GeolocationInitializer.handlePermissionResult
    // checks for.
    permissionHelper.requestPermissionsFromActivity(activity, rationale, GeolocationInitializer.LOCATION_PERMISSIONS, 123);
  }

  void refreshPermissionState() {
    boolean hasPermission = permissionHelper.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS);
    permissionGrantedState.setValue(hasPermission);
  }

  void setTrackingDuration(int duration) {
    // Example: with a stored duration of 2, selecting position 2 writes nothing. The -1 sent by
    // onNothingSelected is also ignored.
    if (duration == -1 || duration == preferences.getTrackedDuration()) {
      // Early return because there are no changes or nothing is selected
      return;
    }

    preferences.setTrackedDuration(duration);
  }

  @Override
  protected void onCleared() {
    preferences.removePreferenceListener(preferenceListener);
  }

  void setTrackingEnabled(boolean isChecked) {
    if (isChecked == preferences.isTrackingEnabled()) {
      // No changes so return early
      return;
    }

    preferences.setTrackingEnabled(isChecked);
  }

  private void onPreferenceChanged(SharedPreferences preferences, String key) {
    // Only the tracking-enabled key is mirrored; changes to the duration or the permission flag
    // leave the LiveData as it is.
    if (key.equals("TRACKING_ENABLED_BY_USER_KEY")) {
      timber.log.Timber.d("Geolocation handling user tracking shared preference changed %s", this.preferences.isTrackingEnabled());
      boolean isEnabled = this.preferences.isTrackingEnabled();
      // postValue queues the update for the main thread, so observers receive it on a later pass
      // of the main loop rather than immediately.
      trackingEnabledState.postValue(isEnabled);
    }
  }

  private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
      (SharedPreferences sharedPreferences, String key) -> onPreferenceChanged(sharedPreferences, key);
}
