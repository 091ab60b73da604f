package app.di3;

import com.zennetec.sdk.SdkClient;
import dagger.internal.Factory;
import rg.v_2;
import javax.inject.Provider;

/**
 * Supplies the string stream that the module derives from the SDK client's auth token source.
 */
public final class StringFlowFactory implements Factory<v_2<String>> {
    private final AppModule module;

    private final Provider<SdkClient> sdkProvider;

    public StringFlowFactory(AppModule module, Provider<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static StringFlowFactory create(AppModule module,
                                           Provider<SdkClient> sdkProvider) {
        return new StringFlowFactory(module, sdkProvider);
    }

    /**
     * Unlike most factories here, the result is returned without passing through j_2.f.
     */
    public static v_2<String> provideStringFlow(AppModule instance, SdkClient sdk) {
        return
                instance.getAuthTokenSource(sdk);
    }

    /**
     * Resolves the client on every call.
     */
    @Override
    public v_2<String> get() {
        return provideStringFlow(module, sdkProvider.get());
    }
}
