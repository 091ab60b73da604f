/*
 * Builds UserOfflinePreferences for Dagger from a PreferenceProvider, a UserRepository and server
 * properties preferences. get() resolves the first two providers and passes the server properties
 * provider through untouched, so the preferences object obtains ServerPropertiesPreferences when
 * it chooses. Each call creates a new instance.
 */
package app.offline2;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class SyncFactory implements Factory<UserOfflinePreferences> {
    private final Provider<PreferenceProvider> preferenceProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider;

    public SyncFactory(Provider<PreferenceProvider> preferenceProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider) {
        this.preferenceProvider = preferenceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.serverPropertiesRepoProvider = serverPropertiesRepoProvider;
    }

    public static SyncFactory create(Provider<PreferenceProvider> preferenceProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider) {
        return new SyncFactory(preferenceProvider, userRepositoryProvider, serverPropertiesRepoProvider);
    }

    /**
     * Only the first two arguments are resolved values. The third stays a Provider, so a caller
     * outside Dagger must wrap its ServerPropertiesPreferences in one.
     */
    public static UserOfflinePreferences createInstance(PreferenceProvider preferenceProvider,
            UserRepository userRepository,
            Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider) {
        return new UserOfflinePreferences(preferenceProvider, userRepository, serverPropertiesRepoProvider);
    }

    @Override
    public UserOfflinePreferences get() {
        return createInstance(preferenceProvider.get(), userRepositoryProvider.get(), serverPropertiesRepoProvider);
    }
}
