/*
 * Builds a CustomMapServiceProvider for Dagger from a Retrofit builder, an OkHttp client builder
 * and an EventListener, each taken from its own provider. get() resolves all three providers again
 * on each call and passes them to newInstance, so every call yields a new CustomMapServiceProvider
 * built from whatever the providers supply at that moment. create is the static entry that wires
 * the factory.
 */
package app.api;

import app.main.EventListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<CustomMapServiceProvider> {

    private final Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider;
    private final Provider<EventListener> eventListenerProvider;

    public ApiServiceFactory(Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider, Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider, Provider<EventListener> eventListenerProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.eventListenerProvider = eventListenerProvider;
    }

    public static CustomMapServiceProvider newInstance(retrofit2.Retrofit.Builder retrofitBuilder, okhttp3.OkHttpClient.Builder clientBuilder, EventListener eventListener) {
        return new CustomMapServiceProvider(retrofitBuilder, clientBuilder, eventListener);
    }

    public static ApiServiceFactory create(Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider, Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider, Provider<EventListener> eventListenerProvider) {
        return new ApiServiceFactory(retrofitBuilderProvider, clientBuilderProvider, eventListenerProvider);
    }

    @Override
    public CustomMapServiceProvider get() {
        // Providers are resolved in argument order (Retrofit builder, client builder, listener).
        // Nothing is cached here, so any shared instance has to come from the providers
        // themselves.
        return newInstance(retrofitBuilderProvider.get(), clientBuilderProvider.get(), eventListenerProvider.get());
    }
}
