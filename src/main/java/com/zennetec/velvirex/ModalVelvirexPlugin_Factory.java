/*
 * Supplies ModalVelvirexPlugin instances for Dagger. get constructs the plugin with its
 * no-argument constructor, then sets Gson and the modal callback through the members injector's
 * static setters, asking each provider once per call. create only stores the providers, so neither
 * is resolved before the first get.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.ModalVelvirexPlugin.ModalVelvirexCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ModalVelvirexPlugin and then injects Gson and the modal callback.
 */
public final class ModalVelvirexPlugin_Factory implements Factory<ModalVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider;

  public ModalVelvirexPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.modalVelvirexCallbackProvider = modalVelvirexCallbackProvider;
  }

  @Override
  public ModalVelvirexPlugin get() {
    // Both fields are null between construction and the two setters, so the plugin must not handle
    // messages before get returns.
    ModalVelvirexPlugin instance = newInstance();
    ModalVelvirexPlugin_MembersInjector.injectGson(instance, gsonProvider.get());
    ModalVelvirexPlugin_MembersInjector.injectModalVelvirexCallback(instance, modalVelvirexCallbackProvider.get());
    return instance;
  }

  public static ModalVelvirexPlugin_Factory create(Provider<Gson> gsonProvider,
      Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    return new ModalVelvirexPlugin_Factory(gsonProvider, modalVelvirexCallbackProvider);
  }

  public static ModalVelvirexPlugin newInstance() {
    return new ModalVelvirexPlugin();
  }
}
