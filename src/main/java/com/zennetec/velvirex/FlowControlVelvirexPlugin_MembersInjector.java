package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.FlowControlVelvirexPlugin.FlowControlVelvirexCallback;

import dg.b_2;

import sh.a_2;

/**
 * Sets the package-visible fields of a FlowControlVelvirexPlugin created elsewhere.
 */
public final class FlowControlVelvirexPlugin_MembersInjector implements b_2<FlowControlVelvirexPlugin> {
  private final a_2<Gson> gsonProvider;

  private final a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider;

  public FlowControlVelvirexPlugin_MembersInjector(a_2<Gson> gsonProvider,
      a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.flowControlVelvirexCallbackProvider = flowControlVelvirexCallbackProvider;
  }

  public static b_2<FlowControlVelvirexPlugin> create(a_2<Gson> gsonProvider,
      a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    return new FlowControlVelvirexPlugin_MembersInjector(gsonProvider, flowControlVelvirexCallbackProvider);
  }

  @Override
  public void injectMembers(FlowControlVelvirexPlugin instance) {
    // Gson is injected before the callback; neither setter checks for null.
    injectGson(instance, gsonProvider.get());
    injectFlowControlVelvirexCallback(instance, flowControlVelvirexCallbackProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance.
   */
  public static void injectGson(FlowControlVelvirexPlugin instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFlowControlVelvirexCallback(FlowControlVelvirexPlugin instance,
      FlowControlVelvirexCallback flowControlVelvirexCallback) {
    instance.flowControlVelvirexCallback = flowControlVelvirexCallback;
  }
}
