/*
 * A Dagger factory that builds ViewLayoutVelvirexPlugin with its no-argument constructor and then
 * fills gson and callback through the members injector's static setters. Every get call makes a
 * new plugin and asks both providers again.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewLayoutVelvirexPlugin_Factory implements Factory<ViewLayoutVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider;

  public ViewLayoutVelvirexPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    this.gsonProvider = gsonProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public ViewLayoutVelvirexPlugin get() {
    // Construction and injection are separate steps because the fields aren't constructor
    // parameters. The plugin is complete only after both inject calls.
    ViewLayoutVelvirexPlugin instance = newInstance();
    ViewLayoutVelvirexPlugin_MembersInjector.injectGson(instance, gsonProvider.get());
    ViewLayoutVelvirexPlugin_MembersInjector.injectCallback(instance, callbackProvider.get());
    return instance;
  }

  public static ViewLayoutVelvirexPlugin_Factory create(Provider<Gson> gsonProvider,
      Provider<ViewLayoutVelvirexPlugin.ViewLayoutVelvirexCallback> callbackProvider) {
    return new ViewLayoutVelvirexPlugin_Factory(gsonProvider, callbackProvider);
  }

  public static ViewLayoutVelvirexPlugin newInstance() {
    return new ViewLayoutVelvirexPlugin();
  }
}
