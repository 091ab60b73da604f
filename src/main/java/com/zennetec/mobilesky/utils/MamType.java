/*
 * Chooses the MAM variant from literal strings in the code: the WHITELABEL variant maps its name
 * to NONE when empty, and other variants switch on a fixed lowercase name. Any name not matched
 * falls through to NONE.
 */
package com.zennetec.mobilesky.utils;

public enum MamType {
    INTUNE, BLACKBERRY, NONE;

    public static MamType detectMamType() {
        // The WHITELABEL branch has an empty name, which maps to NONE.
        if (AppVariant.getCurrent() == AppVariant.WHITELABEL) {
            String name = "".toUpperCase();
            return name.isEmpty() ? MamType.NONE : MamType.valueOf(name);
        }
        switch ("blackberryMam".toLowerCase()) {
            case "blackberrymam":
                return MamType.BLACKBERRY;
            case "intunemam":
                return MamType.INTUNE;
        }
        return MamType.NONE;
    }
}
