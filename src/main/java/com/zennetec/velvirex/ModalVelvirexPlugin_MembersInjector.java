/*
 * Writes Gson and the modal callback into a ModalVelvirexPlugin that already exists. injectMembers
 * fetches fresh values from both providers each time it runs. The static setters take values
 * directly and are also used by the factory. The target fields are package-private, which ties
 * this class to the plugin's package.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.zennetec.velvirex.ModalVelvirexPlugin.ModalVelvirexCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible fields of a ModalVelvirexPlugin created elsewhere.
 */
public final class ModalVelvirexPlugin_MembersInjector implements MembersInjector<ModalVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider;

  public ModalVelvirexPlugin_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.modalVelvirexCallbackProvider = modalVelvirexCallbackProvider;
  }

  public static MembersInjector<ModalVelvirexPlugin> create(Provider<Gson> gsonProvider,
      Provider<ModalVelvirexCallback> modalVelvirexCallbackProvider) {
    return new ModalVelvirexPlugin_MembersInjector(gsonProvider, modalVelvirexCallbackProvider);
  }

  /**
   * Gson is set first, then the callback. A second call overwrites both with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(ModalVelvirexPlugin instance) {
    injectGson(instance, gsonProvider.get());
    injectModalVelvirexCallback(instance, modalVelvirexCallbackProvider.get());
  }

  public static void injectGson(ModalVelvirexPlugin instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Stores the argument unchecked, so a null callback is kept as null.
   */
  public static void injectModalVelvirexCallback(ModalVelvirexPlugin instance,
      ModalVelvirexCallback modalVelvirexCallback) {
    instance.modalVelvirexCallback = modalVelvirexCallback;
  }
}
