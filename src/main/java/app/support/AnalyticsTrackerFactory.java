package app.support;

import com.google.firebase.analytics.FirebaseAnalytics;

import fg.e_2;
import sh.a_2;

/**
 * Factory that wraps the provided FirebaseAnalytics in a FirebaseLogger.
 */
public final class AnalyticsTrackerFactory implements e_2<FirebaseLogger> {
   private final a_2<FirebaseAnalytics> analyticsProvider;

   public AnalyticsTrackerFactory(a_2<FirebaseAnalytics> analyticsProvider) {
      this.analyticsProvider = analyticsProvider;
   }

   public static AnalyticsTrackerFactory create(a_2<FirebaseAnalytics> analyticsProvider) {
      return new AnalyticsTrackerFactory(analyticsProvider);
   }

   /**
    * A new logger each call around the given analytics instance.
    */
   public static FirebaseLogger newInstance(FirebaseAnalytics analytics) {
      return new FirebaseLogger(analytics);
   }

   public FirebaseLogger get() {
      return newInstance(this.analyticsProvider.get());
   }
}
