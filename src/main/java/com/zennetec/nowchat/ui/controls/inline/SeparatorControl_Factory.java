/*
 * Supplies SeparatorControl objects, which take no dependencies, to Dagger through one shared
 * factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class SeparatorControl_Factory implements Factory<SeparatorControl> {
  @Override
  public SeparatorControl get() {
    return newInstance();
  }

  public static SeparatorControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SeparatorControl newInstance() {
    return new SeparatorControl();
  }

  /**
   * The holder class is initialized on the first create() call, so the JVM builds the shared
   * factory lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SeparatorControl_Factory INSTANCE = new SeparatorControl_Factory();
  }
}
