/*
 * Unpacks a reauth request parameter map into typed public fields by matching each entry's key,
 * using the same key names that ReauthRequestToSend writes. Unknown keys are ignored and any field
 * whose key is absent stays null, so callers must null-check before unboxing.
 */
package com.solmetro.gt.ndkproxy.icc.reauth;

import com.solmetro.gt.utils.IccAnnotationSafeCastHelper;

import java.util.Map;

/**
 * This class holds values for Reauth command parameters that are read from a map
 * {@code Map<String, Object>}.
 */

public class ReauthReqParams {

    public byte[] serverPublic;

    public Integer enterpriseUserNumber;
    public Integer migratedFrom;
    public String token;
    public String title;
    public String message;
    public Long startTime;
    public Long endTime;
    public Integer gracePeriod;
    public Boolean enforced;
    public Boolean requirePassword;

    /**
     * The map must not be null, since its entry set is read directly; each recognised value goes
     * through IccAnnotationSafeCastHelper for its field type, and entry order does not matter
     * because each recognised key sets exactly one field.
     */
    public ReauthReqParams(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {

            String key = entry.getKey();
            Object value = entry.getValue();

            // Field names drop the reAuth prefix of the keys, so token is read from reAuthToken;
            // serverPublic, enterpriseUserNumber and migratedFrom keep their key names.
            if ("serverPublic".equals(key)) {
                serverPublic = IccAnnotationSafeCastHelper.safeCastToByteArray(value);
            } else if ("enterpriseUserNumber".equals(key)) {
                enterpriseUserNumber = IccAnnotationSafeCastHelper.safeCastToInt(value);
            } else if ("migratedFrom".equals(key)) {
                migratedFrom = IccAnnotationSafeCastHelper.safeCastToInt(value);
            } else if ("reAuthToken".equals(key)) {
                token = IccAnnotationSafeCastHelper.safeCastToString(value);
            } else if ("reAuthTitle".equals(key)) {
                title = IccAnnotationSafeCastHelper.safeCastToString(value);
            } else if ("reAuthMessage".equals(key)) {
                message = IccAnnotationSafeCastHelper.safeCastToString(value);
            } else if ("reAuthEndTime".equals(key)) {
                endTime = IccAnnotationSafeCastHelper.safeCastToLong(value);
            } else if ("reAuthStartTime".equals(key)) {
                startTime = IccAnnotationSafeCastHelper.safeCastToLong(value);
            } else if ("reAuthGracePeriod".equals(key)) {
                gracePeriod = IccAnnotationSafeCastHelper.safeCastToInt(value);
            } else if ("reAuthEnforced".equals(key)) {
                enforced = IccAnnotationSafeCastHelper.safeCastToBool(value);
            } else if ("reAuthRequirePassword".equals(key)) {
                requirePassword = IccAnnotationSafeCastHelper.safeCastToBool(value);
            }
        }
    }

}
