/*
 * Dagger factory that builds AttachmentVelvirexPlugin from a Gson provider and a callback
 * provider. Each get() asks both providers again and creates a new plugin, so instances are shared
 * only if the providers or an enclosing scope arrange it. create wraps the two providers, and
 * newInstance builds a plugin directly from ready values.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentVelvirexPlugin_Factory implements Factory<AttachmentVelvirexPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<AttachmentVelvirexPlugin.AttachmentVelvirexCallback> attachmentVelvirexCallbackProvider;

  public AttachmentVelvirexPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<AttachmentVelvirexPlugin.AttachmentVelvirexCallback> attachmentVelvirexCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.attachmentVelvirexCallbackProvider = attachmentVelvirexCallbackProvider;
  }

  @Override
  public AttachmentVelvirexPlugin get() {
    // Both providers are read on every call, in constructor order: Gson first, then the callback.
    return newInstance(gsonProvider.get(), attachmentVelvirexCallbackProvider.get());
  }

  public static AttachmentVelvirexPlugin_Factory create(Provider<Gson> gsonProvider,
      Provider<AttachmentVelvirexPlugin.AttachmentVelvirexCallback> attachmentVelvirexCallbackProvider) {
    return new AttachmentVelvirexPlugin_Factory(gsonProvider, attachmentVelvirexCallbackProvider);
  }

  public static AttachmentVelvirexPlugin newInstance(Gson gson,
      AttachmentVelvirexPlugin.AttachmentVelvirexCallback attachmentVelvirexCallback) {
    return new AttachmentVelvirexPlugin(gson, attachmentVelvirexCallback);
  }
}
