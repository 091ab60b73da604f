package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.params.input.list.ParamListViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ParamListViewModel. It takes the same two dependencies as ListParamsFactory but
 * produces a different view model type.
 */
public final class ListEntryFactory implements Factory<ParamListViewModel> {
  private final Provider<ParamListRepository> paramListRepositoryProvider;

  private final Provider<RowCounter> rowCounterProvider;

  public ListEntryFactory(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
  }

  @Override
  public ParamListViewModel get() {
    // Providers are read on each call, and no instance is retained between calls.
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get());
  }

  public static ListEntryFactory create(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider) {
    return new ListEntryFactory(paramListRepositoryProvider, rowCounterProvider);
  }

  /**
   * Static constructor shortcut that takes already-resolved dependencies.
   */
  public static ParamListViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter) {
    return new ParamListViewModel(paramListRepository, rowCounter);
  }
}
