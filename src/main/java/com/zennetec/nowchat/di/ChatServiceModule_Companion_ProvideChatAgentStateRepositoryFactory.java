/*
 * Supplies a ChatAgentStateRepository from
 * ChatServiceModule.Companion.provideChatAgentStateRepository; it needs no injected inputs, so the
 * factory itself is a shared singleton.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_Companion_ProvideChatAgentStateRepositoryFactory implements Factory<ChatAgentStateRepository> {
  @Override
  public ChatAgentStateRepository get() {
    // Each get() calls the companion again; this factory does not keep one repository for reuse.
    return provideChatAgentStateRepository();
  }

  public static ChatServiceModule_Companion_ProvideChatAgentStateRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatAgentStateRepository provideChatAgentStateRepository() {
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideChatAgentStateRepository());
  }

  /**
   * Initialized on first access through create(), so INSTANCE is not built until the factory is
   * needed.
   */
  private static final class InstanceHolder {
    private static final ChatServiceModule_Companion_ProvideChatAgentStateRepositoryFactory INSTANCE = new ChatServiceModule_Companion_ProvideChatAgentStateRepositoryFactory();
  }
}
