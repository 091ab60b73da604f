/*
 * Supplies an Executor from the static ChatRepoModule.providesExecutor rather than its companion;
 * having no dependencies, it hands out one shared factory.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ChatRepoModule_ProvidesExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    // No caching here: each call asks the module again.
    return providesExecutor();
  }

  public static ChatRepoModule_ProvidesExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor providesExecutor() {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.providesExecutor());
  }

  private static final class InstanceHolder {
    private static final ChatRepoModule_ProvidesExecutorFactory INSTANCE = new ChatRepoModule_ProvidesExecutorFactory();
  }
}
