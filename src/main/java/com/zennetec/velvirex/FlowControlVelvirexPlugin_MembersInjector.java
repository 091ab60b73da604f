/*
 * Assigns Gson and the flow-control callback to a FlowControlVelvirexPlugin that already exists.
 * injectMembers pulls a fresh value from each provider on every call. The static inject methods
 * take ready values and are shared with the factory. The fields they write are package-private,
 * which is why this class sits in the plugin's package.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.FlowControlVelvirexPlugin.FlowControlVelvirexCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible fields of a FlowControlVelvirexPlugin created elsewhere.
 */
public final class FlowControlVelvirexPlugin_MembersInjector implements MembersInjector<FlowControlVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider;

  public FlowControlVelvirexPlugin_MembersInjector(Provider<Gson> gsonProvider,
      Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.flowControlVelvirexCallbackProvider = flowControlVelvirexCallbackProvider;
  }

  public static MembersInjector<FlowControlVelvirexPlugin> create(Provider<Gson> gsonProvider,
      Provider<FlowControlVelvirexCallback> flowControlVelvirexCallbackProvider) {
    return new FlowControlVelvirexPlugin_MembersInjector(gsonProvider, flowControlVelvirexCallbackProvider);
  }

  /**
   * Gson is set before the callback. Calling this again replaces both fields with the providers'
   * current values.
   */
  @Override
  public void injectMembers(FlowControlVelvirexPlugin instance) {
    injectGson(instance, gsonProvider.get());
    injectFlowControlVelvirexCallback(instance, flowControlVelvirexCallbackProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument is stored as is.
   */
  public static void injectGson(FlowControlVelvirexPlugin instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectFlowControlVelvirexCallback(FlowControlVelvirexPlugin instance,
      FlowControlVelvirexCallback flowControlVelvirexCallback) {
    instance.flowControlVelvirexCallback = flowControlVelvirexCallback;
  }
}
