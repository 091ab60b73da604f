/*
 * Supplies WaitingForAgentControl objects to Dagger; the control needs no dependencies, so one
 * shared factory serves every request.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class WaitingForAgentControl_Factory implements Factory<WaitingForAgentControl> {
  @Override
  public WaitingForAgentControl get() {
    return newInstance();
  }

  public static WaitingForAgentControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WaitingForAgentControl newInstance() {
    return new WaitingForAgentControl();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create() call, when the JVM initializes the holder class.
     */
    private static final WaitingForAgentControl_Factory INSTANCE = new WaitingForAgentControl_Factory();
  }
}
