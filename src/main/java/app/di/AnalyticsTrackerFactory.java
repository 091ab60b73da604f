/*
 * Dagger-style factory that builds an OfflineModeController from app preferences, the ServiceNow
 * SDK object and two providers. In get(), preferences and the SDK are resolved at once, while the
 * AnalyticsManager and AnalyticsTracker2 providers are passed through unresolved, so
 * OfflineModeController decides when, or whether, to call them.
 */
package app.di;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<OfflineModeController> {
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<ServiceNow> sdkProvider;
    private final Provider<AnalyticsTracker2> eventProvider;

    public AnalyticsTrackerFactory(Provider<AppPreferences> preferencesProvider, Provider<AnalyticsManager> analyticsProvider, Provider<ServiceNow> sdkProvider, Provider<AnalyticsTracker2> eventProvider) {
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.sdkProvider = sdkProvider;
        this.eventProvider = eventProvider;
    }

    public static AnalyticsTrackerFactory create(Provider<AppPreferences> preferencesProvider, Provider<AnalyticsManager> analyticsProvider, Provider<ServiceNow> sdkProvider, Provider<AnalyticsTracker2> eventProvider) {
        return new AnalyticsTrackerFactory(preferencesProvider, analyticsProvider, sdkProvider, eventProvider);
    }

    /**
     * Unlike preferences and sdk, the analytics and event parameters are Provider types rather
     * than instances.
     */
    public static OfflineModeController provide(AppPreferences preferences, Provider<AnalyticsManager> analytics, ServiceNow sdk, Provider<AnalyticsTracker2> event) {
        return new OfflineModeController(preferences, analytics, sdk, event);
    }

    @Override
    public OfflineModeController get() {
        // Only preferencesProvider and sdkProvider are called here, so building the controller
        // does not itself obtain an AnalyticsManager or AnalyticsTracker2.
        return provide(preferencesProvider.get(), analyticsProvider, sdkProvider.get(), eventProvider);
    }
}
