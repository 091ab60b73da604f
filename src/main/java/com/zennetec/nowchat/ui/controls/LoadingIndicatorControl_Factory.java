/*
 * Creates LoadingIndicatorControl objects, which take no dependencies. One shared factory is
 * handed out, yet each get still builds a new control.
 */
package com.zennetec.nowchat.ui.controls;

import dagger.internal.Factory;

public final class LoadingIndicatorControl_Factory implements Factory<LoadingIndicatorControl> {
  @Override
  public LoadingIndicatorControl get() {
    return newInstance();
  }

  public static LoadingIndicatorControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingIndicatorControl newInstance() {
    return new LoadingIndicatorControl();
  }

  /**
   * Initialized once, on first use of create.
   */
  private static final class InstanceHolder {
    private static final LoadingIndicatorControl_Factory INSTANCE = new LoadingIndicatorControl_Factory();
  }
}
