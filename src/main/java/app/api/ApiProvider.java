/*
 * Builds the NowApi service from Retrofit using the injected base URL, Gson and OkHttpClient, then
 * hands callers a CachingNowApi wrapped around it rather than the raw service. ApiProviderFactory
 * constructs it, and it serves as the injection provider for NowApi.
 */
package app.api;

import com.google.gson.Gson;
import com.zennetec.sdk.ConnectivityMonitor;

import app.main.EventListener;
import app.support.JsonFileReader;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class ApiProvider implements javax.inject.Provider<NowApi> {
    private ConnectivityMonitor configProvider;
    private Gson gson;
    private okhttp3.OkHttpClient client;
    private EventListener helper;

    ApiProvider(ConnectivityMonitor configProvider, Gson gson, okhttp3.OkHttpClient client, JsonFileReader jsonFileReader, EventListener helper) {
        this.configProvider = configProvider;
        this.gson = gson;
        this.client = client;
        this.helper = helper;
    }

    @Override
    public NowApi get() {
        // Each call builds a new Retrofit instance and service. baseUrl throws
        // IllegalArgumentException when the URL's path does not end in a slash.
        // RxJava3CallAdapterFactory.create() makes calls that run synchronously on whichever
        // thread subscribes.
        NowApi service = new retrofit2.Retrofit.Builder()
                        .baseUrl(configProvider.getBaseUrl())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(client)
                        .build()
                        .create(NowApi.class);
        if(isWrapperEnabled()) {
            return new CachingNowApi(service, helper);
        }
        return service;
    }


    /**
     * Whether the created service is wrapped in a CachingNowApi; always enabled.
     */
    private boolean isWrapperEnabled() {
        return true;
    }
}
