package app.di3;

import com.zennetec.sdk.SdkClient;
import dagger.internal.Factory;
import schedule.ScheduleManager;
import javax.inject.Provider;

/**
 * Provides the ScheduleManager that the module obtains from the SDK client's lifecycle monitor.
 */
public final class ClientFactory implements Factory<ScheduleManager> {
    private final AppModule module;
    private final Provider<SdkClient> sdkProvider;

    public ClientFactory(AppModule module, Provider<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static ClientFactory create(AppModule module,
                                       Provider<SdkClient> sdkProvider) {
        return new ClientFactory(module, sdkProvider);
    }

    /**
     * Returned directly, without the j_2.f step used by other factories.
     */
    public static ScheduleManager provideClient(AppModule instance, SdkClient sdk) {
        return
                instance.getLifecycleMonitor(sdk);
    }

    /**
     * Resolves the client on each call.
     */
    @Override
    public ScheduleManager get() {
        return provideClient(module, sdkProvider.get());
    }
}
