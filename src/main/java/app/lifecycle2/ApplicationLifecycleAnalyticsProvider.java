/*
 * Creates ApplicationLifecycleAnalytics from a LifecycleOwner and a provider of AnalyticsManager.
 * get resolves the lifecycle owner immediately but hands over the analytics provider itself, so
 * the AnalyticsManager is obtained only when the analytics object calls get. A new instance is
 * built on every get call.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.analytics.ApplicationLifecycleAnalytics;
import com.zennetec.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationLifecycleAnalyticsProvider implements Factory<ApplicationLifecycleAnalytics> {
    private final Provider<LifecycleOwner> lifecycleOwnerProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    public ApplicationLifecycleAnalyticsProvider(Provider<LifecycleOwner> lifecycleOwnerProvider,
            Provider<AnalyticsManager> analyticsProvider) {
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ApplicationLifecycleAnalyticsProvider create(
            Provider<LifecycleOwner> lifecycleOwnerProvider,
            Provider<AnalyticsManager> analyticsProvider) {
        return new ApplicationLifecycleAnalyticsProvider(lifecycleOwnerProvider, analyticsProvider);
    }

    /**
     * The second parameter is a Provider, not a manager, so direct callers must pass a provider.
     */
    public static ApplicationLifecycleAnalytics newInstance(LifecycleOwner lifecycleOwner,
                                                            Provider<AnalyticsManager> analyticsProvider) {
        return new ApplicationLifecycleAnalytics(lifecycleOwner, analyticsProvider);
    }

    @Override
    public ApplicationLifecycleAnalytics get() {
        // The lifecycle owner is resolved here, while analyticsProvider is passed without calling
        // get.
        return newInstance(lifecycleOwnerProvider.get(), analyticsProvider);
    }
}
