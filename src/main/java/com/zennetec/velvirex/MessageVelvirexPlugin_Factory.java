package com.zennetec.velvirex;

import com.zennetec.velvirex.MessageVelvirexPlugin.MessageVelvirexCallback;

import fg.e_2;

import sh.a_2;

/**
 * Creates a MessageVelvirexPlugin with the callback from the provider through its constructor.
 */
public final class MessageVelvirexPlugin_Factory implements e_2<MessageVelvirexPlugin> {
  private final a_2<MessageVelvirexCallback> callbackProvider;

  public MessageVelvirexPlugin_Factory(a_2<MessageVelvirexCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public MessageVelvirexPlugin get() {
    // A new callback is fetched on every get().
    return newInstance(callbackProvider.get());
  }

  public static MessageVelvirexPlugin_Factory create(
      a_2<MessageVelvirexCallback> callbackProvider) {
    return new MessageVelvirexPlugin_Factory(callbackProvider);
  }

  public static MessageVelvirexPlugin newInstance(MessageVelvirexCallback callback) {
    return new MessageVelvirexPlugin(callback);
  }
}
