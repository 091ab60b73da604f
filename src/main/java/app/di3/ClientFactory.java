/*
 * Supplies a ScheduleManager by calling the module's getLifecycleMonitor with the SDK client taken
 * from sdkProvider.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import schedule.ScheduleManager;
import javax.inject.Provider;

public final class ClientFactory implements Factory<ScheduleManager> {
    private final AppModule module;
    /**
     * Asked for a client on every get(), so a ScheduleManager can only be produced once the SDK
     * client itself can be resolved.
     */
    private final Provider<ServiceNow> sdkProvider;

    public ClientFactory(AppModule module, Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static ClientFactory create(AppModule module,
                                       Provider<ServiceNow> sdkProvider) {
        return new ClientFactory(module, sdkProvider);
    }

    /**
     * Returned directly, without the Preconditions.checkNotNullFromProvides step used by other
     * factories.
     */
    public static ScheduleManager provideClient(AppModule instance, ServiceNow sdk) {
        return
                instance.getLifecycleMonitor(sdk);
    }

    @Override
    public ScheduleManager get() {
        // Whatever getLifecycleMonitor returns, null included, is what the injected consumer
        // receives.
        return provideClient(module, sdkProvider.get());
    }
}
