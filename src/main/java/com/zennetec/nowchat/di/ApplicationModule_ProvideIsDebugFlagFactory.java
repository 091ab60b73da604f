/*
 * Supplies the debug flag from ApplicationModule.provideIsDebugFlag; get autoboxes the primitive
 * boolean into a Boolean. The factory holds no state, so create hands out a single lazily created
 * instance from InstanceHolder.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideIsDebugFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsDebugFlag();
  }

  public static ApplicationModule_ProvideIsDebugFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsDebugFlag() {
    return ApplicationModule.INSTANCE.provideIsDebugFlag();
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideIsDebugFlagFactory INSTANCE = new ApplicationModule_ProvideIsDebugFlagFactory();
  }
}
