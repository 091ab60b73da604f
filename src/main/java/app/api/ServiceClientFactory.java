/*
 * Dagger factory that supplies a UserAgentInterceptor built from an Android Context. create wraps
 * a Context provider, and newInstance builds the interceptor directly from a Context for callers
 * that already hold one.
 */
package app.api;

import android.content.Context;

import com.zennetec.sdk.rest.UserAgentInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new UserAgentInterceptor from the provider's current Context.
 */
public final class ServiceClientFactory implements Factory<UserAgentInterceptor> {
    /**
     * This provider is read only inside get(), so the Context is resolved each time an interceptor
     * is created, not when the factory is made.
     */
    private final Provider<Context> provider;

    public ServiceClientFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static UserAgentInterceptor newInstance(
            Context preAuthHelper
    ) {
        return new UserAgentInterceptor(preAuthHelper);

    }

    public static ServiceClientFactory create(Provider<Context> provider) {
        return new ServiceClientFactory(provider);
    }

    @Override
    public UserAgentInterceptor get() {
        return newInstance(provider.get());
    }
}
