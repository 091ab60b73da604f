/*
 * Supplies PreAuthApi by passing four inputs to ServiceModule.provideApiService: a
 * Retrofit.Builder, a Gson, a Context and an OkHttpClient.Builder. The module is fixed at
 * construction, and each input has its own provider. get fetches them in the order builder, Gson,
 * context, client builder and passes them to the static provideApiService, which direct callers
 * can also use. A null API from the module is rejected through
 * Preconditions.checkNotNullFromProvides, so an injection site never receives null. The two
 * builders are mutable, so any change the module makes to them lands on whatever objects the
 * providers return.
 */
package app.di4;

import android.content.Context;
import app.api.PreAuthApi;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation that provides {@link PreAuthApi} instances.
 * <p>
 * This factory retrieves {@link Retrofit.Builder}, {@link Gson}, {@link Context}, and {@link
 * OkHttpClient.Builder} instances from respective {@link Provider}s and ensures that the resulting
 * {@link PreAuthApi} is not null before returning it.
 */
public final class PreAuthApiFactory implements Factory<PreAuthApi> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link Retrofit.Builder} instance. */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  /** The provider for the {@link Gson} instance. */
  private final Provider<Gson> gsonProvider;
  /** The provider for the {@link Context} instance. */
  private final Provider<Context> contextProvider;
  /** The provider for the {@link OkHttpClient.Builder} instance. */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Constructs a new {@link PreAuthApiFactory}.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   * @param gsonProvider          The provider for the {@link Gson} instance.
   * @param contextProvider       The provider for the {@link Context} instance.
   * @param clientBuilderProvider   The provider for the {@link OkHttpClient.Builder} instance.
   */
  public PreAuthApiFactory(
      ServiceModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    // The module is kept for the factory's lifetime and reused by every get.
    this.module = module;
    // Only providers are stored and none of them is called here, so nothing is built until get
    // runs.
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    // provideApiService forwards the Gson value to the module unchanged; this class never reads
    // it.
    this.gsonProvider = gsonProvider;
    // The Context is only forwarded as well; this class keeps a reference to its provider but
    // never to a resolved Context.
    this.contextProvider = contextProvider;
    // The OkHttpClient.Builder is fetched last in get; if its provider hands out one shared
    // builder, every PreAuthApi the module builds receives that same mutable object.
    this.clientBuilderProvider = clientBuilderProvider;
  }

  /**
   * Creates a new {@link PreAuthApiFactory} instance.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param retrofitBuilderProvider The provider for the {@link Retrofit.Builder} instance.
   * @param gsonProvider          The provider for the {@link Gson} instance.
   * @param contextProvider       The provider for the {@link Context} instance.
   * @param clientBuilderProvider   The provider for the {@link OkHttpClient.Builder} instance.
   * @return A new {@link PreAuthApiFactory} instance.
   */
  public static PreAuthApiFactory create(
      ServiceModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    // The argument order must match the constructor's parameter order, because several of the
    // parameters are Providers of different types that are easy to mix up.
    return new PreAuthApiFactory(
        module,
        retrofitBuilderProvider,
        gsonProvider,
        contextProvider,
        clientBuilderProvider);
  }

  /**
   * Provides a {@link PreAuthApi} instance.
   *
   * @param module                The {@link ServiceModule} instance.
   * @param builder               The {@link Retrofit.Builder} instance.
   * @param gson                  The {@link Gson} instance.
   * @param context               The {@link Context} instance.
   * @param httpClientBuilder     The {@link OkHttpClient.Builder} instance.
   * @return The {@link PreAuthApi} instance.
   */
  public static PreAuthApi provideApiService(
      ServiceModule module,
      Retrofit.Builder builder,
      Gson gson,
      Context context,
      OkHttpClient.Builder httpClientBuilder) {

    // gson and context are passed through although the module method never reads them; a null
    // service fails here.
    return Preconditions.checkNotNullFromProvides(
        module.provideApiService(builder, gson, context, httpClientBuilder));
  }

  /**
   * Returns a {@link PreAuthApi} instance.
   *
   * @return The {@link PreAuthApi} instance.
   */
  @Override
  public PreAuthApi get() {
    // All four providers are queried on every call, so each PreAuthApi gets a new Retrofit
    // instance built from the current builder and client.
    return provideApiService(
        module,
        retrofitBuilderProvider.get(),
        gsonProvider.get(),
        contextProvider.get(),
        clientBuilderProvider.get());
  }
}
