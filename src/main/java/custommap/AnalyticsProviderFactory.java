package custommap;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsProviderFactory implements Factory<MapEventTracker> {
  private final Provider<AnalyticsTracker2> analyticsProvider;

  public AnalyticsProviderFactory(Provider<AnalyticsTracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MapEventTracker get() {
    // The analytics provider is handed over unresolved, so MapEventTracker decides when the
    // tracker is obtained.
    return newInstance(analyticsProvider);
  }

  public static AnalyticsProviderFactory create(Provider<AnalyticsTracker2> analyticsProvider) {
    return new AnalyticsProviderFactory(analyticsProvider);
  }

  public static MapEventTracker newInstance(Provider<AnalyticsTracker2> analyticsProvider) {
    return new MapEventTracker(analyticsProvider);
  }
}
