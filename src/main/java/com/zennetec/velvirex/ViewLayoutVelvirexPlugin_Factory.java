package com.zennetec.velvirex;

import com.google.gson.Gson;

import fg.e_2;

import sh.a_2;

public final class ViewLayoutVelvirexPlugin_Factory implements e_2<ViewLayoutVelvirexPlugin> {
  private final a_2<Gson> gsonProvider;

  private final a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider;

  public ViewLayoutVelvirexPlugin_Factory(a_2<Gson> gsonProvider,
      a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    this.gsonProvider = gsonProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public ViewLayoutVelvirexPlugin get() {
    // Fields are injected after construction, so the plugin has null gson and callback until both
    // calls below have run.
    ViewLayoutVelvirexPlugin instance = newInstance();
    ViewLayoutVelvirexPlugin_MembersInjector.injectGson(instance, gsonProvider.get());
    ViewLayoutVelvirexPlugin_MembersInjector.injectCallback(instance, callbackProvider.get());
    return instance;
  }

  public static ViewLayoutVelvirexPlugin_Factory create(a_2<Gson> gsonProvider,
      a_2<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    return new ViewLayoutVelvirexPlugin_Factory(gsonProvider, callbackProvider);
  }

  /**
   * Builds a bare plugin with nothing injected.
   */
  public static ViewLayoutVelvirexPlugin newInstance() {
    return new ViewLayoutVelvirexPlugin();
  }
}
