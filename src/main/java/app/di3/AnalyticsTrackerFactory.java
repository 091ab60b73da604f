/*
 * Supplies an AnalyticsTracker2 by resolving a ServiceNow from its provider on each get() and
 * passing it, with the held AppModule, to the static provideAnalyticsTracker.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker2> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public AnalyticsTracker2 get() {
    return provideAnalyticsTracker(module, serviceNowProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new AnalyticsTrackerFactory(module, serviceNowProvider);
  }

  public static AnalyticsTracker2 provideAnalyticsTracker(AppModule instance,
      ServiceNow serviceNow) {
    // Forwards to AppModule.getAnalyticsCollector and returns the result without a null check,
    // unlike the factories here that wrap theirs in Preconditions.
    return instance.getAnalyticsCollector(serviceNow);
  }
}
