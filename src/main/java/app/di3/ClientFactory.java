package app.di3;

import com.zennetec.sdk.SdkClient;
import fg.e_2;
import schedule.ScheduleManager;
import sh.a_2;

/**
 * Provides the ScheduleManager that the module obtains from the SDK client's lifecycle monitor.
 */
public final class ClientFactory implements e_2<ScheduleManager> {
    private final AppModule module;
    private final a_2<SdkClient> sdkProvider;

    public ClientFactory(AppModule module, a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static ClientFactory create(AppModule module,
                                       a_2<SdkClient> sdkProvider) {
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
