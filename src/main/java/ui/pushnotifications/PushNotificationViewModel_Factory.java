/*
 * Dependency injection factory for the notification view model. It keeps one provider per
 * constructor argument. get() asks each provider for a value in constructor order and builds a new
 * view model, so each call yields a separate instance. create wraps the providers into a factory,
 * and newInstance builds a view model directly from ready values.
 */
package ui.pushnotifications;

import android.app.Application;
import android.content.res.Resources;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.sdk.push.PushSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotificationViewModel_Factory implements Factory<PushNotificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationRepository> repositoryProvider;

  private final Provider<PushSettingsRepository> pushManagerProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OfflineModeController> connectivityProvider;

  public PushNotificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationRepository> repositoryProvider,
      Provider<PushSettingsRepository> pushManagerProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<OfflineModeController> connectivityProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public PushNotificationViewModel get() {
    // A provider returning null passes null on. The view model accepts a null repository or push
    // settings repository, but it calls the resources and connectivity values directly, so those
    // two must be non-null.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), pushManagerProvider.get(), documentRepositoryProvider.get(), resourcesProvider.get(), connectivityProvider.get());
  }

  public static PushNotificationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<PushNotificationRepository> repositoryProvider,
      Provider<PushSettingsRepository> pushManagerProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<OfflineModeController> connectivityProvider) {
    return new PushNotificationViewModel_Factory(applicationProvider, repositoryProvider, pushManagerProvider, documentRepositoryProvider, resourcesProvider, connectivityProvider);
  }

  public static PushNotificationViewModel newInstance(Application application,
      PushNotificationRepository repository, PushSettingsRepository pushSettingsRepository,
      DocumentRepository docRepo, Resources resources, OfflineModeController connectivityMonitor) {
    // The arguments are passed on in the same order the view model constructor declares them.
    return new PushNotificationViewModel(application, repository, pushSettingsRepository, docRepo, resources, connectivityMonitor);
  }
}
