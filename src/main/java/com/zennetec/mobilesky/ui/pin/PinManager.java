/*
 * Decides, from a preferences store and two in-memory flags, whether the app must ask for its PIN.
 * On each process stop it records a lock if a PIN is saved and prompts are not paused. isLocked
 * reports that lock until unlock is called, and it checks again at read time that the PIN is still
 * in the store. This class shares the store name and the pin_code key with PinPreferences, which
 * saves and checks the PIN, so both values must stay equal in the two classes.
 */
package com.zennetec.mobilesky.ui.pin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.support.PrefsStore;
import secure.storage.PreferenceProvider;

/**
 * State of the app PIN: whether one is set, the user it belongs to, the failed attempts so far,
 * and whether PIN prompts are paused (while a screen that must not be locked is in front). It
 * follows the process lifecycle: an app that goes to the background with a PIN saved is locked
 * until the PIN is entered again.
 */
public class PinManager extends PrefsStore implements LifecycleObserver {

    private static final String PIN_CODE_KEY = "pin_code";
    private static final String PIN_USER_ID_KEY = "pin_user_id";
    private static final String PIN_ATTEMPTS_KEY = "pin_attempts";

    /**
     * Read through the provider on each needsPinSetup call, so the properties are fetched at call
     * time.
     */
    private final javax.inject.Provider<ServerPropertiesPreferences> serverProperties;

    /**
     * Held in memory only: a new process starts with prompts not paused.
     */
    private boolean paused;

    /**
     * Held in memory only, like paused.
     */
    private boolean locked;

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
        // A null properties object means no PIN setup is asked for.
        return properties != null && properties.isPinCodeRequired() && !prefs.contains(PIN_CODE_KEY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Example: going to the background with a PIN saved and paused false sets locked to true.
        // With paused true, or with no PIN, it sets locked to false, which also ends an earlier
        // lock.
        locked = !paused && prefs.contains(PIN_CODE_KEY);
    }

    /**
     * True when the PIN must be entered before the app shows again.
     */
    public boolean isLocked() {
        // Because the key is checked again here, a PIN removed after going to the background no
        // longer locks the app.
        return locked && prefs.contains(PIN_CODE_KEY);
    }

    public void unlock() {
        locked = false;
    }

    /**
     * Forgets the PIN (the user signs in again instead of entering it).
     */
    public void clearPin() {
        // Leaves locked unchanged, but isLocked still reads false because the key is gone.
        removeKey(PIN_CODE_KEY);
    }

    public void clearPinAttempts() {
        removeKey(PIN_ATTEMPTS_KEY);
    }

    public void clearPinUserId() {
        removeKey(PIN_USER_ID_KEY);
    }
}
