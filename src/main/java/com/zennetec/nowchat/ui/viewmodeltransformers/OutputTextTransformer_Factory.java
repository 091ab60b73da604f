/*
 * Supplies a new OutputTextTransformer on each get(). Because construction needs no dependencies,
 * one shared factory, created lazily, is returned by every create() call.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class OutputTextTransformer_Factory implements Factory<OutputTextTransformer> {
  @Override
  public OutputTextTransformer get() {
    return newInstance();
  }

  public static OutputTextTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutputTextTransformer newInstance() {
    return new OutputTextTransformer();
  }

  /**
   * JVM class initialization builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final OutputTextTransformer_Factory INSTANCE = new OutputTextTransformer_Factory();
  }
}
