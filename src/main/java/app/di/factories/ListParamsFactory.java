/*
 * Builds ListParamSearchViewModel objects from a ParamListRepository and a RowCounter, matching
 * ListEntryFactory. create only wraps the providers; get resolves both on every call, and
 * newInstance calls the constructor.
 */
package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListParamsFactory implements Factory<ListParamSearchViewModel> {
  private final Provider<ParamListRepository> paramListRepositoryProvider;

  private final Provider<RowCounter> rowCounterProvider;

  public ListParamsFactory(Provider<ParamListRepository> paramListRepositoryProvider, Provider<RowCounter> rowCounterProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
  }

  /**
   * Each call yields a new view model; any sharing of the repository comes from its provider.
   */
  @Override
  public ListParamSearchViewModel get() {
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get());
  }

  public static ListParamsFactory create(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider) {
    return new ListParamsFactory(paramListRepositoryProvider, rowCounterProvider);
  }

  public static ListParamSearchViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter) {
    return new ListParamSearchViewModel(paramListRepository, rowCounter);
  }
}
