/*
 * Builds SearchAnalyticsReporter objects for dagger. create and the constructor only store the
 * provider. get() resolves the NowApiClient provider and passes the client to newInstance, so each
 * call yields a new reporter.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.NowApiClient;

import dagger.internal.Factory;

/**
 * Provides instances of {@link SearchAnalyticsReporter}.
 */
public final class SearchAnalyticsReporterFactory implements Factory<SearchAnalyticsReporter> {
  private final javax.inject.Provider<NowApiClient> provider;

  public SearchAnalyticsReporterFactory(javax.inject.Provider<NowApiClient> provider) {
    this.provider = provider;
  }

  public static SearchAnalyticsReporterFactory create(javax.inject.Provider<NowApiClient> provider) {
    return new SearchAnalyticsReporterFactory(provider);
  }

  public static SearchAnalyticsReporter newInstance(NowApiClient client) {
    return new SearchAnalyticsReporter(client);
  }

  @Override
  public SearchAnalyticsReporter get() {
    return newInstance(provider.get());
  }
}
