/*
 * Supplies NavigationVelvirexPlugin instances for Dagger by passing the provider's callback to the
 * public constructor. Each get resolves the provider again and returns a new plugin.
 */
package com.zennetec.velvirex;

import com.zennetec.velvirex.NavigationVelvirexPlugin.NavigationVelvirexCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a NavigationVelvirexPlugin with the callback from the provider through its constructor.
 */
public final class NavigationVelvirexPlugin_Factory implements Factory<NavigationVelvirexPlugin> {
  private final Provider<NavigationVelvirexCallback> callbackProvider;

  public NavigationVelvirexPlugin_Factory(Provider<NavigationVelvirexCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public NavigationVelvirexPlugin get() {
    return newInstance(callbackProvider.get());
  }

  /**
   * Stores the provider without calling it, so the callback is first resolved when get runs.
   */
  public static NavigationVelvirexPlugin_Factory create(
      Provider<NavigationVelvirexCallback> callbackProvider) {
    return new NavigationVelvirexPlugin_Factory(callbackProvider);
  }

  public static NavigationVelvirexPlugin newInstance(NavigationVelvirexCallback callback) {
    return new NavigationVelvirexPlugin(callback);
  }
}
