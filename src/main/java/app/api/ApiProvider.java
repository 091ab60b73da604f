package app.api;

import com.google.gson.f_2;
import com.zennetec.sdk.ConnectivityMonitor;

import app.main.EventListener;
import app.support.JsonFileReader;
import retrofit2.adapter.rxjava3.g_2;

/**
 * Builds the REST service against the instance base URL, using the shared Gson instance and HTTP
 * client, and wraps it in a caching layer.
 */
public class ApiProvider implements sh.a_2<NowApi> {
    private ConnectivityMonitor configProvider;
    private f_2 gson;
    private jj.a0_2 client;
    private EventListener helper;

    /**
     * The JSON file reader is accepted to match the factory signature but is not stored.
     */
    ApiProvider(ConnectivityMonitor configProvider, f_2 gson, jj.a0_2 client, JsonFileReader jsonFileReader, EventListener helper) {
        this.configProvider = configProvider;
        this.gson = gson;
        this.client = client;
        this.helper = helper;
    }

    @Override
    public NowApi get() {
        // Calls are returned as RxJava 3 types and bodies are converted with Gson; the base URL is
        // read at build time, so a later change needs a new get().
        NowApi service = new retrofit2.r_2.b_2()
                        .c(configProvider.m())
                        .b(jl.a_2.g(gson))
                        .a(g_2.d())
                        .g(client)
                        .e()
                        .b(NowApi.class);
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
