package app.vision;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory. */
public final class AnalyticsFactory implements Factory<PhotoSearchViewModel> {
    private final Provider<AnalyticsTracker2> analyticsProvider;

    public AnalyticsFactory(Provider<AnalyticsTracker2> provider) {
        analyticsProvider = provider;
    }

    /**
     * Same as calling the constructor.
     */
    public static AnalyticsFactory create(Provider<AnalyticsTracker2> provider) {
        return new AnalyticsFactory(provider);
    }

    /**
     * Creates a new view model instance.
     *
     * @param provider  The analytics tracker provider.
     * @return          A new instance.
     */
    public static PhotoSearchViewModel newInstance(Provider<AnalyticsTracker2> provider) {
        return new PhotoSearchViewModel(provider);
    }

    @Override
    public PhotoSearchViewModel get() {
        // Each call builds a new view model and passes the provider itself, so no tracker is
        // obtained here.
        return AnalyticsFactory.newInstance(analyticsProvider);
    }
}
