/*
 * Builds EnvironmentInputViewModel instances from three providers. get() asks each provider for a
 * value on every call and passes the three to newInstance, the only place in this class that calls
 * the package-private constructor; create() just wraps the providers.
 */
package com.zennetec.mobilesky.ui.environments;

import android.content.Context;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentInputViewModel_Factory implements Factory<EnvironmentInputViewModel> {
    private final Provider<EnvironmentRepository> repositoryProvider;

    private final Provider<ServiceNow> sdkProvider;

    private final Provider<Context> contextProvider;

    public EnvironmentInputViewModel_Factory(Provider<EnvironmentRepository> repositoryProvider,
            Provider<ServiceNow> sdkProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sdkProvider = sdkProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public EnvironmentInputViewModel get() {
        // Returns a new view model on each call; nothing is cached here.
        return newInstance(repositoryProvider.get(), sdkProvider.get(), contextProvider.get());
    }

    public static EnvironmentInputViewModel_Factory create(
            Provider<EnvironmentRepository> repositoryProvider, Provider<ServiceNow> sdkProvider,
            Provider<Context> contextProvider) {
        return new EnvironmentInputViewModel_Factory(repositoryProvider, sdkProvider, contextProvider);
    }

    /**
     * Any context works, because the view model keeps only its application context.
     */
    public static EnvironmentInputViewModel newInstance(EnvironmentRepository repository,
            ServiceNow sdk, Context appContext) {
        return new EnvironmentInputViewModel(repository, sdk, appContext);
    }
}
