/*
 * Dagger factory that builds a new ApplicationListViewModel on every get() call, using four
 * providers held since construction. create wraps the providers in a factory, and newInstance
 * calls the view model constructor directly.
 */
package ui.applist;

import android.app.Application;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationListViewModelFactory implements Factory<ApplicationListViewModel> {
  private final Provider<ApplicationRepository> repository;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<OfflineModeController> connectivity;

  private final Provider<Application> application;

  public ApplicationListViewModelFactory(Provider<ApplicationRepository> repository, Provider<ServerPropertiesPreferences> propertiesProvider, Provider<OfflineModeController> connectivity, Provider<Application> application) {
    this.repository = repository;
    this.propertiesProvider = propertiesProvider;
    this.connectivity = connectivity;
    this.application = application;
  }

  @Override
  public ApplicationListViewModel get() {
    // The repository, connectivity and application are resolved now. The properties provider is
    // passed through unresolved because the view model calls get() on it again when properties
    // change.
    return newInstance(repository.get(), propertiesProvider, connectivity.get(), application.get());
  }

  public static ApplicationListViewModelFactory create(Provider<ApplicationRepository> repository, Provider<ServerPropertiesPreferences> propertiesProvider, Provider<OfflineModeController> connectivity, Provider<Application> application) {
    return new ApplicationListViewModelFactory(repository, propertiesProvider, connectivity, application);
  }

  /**
   * Takes resolved instances for every dependency except properties, so callers can skip the other
   * providers.
   */
  public static ApplicationListViewModel newInstance(ApplicationRepository repository, Provider<ServerPropertiesPreferences> propertiesProvider, OfflineModeController connectivity, Application application) {
    return new ApplicationListViewModel(repository, propertiesProvider, connectivity, application);
  }
}
