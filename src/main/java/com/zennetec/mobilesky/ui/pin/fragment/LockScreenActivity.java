/*
 * Shows the lock screen layout and wires its only button. The activity sets no other result, so
 * leaving with back gives the caller the default RESULT_CANCELED instead of RESULT_FIRST_USER.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.ButtonRowBinding;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * The app lock screen: title, wrong-user and description texts and a reset button. Reset closes
 * the screen with RESULT_FIRST_USER, as the reset button of {@link AuthPinActivity} does.
 */
public class LockScreenActivity extends DaggerAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonRowBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen);
        binding.setLifecycleOwner(this);
        binding.actionButton.setOnClickListener(v -> {
            setResult(RESULT_FIRST_USER);
            finish();
        });
    }
}
