/*
 * Creates the app PIN from two entries. Keys go through CreatePinViewModel: its title LiveData
 * drives the heading, mismatch drives the error, and createdPin triggers onPinCreated.
 * onPinCreated saves the PIN, resets the attempt count and finishes with RESULT_OK. The intent
 * type is read only when back is pressed. Because the ViewModel survives rotation, a first entry
 * made before rotating is still waiting to be confirmed afterwards.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.PinPreferences;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.PinEntryBinding;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * Creates the app PIN: the PIN is typed twice and saved when both match; the screen then closes
 * with RESULT_OK. A first PIN (CREATE_NEW) cannot be skipped with back; a changed one can.
 */
public class CreatePinActivity extends DaggerAppCompatActivity {

    private static final String PIN_INTENT_TYPE_EXTRA = "pin_intent_type_extra";

    /**
     * Passed as a serializable extra and compared only in onBackPressed.
     */
    public enum PinIntentType {
        CREATE_NEW,
        CHANGE_PIN
    }

    // region Injected
    PinPreferences pinPreferences;
    PinManager pinManager;
    ColorScheme colorScheme;
    // endregion Injected

    private PinEntryBinding binding;
    private CreatePinViewModel viewModel;

    public static Intent createIntent(Context context, PinIntentType type) {
        return new Intent(context, CreatePinActivity.class).putExtra(PIN_INTENT_TYPE_EXTRA, type);
    }

    public static void startForResult(Activity activity, PinIntentType type, int requestCode) {
        activity.startActivityForResult(createIntent(activity, type), requestCode);
    }

    public static void startForResult(Fragment fragment, PinIntentType type, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), type), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_create);
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(CreatePinViewModel.class);
        binding.setFragmentState(viewModel);
        binding.setViewModel(colorScheme);

        binding.keyboard.setListener(new PinKeyboardView.KeyListener() {
            @Override
            public void onKey(char ch) {
                // A key press hides the mismatch text shown after a failed confirmation.
                binding.errorText.setVisibility(View.GONE);
                viewModel.onKey(ch);
            }

            @Override
            public void onBackspace() {
                viewModel.onBackspace();
            }
        });
        binding.backspaceIcon.setOnClickListener(v -> viewModel.onBackspace());

        viewModel.getTitle().observe(this, binding.title::setText);
        // Only true shows the error. The false set after a first entry changes nothing here,
        // because the key press has already hidden the text.
        viewModel.getMismatch().observe(this, mismatch -> {
            if (Boolean.TRUE.equals(mismatch)) {
                binding.pinView.showError(true);
                binding.errorText.setText(R.string.pin_mismatch);
                binding.errorText.setVisibility(View.VISIBLE);
            }
        });
        // createdPin starts without a value. onPinCreated ignores null, so the screen closes only
        // after a confirmed PIN.
        viewModel.getCreatedPin().observe(this, this::onPinCreated);
    }

    @Override
    public void onBackPressed() {
        // Serialized enums come back as the same constant, so == works here. A missing extra gives
        // null and blocks back, as CREATE_NEW does.
        if (getIntent().getSerializableExtra(PIN_INTENT_TYPE_EXTRA) == PinIntentType.CHANGE_PIN) {
            super.onBackPressed();
        }
    }

    private void onPinCreated(@Nullable String pin) {
        if (pin == null) {
            return;
        }
        // The PIN is saved before the screen finishes, so a caller reading hasPin on RESULT_OK, as
        // PinSettingsViewModel.enablePin does, sees it.
        pinPreferences.savePin(pin);
        pinManager.clearPinAttempts();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * First the new PIN, then the same PIN again; a different second PIN starts over.
     */
    public static class CreatePinViewModel extends BasePinViewModel {
        private final MutableLiveData<Integer> title = new MutableLiveData<>(R.string.pin_create_title);
        private final MutableLiveData<Boolean> mismatch = new MutableLiveData<>(false);
        private final MutableLiveData<String> createdPin = new MutableLiveData<>();
        /**
         * Holds the first entry between the two entries; null means the next full PIN is a first
         * entry.
         */
        private String firstPin;

        LiveData<Integer> getTitle() {
            return title;
        }

        LiveData<Boolean> getMismatch() {
            return mismatch;
        }

        LiveData<String> getCreatedPin() {
            return createdPin;
        }

        @Override
        protected void onPinEntered(String pin) {
            if (firstPin == null) {
                // Example: "1234" then "1234" sets createdPin to "1234". "1234" then "5678" clears
                // firstPin, sets mismatch and restores the create title, so the next PIN starts
                // over.
                firstPin = pin;
                mismatch.setValue(false);
                title.setValue(R.string.pin_confirm_title);
            } else if (firstPin.equals(pin)) {
                createdPin.setValue(pin);
            } else {
                firstPin = null;
                mismatch.setValue(true);
                title.setValue(R.string.pin_create_title);
            }
        }
    }
}
