/*
 * Supplies a ChatAgentStateRepository from ChatServiceModule.provideChatAgentStateRepository,
 * which takes no arguments, so the factory stores no providers.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_ProvideChatAgentStateRepositoryFactory implements Factory<ChatAgentStateRepository> {
  @Override
  public ChatAgentStateRepository get() {
    return provideChatAgentStateRepository();
  }

  public static ChatServiceModule_ProvideChatAgentStateRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatAgentStateRepository provideChatAgentStateRepository() {
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideChatAgentStateRepository());
  }

  /**
   * The JVM initializes this holder once, thread-safely, on first access, so create returns the
   * same factory every time.
   */
  private static final class InstanceHolder {
    private static final ChatServiceModule_ProvideChatAgentStateRepositoryFactory INSTANCE = new ChatServiceModule_ProvideChatAgentStateRepositoryFactory();
  }
}
