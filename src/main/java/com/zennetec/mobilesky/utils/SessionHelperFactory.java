/*
 * Dagger factory for ReauthHandler: each get() asks the provider for the sdk and constructs a new
 * ReauthHandler, while newInstance builds one directly from a given sdk.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionHelperFactory implements Factory<ReauthHandler> {
  private final Provider<ServiceNow> sdkProvider;

  public SessionHelperFactory(Provider<ServiceNow> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ReauthHandler get() {
    return newInstance(sdkProvider.get());
  }

  public static SessionHelperFactory create(Provider<ServiceNow> sdkProvider) {
    return new SessionHelperFactory(sdkProvider);
  }

  public static ReauthHandler newInstance(ServiceNow sdk) {
    return new ReauthHandler(sdk);
  }
}
