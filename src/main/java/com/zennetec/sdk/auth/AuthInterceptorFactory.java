/*
 * Dagger factory for `AuthInterceptor`: `get()` pulls an `SsoAuthManager` from the provider and
 * builds a new interceptor on every call.
 */
package com.zennetec.sdk.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {

    private final Provider<SsoAuthManager> configProvider;

    public AuthInterceptorFactory(Provider<SsoAuthManager> provider) {
        this.configProvider = provider;
    }

    public static AuthInterceptorFactory create(Provider<SsoAuthManager> provider) {
        return new AuthInterceptorFactory(provider);
    }

    /**
     * Public static entry point to the package-private constructor, so it can be built without a
     * provider.
     */
    public static AuthInterceptor newAuthInterceptor(SsoAuthManager ssoAuthManager) {
        return new AuthInterceptor(ssoAuthManager);
    }

    @Override
    public AuthInterceptor get() {
        return newAuthInterceptor(this.configProvider.get());
    }
}
