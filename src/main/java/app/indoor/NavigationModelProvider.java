/*
 * Dagger factory that builds a new LocationProviderResolver on each get() from an Application and
 * a SecureAlriRexStorage. The static provide() lets a caller that already holds both values build
 * one without going through the providers.
 */
package app.indoor;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationModelProvider implements Factory<LocationProviderResolver> {
    private final Provider<Application> applicationProvider;
    private final Provider<SecureAlriRexStorage> repositoryProvider;

    public NavigationModelProvider(Provider<Application> applicationProvider, Provider<SecureAlriRexStorage> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static NavigationModelProvider create(Provider<Application> applicationProvider, Provider<SecureAlriRexStorage> repositoryProvider) {
        return new NavigationModelProvider(applicationProvider, repositoryProvider);
    }

    public static LocationProviderResolver provide(Application app, SecureAlriRexStorage storage) {
        return new LocationProviderResolver(app, storage);
    }

    public LocationProviderResolver get() {
        // Both providers are resolved at call time, application first and then storage, so the
        // resolver receives whatever instances their bindings hand out.
        return provide(this.applicationProvider.get(), this.repositoryProvider.get());
    }
}
