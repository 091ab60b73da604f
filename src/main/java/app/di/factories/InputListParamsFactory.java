/*
 * Builds ListParamViewModel objects from a ParamListRepository, a RowCounter and an
 * OfflineModeController, in the shape of Dagger's Factory. create only wraps the providers; get
 * resolves all three on each call and newInstance calls the constructor.
 */
package app.di.factories;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.params.input.list.ListParamViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputListParamsFactory implements Factory<ListParamViewModel> {
  private final Provider<ParamListRepository> paramListRepositoryProvider;

  /**
   * InstanceFactory.getInstance() has the matching type and yields a new RowCounter on each get.
   */
  private final Provider<RowCounter> rowCounterProvider;

  /**
   * The one dependency that ListEntryFactory and ListParamsFactory do not take.
   */
  private final Provider<OfflineModeController> offlineModeControllerProvider;

  public InputListParamsFactory(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider, Provider<OfflineModeController> offlineModeControllerProvider) {
    this.paramListRepositoryProvider = paramListRepositoryProvider;
    this.rowCounterProvider = rowCounterProvider;
    this.offlineModeControllerProvider = offlineModeControllerProvider;
  }

  /**
   * Each call builds a new view model; a provider that throws stops construction.
   */
  @Override
  public ListParamViewModel get() {
    return newInstance(paramListRepositoryProvider.get(), rowCounterProvider.get(), offlineModeControllerProvider.get());
  }

  public static InputListParamsFactory create(Provider<ParamListRepository> paramListRepositoryProvider,
      Provider<RowCounter> rowCounterProvider, Provider<OfflineModeController> offlineModeControllerProvider) {
    return new InputListParamsFactory(paramListRepositoryProvider, rowCounterProvider, offlineModeControllerProvider);
  }

  public static ListParamViewModel newInstance(ParamListRepository paramListRepository,
      RowCounter rowCounter, OfflineModeController offlineModeController) {
    return new ListParamViewModel(paramListRepository, rowCounter, offlineModeController);
  }
}
