/*
 * Supplies a new HtmlTransformer on each get(). The transformer takes no dependencies, so create()
 * hands out one shared factory object.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;

public final class HtmlTransformer_Factory implements Factory<HtmlTransformer> {
  @Override
  public HtmlTransformer get() {
    return newInstance();
  }

  public static HtmlTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlTransformer newInstance() {
    return new HtmlTransformer();
  }

  /**
   * The holder is initialized by the JVM on first access, so the shared factory is built once,
   * when create() is first called.
   */
  private static final class InstanceHolder {
    private static final HtmlTransformer_Factory INSTANCE = new HtmlTransformer_Factory();
  }
}
