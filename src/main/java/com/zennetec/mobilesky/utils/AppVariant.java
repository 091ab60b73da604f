/*
 * Resolves which app variant the build runs as, from a fixed string.
 */
package com.zennetec.mobilesky.utils;

import java.util.Locale;

public enum AppVariant {
    REQUESTOR,
    FULFILLER,
    ONBOARDING,
    SUPPORT,
    LIGHTSTEP,
    WHITELABEL;

    public static AppVariant getCurrent() {
        // Upper-casing "requestor" with Locale.US gives "REQUESTOR", so this always resolves to
        // REQUESTOR whatever the device locale.
        AppVariant variant = valueOf("requestor".toUpperCase(Locale.US));
        return variant == WHITELABEL ? valueOf("".toUpperCase(Locale.US)) : variant;
    }
}
