/*
 * Dagger factory that wraps the TransactionSourceHelper from its provider in a new
 * TransactionSourceInterceptor on every get(). create builds the factory, and newInstance builds
 * the interceptor directly from a given helper.
 */
package app.api;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreAuthClientFactory implements Factory<TransactionSourceInterceptor> {
    private final Provider<TransactionSourceHelper> provider;

    public PreAuthClientFactory(Provider<TransactionSourceHelper> provider) {
        this.provider = provider;
    }

    public static TransactionSourceInterceptor newInstance(
            TransactionSourceHelper preAuthHelper
    ) {
        return new TransactionSourceInterceptor(preAuthHelper);

    }

    public static PreAuthClientFactory create(
            Provider<TransactionSourceHelper> provider
    ) {
        return new PreAuthClientFactory(provider);
    }

    @Override
    public TransactionSourceInterceptor get() {
        // No caching: the helper is resolved again from the provider on each call.
        return newInstance(provider.get());
    }
}
