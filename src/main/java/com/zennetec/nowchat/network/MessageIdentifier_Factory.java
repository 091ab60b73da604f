/*
 * Dagger factory that produces a MessageIdentifier from a map of message templates keyed by
 * MessageType. It fetches that map from its provider on every get call.
 */
package com.zennetec.nowchat.network;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MessageIdentifier from the message templates.
 */
public final class MessageIdentifier_Factory implements Factory<MessageIdentifier> {
  private final Provider<Map<MessageType, Map<String, Object>>> templateMapProvider;

  public MessageIdentifier_Factory(Provider<Map<MessageType, Map<String, Object>>> templateMapProvider) {
    this.templateMapProvider = templateMapProvider;
  }

  @Override
  public MessageIdentifier get() {
    return newInstance(templateMapProvider.get());
  }

  public static MessageIdentifier_Factory create(Provider<Map<MessageType, Map<String, Object>>> templateMapProvider) {
    return new MessageIdentifier_Factory(templateMapProvider);
  }

  /**
   * Constructs the identifier directly from a template map that is already built, without going
   * through the provider.
   */
  public static MessageIdentifier newInstance(Map<MessageType, Map<String, Object>> templateMap) {
    return new MessageIdentifier(templateMap);
  }
}
