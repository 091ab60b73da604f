package com.zennetec.mobilesky.ui.environments;

import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.SdkCore;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import app.performance.PerformanceTraceLogger;

/**
 * Builds an AddEnvironmentViewModel from providers; each call to get() yields a new instance.
 */
public final class EnvironmentsViewModelFactory implements fg.e_2<AddEnvironmentViewModel> {
  private final sh.a_2<EnvironmentRepository> environmentRepository;

  private final sh.a_2<UserRepository> properties;

  private final sh.a_2<ClientRepository> sessionRepository;

  private final sh.a_2<ApiVersion> authManager;

  private final sh.a_2<ServerPropertiesPreferences> settings;

  private final sh.a_2<NowApiClient> sdkClient;

  private final sh.a_2<SdkCore> featureFlags;

  private final sh.a_2<PerformanceTraceLogger> tracker;

  private final sh.a_2<DeviceSecurityValidator> securityValidator;

  /**
   * Providers are only stored here; nothing is resolved until get() runs, so construction order of
   * dependencies does not matter.
   */
  public EnvironmentsViewModelFactory(sh.a_2<EnvironmentRepository> environmentRepository,
      sh.a_2<UserRepository> properties, sh.a_2<ClientRepository> sessionRepository,
      sh.a_2<ApiVersion> authManager, sh.a_2<ServerPropertiesPreferences> settings,
      sh.a_2<NowApiClient> sdkClient, sh.a_2<SdkCore> featureFlags,
      sh.a_2<PerformanceTraceLogger> tracker,
      sh.a_2<DeviceSecurityValidator> securityValidator) {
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
      sh.a_2<EnvironmentRepository> environmentRepository, sh.a_2<UserRepository> properties,
      sh.a_2<ClientRepository> sessionRepository, sh.a_2<ApiVersion> authManager,
      sh.a_2<ServerPropertiesPreferences> settings, sh.a_2<NowApiClient> sdkClient,
      sh.a_2<SdkCore> featureFlags, sh.a_2<PerformanceTraceLogger> tracker,
      sh.a_2<DeviceSecurityValidator> securityValidator) {
    return new EnvironmentsViewModelFactory(environmentRepository, properties, sessionRepository, authManager, settings, sdkClient, featureFlags, tracker, securityValidator);
  }

  /**
   * Creates the view model directly from resolved values and providers, with no provider lookups
   * of its own; useful where dependencies are already at hand.
   */
  public static AddEnvironmentViewModel provideInstance(
      EnvironmentRepository environmentRepository, sh.a_2<UserRepository> properties,
      ClientRepository sessionRepository, sh.a_2<ApiVersion> authManager,
      sh.a_2<ServerPropertiesPreferences> settings, sh.a_2<NowApiClient> sdkClient,
      SdkCore featureFlags, PerformanceTraceLogger tracker,
      DeviceSecurityValidator securityValidator) {
    return new AddEnvironmentViewModel(environmentRepository, properties, sessionRepository, authManager, settings, sdkClient, featureFlags, tracker, securityValidator);
  }
}
