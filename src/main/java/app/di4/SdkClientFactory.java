package app.di4;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.main.LocalStore;

/**
 * A {@link Factory} implementation that provides {@link LocalStore} instances.
 * <p>
 * This factory retrieves a {@link ServiceNow} instance from a {@link Provider} and returns the
 * {@link LocalStore} that the module obtains from it.
 */
public final class SdkClientFactory implements Factory<LocalStore> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link ServiceNow} instance. */
  private final Provider<ServiceNow> sdkProvider;

  /**
   * Constructs a new {@link SdkClientFactory}.
   *
   * @param module      The {@link ServiceModule} instance.
   * @param sdkProvider The provider for the {@link ServiceNow} instance.
   */
  public SdkClientFactory(ServiceModule module, Provider<ServiceNow> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  /**
   * Creates a new {@link SdkClientFactory} instance.
   *
   * @param module      The {@link ServiceModule} instance.
   * @param sdkProvider The provider for the {@link ServiceNow} instance.
   * @return A new {@link SdkClientFactory} instance.
   */
  public static SdkClientFactory create(ServiceModule module, Provider<ServiceNow> sdkProvider) {
    return new SdkClientFactory(module, sdkProvider);
  }

  /**
   * Provides a {@link LocalStore} instance.
   *
   * @param module The {@link ServiceModule} instance.
   * @param sdk    The {@link ServiceNow} instance.
   * @return The {@link LocalStore} instance.
   */
  public static LocalStore provideSdkClient(ServiceModule module, ServiceNow sdk) {
    // No null check is applied here, unlike most sibling factories, so a null from the SDK reaches
    // the consumer unchanged.
    return module.provideRestClient(sdk);
  }

  /**
   * Returns a {@link LocalStore} instance.
   *
   * @return The {@link LocalStore} instance.
   */
  @Override
  public LocalStore get() {
    // The ServiceNow is fetched on each get(), so the result follows whatever instance the provider
    // supplies.
    return provideSdkClient(module, sdkProvider.get());
  }
}
