package app.api;

import app.main.LocalStore;

import fg.e_2;
import sh.a_2;

/**
 * Every get() builds a new timing interceptor from the provider's current LocalStore.
 */
public final class SettingsClientFactory implements e_2<TransactionTimingInterceptor> {
    private final a_2<LocalStore> provider;

    public SettingsClientFactory(a_2<LocalStore> provider) {
        this.provider = provider;
    }

    /**
     * The parameter receives the LocalStore provider despite its name.
     */
    public static SettingsClientFactory create(
            a_2<LocalStore> preAuthHelper
    ) {
        return new SettingsClientFactory(preAuthHelper);

    }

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
