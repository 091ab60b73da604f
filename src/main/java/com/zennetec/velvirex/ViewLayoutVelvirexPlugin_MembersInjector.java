package com.zennetec.velvirex;

import com.google.gson.Gson;

import dg.b_2;

import sh.a_2;

public final class ViewLayoutVelvirexPlugin_MembersInjector implements b_2<ViewLayoutVelvirexPlugin> {
  private final a_2<Gson> gsonProvider;

  private final a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider;

  public ViewLayoutVelvirexPlugin_MembersInjector(a_2<Gson> gsonProvider,
      a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    this.gsonProvider = gsonProvider;
    this.callbackProvider = callbackProvider;
  }

  public static b_2<ViewLayoutVelvirexPlugin> create(a_2<Gson> gsonProvider,
      a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    return new ViewLayoutVelvirexPlugin_MembersInjector(gsonProvider, callbackProvider);
  }

  /**
   * Both providers are queried on every call, so each injection takes whatever the providers
   * return at that moment.
   */
  public void injectMembers(ViewLayoutVelvirexPlugin instance) {
    injectGson(instance, gsonProvider.get());
    injectCallback(instance, callbackProvider.get());
  }

  public static void injectGson(ViewLayoutVelvirexPlugin instance, Gson gson) {
    // Writes the package-private field directly, so this injector must stay in the plugin's
    // package.
    instance.gson = gson;
  }

  public static void injectCallback(ViewLayoutVelvirexPlugin instance,
      ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback callback) {
    instance.callback = callback;
  }
}
