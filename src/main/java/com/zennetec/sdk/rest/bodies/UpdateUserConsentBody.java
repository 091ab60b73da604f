/*
 * Gson request body recording a user's analytics consent as "Y" or "N", with the consent time
 * formatted as a UTC ISO 8601 string.
 */
package com.zennetec.sdk.rest.bodies;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class UpdateUserConsentBody {
    @SerializedName("user_consent")
    private String analyticsTrackingUserConsent;

    @SerializedName("consent_date")
    private String userConsentDate;

    public UpdateUserConsentBody(boolean analyticsUserConsent, Long userConsentTimeStamp) {
        this.analyticsTrackingUserConsent = analyticsUserConsent? "Y" : "N";
        this.userConsentDate = this.getIso8601Date(userConsentTimeStamp);
    }

    @SuppressLint("SimpleDateFormat")
    public final String getIso8601Date(Long timestamp) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Pinning UTC matches the literal 'Z' suffix, e.g. 0L becomes "1970-01-01T00:00:00.000Z".
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A null timestamp yields a null date, which default Gson settings omit.
        return timestamp == null?(String) null: utc.format(timestamp);
    }
}
