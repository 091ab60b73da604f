package app.api;

import app.main.EventListener;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The three providers are read on every get(), so each result is built from their current values.
 */
public final class ApiServiceFactory implements Factory<CustomMapServiceProvider> {

    private final Provider<retrofit2.Retrofit.Builder> retrofitProvider;
    private final Provider<okhttp3.OkHttpClient.Builder> clientProvider;
    private final Provider<EventListener> converterProvider;

    public ApiServiceFactory(Provider<retrofit2.Retrofit.Builder> retrofitProvider, Provider<okhttp3.OkHttpClient.Builder> clientProvider, Provider<EventListener> converterProvider) {
        this.retrofitProvider = retrofitProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Argument order must match the CustomMapServiceProvider constructor: builder, client builder,
     * then listener.
     */
    public static CustomMapServiceProvider newInstance(retrofit2.Retrofit.Builder retrofitProvider, okhttp3.OkHttpClient.Builder clientProvider, EventListener converterProvider) {
        return new CustomMapServiceProvider(retrofitProvider, clientProvider, converterProvider);
    }

    public static ApiServiceFactory create(Provider<retrofit2.Retrofit.Builder> retrofitProvider, Provider<okhttp3.OkHttpClient.Builder> clientProvider, Provider<EventListener> converterProvider) {
        return new ApiServiceFactory(retrofitProvider, clientProvider, converterProvider);
    }

    @Override
    public CustomMapServiceProvider get() {
        return newInstance(retrofitProvider.get(), clientProvider.get(), converterProvider.get());
    }
}
