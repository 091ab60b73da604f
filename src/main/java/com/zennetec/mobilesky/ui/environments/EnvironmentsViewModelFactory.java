package com.zennetec.mobilesky.ui.environments;

import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import app.performance.PerformanceTraceLogger;

/**
 * Builds an AddEnvironmentViewModel from providers; each call to get() yields a new instance.
 */
public final class EnvironmentsViewModelFactory implements dagger.internal.Factory<AddEnvironmentViewModel> {
  private final javax.inject.Provider<EnvironmentRepository> environmentRepository;

  private final javax.inject.Provider<UserRepository> properties;

  private final javax.inject.Provider<ClientRepository> sessionRepository;

  private final javax.inject.Provider<ApiVersion> authManager;

  private final javax.inject.Provider<ServerPropertiesPreferences> settings;

  private final javax.inject.Provider<NowApiClient> sdkClient;

  private final javax.inject.Provider<ServiceNow> featureFlags;

  private final javax.inject.Provider<PerformanceTraceLogger> tracker;

  private final javax.inject.Provider<DeviceSecurityValidator> securityValidator;

  /**
   * Providers are only stored here; nothing is resolved until get() runs, so construction order of
   * dependencies does not matter.
   */
  public EnvironmentsViewModelFactory(javax.inject.Provider<EnvironmentRepository> environmentRepository,
      javax.inject.Provider<UserRepository> properties, javax.inject.Provider<ClientRepository> sessionRepository,
      javax.inject.Provider<ApiVersion> authManager, javax.inject.Provider<ServerPropertiesPreferences> settings,
      javax.inject.Provider<NowApiClient> sdkClient, javax.inject.Provider<ServiceNow> featureFlags,
      javax.inject.Provider<PerformanceTraceLogger> tracker,
      javax.inject.Provider<DeviceSecurityValidator> securityValidator) {
    this.environmentRepository = environmentRepository;
    this.properties = properties;
    this.sessionRepository = sessionRepository;
    this.authManager = authManager;
    this.settings = settings;
    this.sdkClient = sdkClient;
    this.featureFlags = featureFlags;
    this.tracker = tracker;
    this.securityValidator = securityValidator;
  }

  @Override
  public AddEnvironmentViewModel get() {
    // Five dependencies are resolved now, but UserRepository, ApiVersion,
    // ServerPropertiesPreferences and NowApiClient are passed on as providers, so the view model
    // decides when or whether to resolve them.
    return provideInstance(environmentRepository.get(), properties, sessionRepository.get(), authManager, settings, sdkClient, featureFlags.get(), tracker.get(), securityValidator.get());
  }

  /**
   * Static factory equivalent to the constructor; argument order must match the constructor
   * exactly because several providers share the same wrapper type.
   */
  public static EnvironmentsViewModelFactory newInstance(
      javax.inject.Provider<EnvironmentRepository> environmentRepository, javax.inject.Provider<UserRepository> properties,
      javax.inject.Provider<ClientRepository> sessionRepository, javax.inject.Provider<ApiVersion> authManager,
      javax.inject.Provider<ServerPropertiesPreferences> settings, javax.inject.Provider<NowApiClient> sdkClient,
      javax.inject.Provider<ServiceNow> featureFlags, javax.inject.Provider<PerformanceTraceLogger> tracker,
      javax.inject.Provider<DeviceSecurityValidator> securityValidator) {
    return new EnvironmentsViewModelFactory(environmentRepository, properties, sessionRepository, authManager, settings, sdkClient, featureFlags, tracker, securityValidator);
  }

  /**
   * Creates the view model directly from resolved values and providers, with no provider lookups
   * of its own; useful where dependencies are already at hand.
   */
  public static AddEnvironmentViewModel provideInstance(
      EnvironmentRepository environmentRepository, javax.inject.Provider<UserRepository> properties,
      ClientRepository sessionRepository, javax.inject.Provider<ApiVersion> authManager,
      javax.inject.Provider<ServerPropertiesPreferences> settings, javax.inject.Provider<NowApiClient> sdkClient,
      ServiceNow featureFlags, PerformanceTraceLogger tracker,
      DeviceSecurityValidator securityValidator) {
    return new AddEnvironmentViewModel(environmentRepository, properties, sessionRepository, authManager, settings, sdkClient, featureFlags, tracker, securityValidator);
  }
}
