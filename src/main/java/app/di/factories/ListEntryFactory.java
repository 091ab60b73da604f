/*
 * Builds ListParamSearchViewModel objects from a ParamListRepository and a RowCounter. create only
 * wraps the providers; get resolves both on each call and newInstance calls the constructor
 * directly.
 */
package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ListParamSearchViewModel, with the same two dependencies as ListParamsFactory.
 */
public final class ListEntryFactory implements Factory<ListParamSearchViewModel> {
  private final Provider<ParamListRepository> paramListRepositoryProvider;

  private final Provider<RowCounter> rowCounterProvider;

  public ListEntryFactory(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
  }

  /**
   * Each call yields a new view model; whether the repository is shared depends on its provider.
   */
  @Override
  public ListParamSearchViewModel get() {
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get());
  }

  public static ListEntryFactory create(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider) {
    return new ListEntryFactory(paramListRepositoryProvider, rowCounterProvider);
  }

  public static ListParamSearchViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter) {
    return new ListParamSearchViewModel(paramListRepository, rowCounter);
  }
}
