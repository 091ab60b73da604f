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

    public boolean matchesPin(String pin) {
        String saved = prefs.getString(PIN_CODE_KEY, null);
        return saved != null && TextUtils.equals(saved, hashUtils.hashToHex(pin));
    }
}
