package app.di4;

import app.api.CustomMapServiceProvider;
import app.api.VenueApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides {@link VenueApi} instances.
 * <p>
 * This factory retrieves a {@link CustomMapServiceProvider} instance from a {@link Provider} and
 * ensures that the resulting {@link VenueApi} is not null before returning it.
 */
public final class ApiClientFactory implements Factory<VenueApi> {

  /** The {@link SdkModule} instance. */
  private final SdkModule module;
  /** The provider for the {@link CustomMapServiceProvider} instance. */
  private final Provider<CustomMapServiceProvider> apiProvider;

  /**
   * Constructs a new {@link ApiClientFactory}.
   *
   * @param module      The {@link SdkModule} instance.
   * @param apiProvider The provider for the {@link CustomMapServiceProvider} instance.
   */
  public ApiClientFactory(SdkModule module, Provider<CustomMapServiceProvider> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  /**
   * Creates a new {@link ApiClientFactory} instance.
   *
   * @param module      The {@link SdkModule} instance.
   * @param apiProvider The provider for the {@link CustomMapServiceProvider} instance.
   * @return A new {@link ApiClientFactory} instance.
   */
  public static ApiClientFactory create(
      SdkModule module, Provider<CustomMapServiceProvider> apiProvider) {
      return new ApiClientFactory(module, apiProvider);
  }

  /**
   * Provides a {@link VenueApi} instance.
   *
   * @param module The {@link SdkModule} instance.
   * @param api    The {@link CustomMapServiceProvider} instance.
   * @return The {@link VenueApi} instance.
   */
  public static VenueApi provideApiClient(SdkModule module, CustomMapServiceProvider api) {

    // A null VenueApi fails here, at provision time, and is not handed to the consumer.
    return Preconditions.checkNotNullFromProvides(module.provideSessionProvider(api));
  }

  /**
   * Returns a {@link VenueApi} instance.
   *
   * @return The {@link VenueApi} instance.
   */
  @Override
  public VenueApi get() {

    // Each call asks the provider again and creates no cached instance of its own.
    return provideApiClient(module, apiProvider.get());
  }
}
