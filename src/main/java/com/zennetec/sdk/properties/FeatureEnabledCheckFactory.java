/*
 * Dagger-style factory that builds a FeatureEnabledCheck from the two providers it holds. Callers
 * obtain it through create and then call get, which delegates to newInstance and returns a new
 * check each time. The providers themselves are passed on, not their values, so nothing is
 * resolved until isEnabled runs.
 */
package com.zennetec.sdk.properties;

import com.zennetec.sdk.ApiVersion;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureEnabledCheckFactory implements Factory<FeatureEnabledCheck> {
    private final Provider<ServerPropertiesPreferences> configProvider;
    private final Provider<ApiVersion> sdkProvider;

    public FeatureEnabledCheckFactory(Provider<ServerPropertiesPreferences> configProvider, Provider<ApiVersion> sdkProvider) {
        this.configProvider = configProvider;
        this.sdkProvider = sdkProvider;
    }

    public static FeatureEnabledCheckFactory create(Provider<ServerPropertiesPreferences> configProvider, Provider<ApiVersion> sdkProvider) {
        return new FeatureEnabledCheckFactory(configProvider, sdkProvider);
    }

    public static FeatureEnabledCheck newInstance(Provider<ServerPropertiesPreferences> configProvider, Provider<ApiVersion> sdkProvider) {
        return new FeatureEnabledCheck(configProvider, sdkProvider);
    }

    @Override
    public FeatureEnabledCheck get() {
        // Passing the providers rather than their values defers any exception to isEnabled, where
        // it is caught.
        return newInstance(configProvider, sdkProvider);
    }
}
