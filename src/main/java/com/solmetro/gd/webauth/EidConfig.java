/*
 * Immutable holder of the four strings GDWebAuth reads to start a session: discovery host, client
 * id, redirect URI and scope.
 */
package com.solmetro.gd.webauth;

public class EidConfig {

    /**
     * Kept as a raw string; GDWebAuth parses it with Uri.parse and passes it as the session's
     * first argument.
     */
    private final String eidHostDiscovery;

    private final String clientId;

    private final String redirectUri;

    private final String scope;


    public EidConfig(String eidHostDiscovery,
                     String clientId,
                     String redirectUri,
                     String scope) {

        this.eidHostDiscovery = eidHostDiscovery;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEidHostDiscovery() {
        return eidHostDiscovery;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getScope() {
        return scope;
    }
}
