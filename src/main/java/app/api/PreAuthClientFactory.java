package app.api;

import fg.e_2;
import sh.a_2;

/**
 * Builds each interceptor from the provider at get() time, so every call yields a new instance.
 */
public final class PreAuthClientFactory implements e_2<TransactionSourceInterceptor> {
    private final a_2<TransactionSourceHelper> provider;

    public PreAuthClientFactory(a_2<TransactionSourceHelper> provider) {
        this.provider = provider;
    }

    /**
     * Lets callers build an interceptor directly from a helper without a provider.
     */
    public static TransactionSourceInterceptor newInstance(
            TransactionSourceHelper preAuthHelper
    ) {
        return new TransactionSourceInterceptor(preAuthHelper);

    }

    public static PreAuthClientFactory create(
            a_2<TransactionSourceHelper> provider
    ) {
        return new PreAuthClientFactory(provider);
    }

    @Override
    public TransactionSourceInterceptor get() {
        return newInstance(provider.get());
    }
}
