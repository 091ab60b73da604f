/*
 * Builds the authorization request URI once, at construction, by adding the request's redirect,
 * client, response type, state, scope, nonce and code challenge values as query parameters to the
 * provider's endpoint.
 */
package com.solmetro.gd.webauth;

import android.net.Uri;

class AuthorizationUrlBuilder
{
    private final Uri authorizationUri;

    AuthorizationUrlBuilder(AuthProviderConfig authProviderConfig, PkceAuthRequest request)
    {

        // appendQueryParameter percent-encodes each value, and buildUpon keeps any query already
        // on the endpoint, adding these pairs after it in the order shown.
        authorizationUri = Uri.parse(authProviderConfig.getAuthorizationEndpoint())
                .buildUpon()
                .appendQueryParameter("redirect_uri", request.getUri().toString())
                .appendQueryParameter("client_id", request.getClientId())
                .appendQueryParameter("response_type",request.getResponseType())
                .appendQueryParameter("state", request.getState())
                .appendQueryParameter("scope", request.getScope())
                .appendQueryParameter("nonce", request.getNonce())
                .appendQueryParameter("code_challenge", request.getCodeChallenge())
                .appendQueryParameter("code_challenge_method", request.getCodeChallengeMethod())
                .build();
    }

    Uri getAuthorizationUri()
    {
        return authorizationUri;
    }

}
