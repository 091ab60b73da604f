package com.zennetec.sdk.properties;

import com.zennetec.sdk.ApiVersion;
import fg.e_2;
import sh.a_2;

public final class FeatureEnabledCheckFactory implements e_2<FeatureEnabledCheck> {
    private final a_2<ServerPropertiesPreferences> configProvider;
    private final a_2<ApiVersion> sdkProvider;

    public FeatureEnabledCheckFactory(a_2<ServerPropertiesPreferences> configProvider, a_2<ApiVersion> sdkProvider) {
        this.configProvider = configProvider;
        this.sdkProvider = sdkProvider;
    }

    public static FeatureEnabledCheckFactory create(a_2<ServerPropertiesPreferences> configProvider, a_2<ApiVersion> sdkProvider) {
        return new FeatureEnabledCheckFactory(configProvider, sdkProvider);
    }

    /**
     * Creates a new check on every call, and the two providers are stored without being resolved.
     */
    public static FeatureEnabledCheck newInstance(a_2<ServerPropertiesPreferences> configProvider, a_2<ApiVersion> sdkProvider) {
        return new FeatureEnabledCheck(configProvider, sdkProvider);
    }

    @Override
    public FeatureEnabledCheck get() {
        // Hands over the providers themselves, not their values, so the check resolves them each
        // time isEnabled runs.
        return newInstance(configProvider, sdkProvider);
    }
}
