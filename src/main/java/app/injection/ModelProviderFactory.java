package app.injection;

import app.performance.PerformanceTraceLogger;

import fg.e_2;

import sh.a_2;

/**
 * Builds a new ParameterPerformanceTracker around the logger that the provider supplies.
 */
public final class ModelProviderFactory implements e_2<ParameterPerformanceTracker> {
  private final a_2<PerformanceTraceLogger> provider;

  public ModelProviderFactory(a_2<PerformanceTraceLogger> provider) {
    this.provider = provider;
  }

  public static ModelProviderFactory create(a_2<PerformanceTraceLogger> provider) {
    return new ModelProviderFactory(provider);
  }

  public static ParameterPerformanceTracker newInstance(PerformanceTraceLogger traceLogger) {
    return new ParameterPerformanceTracker(traceLogger);
  }

  @Override
  public ParameterPerformanceTracker get() {
    // Every call creates a fresh tracker; no instance is cached here.
    return newInstance(provider.get());
  }
}
