/*
 * Rewrites each outgoing request in an OkHttp chain to carry one fixed User-Agent value, then
 * passes the request on. Because the value is held in a final field, every request through this
 * instance sends the same string.
 */
package com.zennetec.sdk.rest;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the User-Agent header built by UserAgentBuilder to every request. The value is built once
 * at construction.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(Context context) {

        userAgent = UserAgentBuilder.build(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build();
        // The rewritten request, not the original one, goes down the chain, so later interceptors
        // and the network see the new header.
        return chain.proceed(request);
    }
}
