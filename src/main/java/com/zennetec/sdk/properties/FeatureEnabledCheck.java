/*
 * Decides whether a feature is on from server property preferences: the user-location-tracked flag
 * must be set, and in strict mode the location-enabled flag must be set too. Both providers are
 * queried on every call to isEnabled, and any missing preferences make the answer false.
 */
package com.zennetec.sdk.properties;

import com.zennetec.sdk.ApiVersion;
import javax.inject.Provider;

public class FeatureEnabledCheck {

    private Provider<ServerPropertiesPreferences> configProvider;
    private Provider<ApiVersion> sdkProvider;

    public FeatureEnabledCheck(Provider<ServerPropertiesPreferences> configProvider, Provider<ApiVersion> sdkProvider) {
        this.configProvider = configProvider;
        this.sdkProvider = sdkProvider;
    }

    public boolean isEnabled() {
        // obtaining the properties may throw a NullPointerException
        ServerPropertiesPreferences analyticsProperties = null;
        boolean isEnabled = false;
        try {
            analyticsProperties = configProvider.get();
        } catch (NullPointerException e) {
            timber.log.Timber.e(e);
        }

        // A null here, whether the provider returned null or threw the caught exception, skips
        // both checks and returns false.
        if (analyticsProperties != null) {
            isEnabled = analyticsProperties.isUserLocationTracked();
            // Example: tracked true and location disabled gives false in strict mode but true
            // otherwise.
            if (sdkProvider.get().isStrictMode()) {
                isEnabled = isEnabled && analyticsProperties.isLocationEnabled();
            }
        }

        return isEnabled;
    }
}
