package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OutboxViewModel from AppModule.getOfflineQueue, and the result is not null-checked.
 */
public final class OfflineSyncFactory2 implements Factory<OutboxViewModel> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public OfflineSyncFactory2(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public OutboxViewModel get() {
    // ServiceNow is resolved on every call; lifetime is set by the provider's scope.
    return provideOfflineSync(module, serviceNowProvider.get());
  }

  public static OfflineSyncFactory2 create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new OfflineSyncFactory2(module, serviceNowProvider);
  }

  /**
   * Static entry point taking an already resolved ServiceNow.
   */
  public static OutboxViewModel provideOfflineSync(AppModule instance, ServiceNow serviceNow) {
    return instance.getOfflineQueue(serviceNow);
  }
}
