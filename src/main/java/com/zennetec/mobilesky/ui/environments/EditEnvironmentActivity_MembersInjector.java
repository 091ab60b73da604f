/*
 * Static helpers that set the four dependencies of an EditEnvironmentActivity directly on its
 * fields: the offline mode controller, the app preferences used as the environment store, the SDK
 * client and the view model factory. Each helper only assigns its argument, so those fields must
 * be visible within this package.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

public abstract class EditEnvironmentActivity_MembersInjector implements MembersInjector<EditEnvironmentActivity> {
    public static void injectOfflineModeController(EditEnvironmentActivity instance, OfflineModeController offlineModeController) {
        instance.offlineModeController = offlineModeController;
    }

    public static void injectEnvironmentStore(EditEnvironmentActivity instance, AppPreferences environmentStore) {
        instance.environmentStore = environmentStore;
    }

    public static void injectSdk(EditEnvironmentActivity instance, ServiceNow sdk) {
        instance.sdk = sdk;
    }

    public static void injectViewModelFactory(EditEnvironmentActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
