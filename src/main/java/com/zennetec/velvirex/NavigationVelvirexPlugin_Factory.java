package com.zennetec.velvirex;

import com.zennetec.velvirex.NavigationVelvirexPlugin.NavigationVelvirexCallback;

import fg.e_2;

import sh.a_2;

/**
 * Creates a NavigationVelvirexPlugin with the callback from the provider through its constructor.
 */
public final class NavigationVelvirexPlugin_Factory implements e_2<NavigationVelvirexPlugin> {
  private final a_2<NavigationVelvirexCallback> callbackProvider;

  public NavigationVelvirexPlugin_Factory(a_2<NavigationVelvirexCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public NavigationVelvirexPlugin get() {
    // A callback is fetched from the provider on each get().
    return newInstance(callbackProvider.get());
  }

  public static NavigationVelvirexPlugin_Factory create(
      a_2<NavigationVelvirexCallback> callbackProvider) {
    return new NavigationVelvirexPlugin_Factory(callbackProvider);
  }

  public static NavigationVelvirexPlugin newInstance(NavigationVelvirexCallback callback) {
    return new NavigationVelvirexPlugin(callback);
  }
}
