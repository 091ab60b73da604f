/*
 * Dagger factory that builds a new ParameterPerformanceTracker around a PerformanceTraceLogger
 * taken from the provider on each call.
 */
package app.injection;

import app.performance.PerformanceTraceLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<ParameterPerformanceTracker> {
  private final Provider<PerformanceTraceLogger> provider;

  public ModelProviderFactory(Provider<PerformanceTraceLogger> provider) {
    this.provider = provider;
  }

  public static ModelProviderFactory create(Provider<PerformanceTraceLogger> provider) {
    return new ModelProviderFactory(provider);
  }

  public static ParameterPerformanceTracker newInstance(PerformanceTraceLogger traceLogger) {
    return new ParameterPerformanceTracker(traceLogger);
  }

  @Override
  public ParameterPerformanceTracker get() {
    // The logger is fetched at each get, not at construction, so the provider decides whether
    // trackers share one logger.
    return newInstance(provider.get());
  }
}
