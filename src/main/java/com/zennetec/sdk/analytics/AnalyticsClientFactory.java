/*
 * Builds ElapsedTimer objects for dagger: get() resolves the Clock provider and passes the result
 * to newInstance, so each call yields a new timer bound to whatever clock the provider returns at
 * that moment.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

import app.support.Clock;

/**
 * Provides instances of {@link ElapsedTimer}.
 */
public final class AnalyticsClientFactory implements Factory<ElapsedTimer> {
  private final javax.inject.Provider<Clock> provider;

  public AnalyticsClientFactory(javax.inject.Provider<Clock> provider) {
    this.provider = provider;
  }

  public static AnalyticsClientFactory create(javax.inject.Provider<Clock> provider) {
    return new AnalyticsClientFactory(provider);
  }

  public static ElapsedTimer newInstance(Clock clock) {
    return new ElapsedTimer(clock);
  }

  @Override
  public ElapsedTimer get() {
    return newInstance(provider.get());
  }
}
