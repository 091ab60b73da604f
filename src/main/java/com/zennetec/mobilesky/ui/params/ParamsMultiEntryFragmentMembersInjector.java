/*
 * Assigns dependencies directly to ParamsMultiEntryFragment fields, with one static method per
 * field, so those fields must be visible within this package. The methods make no checks and need
 * no particular order: each one overwrites its single field with the value given, including null.
 * The class is abstract and holds only static methods, so callers use the methods without creating
 * an instance.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.ViewModelProvider;

import app.config.PermissionDelegate;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.storage.FileStorage;

import dagger.MembersInjector;

public abstract class ParamsMultiEntryFragmentMembersInjector implements MembersInjector<ParamsMultiEntryFragment> {
    /**
     * The parameter type and the field name differ; fileVault receives the FileStorage as given.
     */
    public static void injectFileVault(ParamsMultiEntryFragment instance, FileStorage fileStorage) {
        instance.fileVault = fileStorage;
    }

    public static void injectOfflineModeTracker(ParamsMultiEntryFragment instance,
        OfflineModeController offlineModeController) {
        instance.offlineModeTracker = offlineModeController;
    }

    public static void injectPermissionHelper(ParamsMultiEntryFragment instance,
        PermissionDelegate permissionDelegate) {
        instance.permissionHelper = permissionDelegate;
    }

    public static void injectThemeColors(ParamsMultiEntryFragment instance,
        ColorScheme colorScheme) {
        instance.themeColors = colorScheme;
    }

    public static void injectViewModelFactory(ParamsMultiEntryFragment instance,
        ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
