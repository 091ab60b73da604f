package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.params.input.list.ListParamViewModel;

import fg.e_2;

import sh.a_2;

/**
 * Factory for ListParamViewModel. Each get() call pulls a fresh value from every provider and
 * builds a new view model, so instances are never cached here.
 */
public final class InputListParamsFactory implements e_2<ListParamViewModel> {
  private final a_2<ParamListRepository> paramListRepositoryProvider;

  private final a_2<RowCounter> rowCounterProvider;

  private final a_2<OfflineModeController> offlineModeControllerProvider;

  public InputListParamsFactory(a_2<ParamListRepository> paramListRepositoryProvider,
      a_2<RowCounter> rowCounterProvider, a_2<OfflineModeController> offlineModeControllerProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
  }

  @Override
  public ListParamViewModel get() {
    // Argument order must match the ListParamViewModel constructor: repository, row counter,
    // offline controller.
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get(), offlineModeControllerProvider.get());
  }

  public static InputListParamsFactory create(a_2<ParamListRepository> paramListRepositoryProvider,
      a_2<RowCounter> rowCounterProvider, a_2<OfflineModeController> offlineModeControllerProvider) {
    return new InputListParamsFactory(paramListRepositoryProvider, rowCounterProvider, offlineModeControllerProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the dependencies.
   */
  public static ListParamViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter, OfflineModeController offlineModeController) {
    return new ListParamViewModel(paramListRepository, rowCounter, offlineModeController);
  }
}
