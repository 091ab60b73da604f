/*
 * Assembles ConversationHistoryTransformer for Dagger by resolving a MessageIdentifier and a
 * MessageDataToConversationItemTransformer on each get() and passing them through newInstance to
 * the constructor, which produces a new transformer on every call. Both dependencies are fetched
 * eagerly, so building the transformer also builds or fetches them.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationHistoryTransformer_Factory implements Factory<ConversationHistoryTransformer> {
  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  public ConversationHistoryTransformer_Factory(
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
  }

  @Override
  public ConversationHistoryTransformer get() {
    // Argument order matches the constructor, with the identifier first and the item transformer
    // second.
    return newInstance(messageIdentifierProvider.get(), messageDataToConversationItemTransformerProvider.get());
  }

  public static ConversationHistoryTransformer_Factory create(
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider) {
    return new ConversationHistoryTransformer_Factory(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
  }

  /**
   * Called by get(), and usable directly when both dependencies are already at hand.
   */
  public static ConversationHistoryTransformer newInstance(MessageIdentifier messageIdentifier,
      MessageDataToConversationItemTransformer messageDataToConversationItemTransformer) {
    return new ConversationHistoryTransformer(messageIdentifier, messageDataToConversationItemTransformer);
  }
}
