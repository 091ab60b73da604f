package com.zennetec.mobilesky.ui.params;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.config.PermissionDelegate;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.storage.FileStorage;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;

/**
 * Multi-entry step of the params screen; ParamsActivity shows it under TAG, and
 * ParamsMultiEntryFragmentMembersInjector fills its fields.
 */
public class ParamsMultiEntryFragment extends DaggerFragment {
    public static final String TAG = ParamsMultiEntryFragment.class.getSimpleName();

    @Inject
    FileStorage fileVault;
    @Inject
    OfflineModeController offlineModeTracker;
    @Inject
    PermissionDelegate permissionHelper;
    @Inject
    ColorScheme themeColors;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static Fragment newInstance() {
        return new ParamsMultiEntryFragment();
    }
}
