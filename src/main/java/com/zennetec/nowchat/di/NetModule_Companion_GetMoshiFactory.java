/*
 * Supplies the Moshi binding straight from NetModule.Companion.getMoshi. The factory takes no
 * inputs, so one shared instance of it is enough.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_Companion_GetMoshiFactory implements Factory<Moshi> {
  /**
   * The holder class is initialized on the first create() call, which builds the singleton lazily
   * without locking.
   */
  private static final class InstanceHolder {
    private static final NetModule_Companion_GetMoshiFactory INSTANCE = new NetModule_Companion_GetMoshiFactory();
  }

  public static NetModule_Companion_GetMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi getMoshi() {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getMoshi());
  }

  @Override
  public Moshi get() {
    return getMoshi();
  }
}
