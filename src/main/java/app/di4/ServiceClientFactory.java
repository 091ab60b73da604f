package app.di4;

import app.api.TransactionTimingInterceptor;
import com.zennetec.sdk.auth.AuthHeaderInterceptor;
import com.zennetec.sdk.auth.AuthInterceptor;
import com.zennetec.sdk.auth.SessionContextInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;
import com.zennetec.sdk.rest.ForbiddenResponseInterceptor;
import com.zennetec.sdk.rest.OfflineInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import javax.net.SocketFactory;

/**
 * A {@link Factory} implementation that provides {@link OkHttpClient} instances.
 * <p>
 * This factory retrieves various components from {@link Provider}s and ensures that the resulting
 * {@link OkHttpClient} is not null before returning it.
 */
public final class ServiceClientFactory implements Factory<OkHttpClient> {

  /** The {@link SdkModule} instance. */
  private final SdkModule module;
  /** The provider for the {@link OkHttpClient.Builder} instance. */
  private final Provider<OkHttpClient.Builder> loaderFactoryProvider;
  /** The provider for the {@link AuthInterceptor} instance. */
  private final Provider<AuthInterceptor> authProvider;
  /** The provider for the {@link SessionContextInterceptor} instance. */
  private final Provider<SessionContextInterceptor> sessionProvider;
  /** The provider for the {@link AuthHeaderInterceptor} instance. */
  private final Provider<AuthHeaderInterceptor> credentialsProvider;
  /** The provider for the {@link OfflineInterceptor} instance. */
  private final Provider<OfflineInterceptor> restClientProvider;
  /** The provider for the {@link ForbiddenResponseInterceptor} instance. */
  private final Provider<ForbiddenResponseInterceptor> restProvider;
  /** The provider for the {@link TransactionTimingInterceptor} instance. */
  private final Provider<TransactionTimingInterceptor> apiProvider;
  /** The provider for the {@link TokenAuthenticator} instance. */
  private final Provider<TokenAuthenticator> keyProvider;
  /** The provider for the {@link SocketFactory} instance. */
  private final Provider<SocketFactory> socketFactoryProvider;
  /** The provider for the {@link CookieJar} instance. */
  private final Provider<CookieJar> connectionPoolProvider;

  /**
   * Constructs a new {@link ServiceClientFactory}.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param loaderFactoryProvider   The provider for the {@link OkHttpClient.Builder} instance.
   * @param authProvider           The provider for the {@link AuthInterceptor} instance.
   * @param sessionProvider        The provider for the {@link SessionContextInterceptor} instance.
   * @param credentialsProvider    The provider for the {@link AuthHeaderInterceptor} instance.
   * @param restClientProvider     The provider for the {@link OfflineInterceptor} instance.
   * @param restProvider           The provider for the {@link ForbiddenResponseInterceptor}
   *                                  instance.
   * @param apiProvider            The provider for the {@link TransactionTimingInterceptor}
   *                                  instance.
   * @param keyProvider            The provider for the {@link TokenAuthenticator} instance.
   * @param socketFactoryProvider  The provider for the {@link SocketFactory} instance.
   * @param connectionPoolProvider The provider for the {@link CookieJar} instance.
   */
  public ServiceClientFactory(
      SdkModule module,
      Provider<OkHttpClient.Builder> loaderFactoryProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<SessionContextInterceptor> sessionProvider,
      Provider<AuthHeaderInterceptor> credentialsProvider,
      Provider<OfflineInterceptor> restClientProvider,
      Provider<ForbiddenResponseInterceptor> restProvider,
      Provider<TransactionTimingInterceptor> apiProvider,
      Provider<TokenAuthenticator> keyProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<CookieJar> connectionPoolProvider) {

    // Several field names do not match their types; for example, restClientProvider holds the
    // OfflineInterceptor. Go by the types when wiring.
    this.module = module;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.credentialsProvider = credentialsProvider;
    this.restClientProvider = restClientProvider;
    this.restProvider = restProvider;
    this.apiProvider = apiProvider;
    this.keyProvider = keyProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionPoolProvider = connectionPoolProvider;
  }

