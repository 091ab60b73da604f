/*
 * Adds OAuth bearer authentication to outgoing OkHttp requests. On each request, `intercept` reads
 * the current access token from the `SsoAuthManager`'s `AuthState` and rebuilds the request with a
 * single `Authorization: Bearer <token>` header, or with no such header when there is no token.
 * Static helpers build, read and strip the same header format so other code stays consistent with
 * it.
 */
package com.zennetec.sdk.auth;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import net.openid.appauth.AuthState;

public class AuthInterceptor implements Interceptor {

    private final SsoAuthManager config;
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String HEADER_FORMAT_OAUTH = "Bearer %s";

    AuthInterceptor(SsoAuthManager ssoAuthManager) {
        this.config = ssoAuthManager;
    }

    static Request addAuthHeader(String accessToken, Request request) {
        Request.Builder builder = request.newBuilder();
        // Any existing `Authorization` header is removed first, so the request never carries two;
        // with a null or empty token the request goes out unauthenticated.
        builder.removeHeader(AUTHORIZATION_HEADER);
        boolean noToken = accessToken == null || TextUtils.isEmpty(accessToken);
        if (!noToken) {
            builder.addHeader(AUTHORIZATION_HEADER, toBearerToken(accessToken));
        }
        return builder.build();
    }

    public static String toBearerToken(String token) {
        return String.format(HEADER_FORMAT_OAUTH, token);
    }

    static String getAccessToken(SsoAuthManager ssoAuthManager) {
        AuthState authState = ssoAuthManager.getAuthState();

        return (authState != null) ? authState.getAccessToken() : null;
    }

    static String extractToken(Request request) {
        String header = request.header(AUTHORIZATION_HEADER);

        // Formatting with an empty string yields "Bearer ", which is removed before trimming, so
        // "Bearer abc" gives "abc"; a missing header gives "".
        return (header != null)
                ? header.replace(String.format(HEADER_FORMAT_OAUTH, ""), "").trim()
                : "";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The token is looked up on every call, so a refreshed `AuthState` takes effect on the
        // next request.
        return chain.proceed(addAuthHeader(getAccessToken(this.config), chain.request()));
    }

    public static String getAuthorizationHeaderName() {
        return AUTHORIZATION_HEADER;
    }
}
