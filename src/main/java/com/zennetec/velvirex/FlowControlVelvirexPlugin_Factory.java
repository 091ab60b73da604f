package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.FlowControlVelvirexPlugin.FlowControlVelvirexCallback;

import fg.e_2;

import sh.a_2;

/**
 * Builds a FlowControlVelvirexPlugin and then injects its fields from the providers.
 */
public final class FlowControlVelvirexPlugin_Factory implements e_2<FlowControlVelvirexPlugin> {
  private final a_2<Gson> gsonProvider;

  private final a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider;

  public FlowControlVelvirexPlugin_Factory(a_2<Gson> gsonProvider,
      a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.flowControlVelvirexCallbackProvider = flowControlVelvirexCallbackProvider;
  }

  @Override
  public FlowControlVelvirexPlugin get() {
    // The plugin has no constructor arguments, so its fields are set after creation.
    FlowControlVelvirexPlugin instance = newInstance();
    FlowControlVelvirexPlugin_MembersInjector.injectGson(instance, gsonProvider.get());
    // Each get() asks both providers again, so a new plugin gets whatever they supply at that
    // moment.
    FlowControlVelvirexPlugin_MembersInjector.injectFlowControlVelvirexCallback(instance, flowControlVelvirexCallbackProvider.get());
    return instance;
  }

  public static FlowControlVelvirexPlugin_Factory create(a_2<Gson> gsonProvider,
      a_2<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    return new FlowControlVelvirexPlugin_Factory(gsonProvider, flowControlVelvirexCallbackProvider);
  }

  public static FlowControlVelvirexPlugin newInstance() {
    return new FlowControlVelvirexPlugin();
  }
}
