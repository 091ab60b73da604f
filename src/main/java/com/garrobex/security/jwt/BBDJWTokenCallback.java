package com.garrobex.security.jwt;

/**
 * Implemented by callers of TokenService.requestToken; invoked once for each request that is still
 * pending when the status arrives.
 */
public interface BBDJWTokenCallback {
    /**
     * Provides the status of an earlier requested EID token.
     * @param token Blackberry Infrastructure JWToken, if there is a BBDJWTStatusOK status. Empty otherwise.
     * @param status Status of the request. If token is needed, then you need to ensure initially, this status is BBDJWTStatusOK = 0.
     * @param hoursToExpiration Number of hours until expiration of the EID token, in case status is BBDJWTStatusOK.  Undefined otherwise.
     */
    void BBDJWTCallback(final String token, final TokenService.TokenStatus status, final Integer hoursToExpiration);
}
