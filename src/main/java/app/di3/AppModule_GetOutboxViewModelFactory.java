/*
 * Supplies an OutboxViewModel by resolving ServiceNow from its provider and passing it to
 * AppModule.getOutboxViewModel through the static provideOutboxViewModel.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OutboxViewModel from AppModule.getOutboxViewModel, and the result is not null-checked.
 */
public final class AppModule_GetOutboxViewModelFactory implements Factory<OutboxViewModel> {
  /**
   * The held module's getOutboxViewModel does the actual construction; the factory adds no logic
   * of its own.
   */
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public AppModule_GetOutboxViewModelFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public OutboxViewModel get() {
    // ServiceNow is resolved on every call; lifetime is set by the provider's scope.
    return provideOutboxViewModel(module, serviceNowProvider.get());
  }

  public static AppModule_GetOutboxViewModelFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new AppModule_GetOutboxViewModelFactory(module, serviceNowProvider);
  }

  /**
   * Static entry point taking an already resolved ServiceNow.
   */
  public static OutboxViewModel provideOutboxViewModel(AppModule instance, ServiceNow serviceNow) {
    // No Preconditions check wraps this call, so whatever the module returns, null included,
    // reaches the injection site unchanged.
    return instance.getOutboxViewModel(serviceNow);
  }
}
