/*
 * Creates OfflinePrefs over a PreferenceProvider for Dagger. get() resolves the stored provider
 * and builds new prefs on each call, and createInstance does the same for a caller that already
 * holds a PreferenceProvider.
 */
package app.offline2;

import com.zennetec.sdk.offline.OfflinePrefs;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class OfflineSyncFactory implements Factory<OfflinePrefs> {
    private final Provider<PreferenceProvider> preferenceProvider;

    public OfflineSyncFactory(Provider<PreferenceProvider> preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    public static OfflineSyncFactory create(Provider<PreferenceProvider> preferenceProvider) {
        return new OfflineSyncFactory(preferenceProvider);
    }

    public static OfflinePrefs createInstance(PreferenceProvider preferenceProvider) {
        return new OfflinePrefs(preferenceProvider);
    }

    @Override
    public OfflinePrefs get() {
        return createInstance(preferenceProvider.get());
    }
}
