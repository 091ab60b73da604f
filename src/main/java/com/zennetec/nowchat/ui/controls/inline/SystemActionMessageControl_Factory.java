/*
 * Supplies SystemActionMessageControl objects to Dagger; the control has no dependencies, so one
 * lazily built factory is shared.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class SystemActionMessageControl_Factory implements Factory<SystemActionMessageControl> {
  @Override
  public SystemActionMessageControl get() {
    return newInstance();
  }

  public static SystemActionMessageControl_Factory create() {
    // Returns the same factory every time, while each get() on it still yields a new control.
    return InstanceHolder.INSTANCE;
  }

  public static SystemActionMessageControl newInstance() {
    return new SystemActionMessageControl();
  }

  private static final class InstanceHolder {
    private static final SystemActionMessageControl_Factory INSTANCE = new SystemActionMessageControl_Factory();
  }
}
