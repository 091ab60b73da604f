/*
 * Produces the OkHttp client builder by passing four interceptors, a SocketFactory and a list of
 * ConnectionSpec to NetworkClientFactory.createHttpClientBuilder. Dagger calls get(), which
 * resolves all six providers in a fixed order and delegates to the static provideHttpClient. Code
 * outside the graph can call that static method directly with parts it has already built. Nothing
 * is stored between calls, and whether the interceptors or the socket factory are shared is up to
 * their providers. The result is a builder, not a built client, so callers can still add settings
 * before build().
 */
package app.di4;

import java.util.List;

import javax.net.SocketFactory;

import app.api.EpochDateInterceptor;
import app.api.TransactionSourceInterceptor;
import com.zennetec.sdk.rest.ClientTypeInterceptor;
import com.zennetec.sdk.rest.UserAgentInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles the HTTP client builder from six inputs.
 */
public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient.Builder> {
  /**
   * This module configures the builder, and every call goes through it.
   */
  private final NetworkClientFactory module;

  private final Provider<UserAgentInterceptor> userAgentInterceptor;

  private final Provider<TransactionSourceInterceptor> transactionSourceInterceptor;

  private final Provider<ClientTypeInterceptor> clientTypeInterceptor;

  private final Provider<EpochDateInterceptor> epochDateInterceptor;

  private final Provider<SocketFactory> socketFactory;

  /**
   * The connection specs come from ConnectionSpecsFactory.
   */
  private final Provider<List<okhttp3.ConnectionSpec>> connectionSpecs;

  public HttpClientFactory(NetworkClientFactory module, Provider<UserAgentInterceptor> userAgentInterceptor,
      Provider<TransactionSourceInterceptor> transactionSourceInterceptor,
      Provider<ClientTypeInterceptor> clientTypeInterceptor, Provider<EpochDateInterceptor> epochDateInterceptor,
      Provider<SocketFactory> socketFactory, Provider<List<okhttp3.ConnectionSpec>> connectionSpecs) {
    this.module = module;
    this.userAgentInterceptor = userAgentInterceptor;
    this.transactionSourceInterceptor = transactionSourceInterceptor;
    this.clientTypeInterceptor = clientTypeInterceptor;
    this.epochDateInterceptor = epochDateInterceptor;
    this.socketFactory = socketFactory;
    this.connectionSpecs = connectionSpecs;
  }

  @Override
  public okhttp3.OkHttpClient.Builder get() {
    // Arguments are evaluated left to right in parameter order. If one provider throws, the later
    // providers are not resolved and no builder is made.
    return provideHttpClient(module, userAgentInterceptor.get(), transactionSourceInterceptor.get(), clientTypeInterceptor.get(), epochDateInterceptor.get(), socketFactory.get(), connectionSpecs.get());
  }

  /**
   * create and the constructor take the same seven arguments in the same order. They only store
   * references, so no dependency is resolved until get().
   */
  public static HttpClientFactory create(NetworkClientFactory module,
      Provider<UserAgentInterceptor> userAgentInterceptor, Provider<TransactionSourceInterceptor> transactionSourceInterceptor,
      Provider<ClientTypeInterceptor> clientTypeInterceptor,
      Provider<EpochDateInterceptor> epochDateInterceptor, Provider<SocketFactory> socketFactory,
      Provider<List<okhttp3.ConnectionSpec>> connectionSpecs) {
    return new HttpClientFactory(module, userAgentInterceptor, transactionSourceInterceptor, clientTypeInterceptor, epochDateInterceptor, socketFactory, connectionSpecs);
  }

  /**
   * Parameter order must match createHttpClientBuilder: user-agent interceptor, transaction-source
   * interceptor, client-type interceptor, epoch-date interceptor, socket factory, connection specs.
   */
  public static okhttp3.OkHttpClient.Builder provideHttpClient(NetworkClientFactory module, UserAgentInterceptor userAgentInterceptor,
      TransactionSourceInterceptor transactionSourceInterceptor, ClientTypeInterceptor clientTypeInterceptor,
      EpochDateInterceptor epochDateInterceptor, SocketFactory socketFactory,
      List<okhttp3.ConnectionSpec> connectionSpecs) {
    // The built client builder passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createHttpClientBuilder(userAgentInterceptor, transactionSourceInterceptor, clientTypeInterceptor, epochDateInterceptor, socketFactory, connectionSpecs));
  }
}
