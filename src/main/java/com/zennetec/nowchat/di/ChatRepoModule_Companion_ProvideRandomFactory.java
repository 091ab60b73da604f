/*
 * Supplies a Random from ChatRepoModule.Companion with no inputs, and throws a
 * NullPointerException if the module returns null.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class ChatRepoModule_Companion_ProvideRandomFactory implements Factory<Random> {
  @Override
  public Random get() {
    return provideRandom();
  }

  public static ChatRepoModule_Companion_ProvideRandomFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Random provideRandom() {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideRandom());
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the holder's first use by create(), and shared because the factory has no
     * state.
     */
    private static final ChatRepoModule_Companion_ProvideRandomFactory INSTANCE = new ChatRepoModule_Companion_ProvideRandomFactory();
  }
}
