/*
 * Dagger factory for VelvirexBridge from a Gson provider and a VelvirexPluginRegistry provider,
 * where each get() builds a new bridge from fresh provider values. newInstance takes the registry
 * as Object and casts it, so any other type fails there with a ClassCastException.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelvirexBridge_Factory implements Factory<VelvirexBridge> {
  private final Provider<Gson> gsonProvider;

  private final Provider<VelvirexPluginRegistry> pluginRegistryProvider;

  public VelvirexBridge_Factory(Provider<Gson> gsonProvider,
      Provider<VelvirexPluginRegistry> pluginRegistryProvider) {
    this.gsonProvider = gsonProvider;
    this.pluginRegistryProvider = pluginRegistryProvider;
  }

  @Override
  public VelvirexBridge get() {
    return newInstance(gsonProvider.get(), pluginRegistryProvider.get());
  }

  public static VelvirexBridge_Factory create(Provider<Gson> gsonProvider,
      Provider<VelvirexPluginRegistry> pluginRegistryProvider) {
    return new VelvirexBridge_Factory(gsonProvider, pluginRegistryProvider);
  }

  public static VelvirexBridge newInstance(Gson gson, Object pluginRegistry) {
    return new VelvirexBridge(gson, (VelvirexPluginRegistry) pluginRegistry);
  }
}
