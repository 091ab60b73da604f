/*
 * Dagger-style factory that builds AnalyticsPropertiesPreferences around a PreferenceProvider.
 * Callers obtain it through create and then call get, which returns a new preferences object each
 * time.
 */
package com.zennetec.sdk.properties;

import dagger.internal.Factory;
import javax.inject.Provider;
import secure.storage.PreferenceProvider;

public final class ServicePropertiesFactory implements Factory<AnalyticsPropertiesPreferences> {
    private final Provider<PreferenceProvider> provider;

    public ServicePropertiesFactory(Provider<PreferenceProvider> provider) {
        this.provider = provider;
    }

    public static ServicePropertiesFactory create(Provider<PreferenceProvider> provider) {
        return new ServicePropertiesFactory(provider);
    }

    public static AnalyticsPropertiesPreferences newInstance(PreferenceProvider preferenceProvider) {
        return new AnalyticsPropertiesPreferences(preferenceProvider);
    }

    @Override
    public AnalyticsPropertiesPreferences get() {
        // Unlike the check factory, this resolves the provider at once, so a failing provider
        // throws out of get.
        return newInstance(provider.get());
    }
}
