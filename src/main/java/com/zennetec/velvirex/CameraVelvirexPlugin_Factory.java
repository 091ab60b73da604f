package com.zennetec.velvirex;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory}
 * for {@link CameraVelvirexPlugin} which allows Dagger to construct CameraVelvirexPlugin
 * instances from a {@link CameraVelvirexPlugin.CameraVelvirexCallback}. Also executes field
 * injections, please see {@link CameraVelvirexPlugin#velvirexBridge}.
 */
public final class CameraVelvirexPlugin_Factory implements Factory<CameraVelvirexPlugin> {

  // The callback used to launch the barcode scanner
  private final Provider<CameraVelvirexPlugin.CameraVelvirexCallback> callbackProvider;

  // The VelvirexBridge, injected lazily into the plugin's field
  private final Provider<VelvirexBridge> velvirexBridgeProvider;

  public CameraVelvirexPlugin_Factory(
      Provider<CameraVelvirexPlugin.CameraVelvirexCallback> callbackProvider,
      Provider<VelvirexBridge> velvirexBridgeProvider) {
    this.callbackProvider = callbackProvider;
    this.velvirexBridgeProvider = velvirexBridgeProvider;
  }

  public static CameraVelvirexPlugin_Factory create(
      Provider<CameraVelvirexPlugin.CameraVelvirexCallback> callbackProvider,
      Provider<VelvirexBridge> velvirexBridgeProvider) {
    return new CameraVelvirexPlugin_Factory(callbackProvider, velvirexBridgeProvider);
  }

  /**
   * Skips field injection. A plugin made here has a null velvirexBridge unless it is injected
   * separately.
   */
  public static CameraVelvirexPlugin newInstance(CameraVelvirexPlugin.CameraVelvirexCallback cameraVelvirexCallback) {
    return new CameraVelvirexPlugin(cameraVelvirexCallback);
  }

  @Override
  public CameraVelvirexPlugin get() {
    // The bridge is injected after construction, so velvirexBridge is null inside the constructor.
    CameraVelvirexPlugin instance =newInstance(callbackProvider.get());
    // Wraps the provider in a memoizing Lazy, so the bridge is resolved on first use. This breaks
    // the construction cycle with the bridge.
    CameraVelvirexPlugin_MembersInjector.injectVelvirexBridge(instance, DoubleCheck.lazy(velvirexBridgeProvider));
    return instance;
  }
}
