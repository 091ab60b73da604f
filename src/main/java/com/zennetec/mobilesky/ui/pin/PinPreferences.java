/*
 * Writes and checks the app PIN and a touch-ID flag in the store that PinManager reads. savePin
 * keeps only the hex form of the PIN's hash. matchesPin hashes the entry the same way and compares
 * the two strings, so this class never stores the PIN itself.
 */
package com.zennetec.mobilesky.ui.pin;

import android.text.TextUtils;

import app.support.HashUtils;
import app.support.PrefsStore;
import secure.storage.PreferenceProvider;

/**
 * The app PIN, kept as its SHA-256 digest in the same store PinManager reads (PinPreferences).
 */
public class PinPreferences extends PrefsStore {

    private static final String PIN_CODE_KEY = "pin_code";
    private static final String TOUCH_ID_ENABLED_KEY = "touch_id_enabled";

    private final HashUtils hashUtils = new HashUtils();

    public PinPreferences(PreferenceProvider provider) {
        super(provider);
    }

    @Override protected String getPrefsName() {
        return "PinPreferences";
    }

    public boolean hasPin() {
        return prefs.contains(PIN_CODE_KEY);
    }

    public void savePin(String pin) {
        putString(PIN_CODE_KEY, hashUtils.hashToHex(pin));
    }

    /**
     * Turns the app PIN off: the saved PIN is removed.
     */
    public void clearPin() {
        // Removing the key also makes PinManager.isLocked return false.
        removeKey(PIN_CODE_KEY);
    }

    public boolean isTouchIdEnabled() {
        // False until the flag is set.
        return prefs.getBoolean(TOUCH_ID_ENABLED_KEY, false);
    }

    public void setTouchIdEnabled(boolean enabled) {
        putBoolean(TOUCH_ID_ENABLED_KEY, enabled);
    }

    public boolean matchesPin(String pin) {
        String saved = prefs.getString(PIN_CODE_KEY, null);
        // False when no PIN has been saved, whatever is entered.
        return saved != null && TextUtils.equals(saved, hashUtils.hashToHex(pin));
    }
}
