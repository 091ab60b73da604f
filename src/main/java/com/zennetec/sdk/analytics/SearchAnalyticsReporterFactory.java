package com.zennetec.sdk.analytics;

import com.zennetec.sdk.NowApiClient;

import fg.e_2;

/**
 * Provides instances of {@link SearchAnalyticsReporter}.
 */
public final class SearchAnalyticsReporterFactory implements e_2<SearchAnalyticsReporter> {
  private final sh.a_2<NowApiClient> provider;

  public SearchAnalyticsReporterFactory(sh.a_2<NowApiClient> provider) {
    this.provider = provider;
  }

  public static SearchAnalyticsReporterFactory create(sh.a_2<NowApiClient> provider) {
    return new SearchAnalyticsReporterFactory(provider);
  }

  /**
   * Builds directly from a given client, bypassing the injected provider.
   */
  public static SearchAnalyticsReporter newInstance(NowApiClient client) {
    return new SearchAnalyticsReporter(client);
  }

  @Override
  public SearchAnalyticsReporter get() {
    // Each call creates a new reporter; nothing is cached here.
    return newInstance(provider.get());
  }
}
