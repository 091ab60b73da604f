/*
 * Supplies an AnalyticsManager by passing the SDK client from sdkProvider to the module instance's
 * provideAnalyticsTracker.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<AnalyticsManager> {
    /**
     * The tracker comes from an instance method rather than a static AppModule call like
     * getAlarmManager, so this same module object serves every get().
     */
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public AnalyticsFactory(AppModule module, Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static AnalyticsFactory create(AppModule module,
                                          Provider<ServiceNow> sdkProvider) {
        return new AnalyticsFactory(module, sdkProvider);
    }

    /**
     * Returned as is, with no Preconditions.checkNotNullFromProvides step.
     */
    public static AnalyticsManager provideAnalytics(AppModule instance, ServiceNow sdk) {
        return
                instance.provideAnalyticsTracker(sdk);
    }

    @Override
    public AnalyticsManager get() {
        // Whatever the module returns, null included, reaches the caller here, since
        // provideAnalytics does no null check.
        return provideAnalytics(module, sdkProvider.get());
    }
}
