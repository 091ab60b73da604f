/*
 * Factory for ColorResolver with no dependencies: create() returns one shared factory object,
 * while get() builds a new ColorResolver on each call.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

public final class ColorResolver_Factory implements Factory<ColorResolver> {
  @Override
  public ColorResolver get() {
    return newInstance();
  }

  public static ColorResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorResolver newInstance() {
    return new ColorResolver();
  }

  /**
   * The holder class defers creating the shared factory until create() first touches it, and
   * relies on JVM class initialization to run that creation once.
   */
  private static final class InstanceHolder {
    private static final ColorResolver_Factory INSTANCE = new ColorResolver_Factory();
  }
}
