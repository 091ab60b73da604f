package custommap;

import app.indoor.PerformanceTraceTracker;

import dagger.MembersInjector;

public abstract class ConfigMembersInjector implements MembersInjector<CustomMapFragment> {
  /**
   * Writes the fragment field directly, so the field must stay non-private.
   */
  public static void injectConfig(CustomMapFragment instance,
      PerformanceTraceTracker config) {
    instance.customMapPerformanceTracker = config;
  }
}
