/*
 * Keeps the security settings state in three BooleanLiveData values, each built once from
 * PinPreferences and the fingerprint hardware when the ViewModel is made. The PIN flag then
 * changes only through enablePin and disablePin. The fingerprint flag is observed forever from
 * construction, so every value the switch writes goes straight to PinPreferences, and onCleared
 * must run to drop that observer. isSecurityRequired asks the provider for the server properties
 * on each call instead of holding them.
 */
package com.zennetec.mobilesky.ui.pin;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import app.fingerprint.FingerprintKeyManager;
import app.floorlist.BooleanLiveData;

/**
 * State of the security settings screen: the app PIN is on while a PIN is saved, the fingerprint
 * row shows when the device can read enrolled fingerprints, and the fingerprint switch is kept in
 * the PIN preferences.
 */
public class PinSettingsViewModel extends ViewModel {

    private final PinPreferences pinPreferences;

    private final javax.inject.Provider<ServerPropertiesPreferences> serverProperties;

    private final BooleanLiveData pinEnabledLive;

    /**
     * Read once in the constructor, so a fingerprint enrolled while the screen is open shows only
     * in a new ViewModel.
     */
    private final BooleanLiveData fingerprintAvailableLive;

    private final BooleanLiveData touchIdEnabledLive;

    /**
     * The switch writes this LiveData through two-way binding; each change is saved.
     */
    private final Observer<Boolean> touchIdObserver;

    public PinSettingsViewModel(PinPreferences pinPreferences,
                                javax.inject.Provider<ServerPropertiesPreferences> serverProperties, Context context,
                                FingerprintKeyManager keyManager) {
        this.pinPreferences = pinPreferences;
        this.serverProperties = serverProperties;
        this.pinEnabledLive = new BooleanLiveData(pinPreferences.hasPin());
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        this.fingerprintAvailableLive = new BooleanLiveData(
                fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints());
        this.touchIdEnabledLive = new BooleanLiveData(pinPreferences.isTouchIdEnabled());
        // Switched on, the fingerprint key the PIN screens unlock with is made.
        this.touchIdObserver = enabled -> {
            // Compared with the stored flag before it is written, so only a change from off to on
            // enrolls. observeForever delivers the current value at once: with true already
            // stored, that first delivery writes true again and does not enroll a second time.
            if (Boolean.TRUE.equals(enabled) && !pinPreferences.isTouchIdEnabled()) {
                keyManager.enrollFingerprints();
            }
            pinPreferences.setTouchIdEnabled(Boolean.TRUE.equals(enabled));
        };
        // observeForever has no lifecycle owner, which is why onCleared must remove this exact
        // observer instance.
        touchIdEnabledLive.observeForever(touchIdObserver);
    }

    public BooleanLiveData getPinEnabledLive() {
        return pinEnabledLive;
    }

    public BooleanLiveData getFingerprintAvailableLive() {
        return fingerprintAvailableLive;
    }

    public BooleanLiveData getTouchIdEnabledLive() {
        return touchIdEnabledLive;
    }

    public boolean isPinEnabled() {
        return pinEnabledLive.isTrue();
    }

    public boolean isPinConfigured() {
        return pinPreferences.hasPin();
    }

    /**
     * True when the instance requires an app PIN.
     */
    public boolean isSecurityRequired() {
        ServerPropertiesPreferences properties = serverProperties.get();
        // A null from the provider counts as not required.
        return properties != null && properties.isPinCodeRequired();
    }

    /**
     * Called once a new PIN has been created and saved.
     */
    public void enablePin() {
        // Reads hasPin instead of setting true, so if the create screen closed without saving, the
        // flag stays off.
        pinEnabledLive.setValue(pinPreferences.hasPin());
    }

    /**
     * Removes the saved PIN. Where the instance requires a PIN, PinManager asks for a new one at
     * the next start.
     */
    public void disablePin() {
        pinPreferences.clearPin();
        // Set directly to false after clearing, without reading the preferences again.
        pinEnabledLive.setValue(false);
    }

    @Override
    protected void onCleared() {
        touchIdEnabledLive.removeObserver(touchIdObserver);
        super.onCleared();
    }
}
