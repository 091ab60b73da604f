/*
 * OkHttp Authenticator that retries a rejected request with a fresh token, or with an updated CSRF
 * header when that check applies first. Returning null makes OkHttp give up, and each give-up path
 * also sets the SDK environment id to sessionName. Token work happens under a lock on this
 * instance, so concurrent failures refresh at most once per stale token.
 */
package com.zennetec.sdk.auth;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zennetec.sdk.ServiceNow;

import app.account.AuthTokenInterceptor;

import logging.Logger;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.support.FirebaseLogger;

public class TokenAuthenticator implements Authenticator {

    private final SsoAuthManager authManager;
    private final FirebaseLogger analytics;
    private final ServiceNow sdkProvider;
    private final String sessionName;
    /**
     * Handles CSRF token updates and headers; it is checked before any token work.
     */
    private final AuthTokenInterceptor requestFilter;

    TokenAuthenticator(SsoAuthManager authManager,
                       ServiceNow sdkProvider,
                       String sessionName,
                       AuthTokenInterceptor requestFilter,
                       FirebaseLogger analytics) {
        this.authManager = authManager;
        this.sdkProvider = sdkProvider;
        this.sessionName = sessionName;
        this.requestFilter = requestFilter;
        this.analytics = analytics;
    }

    @Override
    public Request authenticate(@Nullable Route route, Response response) {
        // The token the failed request carried, taken before any refresh so it can be compared
        // with the current one.
        String accessToken = AuthInterceptor.extractToken(response.request());

        // When the response gives a new CSRF token, the request is retried with that header alone
        // and the OAuth token is left as is.
        if (requestFilter.updateCsrfToken(response)) {
            return requestFilter.addCsrfHeader(response.request().newBuilder())
                .build();
        }
        // Serialises refreshes: a second thread waits here and then finds the token already
        // replaced.
        synchronized(this) {
            String newToken = AuthInterceptor.getAccessToken(authManager);
            if (TextUtils.isEmpty(newToken)) {
                Logger.warn("No token found, logging out");
                analytics.log("Logout: No token found, logging out", null);
                sdkProvider.setEnvironmentId(sessionName);
                return null;
            }

            // Equal tokens mean nobody has refreshed since this request was sent, so a blocking
            // refresh runs; errors become an empty string, which leads to the give-up path below.
            if (TextUtils.equals(newToken, accessToken)) {
                newToken = authManager.authorizeObservable()
                    .onErrorReturnItem("")
                    .blockingGet();
                if (TextUtils.isEmpty(newToken)) {
                    Logger.warn("unable to create refresh token, logging out");
                    analytics.log("Logout: unable to create refresh token", null);
                    sdkProvider.setEnvironmentId(sessionName);
                    return null;
                }
            }

            // Example: a request sent with token A while another thread stored token B is retried
            // with B and no refresh call.
            return AuthInterceptor.addAuthHeader(newToken, response.request());
        }
    }
}
