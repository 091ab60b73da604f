package com.zennetec.sdk.analytics;

import fg.e_2;

import app.support.Clock;

/**
 * Provides instances of {@link ElapsedTimer}.
 */
public final class AnalyticsClientFactory implements e_2<ElapsedTimer> {
  private final sh.a_2<Clock> provider;

  public AnalyticsClientFactory(sh.a_2<Clock> provider) {
    this.provider = provider;
  }

  public static AnalyticsClientFactory create(sh.a_2<Clock> provider) {
    return new AnalyticsClientFactory(provider);
  }

  /**
   * Builds directly from a given clock, bypassing the injected provider.
   */
  public static ElapsedTimer newInstance(Clock clock) {
    return new ElapsedTimer(clock);
  }

  @Override
  public ElapsedTimer get() {
    // Each call creates a new timer from the current clock provider value.
    return newInstance(provider.get());
  }
}
