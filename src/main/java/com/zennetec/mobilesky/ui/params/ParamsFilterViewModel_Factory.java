package com.zennetec.mobilesky.ui.params;

import app.chart.ParamListRepository;

import fg.e_2;

import sh.a_2;

/**
 * Produces a new ParamsFilterViewModel on every get call, asking the provider for the repository
 * each time.
 */
public final class ParamsFilterViewModel_Factory implements e_2<ParamsFilterViewModel> {
    private final a_2<ParamListRepository> repositoryProvider;

    public ParamsFilterViewModel_Factory(a_2<ParamListRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ParamsFilterViewModel_Factory create(
            a_2<ParamListRepository> repositoryProvider) {
        return new ParamsFilterViewModel_Factory(repositoryProvider);
    }

    public static ParamsFilterViewModel newInstance(ParamListRepository repository) {
        return new ParamsFilterViewModel(repository);
    }

    @Override
    public ParamsFilterViewModel get() {
        // The provider is asked again on every call, so the repository instance can differ between
        // view models.
        return newInstance(repositoryProvider.get());
    }
}