  /**
   * Creates a new {@link ServiceClientFactory} instance.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param loaderFactoryProvider   The provider for the {@link OkHttpClient.Builder} instance.
   * @param authProvider           The provider for the {@link AuthInterceptor} instance.
   * @param sessionProvider        The provider for the {@link SessionContextInterceptor} instance.
   * @param credentialsProvider    The provider for the {@link AuthHeaderInterceptor} instance.
   * @param restClientProvider     The provider for the {@link OfflineInterceptor} instance.
   * @param restProvider           The provider for the {@link ForbiddenResponseInterceptor}
   *                                  instance.
   * @param apiProvider            The provider for the {@link TransactionTimingInterceptor}
   *                                  instance.
   * @param keyProvider            The provider for the {@link TokenAuthenticator} instance.
   * @param socketFactoryProvider  The provider for the {@link SocketFactory} instance.
   * @param connectionPoolProvider The provider for the {@link CookieJar} instance.
   * @return A new {@link ServiceClientFactory} instance.
   */
  public static ServiceClientFactory create(
      SdkModule module,
      Provider<OkHttpClient.Builder> loaderFactoryProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<SessionContextInterceptor> sessionProvider,
      Provider<AuthHeaderInterceptor> credentialsProvider,
      Provider<OfflineInterceptor> restClientProvider,
      Provider<ForbiddenResponseInterceptor> restProvider,
      Provider<TransactionTimingInterceptor> apiProvider,
      Provider<TokenAuthenticator> keyProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<CookieJar> connectionPoolProvider) {
      // Argument order must match the constructor exactly; many of the providers differ only in
      // type.
      return new ServiceClientFactory(
          module,
          loaderFactoryProvider,
          authProvider,
          sessionProvider,
          credentialsProvider,
          restClientProvider,
          restProvider,
          apiProvider,
          keyProvider,
          socketFactoryProvider,
          connectionPoolProvider);
  }

  /**
   * Provides an {@link OkHttpClient} instance.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param loaderFactory          The {@link OkHttpClient.Builder} instance.
   * @param auth                   The {@link AuthInterceptor} instance.
   * @param sdk                    The {@link SessionContextInterceptor} instance.
   * @param credentialsFactory      The {@link AuthHeaderInterceptor} instance.
   * @param connectionMonitor      The {@link OfflineInterceptor} instance.
   * @param rest                   The {@link ForbiddenResponseInterceptor} instance.
   * @param api                    The {@link TransactionTimingInterceptor} instance.
   * @param key                    The {@link TokenAuthenticator} instance.
   * @param socketFactory          The {@link SocketFactory} instance.
   * @param connectionPool         The {@link CookieJar} instance.
   * @return The {@link OkHttpClient} instance.
   */
  public static OkHttpClient provideServiceClient(
      SdkModule module,
      OkHttpClient.Builder loaderFactory,
      AuthInterceptor auth,
      SessionContextInterceptor sdk,
      AuthHeaderInterceptor credentialsFactory,
      OfflineInterceptor connectionMonitor,
      ForbiddenResponseInterceptor rest,
      TransactionTimingInterceptor api,
      TokenAuthenticator key,
      SocketFactory socketFactory,
      CookieJar connectionPool) {

    // The order of arguments passed to buildHttpClient is fixed by its signature; swapping two
    // interceptors of compatible types would compile but change the request chain.
    return Preconditions.checkNotNullFromProvides(module.buildHttpClient(loaderFactory, auth, sdk, credentialsFactory, connectionMonitor, rest, api, key, socketFactory, connectionPool));
  }

  /**
   * Returns an {@link OkHttpClient} instance.
   *
   * @return The {@link OkHttpClient} instance.
   */
  @Override
  public OkHttpClient get() {
    // Every dependency is fetched again on each call, so a new OkHttpClient is built each time
    // unless a scope wraps this factory.
    return provideServiceClient(
        module,
        loaderFactoryProvider.get(),
        authProvider.get(),
        sessionProvider.get(),
        credentialsProvider.get(),
        restClientProvider.get(),
        restProvider.get(),
        apiProvider.get(),
        keyProvider.get(),
        socketFactoryProvider.get(),
        connectionPoolProvider.get());
  }
}
