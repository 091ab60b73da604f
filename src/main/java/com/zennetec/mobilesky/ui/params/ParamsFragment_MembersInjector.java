/*
 * Writes each dependency of ParamsFragment straight into its field: theme colors, view model
 * factory, offline mode controller, file vault and image input controller. The methods are static
 * and independent of each other, so their order does not matter. All of them must run before the
 * fragment first reads those fields, which are otherwise left null.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into the fragment's protected fields; each method only sets one
 * field.
 */
public abstract class ParamsFragment_MembersInjector implements MembersInjector<ParamsFragment> {
    /**
     * Stores the argument as given, with no null check; the other methods work the same way.
     */
    public static void injectThemeColors(ParamsFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectViewModelFactory(ParamsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectOfflineModeController(ParamsFragment instance, OfflineModeController offlineModeController) {
        instance.offlineModeController = offlineModeController;
    }

    public static void injectFileVault(ParamsFragment instance, FileStorage fileVault) {
        instance.fileVault = fileVault;
    }

    public static void injectImageInputController(ParamsFragment instance, ImageInputController imageInputController) {
        instance.imageInputController = imageInputController;
    }
}
