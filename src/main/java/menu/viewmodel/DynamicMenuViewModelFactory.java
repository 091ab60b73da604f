/*
 * Dagger factory for ItemModel: it holds seven providers and, on each get(), takes one value from
 * every provider and passes them to the ItemModel constructor. The static create and newInstance
 * methods offer the same two steps, building the factory and building the model, as static calls.
 */
package menu.viewmodel;

import android.app.Application;

import app.location.events.LocationListener;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicMenuViewModelFactory implements Factory<ItemModel> {
  /**
   * Several provider field names do not match their types (sdkVersionProvider supplies a
   * ServiceNow, for example); they are wired by position, not by name.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationRepository> menuRepositoryProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<OfflineModeController> connectivityProvider;

  private final Provider<ApplicationRepository> configRepositoryProvider;

  private final Provider<ServiceNow> sdkVersionProvider;

  private final Provider<LocationListener> lifecycleHelperProvider;

  /**
   * Only stores the providers; none is called until get(), so dependencies are resolved when each
   * model is built.
   */
  public DynamicMenuViewModelFactory(Provider<Application> applicationProvider,
      Provider<PushNotificationRepository> menuRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeController> connectivityProvider,
      Provider<ApplicationRepository> configRepositoryProvider,
      Provider<ServiceNow> sdkVersionProvider,
      Provider<LocationListener> lifecycleHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.connectivityProvider = connectivityProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.sdkVersionProvider = sdkVersionProvider;
    this.lifecycleHelperProvider = lifecycleHelperProvider;
  }

  public static DynamicMenuViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<PushNotificationRepository> menuRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<OfflineModeController> connectivityProvider,
      Provider<ApplicationRepository> configRepositoryProvider,
      Provider<ServiceNow> sdkVersionProvider,
      Provider<LocationListener> lifecycleHelperProvider) {
    return new DynamicMenuViewModelFactory(applicationProvider, menuRepositoryProvider, documentRepositoryProvider, connectivityProvider, configRepositoryProvider, sdkVersionProvider, lifecycleHelperProvider);
  }

  /**
   * Passes its arguments to ItemModel in the same order; constructing the model may start its
   * initial load and registers an observer, so this call has side effects beyond allocation.
   */
  public static ItemModel newInstance(Application application,
      PushNotificationRepository actionRepository, DocumentRepository documentRepository,
      OfflineModeController connectivity, ApplicationRepository configRepository,
      ServiceNow sdkVersion, LocationListener lifecycleHelper) {
    return new ItemModel(application, actionRepository, documentRepository, connectivity, configRepository, sdkVersion, lifecycleHelper);
  }

  @Override
  public ItemModel get() {
    // Providers are read left to right, one get() each, so every call yields a new ItemModel wired
    // to whatever instances the providers return at that moment.
    return newInstance(applicationProvider.get(), menuRepositoryProvider.get(), documentRepositoryProvider.get(), connectivityProvider.get(), configRepositoryProvider.get(), sdkVersionProvider.get(), lifecycleHelperProvider.get());
  }
}
