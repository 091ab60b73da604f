/*
 * Supplies MessageVelvirexPlugin instances for Dagger by passing the provider's callback into the
 * constructor, so each plugin holds its callback from creation. Every get asks the provider again
 * and builds a new plugin.
 */
package com.zennetec.velvirex;

import com.zennetec.velvirex.MessageVelvirexPlugin.MessageVelvirexCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a MessageVelvirexPlugin with the callback from the provider through its constructor.
 */
public final class MessageVelvirexPlugin_Factory implements Factory<MessageVelvirexPlugin> {
  private final Provider<MessageVelvirexCallback> callbackProvider;

  public MessageVelvirexPlugin_Factory(Provider<MessageVelvirexCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public MessageVelvirexPlugin get() {
    return newInstance(callbackProvider.get());
  }

  /**
   * Keeps the provider unresolved; the callback is fetched only when get runs.
   */
  public static MessageVelvirexPlugin_Factory create(
      Provider<MessageVelvirexCallback> callbackProvider) {
    return new MessageVelvirexPlugin_Factory(callbackProvider);
  }

  public static MessageVelvirexPlugin newInstance(MessageVelvirexCallback callback) {
    return new MessageVelvirexPlugin(callback);
  }
}
