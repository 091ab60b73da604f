/*
 * Supplies AnalyticsFacade objects, which need no dependencies. getInstance returns one shared
 * factory held in a nested class and created when that class is first used, but each get() still
 * constructs a new AnalyticsFacade.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

/**
 * Provides instances of {@link AnalyticsFacade}.
 */
public final class AnalyticsRepositoryHolderFactory implements Factory<AnalyticsFacade> {
  @Override
  public AnalyticsFacade get() {
    return newInstance();
  }

  public static AnalyticsRepositoryHolderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsFacade newInstance() {
    return new AnalyticsFacade();
  }

  private static final class InstanceHolder {
    private static final AnalyticsRepositoryHolderFactory INSTANCE = new AnalyticsRepositoryHolderFactory();
  }
}
