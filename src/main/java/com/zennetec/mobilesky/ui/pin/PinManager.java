package com.zennetec.mobilesky.ui.pin;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.support.PrefsStore;
import secure.storage.PreferenceProvider;

/**
 * State of the app PIN: whether one is set, the user it belongs to, the failed attempts so far,
 * and whether PIN prompts are paused (while a screen that must not be locked is in front).
 */
public class PinManager extends PrefsStore {

    private static final String PIN_CODE_KEY = "pin_code";
    private static final String PIN_USER_ID_KEY = "pin_user_id";
    private static final String PIN_ATTEMPTS_KEY = "pin_attempts";

    private final javax.inject.Provider<ServerPropertiesPreferences> serverProperties;

    /**
     * Held in memory only: a new process starts with prompts not paused.
     */
    private boolean paused;

    public PinManager(PreferenceProvider provider,
                      javax.inject.Provider<ServerPropertiesPreferences> serverProperties) {
        super(provider);
        this.serverProperties = serverProperties;
    }

    @Override protected String getPrefsName() {
        return "PinPreferences";
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * True when the instance requires a PIN and none has been created on this device yet.
     */
    public boolean needsPinSetup() {
        ServerPropertiesPreferences properties = serverProperties.get();
        return properties != null && properties.isPinCodeRequired2() && !prefs.contains(PIN_CODE_KEY);
    }

    public void clearPinAttempts() {
        removeKey(PIN_ATTEMPTS_KEY);
    }

    public void clearPinUserId() {
        removeKey(PIN_USER_ID_KEY);
    }
}
