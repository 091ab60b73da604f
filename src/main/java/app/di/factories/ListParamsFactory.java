package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;

import fg.e_2;

import sh.a_2;

/**
 * Factory for ListParamSearchViewModel. Like its sibling factories, it builds a new instance on
 * every get() call.
 */
public final class ListParamsFactory implements e_2<ListParamSearchViewModel> {
  private final a_2<ParamListRepository> paramListRepositoryProvider;

  private final a_2<RowCounter> rowCounterProvider;

  public ListParamsFactory(a_2<ParamListRepository> paramListRepositoryProvider, a_2<RowCounter> rowCounterProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
  }

  @Override
  public ListParamSearchViewModel get() {
    // Both providers are resolved at call time, so each view model sees whatever the providers
    // return at that moment.
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get());
  }

  public static ListParamsFactory create(a_2<ParamListRepository> paramListRepositoryProvider,
      a_2<RowCounter> rowCounterProvider) {
    return new ListParamsFactory(paramListRepositoryProvider, rowCounterProvider);
  }

  /**
   * Builds the search view model directly from resolved dependencies, with no provider lookup.
   */
  public static ListParamSearchViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter) {
    return new ListParamSearchViewModel(paramListRepository, rowCounter);
  }
}
