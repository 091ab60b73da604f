/*
 * Builds AnalyticsTracker2 objects for Dagger. The constructor stores ten providers. Each get()
 * call takes one value from every provider and hands them to newInstance, which calls the
 * AnalyticsTracker2 constructor. The static create and newInstance methods let callers build the
 * factory or a tracker directly, without going through get(). Every newInstance call constructs a
 * new tracker; whether the dependencies passed in are shared depends on the providers, not on this
 * class.
 */
package com.zennetec.sdk.analytics;

import app.support.HashUtils;
import app.support.HostUrlUtils;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AnalyticsTracker2.
 */
public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker2> {
  private final Provider<AppseePropertiesProvider> appseePropertiesRepoProvider;

  private final Provider<AnalyticsRepository> repositoryProvider;

  private final Provider<AnalyticsFacade> facadeProvider;

  private final Provider<AppseePreferences> appseePreferencesProvider;

  private final Provider<ConsentHelper> consentHelperProvider;

  private final Provider<UserRepository> userStoreProvider;

  private final Provider<ServiceNow> serviceNowProvider;

  private final Provider<HostUrlUtils> hostUrlUtilsProvider;

  private final Provider<AnalyticsPropertiesPreferences> propertiesProvider;

  private final Provider<HashUtils> hashUtilsProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public AnalyticsTracker_Factory(Provider<AppseePropertiesProvider> appseePropertiesRepoProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AnalyticsFacade> facadeProvider,
      Provider<AppseePreferences> appseePreferencesProvider,
      Provider<ConsentHelper> consentHelperProvider, Provider<UserRepository> userStoreProvider,
      Provider<ServiceNow> serviceNowProvider, Provider<HostUrlUtils> hostUrlUtilsProvider,
      Provider<AnalyticsPropertiesPreferences> propertiesProvider,
      Provider<HashUtils> hashUtilsProvider) {
    this.appseePropertiesRepoProvider = appseePropertiesRepoProvider;
    this.repositoryProvider = repositoryProvider;
    this.facadeProvider = facadeProvider;
    this.appseePreferencesProvider = appseePreferencesProvider;
    this.consentHelperProvider = consentHelperProvider;
    this.userStoreProvider = userStoreProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.hostUrlUtilsProvider = hostUrlUtilsProvider;
    this.propertiesProvider = propertiesProvider;
    this.hashUtilsProvider = hashUtilsProvider;
  }

  @Override
  public AnalyticsTracker2 get() {
    // Calls each provider's get() once, left to right in field order, so a provider that builds
    // fresh objects yields fresh ones for every tracker.
    return newInstance(appseePropertiesRepoProvider.get(), repositoryProvider.get(), facadeProvider.get(), appseePreferencesProvider.get(), consentHelperProvider.get(), userStoreProvider.get(), serviceNowProvider.get(), hostUrlUtilsProvider.get(), propertiesProvider.get(), hashUtilsProvider.get());
  }

  public static AnalyticsTracker_Factory create(
      Provider<AppseePropertiesProvider> appseePropertiesRepoProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AnalyticsFacade> facadeProvider,
      Provider<AppseePreferences> appseePreferencesProvider,
      Provider<ConsentHelper> consentHelperProvider, Provider<UserRepository> userStoreProvider,
      Provider<ServiceNow> serviceNowProvider, Provider<HostUrlUtils> hostUrlUtilsProvider,
      Provider<AnalyticsPropertiesPreferences> propertiesProvider,
      Provider<HashUtils> hashUtilsProvider) {
    return new AnalyticsTracker_Factory(appseePropertiesRepoProvider, repositoryProvider, facadeProvider, appseePreferencesProvider, consentHelperProvider, userStoreProvider, serviceNowProvider, hostUrlUtilsProvider, propertiesProvider, hashUtilsProvider);
  }

  /**
   * Passes its ten arguments straight to the AnalyticsTracker2 constructor in the same order; the
   * AppseePreferences value arrives under the name consentPreferences, a different name from the
   * provider field that feeds it.
   */
  public static AnalyticsTracker2 newInstance(AppseePropertiesProvider propertiesRepo,
      AnalyticsRepository repository, AnalyticsFacade facade,
      AppseePreferences consentPreferences, ConsentHelper consentHelper,
      UserRepository userStore, ServiceNow serviceNow, HostUrlUtils hostUrlUtils,
      AnalyticsPropertiesPreferences analyticsPropertiesPreferences, HashUtils hashUtils) {
    return new AnalyticsTracker2(propertiesRepo, repository, facade, consentPreferences, consentHelper, userStore, serviceNow, hostUrlUtils, analyticsPropertiesPreferences, hashUtils);
  }
}
