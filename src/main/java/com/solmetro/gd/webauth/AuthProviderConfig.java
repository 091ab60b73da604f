/*
 * Reads the authorization_endpoint field from a JSON object and holds it immutably for building
 * authorization URLs.
 */
package com.solmetro.gd.webauth;

import org.json.JSONException;
import org.json.JSONObject;

class AuthProviderConfig
{
    private final String authorizationEndpoint;

    private AuthProviderConfig(String authorizationEndpoint)
    {
        this.authorizationEndpoint = authorizationEndpoint;
    }

    public static AuthProviderConfig fromJson(JSONObject obj) throws JSONException {
        // A null object yields null rather than a config; a missing field makes getString throw
        // JSONException.
        if (obj == null)
        {
            return null;
        }
        String authorizationEndpoint = obj.getString("authorization_endpoint");
        return new AuthProviderConfig(authorizationEndpoint);
    }

    public String getAuthorizationEndpoint()
    {
        return authorizationEndpoint;
    }
}
