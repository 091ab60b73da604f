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
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;
  /** The provider for the {@link AuthInterceptor} instance. */
  private final Provider<AuthInterceptor> authInterceptorProvider;
  /** The provider for the {@link SessionContextInterceptor} instance. */
  private final Provider<SessionContextInterceptor> sessionContextInterceptorProvider;
  /** The provider for the {@link AuthHeaderInterceptor} instance. */
  private final Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;
  /** The provider for the {@link OfflineInterceptor} instance. */
  private final Provider<OfflineInterceptor> offlineInterceptorProvider;
  /** The provider for the {@link ForbiddenResponseInterceptor} instance. */
  private final Provider<ForbiddenResponseInterceptor> forbiddenResponseInterceptorProvider;
  /** The provider for the {@link TransactionTimingInterceptor} instance. */
  private final Provider<TransactionTimingInterceptor> transactionTimingInterceptorProvider;
  /** The provider for the {@link TokenAuthenticator} instance. */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
  /** The provider for the {@link SocketFactory} instance. */
  private final Provider<SocketFactory> socketFactoryProvider;
  /** The provider for the {@link CookieJar} instance. */
  private final Provider<CookieJar> cookieJarProvider;

  /**
   * Constructs a new {@link ServiceClientFactory}.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param clientBuilderProvider  The provider for the {@link OkHttpClient.Builder} instance.
   * @param authInterceptorProvider The provider for the {@link AuthInterceptor} instance.
   * @param sessionContextInterceptorProvider The provider for the {@link SessionContextInterceptor} instance.
   * @param authHeaderInterceptorProvider The provider for the {@link AuthHeaderInterceptor} instance.
   * @param offlineInterceptorProvider The provider for the {@link OfflineInterceptor} instance.
   * @param forbiddenResponseInterceptorProvider The provider for the {@link ForbiddenResponseInterceptor}
   *                                  instance.
   * @param transactionTimingInterceptorProvider The provider for the {@link TransactionTimingInterceptor}
   *                                  instance.
   * @param tokenAuthenticatorProvider The provider for the {@link TokenAuthenticator} instance.
   * @param socketFactoryProvider  The provider for the {@link SocketFactory} instance.
   * @param cookieJarProvider      The provider for the {@link CookieJar} instance.
   */
  public ServiceClientFactory(
      SdkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<SessionContextInterceptor> sessionContextInterceptorProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<OfflineInterceptor> offlineInterceptorProvider,
      Provider<ForbiddenResponseInterceptor> forbiddenResponseInterceptorProvider,
      Provider<TransactionTimingInterceptor> transactionTimingInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<CookieJar> cookieJarProvider) {

    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.sessionContextInterceptorProvider = sessionContextInterceptorProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.offlineInterceptorProvider = offlineInterceptorProvider;
    this.forbiddenResponseInterceptorProvider = forbiddenResponseInterceptorProvider;
    this.transactionTimingInterceptorProvider = transactionTimingInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * Creates a new {@link ServiceClientFactory} instance.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param clientBuilderProvider  The provider for the {@link OkHttpClient.Builder} instance.
   * @param authInterceptorProvider The provider for the {@link AuthInterceptor} instance.
   * @param sessionContextInterceptorProvider The provider for the {@link SessionContextInterceptor} instance.
   * @param authHeaderInterceptorProvider The provider for the {@link AuthHeaderInterceptor} instance.
   * @param offlineInterceptorProvider The provider for the {@link OfflineInterceptor} instance.
   * @param forbiddenResponseInterceptorProvider The provider for the {@link ForbiddenResponseInterceptor}
   *                                  instance.
   * @param transactionTimingInterceptorProvider The provider for the {@link TransactionTimingInterceptor}
   *                                  instance.
   * @param tokenAuthenticatorProvider The provider for the {@link TokenAuthenticator} instance.
   * @param socketFactoryProvider  The provider for the {@link SocketFactory} instance.
   * @param cookieJarProvider      The provider for the {@link CookieJar} instance.
   * @return A new {@link ServiceClientFactory} instance.
   */
  public static ServiceClientFactory create(
      SdkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<SessionContextInterceptor> sessionContextInterceptorProvider,
      Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider,
      Provider<OfflineInterceptor> offlineInterceptorProvider,
      Provider<ForbiddenResponseInterceptor> forbiddenResponseInterceptorProvider,
      Provider<TransactionTimingInterceptor> transactionTimingInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<CookieJar> cookieJarProvider) {
      // Argument order must match the constructor exactly; many of the providers differ only in
      // type.
      return new ServiceClientFactory(
          module,
          clientBuilderProvider,
          authInterceptorProvider,
          sessionContextInterceptorProvider,
          authHeaderInterceptorProvider,
          offlineInterceptorProvider,
          forbiddenResponseInterceptorProvider,
          transactionTimingInterceptorProvider,
          tokenAuthenticatorProvider,
          socketFactoryProvider,
          cookieJarProvider);
  }

  /**
   * Provides an {@link OkHttpClient} instance.
   *
   * @param module                 The {@link SdkModule} instance.
   * @param clientBuilder          The {@link OkHttpClient.Builder} instance.
   * @param authInterceptor        The {@link AuthInterceptor} instance.
   * @param sessionContextInterceptor The {@link SessionContextInterceptor} instance.
   * @param authHeaderInterceptor  The {@link AuthHeaderInterceptor} instance.
   * @param offlineInterceptor     The {@link OfflineInterceptor} instance.
   * @param forbiddenResponseInterceptor The {@link ForbiddenResponseInterceptor} instance.
   * @param transactionTimingInterceptor The {@link TransactionTimingInterceptor} instance.
   * @param tokenAuthenticator     The {@link TokenAuthenticator} instance.
   * @param socketFactory          The {@link SocketFactory} instance.
   * @param cookieJar              The {@link CookieJar} instance.
   * @return The {@link OkHttpClient} instance.
   */
  public static OkHttpClient provideServiceClient(
      SdkModule module,
      OkHttpClient.Builder clientBuilder,
      AuthInterceptor authInterceptor,
      SessionContextInterceptor sessionContextInterceptor,
      AuthHeaderInterceptor authHeaderInterceptor,
      OfflineInterceptor offlineInterceptor,
      ForbiddenResponseInterceptor forbiddenResponseInterceptor,
      TransactionTimingInterceptor transactionTimingInterceptor,
      TokenAuthenticator tokenAuthenticator,
      SocketFactory socketFactory,
      CookieJar cookieJar) {

    // The order of arguments passed to buildHttpClient is fixed by its signature; swapping two
    // interceptors of compatible types would compile but change the request chain.
    return Preconditions.checkNotNullFromProvides(module.buildHttpClient(clientBuilder, authInterceptor, sessionContextInterceptor, authHeaderInterceptor, offlineInterceptor, forbiddenResponseInterceptor, transactionTimingInterceptor, tokenAuthenticator, socketFactory, cookieJar));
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
        clientBuilderProvider.get(),
        authInterceptorProvider.get(),
        sessionContextInterceptorProvider.get(),
        authHeaderInterceptorProvider.get(),
        offlineInterceptorProvider.get(),
        forbiddenResponseInterceptorProvider.get(),
        transactionTimingInterceptorProvider.get(),
        tokenAuthenticatorProvider.get(),
        socketFactoryProvider.get(),
        cookieJarProvider.get());
  }
}
