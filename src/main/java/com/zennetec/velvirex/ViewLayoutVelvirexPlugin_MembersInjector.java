/*
 * Writes the Gson and callback fields into an already-built ViewLayoutVelvirexPlugin, reaching its
 * package-private fields from the same package. injectMembers takes one value from each provider
 * per call. The static setters let the factory inject without an injector instance.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewLayoutVelvirexPlugin_MembersInjector implements MembersInjector<ViewLayoutVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider;

  public ViewLayoutVelvirexPlugin_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    this.gsonProvider = gsonProvider;
    this.callbackProvider = callbackProvider;
  }

  public static MembersInjector<ViewLayoutVelvirexPlugin> create(Provider<Gson> gsonProvider,
      Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    return new ViewLayoutVelvirexPlugin_MembersInjector(gsonProvider, callbackProvider);
  }

  public void injectMembers(ViewLayoutVelvirexPlugin instance) {
    injectGson(instance, gsonProvider.get());
    injectCallback(instance, callbackProvider.get());
  }

  public static void injectGson(ViewLayoutVelvirexPlugin instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCallback(ViewLayoutVelvirexPlugin instance,
      ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback callback) {
    // Replaces any callback set earlier through setViewLayoutVelvirexCallback, and the reverse
    // also holds.
    instance.callback = callback;
  }
}
