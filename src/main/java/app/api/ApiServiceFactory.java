package app.api;

import app.main.EventListener;

import fg.e_2;
import sh.a_2;

/**
 * The three providers are read on every get(), so each result is built from their current values.
 */
public final class ApiServiceFactory implements e_2<CustomMapServiceProvider> {

    private final a_2<retrofit2.r_2.b_2> retrofitProvider;
    private final a_2<jj.a0_2.a_2> clientProvider;
    private final a_2<EventListener> converterProvider;

    public ApiServiceFactory(a_2<retrofit2.r_2.b_2> retrofitProvider, a_2<jj.a0_2.a_2> clientProvider, a_2<EventListener> converterProvider) {
        this.retrofitProvider = retrofitProvider;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Argument order must match the CustomMapServiceProvider constructor: builder, client builder,
     * then listener.
     */
    public static CustomMapServiceProvider newInstance(retrofit2.r_2.b_2 retrofitProvider, jj.a0_2.a_2 clientProvider, EventListener converterProvider) {
        return new CustomMapServiceProvider(retrofitProvider, clientProvider, converterProvider);
    }

    public static ApiServiceFactory create(a_2<retrofit2.r_2.b_2> retrofitProvider, a_2<jj.a0_2.a_2> clientProvider, a_2<EventListener> converterProvider) {
        return new ApiServiceFactory(retrofitProvider, clientProvider, converterProvider);
    }

    @Override
    public CustomMapServiceProvider get() {
        return newInstance(retrofitProvider.get(), clientProvider.get(), converterProvider.get());
    }
}
