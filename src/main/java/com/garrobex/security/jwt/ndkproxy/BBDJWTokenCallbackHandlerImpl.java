package com.garrobex.security.jwt.ndkproxy;

import com.garrobex.security.jwt.BBDJWTokenCallback;
import com.garrobex.security.jwt.TokenService;
import com.solmetro.gd.utils.GDNativeUsage;

import java.util.HashMap;

/**
 * The counter and pending map are static, so request IDs are shared by all handler instances and
 * callbacks are matched by ID alone.
 */
public class BBDJWTokenCallbackHandlerImpl {
    static Integer requestCounter = 0;
    static HashMap<Integer, BBDJWTokenCallback> pendingCallbacks = new HashMap<Integer, BBDJWTokenCallback>();

    public BBDJWTokenCallbackHandlerImpl() {
        ndkInit();
    }

    /**
     * callbackCentral() is used by the platform to report back the status of an earlier requested EID token.
     * @param token Blackberry Infrastructure JWToken, if there is a BBDJWTStatusOK status. Empty otherwise.
     * @param status Status of the request. If token is needed, then you need to ensure initially, this status is BBDJWTStatusOK = 0.
     * @param hoursToExpiration Number of hours until expiration of the EID token, in case status is BBDJWTStatusOK.  Undefined otherwise.
     * @param requestId request ID for identifying request/callback pairs
     */
    @GDNativeUsage
    private void callbackCentral(String token, int status, int hoursToExpiration, int requestId) {

        // A requestId with no entry, such as one already answered, is ignored without invoking any
        // callback.
        BBDJWTokenCallback callback;
        synchronized (pendingCallbacks) {
            callback = pendingCallbacks.get(requestId);
        }

        if (callback != null) {
            TokenService.TokenStatus values[] = TokenService.TokenStatus.values();
            TokenService.TokenStatus eStatus = TokenService.TokenStatus.BBDJWTStatusUnknownError;
            try {
                // Any status outside 0..6 throws here and falls back to BBDJWTStatusUnknownError.
                eStatus = values[status];
            } catch (Exception e) {
                // In case the enum mapping has not been properly set.
            }

            callback.BBDJWTCallback(token, eStatus, hoursToExpiration);
            // Removal comes after the callback, so the same ID can be delivered only once; a
            // callback that throws leaves its entry in the map.
            synchronized (pendingCallbacks) {
                pendingCallbacks.remove(requestId);
            }
        }
    }

    public void getEIDToken(String audience, String requesterId, BBDJWTokenCallback callback, boolean forceReissue, String eidUrl, String certPin) {
        // Pre-increment means the first request ID is 1. Guarded by the map's lock, so each call
        // gets its own ID.
        int requestId;
        synchronized (pendingCallbacks) {
            requestCounter++;
            requestId = requestCounter;
            // Registered before the native call so that a reply arriving at once still finds its
            // callback.
            pendingCallbacks.put(requestId, callback);
        }

        ndkGetEIDToken(audience, requesterId, requestId, forceReissue, eidUrl, certPin);
    }


    private native void ndkGetEIDToken(String audience, String requesterId, int requestId, boolean forceReissue, String eidUrl, String certPin);
    private native void ndkInit();

}
