package com.zennetec.velvirex;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link CameraVelvirexPlugin}. This allows Dagger to inject the
 * VelvirexBridge instance used by the plugin.
 */
public final class CameraVelvirexPlugin_MembersInjector implements MembersInjector<CameraVelvirexPlugin> {

  // The VelvirexBridge provider used for field injection
  private final Provider<VelvirexBridge> velvirexBridgeProvider;

  public CameraVelvirexPlugin_MembersInjector(Provider<VelvirexBridge> velvirexBridgeProvider) {
    this.velvirexBridgeProvider = velvirexBridgeProvider;
  }

  /**
   * Only stores the provider. The bridge is not resolved until the Lazy is first used.
   */
  public static MembersInjector<CameraVelvirexPlugin> create(
      Provider<VelvirexBridge> velvirexBridgeProvider) {
    return new CameraVelvirexPlugin_MembersInjector(velvirexBridgeProvider);
  }

  public static void injectVelvirexBridge(CameraVelvirexPlugin instance,
      Lazy<VelvirexBridge> velvirexBridge) {
    // Writes the package-private field directly, so the field must stay non-private.
    instance.velvirexBridge = velvirexBridge;
  }

  @Override
  public void injectMembers(CameraVelvirexPlugin instance) {
    // Each call wraps the provider in a new Lazy, so separate injections don't share one memoized
    // bridge.
    injectVelvirexBridge(instance, DoubleCheck.lazy(velvirexBridgeProvider));
  }
}
