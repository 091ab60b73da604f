package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.params.input.list.ParamListViewModel;

import fg.e_2;

import sh.a_2;

/**
 * Factory for ParamListViewModel. It takes the same two dependencies as ListParamsFactory but
 * produces a different view model type.
 */
public final class ListEntryFactory implements e_2<ParamListViewModel> {
  private final a_2<ParamListRepository> paramListRepositoryProvider;

  private final a_2<RowCounter> rowCounterProvider;

  public ListEntryFactory(a_2<ParamListRepository> paramListRepositoryProvider,
      a_2<RowCounter> rowCounterProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
  }

  @Override
  public ParamListViewModel get() {
    // Providers are read on each call, and no instance is retained between calls.
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get());
  }

  public static ListEntryFactory create(a_2<ParamListRepository> paramListRepositoryProvider,
      a_2<RowCounter> rowCounterProvider) {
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
