/*
 * Dagger factory that builds a TransactionTimingInterceptor around a LocalStore. get() pulls the
 * store from the provider each time and passes it to newInstance, so every call returns a new
 * interceptor.
 */
package app.api;

import app.main.LocalStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsClientFactory implements Factory<TransactionTimingInterceptor> {
    private final Provider<LocalStore> provider;

    public SettingsClientFactory(Provider<LocalStore> provider) {
        this.provider = provider;
    }

    public static SettingsClientFactory create(
            Provider<LocalStore> localStoreProvider
    ) {
        return new SettingsClientFactory(localStoreProvider);

    }

    /**
     * Usable without the factory when a LocalStore is already at hand.
     */
    public static TransactionTimingInterceptor newInstance(
            LocalStore store
    ) {
        return new TransactionTimingInterceptor(store);
    }

    @Override
    public TransactionTimingInterceptor get() {
        return newInstance(provider.get());
    }
}
