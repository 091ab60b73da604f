/*
 * Dagger factory for OfflineInterceptor. create captures the ConnectivityMonitor provider, and get
 * resolves it and passes the monitor to newInstance, which calls the package-private constructor.
 * The interceptor keeps that monitor and asks it on every request.
 */
package com.zennetec.sdk.rest;

import com.zennetec.sdk.ConnectivityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineInterceptorFactory implements Factory<OfflineInterceptor> {
  private final Provider<ConnectivityMonitor> networkMonitorProvider;

  public OfflineInterceptorFactory(Provider<ConnectivityMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static OfflineInterceptorFactory create(Provider<ConnectivityMonitor> networkMonitorProvider) {
    return new OfflineInterceptorFactory(networkMonitorProvider);
  }

  public static OfflineInterceptor newInstance(ConnectivityMonitor networkMonitor) {
    return new OfflineInterceptor(networkMonitor);
  }

  @Override
  public OfflineInterceptor get() {
    return newInstance(networkMonitorProvider.get());
  }
}
