package app.di4;

import app.api.AppseeConsentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation that provides {@link AppseeConsentApi} instances.
 * <p>
 * This factory retrieves a {@link Retrofit.Builder} instance from a {@link Provider} and ensures
 * that the resulting {@link AppseeConsentApi} is not null before returning it.
 */
public final class AuthServiceFactory3 implements Factory<AppseeConsentApi> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link Retrofit.Builder} instance. */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Constructs a new {@link AuthServiceFactory3}.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   */
  public AuthServiceFactory3(
      ServiceModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  /**
   * Creates a new {@link AuthServiceFactory3} instance.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   * @return A new {@link AuthServiceFactory3} instance.
   */
  public static AuthServiceFactory3 create(
      ServiceModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
      return new AuthServiceFactory3(module, retrofitBuilderProvider);
  }

  /**
   * Provides an {@link AppseeConsentApi} instance.
   *
   * @param module            The {@link ServiceModule} instance.
   * @param retrofitBuilder The {@link Retrofit.Builder} instance.
   * @return The {@link AppseeConsentApi} instance.
   */
  public static AppseeConsentApi provideAuthService(
      ServiceModule module, Retrofit.Builder retrofitBuilder) {

    // A null AppseeConsentApi fails here, at provision time.
    return Preconditions.checkNotNullFromProvides(module.provideAuthService(retrofitBuilder));
  }

  /**
   * Returns an {@link AppseeConsentApi} instance.
   *
   * @return The {@link AppseeConsentApi} instance.
   */
  @Override
  public AppseeConsentApi get() {
    // The builder comes from its provider on each call; because the module sets the base URL on
    // it, a shared builder is changed in place.
    return provideAuthService(module, retrofitBuilderProvider.get());
  }
}
