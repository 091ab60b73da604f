/*
 * Supplies a Single<String> obtained from the module's getAuthTokenSource with the SDK client; the
 * factory only hands over the Single and never subscribes to it itself.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import io.reactivex.rxjava3.core.Single;
import javax.inject.Provider;

public final class StringFlowFactory implements Factory<Single<String>> {
    private final AppModule module;

    /**
     * Fetched on each get(), so every injection receives a Single built against the client the
     * provider returns at that call.
     */
    private final Provider<ServiceNow> sdkProvider;

    public StringFlowFactory(AppModule module, Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static StringFlowFactory create(AppModule module,
                                           Provider<ServiceNow> sdkProvider) {
        return new StringFlowFactory(module, sdkProvider);
    }

    /**
     * Unlike most factories here, the result is returned without passing through
     * Preconditions.checkNotNullFromProvides.
     */
    public static Single<String> provideStringFlow(AppModule instance, ServiceNow sdk) {
        return
                instance.getAuthTokenSource(sdk);
    }

    @Override
    public Single<String> get() {
        return provideStringFlow(module, sdkProvider.get());
    }
}
