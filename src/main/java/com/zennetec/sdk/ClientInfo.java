/*
 * Reads four strings from the app's string resources once, in the constructor, and keeps them for
 * the object's lifetime. The getters never read resources again, so a locale or configuration
 * change after construction is not reflected.
 */
package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * The app's identity towards the instance: the client type sent in the SN-Client-Type header and
 * on the OAuth endpoints, the OAuth client and redirect URI of the login, and the account type the
 * logins are stored under. Read once from the app's resources.
 */
public class ClientInfo {
    private final String clientType;
    private final String accountType;
    private final String clientId;
    private final String redirectUri;

    /**
     * Needs a Context whose resources hold these four strings. The Context itself is not kept.
     */
    public ClientInfo(Context context) {
        clientType = context.getString(R.string.client_type_request_header);
        accountType = context.getString(R.string.account_type);
        clientId = context.getString(R.string.oauth_client_id);
        redirectUri = context.getString(R.string.oauth_redirect_uri);
    }

    public String getClientType() {
        return clientType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
