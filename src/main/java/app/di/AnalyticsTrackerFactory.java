package app.di;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.SdkClient;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import sh.a_2;

public final class AnalyticsTrackerFactory implements fg.e_2<OfflineModeController> {
    private final a_2<AppPreferences> preferencesProvider;
    private final a_2<AnalyticsManager> analyticsProvider;
    private final a_2<SdkClient> sdkProvider;
    private final a_2<AnalyticsTracker2> eventProvider;

    public AnalyticsTrackerFactory(a_2<AppPreferences> preferencesProvider, a_2<AnalyticsManager> analyticsProvider, a_2<SdkClient> sdkProvider, a_2<AnalyticsTracker2> eventProvider) {
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.sdkProvider = sdkProvider;
        this.eventProvider = eventProvider;
    }

    public static AnalyticsTrackerFactory create(a_2<AppPreferences> preferencesProvider, a_2<AnalyticsManager> analyticsProvider, a_2<SdkClient> sdkProvider, a_2<AnalyticsTracker2> eventProvider) {
        return new AnalyticsTrackerFactory(preferencesProvider, analyticsProvider, sdkProvider, eventProvider);
    }

    /**
     * analytics and event are passed as providers, not values, so resolving them is left to
     * OfflineModeController.
     */
    public static OfflineModeController provide(AppPreferences preferences, a_2<AnalyticsManager> analytics, SdkClient sdk, a_2<AnalyticsTracker2> event) {
        return new OfflineModeController(preferences, analytics, sdk, event);
    }

    @Override
    public OfflineModeController get() {
        // Only preferences and sdk are resolved per get(); the other two providers are handed over
        // unresolved.
        return provide(preferencesProvider.get(), analyticsProvider, sdkProvider.get(), eventProvider);
    }
}
