package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.ModalVelvirexPlugin.ModalVelvirexCallback;

import dg.b_2;

import sh.a_2;

/**
 * Sets the package-visible fields of a ModalVelvirexPlugin created elsewhere.
 */
public final class ModalVelvirexPlugin_MembersInjector implements b_2<ModalVelvirexPlugin> {
  private final a_2<Gson> gsonProvider;

  private final a_2<ModalVelvirexCallback> modalVelvirexCallbackProvider;

  public ModalVelvirexPlugin_MembersInjector(a_2<Gson> gsonProvider,
      a_2<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.modalVelvirexCallbackProvider = modalVelvirexCallbackProvider;
  }

  public static b_2<ModalVelvirexPlugin> create(a_2<Gson> gsonProvider,
      a_2<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    return new ModalVelvirexPlugin_MembersInjector(gsonProvider, modalVelvirexCallbackProvider);
  }

  @Override
  public void injectMembers(ModalVelvirexPlugin instance) {
    // Each call fetches new values from both providers.
    injectGson(instance, gsonProvider.get());
    injectModalVelvirexCallback(instance, modalVelvirexCallbackProvider.get());
  }

  /**
   * Static so the factory can inject without an injector instance.
   */
  public static void injectGson(ModalVelvirexPlugin instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectModalVelvirexCallback(ModalVelvirexPlugin instance,
      ModalVelvirexCallback modalVelvirexCallback) {
    instance.modalVelvirexCallback = modalVelvirexCallback;
  }
}
