/*
 * Supplies an Executor from the ChatRepoModule companion object; it needs no dependencies, so one
 * shared factory instance serves every caller.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ChatRepoModule_Companion_ProvidesExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return providesExecutor();
  }

  public static ChatRepoModule_Companion_ProvidesExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor providesExecutor() {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.providesExecutor());
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and JVM class initialization
   * makes that construction happen once.
   */
  private static final class InstanceHolder {
    private static final ChatRepoModule_Companion_ProvidesExecutorFactory INSTANCE = new ChatRepoModule_Companion_ProvidesExecutorFactory();
  }
}
