/*
 * Pre-authentication settings parsed from JSON: a nested android block with a minimum version, a
 * comma-separated string of allowed mobile apps, and custom properties. forceLocalLogin has no
 * @SerializedName, so Gson fills it only from a key spelled exactly forceLocalLogin. The
 * constructor sets all four fields directly for building an instance in code.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.custom_properties.CustomProperties;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PreAuthResponse {

    @SerializedName("android")
    private Android android;

    @SerializedName("allowed_mobile_apps")
    private String allowedMobileApps;

    @SerializedName("custom_properties")
    private CustomProperties customProperties;

    private boolean forceLocalLogin;

    public PreAuthResponse(Android android, boolean forceLocalLogin, String allowedMobileApps, CustomProperties customProperties) {
        this.android = android;
        this.forceLocalLogin = forceLocalLogin;
        this.allowedMobileApps = allowedMobileApps;
        this.customProperties = customProperties;
    }

    /**
     * Splits on commas and trims each entry, so "a, b ,c" gives [a, b, c]; an empty string gives
     * one empty entry, and a missing value gives null rather than an empty list.
     */
    public List<String> getAllowedMobileApps() {
        if (this.allowedMobileApps != null) {
            return Arrays.stream(this.allowedMobileApps.split(","))
                    .map(String::trim)
                    .collect(Collectors.toList());
        }

        return null;
    }

    public Android getAndroid() {
        return android;
    }

    public CustomProperties getCustomProperties() {
        return customProperties;
    }

    /**
     * Android-specific block, in which min_version is kept as an unparsed string.
     */
    public static class Android {
        @SerializedName("min_version")
        private String minVersion;

        public Android(String minVersion) {
            this.minVersion = minVersion;
        }

        public String getMinVersion() {
            return minVersion;
        }
    }

    public boolean getForceLocalLogin() {
        return forceLocalLogin;
    }
}
