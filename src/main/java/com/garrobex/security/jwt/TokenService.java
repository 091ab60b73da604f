package com.garrobex.security.jwt;

import com.garrobex.security.jwt.ndkproxy.BBDJWTokenCallbackHandlerImpl;

/**
 * Process-wide holder for one callback handler; every token request goes through it.
 */
public class  TokenService {

    private static TokenService instance = null;
    private BBDJWTokenCallbackHandlerImpl callbackHandler = new BBDJWTokenCallbackHandlerImpl();

    private TokenService() {}

    /**
     * Lazy creation without synchronization, so two threads calling at once on first use may each
     * build an instance.
     */
    public static TokenService getInstance() {
        if (instance == null) {
            instance = new TokenService();
        }
        return instance;
    }

    /**
     * requestToken - Requests an EID token
     * @param audience A string that specifies the intended recipient of the token.
     * @param requesterId A string that the app specifies in order to identify the token requester.
     * @param callback Callback BBDJWTCallback() will be called on completion.
     * @param forceReissue Whether to force reissue of the token.
     */
    public void requestToken(String audience, String requesterId, BBDJWTokenCallback callback, boolean forceReissue, String eidUrl, String certPin) {
        // eidUrl and certPin are passed through unchanged to the native request.
        callbackHandler.getEIDToken(audience, requesterId, callback, forceReissue, eidUrl, certPin);
    }

    /**
     * Declaration order matters: the native status int is used as an ordinal, so 0 is
     * BBDJWTStatusOK and 6 is BBDJWTPendingActivation. Reordering or inserting constants changes
     * how statuses map.
     */
    public enum TokenStatus {
        BBDJWTStatusOK,                     // Success
        BBDJWTStatusUnknownError,           // Unknown error
        BBDJWTMTDNotEnabled,                // MTD is not enabled
        BBDJWTServerError,                  // Server error
        BBDJWTServerUnreachable,            // Server Unreachable
        BBDJWTAuthFailure,                  // Authentication failure
        BBDJWTPendingActivation             // Activation is incomplete or in progress
    };


}
