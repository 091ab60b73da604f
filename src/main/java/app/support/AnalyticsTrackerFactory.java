/*
 * Dagger factory for FirebaseLogger. create wraps a FirebaseAnalytics provider, and each get pulls
 * an analytics instance from it and builds a new logger through newInstance, so this class keeps
 * no logger of its own.
 */
package app.support;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<FirebaseLogger> {
   private final Provider<FirebaseAnalytics> analyticsProvider;

   public AnalyticsTrackerFactory(Provider<FirebaseAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
   }

   public static AnalyticsTrackerFactory create(Provider<FirebaseAnalytics> analyticsProvider) {
      return new AnalyticsTrackerFactory(analyticsProvider);
   }

   /**
    * Static path for callers that already hold an analytics instance.
    */
   public static FirebaseLogger newInstance(FirebaseAnalytics analytics) {
      return new FirebaseLogger(analytics);
   }

   public FirebaseLogger get() {
      return newInstance(this.analyticsProvider.get());
   }
}
