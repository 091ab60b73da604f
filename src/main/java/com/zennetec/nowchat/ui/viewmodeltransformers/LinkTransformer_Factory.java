/*
 * Supplies a new LinkTransformer on each get(). The transformer has no dependencies, so create()
 * returns a single shared factory kept in a lazy holder.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class LinkTransformer_Factory implements Factory<LinkTransformer> {
  @Override
  public LinkTransformer get() {
    return newInstance();
  }

  public static LinkTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkTransformer newInstance() {
    return new LinkTransformer();
  }

  /**
   * The JVM initializes this class on the first create() call, which builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final LinkTransformer_Factory INSTANCE = new LinkTransformer_Factory();
  }
}
