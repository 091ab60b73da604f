/*
 * Dagger factory for AnalyticsOptInViewModel: create() wraps the two providers, provide() builds a
 * view model directly, and get() joins them, so every get() yields a new view model. Unlike
 * AnalyticsSessionProvider, nothing is injected after construction.
 */
package analytics;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider implements Factory<AnalyticsOptInViewModel> {
    private final Provider<AnalyticsTracker2> analyticsProvider;
    private final Provider<ServiceNow> settingsProvider;

    public SettingsProvider(Provider<AnalyticsTracker2> analyticsProvider, Provider<ServiceNow> settingsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SettingsProvider create(Provider<AnalyticsTracker2> analyticsProvider, Provider<ServiceNow> settingsProvider) {
        return new SettingsProvider(analyticsProvider, settingsProvider);
    }

    public static AnalyticsOptInViewModel provide(Provider<AnalyticsTracker2> analyticsProvider, ServiceNow settings) {
        return new AnalyticsOptInViewModel(analyticsProvider, settings);
    }

    public AnalyticsOptInViewModel get() {
        // Settings are resolved on each call; the tracker Provider is passed on unresolved.
        return provide(this.analyticsProvider, this.settingsProvider.get());
    }
}
