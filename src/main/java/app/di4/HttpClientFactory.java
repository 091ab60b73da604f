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
 * Assembles the HTTP client builder from six inputs. Its fields are named unlike their types, so
 * match them by type, not by name.
 */
public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient.Builder> {
  private final NetworkClientFactory module;

  private final Provider<UserAgentInterceptor> restService;

  private final Provider<TransactionSourceInterceptor> serializer;

  private final Provider<ClientTypeInterceptor> restClientFactory;

  private final Provider<EpochDateInterceptor> dispatcher;

  private final Provider<SocketFactory> socketFactory;

  /**
   * The interceptor list comes from InterceptorListFactory.
   */
  private final Provider<List<okhttp3.ConnectionSpec>> interceptors;

  public HttpClientFactory(NetworkClientFactory module, Provider<UserAgentInterceptor> restService,
      Provider<TransactionSourceInterceptor> serializer,
      Provider<ClientTypeInterceptor> restClientFactory, Provider<EpochDateInterceptor> dispatcher,
      Provider<SocketFactory> socketFactory, Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    this.module = module;
    this.restService = restService;
    this.serializer = serializer;
    this.restClientFactory = restClientFactory;
    this.dispatcher = dispatcher;
    this.socketFactory = socketFactory;
    this.interceptors = interceptors;
  }

  @Override
  public okhttp3.OkHttpClient.Builder get() {
    // All six providers are resolved on each call, so get() builds a new client builder every
    // time.
    return provideHttpClient(module, restService.get(), serializer.get(), restClientFactory.get(), dispatcher.get(), socketFactory.get(), interceptors.get());
  }

  public static HttpClientFactory create(NetworkClientFactory module,
      Provider<UserAgentInterceptor> restService, Provider<TransactionSourceInterceptor> serializer,
      Provider<ClientTypeInterceptor> restClientFactory,
      Provider<EpochDateInterceptor> dispatcher, Provider<SocketFactory> socketFactory,
      Provider<List<okhttp3.ConnectionSpec>> interceptors) {
    return new HttpClientFactory(module, restService, serializer, restClientFactory, dispatcher, socketFactory, interceptors);
  }

  /**
   * Parameter order must match createHttpClient: rest service, transaction-source interceptor,
   * client-type interceptor, epoch-date interceptor, socket factory, interceptor list.
   */
  public static okhttp3.OkHttpClient.Builder provideHttpClient(NetworkClientFactory module, UserAgentInterceptor restService,
      TransactionSourceInterceptor serializer, ClientTypeInterceptor restClientFactory,
      EpochDateInterceptor dispatcher, SocketFactory socketFactory,
      List<okhttp3.ConnectionSpec> interceptors) {
    // The built client builder passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createHttpClientBuilder(restService, serializer, restClientFactory, dispatcher, socketFactory, interceptors));
  }
}
