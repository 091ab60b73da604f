/*
 * Checks the app PIN on one screen. Keys go to AuthPinViewModel, and its verified LiveData decides
 * the outcome: true resets the attempt count through PinManager and finishes with RESULT_OK, false
 * shows the error. The injected fields are filled by Dagger in super.onCreate, so nothing may read
 * them before that call. Fingerprint listening starts in onCreate, and its CancellationSignal is
 * cancelled in onDestroy. A recognised finger ends the screen the same way a correct PIN does.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.PinPreferences;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.AuthPinBinding;
import app.fingerprint.FingerprintKeyManager;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * Asks for the app PIN and closes with RESULT_OK once the saved PIN is typed. Back cancels. With
 * canReset the reset button shows; it closes the screen with RESULT_FIRST_USER.
 */
public class AuthPinActivity extends DaggerAppCompatActivity {

    private static final String CAN_RESET_EXTRA = "can_reset_extra";

    // region Injected
    PinPreferences pinPreferences;
    PinManager pinManager;
    ColorScheme colorScheme;
    FingerprintKeyManager keyManager;
    // endregion Injected

    private CancellationSignal fingerprintSignal;

    private AuthPinBinding binding;
    private AuthPinViewModel viewModel;

    public static Intent createIntent(Context context, boolean canReset) {
        return new Intent(context, AuthPinActivity.class).putExtra(CAN_RESET_EXTRA, canReset);
    }

    public static void startForResult(Fragment fragment, boolean canReset, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), canReset), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_auth);
        binding.setLifecycleOwner(this);
        // The provider returns the same ViewModel after a configuration change. setup runs again
        // on each onCreate because the preferences and reset flag are not constructor arguments.
        viewModel = new ViewModelProvider(this).get(AuthPinViewModel.class);
        viewModel.setup(pinPreferences, getIntent().getBooleanExtra(CAN_RESET_EXTRA, false));
        binding.setPinState(viewModel);
        binding.setHandler(colorScheme);
        binding.titleView.setText(R.string.pin_enter_title);

        binding.keyboard.setListener(new PinKeyboardView.KeyListener() {
            @Override
            public void onKey(char ch) {
                // Clears the wrong-PIN text as soon as typing starts again.
                binding.subtitleView.setText(null);
                viewModel.onKey(ch);
            }

            @Override
            public void onBackspace() {
                viewModel.onBackspace();
            }
        });
        binding.backspaceIcon.setOnClickListener(v -> viewModel.onBackspace());
        binding.confirmButton.setOnClickListener(v -> {
            // RESULT_FIRST_USER tells the caller the user chose reset instead of entering the PIN;
            // no PIN check happens on this path.
            setResult(RESULT_FIRST_USER);
            finish();
        });

        listenForFingerprint();

        // verified has no value until the first full PIN, hence the null guard. After rotation the
        // LiveData delivers its last value again, so a previous false shows the error once more.
        viewModel.getVerified().observe(this, verified -> {
            if (verified == null) {
                return;
            }
            if (verified) {
                // A correct PIN resets the attempt count before the screen closes.
                pinManager.clearPinAttempts();
                setResult(RESULT_OK);
                finish();
            } else {
                binding.pinView.showError(true);
                binding.subtitleView.setText(R.string.pin_wrong);
            }
        });
    }

    /**
     * Fingerprint entry is offered when the user switched it on in the security settings and the
     * device reads an enrolled fingerprint under the app's fingerprint key; a recognised finger
     * unlocks as the PIN does.
     */
    private void listenForFingerprint() {
        FingerprintManagerCompat fingerprints = FingerprintManagerCompat.from(this);
        boolean offered;
        try {
            // The && chain stops at the first false, so initEncryptCipher runs only when the
            // switch is on and an enrolled fingerprint exists. Any exception thrown by these
            // checks turns the offer off instead of ending the screen.
            offered = pinPreferences.isTouchIdEnabled() && fingerprints.isHardwareDetected()
                    && fingerprints.hasEnrolledFingerprints() && keyManager.initEncryptCipher();
        } catch (Exception invalidatedKey) {
            offered = false;
        }
        // Tells the layout whether to show fingerprint entry, whichever way the checks went.
        viewModel.getFingerprintState().setValue(offered);
        if (!offered) {
            return;
        }
        fingerprintSignal = new CancellationSignal();
        // Only success is handled. Failed or errored fingerprint attempts change nothing, and the
        // PIN pad stays usable.
        fingerprints.authenticate(null, 0, fingerprintSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                pinManager.clearPinAttempts();
                setResult(RESULT_OK);
                finish();
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        // The signal stays null when fingerprint entry was not offered.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each full PIN is checked against the saved one.
     */
    public static class AuthPinViewModel extends BasePinViewModel {
        private final MutableLiveData<Boolean> verified = new MutableLiveData<>();
        private PinPreferences pinPreferences;
        private boolean canReset;

        void setup(PinPreferences pinPreferences, boolean canReset) {
            this.pinPreferences = pinPreferences;
            this.canReset = canReset;
        }

        LiveData<Boolean> getVerified() {
            return verified;
        }

        @Override
        public boolean isCanReset() {
            return canReset;
        }

        @Override
        protected void onPinEntered(String pin) {
            // Every full PIN sets a new value, so two wrong PINs in a row notify the observer
            // twice and the error shows each time.
            verified.setValue(pinPreferences.matchesPin(pin));
        }
    }
}
