/*
 * Produces FlowControlVelvirexPlugin instances for Dagger. It calls the no-argument constructor,
 * then sets gson and the callback through the members injector's static setters. Each get asks
 * both providers once, so whether plugins share a Gson or a callback depends on how those
 * providers are scoped.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.FlowControlVelvirexPlugin.FlowControlVelvirexCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FlowControlVelvirexPlugin and then injects its fields from the providers.
 */
public final class FlowControlVelvirexPlugin_Factory implements Factory<FlowControlVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider;

  public FlowControlVelvirexPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.flowControlVelvirexCallbackProvider = flowControlVelvirexCallbackProvider;
  }

  @Override
  public FlowControlVelvirexPlugin get() {
    // The plugin's fields stay null until both setters below have run, so it must not handle
    // messages before get returns.
    FlowControlVelvirexPlugin instance = newInstance();
    FlowControlVelvirexPlugin_MembersInjector.injectGson(instance, gsonProvider.get());
    FlowControlVelvirexPlugin_MembersInjector.injectFlowControlVelvirexCallback(instance, flowControlVelvirexCallbackProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; neither is resolved until get runs.
   */
  public static FlowControlVelvirexPlugin_Factory create(Provider<Gson> gsonProvider,
      Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    return new FlowControlVelvirexPlugin_Factory(gsonProvider, flowControlVelvirexCallbackProvider);
  }

  public static FlowControlVelvirexPlugin newInstance() {
    return new FlowControlVelvirexPlugin();
  }
}
