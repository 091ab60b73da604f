package com.zennetec.mobilesky.ui.params.input.image;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into the fragment's package-visible fields.
 */
public abstract class SignatureInputFragment_MembersInjector implements MembersInjector<SignatureInputFragment> {
    public static void injectThemeColors(SignatureInputFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(SignatureInputFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectFileVault(SignatureInputFragment instance, FileStorage fileVault) {
        instance.fileVault = fileVault;
    }
}
