package custommap;

import android.content.res.Resources;

import app.indoor.PerformanceTraceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves all three providers and builds a new CustomMapEditLocationViewModel. create returns a
 * new factory each time.
 */
public final class ThemedResourcesFactory implements Factory<CustomMapEditLocationViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<CustomMapIconFactory> helperProvider;

  private final Provider<PerformanceTraceTracker> configProvider;

  public ThemedResourcesFactory(Provider<Resources> resourcesProvider,
      Provider<CustomMapIconFactory> helperProvider,
      Provider<PerformanceTraceTracker> configProvider) {
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CustomMapEditLocationViewModel get() {
    return newInstance(resourcesProvider.get(), helperProvider.get(), configProvider.get());
  }

  public static ThemedResourcesFactory create(Provider<Resources> resourcesProvider,
      Provider<CustomMapIconFactory> helperProvider,
      Provider<PerformanceTraceTracker> configProvider) {
    return new ThemedResourcesFactory(resourcesProvider, helperProvider, configProvider);
  }

  /**
   * Argument order is resources, helper, config. A reorder that keeps matching types would still
   * compile.
   */
  public static CustomMapEditLocationViewModel newInstance(Resources resources,
      CustomMapIconFactory helper, PerformanceTraceTracker config) {
    return new CustomMapEditLocationViewModel(resources, helper, config);
  }
}
