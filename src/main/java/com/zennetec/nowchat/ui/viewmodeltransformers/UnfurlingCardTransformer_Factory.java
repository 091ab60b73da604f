/*
 * Supplies a new UnfurlingCardTransformer on each get(). Construction takes no arguments, so
 * create() returns one lazily built factory shared by all callers.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class UnfurlingCardTransformer_Factory implements Factory<UnfurlingCardTransformer> {
  @Override
  public UnfurlingCardTransformer get() {
    return newInstance();
  }

  public static UnfurlingCardTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UnfurlingCardTransformer newInstance() {
    return new UnfurlingCardTransformer();
  }

  /**
   * Lazy holder: the JVM initializes this class on the first create() call, building INSTANCE
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final UnfurlingCardTransformer_Factory INSTANCE = new UnfurlingCardTransformer_Factory();
  }
}
