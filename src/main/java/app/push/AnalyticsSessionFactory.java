package app.push;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ActionLauncher. The constructor receives the Provider itself, not a
 * tracker.
 */
public final class AnalyticsSessionFactory implements Factory<ActionLauncher> {
  private final Provider<AnalyticsTracker2> analyticsProvider;

  public AnalyticsSessionFactory(Provider<AnalyticsTracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ActionLauncher get() {
    // The tracker is not resolved here, so the launcher decides when and how often to call the
    // provider.
    return newInstance(analyticsProvider);
  }

  public static AnalyticsSessionFactory create(Provider<AnalyticsTracker2> analyticsProvider) {
    return new AnalyticsSessionFactory(analyticsProvider);
  }

  public static ActionLauncher newInstance(Provider<AnalyticsTracker2> analyticsProvider) {
    return new ActionLauncher(analyticsProvider);
  }
}
