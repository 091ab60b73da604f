/*
 * Supplies a java.util.Random from the static ChatRepoModule.provideRandom; with no dependencies,
 * create() always returns the same holder-held factory.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class ChatRepoModule_ProvideRandomFactory implements Factory<Random> {
  @Override
  public Random get() {
    // Calls the module each time; sharing a single Random is not arranged here.
    return provideRandom();
  }

  public static ChatRepoModule_ProvideRandomFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Random provideRandom() {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideRandom());
  }

  private static final class InstanceHolder {
    private static final ChatRepoModule_ProvideRandomFactory INSTANCE = new ChatRepoModule_ProvideRandomFactory();
  }
}
