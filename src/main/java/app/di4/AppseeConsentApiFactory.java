/*
 * Builds the AppseeConsentApi by passing a Retrofit.Builder to ServiceModule.provideAuthService.
 * The module is fixed at construction, and the builder is fetched from its provider on each get.
 * Both are handed to the static provideAuthService, which direct callers can also use, and a null
 * API is rejected through Preconditions.checkNotNullFromProvides. Nothing is cached, so each get
 * returns whatever the module builds at that moment.
 */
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
public final class AppseeConsentApiFactory implements Factory<AppseeConsentApi> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link Retrofit.Builder} instance. */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Constructs a new {@link AppseeConsentApiFactory}.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   */
  public AppseeConsentApiFactory(
      ServiceModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // The module is kept for the factory's lifetime and reused by every get.
    this.module = module;
    // Only the provider is stored; the builder is fetched lazily, so the constructor never touches
    // Retrofit.
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  /**
   * Creates a new {@link AppseeConsentApiFactory} instance.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   * @return A new {@link AppseeConsentApiFactory} instance.
   */
  public static AppseeConsentApiFactory create(
      ServiceModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
      // Does the same as the constructor, adding no checks and no caching.
      return new AppseeConsentApiFactory(module, retrofitBuilderProvider);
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
