/*
 * Dagger factory for `TokenAuthenticator`. It holds five providers, resolves each one on every
 * `get()` call, and passes the results positionally to a new authenticator. The static
 * `newAuthSession` builds the same object from ready-made values.
 */
package com.zennetec.sdk.auth;

import app.account.AuthTokenInterceptor;
import app.support.FirebaseLogger;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSessionFactory implements Factory<TokenAuthenticator> {

    /**
     * Supplies the `SsoAuthManager`.
     */
    private final Provider<SsoAuthManager> configProvider;

    /**
     * Supplies the `ServiceNow` instance.
     */
    private final Provider<ServiceNow> settingsProvider;

    /**
     * Supplies the URL string passed as the third constructor argument.
     */
    private final Provider<String> urlProvider;

    /**
     * Supplies the `AuthTokenInterceptor`.
     */
    private final Provider<AuthTokenInterceptor> clientProvider;

    /**
     * Supplies the `FirebaseLogger`.
     */
    private final Provider<FirebaseLogger> storeProvider;

    public AuthSessionFactory(Provider<SsoAuthManager> configProvider, Provider<ServiceNow> settingsProvider, Provider<String> urlProvider, Provider<AuthTokenInterceptor> clientProvider, Provider<FirebaseLogger> storeProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static AuthSessionFactory create(Provider<SsoAuthManager> configProvider, Provider<ServiceNow> settingsProvider, Provider<String> urlProvider, Provider<AuthTokenInterceptor> clientProvider, Provider<FirebaseLogger> storeProvider) {
        return new AuthSessionFactory(configProvider, settingsProvider, urlProvider, clientProvider, storeProvider);
    }

    public static TokenAuthenticator newAuthSession(SsoAuthManager ssoAuthManager, ServiceNow serviceNow, String url, AuthTokenInterceptor authTokenInterceptor, FirebaseLogger firebaseLogger) {
        return new TokenAuthenticator(ssoAuthManager, serviceNow, url, authTokenInterceptor, firebaseLogger);
    }

    @Override
    public TokenAuthenticator get() {
        // Argument order must match the `TokenAuthenticator` constructor, because two mismatched
        // types would not compile but a reordered string would.
        return newAuthSession(this.configProvider.get(), this.settingsProvider.get(), this.urlProvider.get(), this.clientProvider.get(), this.storeProvider.get());
    }
}
