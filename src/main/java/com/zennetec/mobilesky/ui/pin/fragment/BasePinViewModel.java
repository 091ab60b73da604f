/*
 * Collects keypad input into pinText, taking only digits and at most PIN_LENGTH of them.
 * Subclasses only decide what a full PIN means. The full PIN is handed over after the field is
 * emptied, so whatever the subclass shows appears over an empty field.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.floorlist.BooleanLiveData;

/**
 * State of a PIN screen: the digits typed so far, the PIN length (the binding's maxAttempts),
 * whether the backspace key shows, whether the PIN can be reset and whether fingerprint entry is
 * offered. A full PIN goes to onPinEntered and the typed digits are cleared.
 */
public abstract class BasePinViewModel extends ViewModel {

    public static final int PIN_LENGTH = 4;

    protected final MutableLiveData<String> pinText = new MutableLiveData<>("");
    protected final BooleanLiveData fingerprintState = new BooleanLiveData(false);

    public LiveData<String> getPinText() {
        return pinText;
    }

    public int getMaxAttempts() {
        return PIN_LENGTH;
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isCanReset() {
        return false;
    }

    public BooleanLiveData getFingerprintState() {
        return fingerprintState;
    }

    public void onKey(char ch) {
        String text = pinText.getValue() == null ? "" : pinText.getValue();
        // Non-digit keys are ignored. The length check also stops extra keys once four digits are
        // held.
        if (!Character.isDigit(ch) || text.length() >= PIN_LENGTH) {
            return;
        }
        text = text + ch;
        if (text.length() == PIN_LENGTH) {
            // Example: text "123" plus '4' gives "1234"; pinText becomes "" first, then
            // onPinEntered("1234") runs.
            pinText.setValue("");
            onPinEntered(text);
        } else {
            pinText.setValue(text);
        }
    }

    public void onBackspace() {
        String text = pinText.getValue();
        if (text != null && !text.isEmpty()) {
            // Removes the last digit; an empty or null text is left as it is.
            pinText.setValue(text.substring(0, text.length() - 1));
        }
    }

    protected abstract void onPinEntered(String pin);
}
