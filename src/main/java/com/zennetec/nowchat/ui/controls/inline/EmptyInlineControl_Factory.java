/*
 * Creates EmptyInlineControl objects, which take no dependencies. create always returns the same
 * lazily built factory, while get constructs a new control each time.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class EmptyInlineControl_Factory implements Factory<EmptyInlineControl> {
  @Override
  public EmptyInlineControl get() {
    return newInstance();
  }

  public static EmptyInlineControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyInlineControl newInstance() {
    return new EmptyInlineControl();
  }

  private static final class InstanceHolder {
    private static final EmptyInlineControl_Factory INSTANCE = new EmptyInlineControl_Factory();
  }
}
