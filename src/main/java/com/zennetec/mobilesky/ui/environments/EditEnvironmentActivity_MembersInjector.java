package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

/**
 * The method names and parameter names differ from the fields they set. For example, preferences
 * is stored in appSettings, and utils in environmentStore.
 */
public abstract class EditEnvironmentActivity_MembersInjector implements MembersInjector<EditEnvironmentActivity> {
    public static void injectPreferences(EditEnvironmentActivity instance, OfflineModeController preferences) {
        instance.appSettings = preferences;
    }

    public static void injectUtils(EditEnvironmentActivity instance, AppPreferences utils) {
        instance.environmentStore = utils;
    }

    public static void injectSdk(EditEnvironmentActivity instance, ServiceNow sdk) {
        instance.sdk = sdk;
    }

    public static void injectViewModelFactory(EditEnvironmentActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
