/*
 * Builds AnalyticsConsentViewModel instances for dagger in two steps: provide() constructs the
 * view model from the tracker provider and the resolved settings, then MobileSkyInjector sets its
 * offline mode field. Each get() call creates a new view model and resolves the settings and the
 * offline controller again.
 */
package analytics;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsSessionProvider implements Factory<AnalyticsConsentViewModel> {
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServiceNow> settingsProvider;
    private final Provider<OfflineModeController> offlineModeControllerProvider;

    public AnalyticsSessionProvider(Provider<AnalyticsTracker2> analyticsProvider, Provider<ServiceNow> settingsProvider, Provider<OfflineModeController> offlineModeControllerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.offlineModeControllerProvider = offlineModeControllerProvider;
    }

    public static AnalyticsSessionProvider create(Provider<AnalyticsTracker2> analyticsProvider, Provider<ServiceNow> settingsProvider, Provider<OfflineModeController> offlineModeControllerProvider) {
        return new AnalyticsSessionProvider(analyticsProvider, settingsProvider, offlineModeControllerProvider);
    }

    public static AnalyticsConsentViewModel provide(Provider<AnalyticsTracker2> analyticsProvider, ServiceNow settings) {
        return new AnalyticsConsentViewModel(analyticsProvider, settings);
    }

    public AnalyticsConsentViewModel get() {
        // The tracker is handed over as its Provider, unresolved, while the settings are resolved
        // here on every call.
        AnalyticsConsentViewModel instance = provide(this.analyticsProvider, this.settingsProvider.get());
        // The offline field is assigned only after construction, so the view model's constructor
        // runs before it is set.
        MobileSkyInjector.injectOfflineModeTracker(instance, this.offlineModeControllerProvider.get());
        return instance;
    }
}
