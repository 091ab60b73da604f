/*
 * Supplies an android.os.Handler from ChatServiceModule.provideMainThreadHandler, which has no
 * dependencies.
 */
package com.zennetec.nowchat.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_ProvideMainThreadHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideMainThreadHandler();
  }

  public static ChatServiceModule_ProvideMainThreadHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideMainThreadHandler() {
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMainThreadHandler());
  }

  /**
   * The JVM initializes this holder once, lazily and thread-safely, so every create call shares
   * one factory.
   */
  private static final class InstanceHolder {
    private static final ChatServiceModule_ProvideMainThreadHandlerFactory INSTANCE = new ChatServiceModule_ProvideMainThreadHandlerFactory();
  }
}
