/*
 * Dagger factory for ParamsFilterViewModel. It keeps a provider for the repository, and each get
 * call pulls a repository from it and builds a new view model, so no two calls share an instance.
 * newInstance lets a caller pass a repository directly without a provider.
 */
package com.zennetec.mobilesky.ui.params;

import app.chart.ParamListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsFilterViewModel_Factory implements Factory<ParamsFilterViewModel> {
    private final Provider<ParamListRepository> repositoryProvider;

    public ParamsFilterViewModel_Factory(Provider<ParamListRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ParamsFilterViewModel_Factory create(
            Provider<ParamListRepository> repositoryProvider) {
        return new ParamsFilterViewModel_Factory(repositoryProvider);
    }

    public static ParamsFilterViewModel newInstance(ParamListRepository repository) {
        return new ParamsFilterViewModel(repository);
    }

    /**
     * Asks the provider on every call, so whether repositories are shared depends on how that
     * provider is scoped.
     */
    @Override
    public ParamsFilterViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
