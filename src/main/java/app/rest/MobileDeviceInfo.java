/*
 * Gathers device facts for a MobileDeviceInfoRequest: platform level, model, a display name,
 * locale, language and time zone. It also carries a device token and an installation id that
 * callers set beforehand. Both start as empty strings, so a request built before the setters run
 * carries empty values. sha256 and toHex turn a string into a lowercase hex digest, separately
 * from the request.
 */
package app.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger;

public class MobileDeviceInfo {
    private String deviceToken = "";
    private String installationId = "";

    // Lowercase hex, two characters per byte.
    private static String toHex(final byte[] raw) {
        // Each byte becomes two characters, high nibble first: 0x3F becomes "3f", and -1 (0xFF)
        // becomes "ff" because the shift is masked to four bits.
        final StringBuilder HEXINSTANCE = new StringBuilder();
        for (final byte element : raw) {
            int nibble2, index;
            nibble2 = (element >>> 4) & 0x0F;
            if (nibble2 >= 0 && nibble2 <= 9) {
                index = nibble2 + '0';
            } else {
                // Nibble values 10 to 15 map to 'a' through 'f'. For example, 12 gives 'a' + 2,
                // which is 'c'.
                index = (nibble2 - 10) + 'a';
            }
            HEXINSTANCE.append((char) index);
            nibble2 = element & 0x0F;
            if (nibble2 >= 0 && nibble2 <= 9) {
                index = nibble2 + '0';
            } else {
                index = (nibble2 - 10) + 'a';
            }
            HEXINSTANCE.append((char) index);
        }
        return HEXINSTANCE.toString();
    }

    /**
     * Build.MANUFACTURER is read on each call and only its first character may change. For
     * example, "abc" becomes "Abc" and "ABC" stays as it is.
     */
    private static String getCapitalizedManufacturer() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // A null or empty manufacturer becomes "", so the device name then starts with a space.
        if (manufacturer != null && manufacturer.length() > 0) {
            final char first = manufacturer.charAt(0);
            if (!Character.isUpperCase(first)) {
                manufacturer = Character.toUpperCase(first) + manufacturer.substring(1);
            }
        } else {
            manufacturer = "";
        }
        return manufacturer;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getDeviceName() {
        // The model is appended unchanged. For example, manufacturer "abc" and model "X1" give
        // "Abc X1".
        return getCapitalizedManufacturer() + " " + android.os.Build.MODEL;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String sha256(final String base) throws NoSuchAlgorithmException {
        // Each call gets its own digest instance, so calls share no hashing state. The 32-byte
        // SHA-256 result comes back as 64 hex characters.
        final MessageDigest MESSAGEDIGEST = MessageDigest.getInstance("SHA-256");
        MESSAGEDIGEST.reset();
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        return toHex(MESSAGEDIGEST.digest(base.getBytes()));
    }

    public MobileDeviceInfoRequest buildRequest(final Context context, final String userSysId) {
        // Arguments follow the MobileDeviceInfoRequest constructor order. The locale goes in as
        // its toString, such as en_US, and the language as its display name in the default locale.
        try {
            // Returns null when the app's own package is not found, so callers must handle a null
            // request.
            return new MobileDeviceInfoRequest(getSdkVersion(), getModel(), getDeviceName(), userSysId, getInstallationId(), getPackageName(context), getDeviceToken(), Locale.getDefault()
                .toString(), Locale.getDefault().getDisplayLanguage(), TimeZone.getDefault().getDisplayName());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }
        return null;
    }

    public String getPackageName(final Context context) throws PackageManager.NameNotFoundException {
        // Looks up this app's own package, so the result matches context.getPackageName(). This
        // lookup is the step that can throw NameNotFoundException.
        final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.packageName;
    }

    public String getSdkVersion() {
        // Returns the API level as decimal text. For example, level 33 gives "33".
        return Build.VERSION.SDK_INT + "";
    }

    public void setDeviceToken(final String token) {
        this.deviceToken = token;
    }

    public void setInstallationId(final String installationId) {
        this.installationId = installationId;
    }
}
