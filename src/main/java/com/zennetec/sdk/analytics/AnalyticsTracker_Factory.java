package com.zennetec.sdk.analytics;

import app.support.HashUtils;
import app.support.HostUrlUtils;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AnalyticsTracker2; the provider field names do not match the types they hold, so
 * rely on the parameter order of newInstance.
 */
public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker2> {
  private final Provider<AppseePropertiesProvider> eventQueueProvider;

  private final Provider<AnalyticsRepository> repositoryProvider;

  /**
   * Holds the AnalyticsFacade passed as the third constructor argument.
   */
  private final Provider<AnalyticsFacade> retryPolicyProvider;

  /**
   * Holds the AppseePreferences passed as the fourth argument.
   */
  private final Provider<AppseePreferences> networkProvider;

  /**
   * Holds the ConsentHelper passed as the fifth argument.
   */
  private final Provider<ConsentHelper> schedulerProvider;

  private final Provider<UserRepository> userStoreProvider;

  private final Provider<ServiceNow> apiProvider;

  private final Provider<HostUrlUtils> errorHandlerProvider;

  private final Provider<AnalyticsPropertiesPreferences> propertiesProvider;

  /**
   * Holds the HashUtils passed as the last argument.
   */
  private final Provider<HashUtils> sessionProvider;

  public AnalyticsTracker_Factory(Provider<AppseePropertiesProvider> eventQueueProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AnalyticsFacade> retryPolicyProvider,
      Provider<AppseePreferences> networkProvider,
      Provider<ConsentHelper> schedulerProvider, Provider<UserRepository> userStoreProvider,
      Provider<ServiceNow> apiProvider, Provider<HostUrlUtils> errorHandlerProvider,
      Provider<AnalyticsPropertiesPreferences> propertiesProvider,
      Provider<HashUtils> sessionProvider) {
    this.eventQueueProvider = eventQueueProvider;
    this.repositoryProvider = repositoryProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.networkProvider = networkProvider;
    this.schedulerProvider = schedulerProvider;
    this.userStoreProvider = userStoreProvider;
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.propertiesProvider = propertiesProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsTracker2 get() {
    // Argument order must match newInstance exactly, because several of these types could easily
    // be swapped by mistake.
    return newInstance(eventQueueProvider.get(), repositoryProvider.get(), retryPolicyProvider.get(), networkProvider.get(), schedulerProvider.get(), userStoreProvider.get(), apiProvider.get(), errorHandlerProvider.get(), propertiesProvider.get(), sessionProvider.get());
  }

  public static AnalyticsTracker_Factory create(
      Provider<AppseePropertiesProvider> eventQueueProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AnalyticsFacade> retryPolicyProvider,
      Provider<AppseePreferences> networkProvider,
      Provider<ConsentHelper> schedulerProvider, Provider<UserRepository> userStoreProvider,
      Provider<ServiceNow> apiProvider, Provider<HostUrlUtils> errorHandlerProvider,
      Provider<AnalyticsPropertiesPreferences> propertiesProvider,
      Provider<HashUtils> sessionProvider) {
    return new AnalyticsTracker_Factory(eventQueueProvider, repositoryProvider, retryPolicyProvider, networkProvider, schedulerProvider, userStoreProvider, apiProvider, errorHandlerProvider, propertiesProvider, sessionProvider);
  }

  /**
   * A new tracker is built on every call; this factory keeps no shared instance.
   */
  public static AnalyticsTracker2 newInstance(AppseePropertiesProvider propertiesRepo,
      AnalyticsRepository repository, AnalyticsFacade facade,
      AppseePreferences consentPreferences, ConsentHelper consentManager,
      UserRepository userStore, ServiceNow serviceNow, HostUrlUtils sdkWrapper,
      AnalyticsPropertiesPreferences analyticsPropertiesPreferences, HashUtils hashUtils) {
    return new AnalyticsTracker2(propertiesRepo, repository, facade, consentPreferences, consentManager, userStore, serviceNow, sdkWrapper, analyticsPropertiesPreferences, hashUtils);
  }
}
