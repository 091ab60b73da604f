/*
 * Builds a single OAuth authorization-code request using PKCE. The static factory generates a
 * random state, nonce and code verifier, and derives the code challenge from the verifier. It
 * stores them with the endpoint, client id and scope in an object whose fields cannot change after
 * construction, and exposes them through plain getters.
 */
package com.solmetro.gd.webauth;

import android.net.Uri;
import android.util.Base64;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.ndkproxy.crypto.GTCrypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class PkceAuthRequest {

    private final String scope;
    private final String state;
    private final Uri uri;
    private final String codeVerifier;
    private final String nonce;
    private final String codeChallenge;
    private final String codeChallengeMethod;
    private final String responseType;
    private final String clientId;

    /**
     * The constructor is private, so every instance comes from create with freshly generated
     * values.
     */
    private PkceAuthRequest(Uri uri,
                            String clientId,
                            String responseType,
                            String state,
                            String nonce,
                            String scope,
                            String codeVerifier,
                            String codeChallenge,
                            String codeChallengeMethod) {
        this.uri = uri;
        this.clientId = clientId;
        this.responseType = responseType;
        this.state = state;
        this.nonce = nonce;
        this.scope = scope;
        this.codeVerifier = codeVerifier;
        this.codeChallenge = codeChallenge;
        this.codeChallengeMethod = codeChallengeMethod;
    }

    public static PkceAuthRequest create(Uri uri, String clientId, String scope) {
        // The random value is re-encoded in the URL-safe alphabet with no padding or line breaks,
        // then cut to 64 characters; substring throws if the encoded text is shorter than that.
        String state = Base64.encodeToString(GTCrypto.getRandomStringBase64(64), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 64);
        String nonce = Base64.encodeToString(GTCrypto.getRandomStringBase64(64), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 64);
        // Unlike state and nonce, the verifier is not trimmed, so its length follows directly from
        // the random value.
        String codeVerifier = Base64.encodeToString(GTCrypto.getRandomStringBase64(96), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String codeChallenge;
        String codeChallengeMethod;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The challenge is computed from the ASCII bytes of the exact verifier string kept in
            // this object.
            digest.update(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            // SHA-256 yields 32 bytes, which encode to 43 characters once padding is dropped (32 ×
            // 4 / 3 rounds up to 43).
            codeChallenge = Base64.encodeToString(digest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            codeChallengeMethod = "S256";
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256 the verifier itself is sent as the challenge
            codeChallenge = codeVerifier;
            codeChallengeMethod = "plain";
            GDLog.DBGPRINTF(12, "SHA-256 is not supported on this device");
        }
        // The code response type asks for an authorization code to be returned, not a token.
        String responseType = "code";
        return new PkceAuthRequest(uri, clientId,responseType,state, nonce, scope, codeVerifier, codeChallenge, codeChallengeMethod);
    }

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The verifier is only returned here and is not hashed again.
     */
    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getNonce() {
        return nonce;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getCodeChallengeMethod() {
        return codeChallengeMethod;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getClientId() {
        return clientId;
    }
}
