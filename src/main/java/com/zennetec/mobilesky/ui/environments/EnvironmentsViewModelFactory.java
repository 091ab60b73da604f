/*
 * Builds a new AddEnvironmentViewModel each time get() is called, using nine injected providers
 * held in final fields. Five of these providers are resolved on the spot and passed in as objects.
 * The providers for UserRepository, ApiVersion, ServerPropertiesPreferences and NowApiClient are
 * passed through unresolved, so the view model decides when, or whether, to obtain those objects.
 * The static newInstance and provideInstance methods mirror the constructor and get(), so code can
 * build the factory or the view model without holding an instance.
 */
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

public final class EnvironmentsViewModelFactory implements dagger.internal.Factory<AddEnvironmentViewModel> {
  private final javax.inject.Provider<EnvironmentRepository> environmentRepository;

  private final javax.inject.Provider<UserRepository> userRepository;

  private final javax.inject.Provider<ClientRepository> clientRepository;

  private final javax.inject.Provider<ApiVersion> apiVersion;

  private final javax.inject.Provider<ServerPropertiesPreferences> serverProperties;

  private final javax.inject.Provider<NowApiClient> apiClient;

  private final javax.inject.Provider<ServiceNow> serviceNow;

  private final javax.inject.Provider<PerformanceTraceLogger> tracker;

  private final javax.inject.Provider<DeviceSecurityValidator> securityValidator;

  /**
   * Only stores the providers and resolves nothing here, so constructing the factory never
   * triggers construction of any dependency.
   */
  public EnvironmentsViewModelFactory(javax.inject.Provider<EnvironmentRepository> environmentRepository,
      javax.inject.Provider<UserRepository> userRepository, javax.inject.Provider<ClientRepository> clientRepository,
      javax.inject.Provider<ApiVersion> apiVersion, javax.inject.Provider<ServerPropertiesPreferences> serverProperties,
      javax.inject.Provider<NowApiClient> apiClient, javax.inject.Provider<ServiceNow> serviceNow,
      javax.inject.Provider<PerformanceTraceLogger> tracker,
      javax.inject.Provider<DeviceSecurityValidator> securityValidator) {
    this.environmentRepository = environmentRepository;
    this.userRepository = userRepository;
    this.clientRepository = clientRepository;
    this.apiVersion = apiVersion;
    this.serverProperties = serverProperties;
    this.apiClient = apiClient;
    this.serviceNow = serviceNow;
    this.tracker = tracker;
    this.securityValidator = securityValidator;
  }

  /**
   * Every call builds a new view model. Whether the resolved repositories, ServiceNow, tracker and
   * validator are shared between those view models depends on how their providers are scoped, not
   * on this code.
   */
  @Override
  public AddEnvironmentViewModel get() {
    return provideInstance(environmentRepository.get(), userRepository, clientRepository.get(), apiVersion, serverProperties, apiClient, serviceNow.get(), tracker.get(), securityValidator.get());
  }

  /**
   * Does the same as calling the constructor, with the same parameter order, but through a static
   * method.
   */
  public static EnvironmentsViewModelFactory newInstance(
      javax.inject.Provider<EnvironmentRepository> environmentRepository, javax.inject.Provider<UserRepository> userRepository,
      javax.inject.Provider<ClientRepository> clientRepository, javax.inject.Provider<ApiVersion> apiVersion,
      javax.inject.Provider<ServerPropertiesPreferences> serverProperties, javax.inject.Provider<NowApiClient> apiClient,
      javax.inject.Provider<ServiceNow> serviceNow, javax.inject.Provider<PerformanceTraceLogger> tracker,
      javax.inject.Provider<DeviceSecurityValidator> securityValidator) {
    return new EnvironmentsViewModelFactory(environmentRepository, userRepository, clientRepository, apiVersion, serverProperties, apiClient, serviceNow, tracker, securityValidator);
  }

  /**
   * The argument order must match the AddEnvironmentViewModel constructor. The four providers are
   * forwarded as they are, so a caller can pass ready objects for the five eager dependencies and
   * still leave the other four lazy.
   */
  public static AddEnvironmentViewModel provideInstance(
      EnvironmentRepository environmentRepository, javax.inject.Provider<UserRepository> userRepository,
      ClientRepository clientRepository, javax.inject.Provider<ApiVersion> apiVersion,
      javax.inject.Provider<ServerPropertiesPreferences> serverProperties, javax.inject.Provider<NowApiClient> apiClient,
      ServiceNow serviceNow, PerformanceTraceLogger tracker,
      DeviceSecurityValidator securityValidator) {
    return new AddEnvironmentViewModel(environmentRepository, userRepository, clientRepository, apiVersion, serverProperties, apiClient, serviceNow, tracker, securityValidator);
  }
}
