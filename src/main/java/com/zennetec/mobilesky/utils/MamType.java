package com.zennetec.mobilesky.utils;

public enum MamType {
    INTUNE, BLACKBERRY, NONE;

    public static MamType detectMamType() {
        // The WHITELABEL branch calls valueOf with an empty name.
        if (AppVariant.getCurrent() == AppVariant.WHITELABEL) {
            return MamType.valueOf("".toUpperCase());
        }
        // The switch runs on a constant, so outside WHITELABEL the result is always BLACKBERRY.
        switch ("blackberryMam".toLowerCase()) {
            case "blackberrymam":
                return MamType.BLACKBERRY;
            case "intunemam":
                return MamType.INTUNE;
        }
        return MamType.NONE;
    }
}
