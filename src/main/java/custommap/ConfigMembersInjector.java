package custommap;

import app.indoor.PerformanceTraceTracker;

import dagger.MembersInjector;

public abstract class ConfigMembersInjector implements MembersInjector<CustomMapFragment> {
  /**
   * Writes the fragment field directly, so the field must stay non-private.
   */
  public static void injectCustomMapPerformanceTracker(CustomMapFragment instance,
      PerformanceTraceTracker customMapPerformanceTracker) {
    instance.customMapPerformanceTracker = customMapPerformanceTracker;
  }
}
