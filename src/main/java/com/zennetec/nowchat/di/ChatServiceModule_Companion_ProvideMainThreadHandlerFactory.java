/*
 * Supplies an android.os.Handler from ChatServiceModule.Companion.provideMainThreadHandler; with
 * no dependencies, create() hands every caller the same holder-held factory.
 */
package com.zennetec.nowchat.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_Companion_ProvideMainThreadHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    // Each get() calls the companion again; this factory does not hold one Handler for reuse.
    return provideMainThreadHandler();
  }

  /**
   * Returns the single INSTANCE rather than allocating a new factory.
   */
  public static ChatServiceModule_Companion_ProvideMainThreadHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideMainThreadHandler() {
    // The Handler comes from the companion and is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideMainThreadHandler());
  }

  private static final class InstanceHolder {
    private static final ChatServiceModule_Companion_ProvideMainThreadHandlerFactory INSTANCE = new ChatServiceModule_Companion_ProvideMainThreadHandlerFactory();
  }
}
