/*
 * Supplies UnreadDividerControl objects, which need no dependencies, to Dagger through one lazily
 * built, shared factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class UnreadDividerControl_Factory implements Factory<UnreadDividerControl> {
  @Override
  public UnreadDividerControl get() {
    // Builds a fresh control on each call, even though the factory itself is shared.
    return newInstance();
  }

  public static UnreadDividerControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnreadDividerControl newInstance() {
    return new UnreadDividerControl();
  }

  private static final class InstanceHolder {
    private static final UnreadDividerControl_Factory INSTANCE = new UnreadDividerControl_Factory();
  }
}
