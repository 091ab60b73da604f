/*
 * Supplies MultiLinkTransformer instances without dependencies. create() always returns the same
 * factory object, while get() constructs a new transformer on every call.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class MultiLinkTransformer_Factory implements Factory<MultiLinkTransformer> {
  @Override
  public MultiLinkTransformer get() {
    return newInstance();
  }

  public static MultiLinkTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiLinkTransformer newInstance() {
    return new MultiLinkTransformer();
  }

  /**
   * Lazy holder: INSTANCE is created when this class is first touched, which happens inside
   * create().
   */
  private static final class InstanceHolder {
    private static final MultiLinkTransformer_Factory INSTANCE = new MultiLinkTransformer_Factory();
  }
}
