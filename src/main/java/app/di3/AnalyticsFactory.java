package app.di3;

import com.zennetec.sdk.SdkClient;
import com.zennetec.sdk.analytics.AnalyticsManager;
import fg.e_2;
import sh.a_2;

/**
 * Provides the AnalyticsManager that the module's provideAnalyticsTracker builds from the SDK
 * client.
 */
public final class AnalyticsFactory implements e_2<AnalyticsManager> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public AnalyticsFactory(AppModule module, a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static AnalyticsFactory create(AppModule module,
                                          a_2<SdkClient> sdkProvider) {
        return new AnalyticsFactory(module, sdkProvider);
    }

    /**
     * Returned as is, with no j_2.f step.
     */
    public static AnalyticsManager provideAnalytics(AppModule instance, SdkClient sdk) {
        return
                instance.provideAnalyticsTracker(sdk);
    }

    /**
     * Resolves the client on each call, so a new tracker may be made each time.
     */
    @Override
    public AnalyticsManager get() {
        return provideAnalytics(module, sdkProvider.get());
    }
}
