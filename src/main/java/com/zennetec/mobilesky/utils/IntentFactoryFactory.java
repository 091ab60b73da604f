/*
 * Dagger factory for IntentFactory. Each get() takes the current sdk and CustomTabsSettings from
 * the two providers and constructs a new IntentFactory. create() only wraps the providers, and
 * newInstance() builds directly from ready values.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.ServiceNow;

import app.blackberry.CustomTabsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentFactoryFactory implements Factory<com.zennetec.mobilesky.utils.IntentFactory> {
  private final Provider<ServiceNow> sdkProvider;

  private final Provider<CustomTabsSettings> policyProvider;

  public IntentFactoryFactory(Provider<ServiceNow> sdkProvider,
                              Provider<CustomTabsSettings> policyProvider) {
    this.sdkProvider = sdkProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public IntentFactory get() {
    return newInstance(sdkProvider.get(), policyProvider.get());
  }

  public static IntentFactoryFactory create(Provider<ServiceNow> sdkProvider,
                                            Provider<CustomTabsSettings> policyProvider) {
    return new IntentFactoryFactory(sdkProvider, policyProvider);
  }

  public static IntentFactory newInstance(ServiceNow sdk, CustomTabsSettings mamPolicy) {
    return new IntentFactory(sdk, mamPolicy);
  }
}
