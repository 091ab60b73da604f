/*
 * Supplies MarkdownUtils objects, which take no constructor arguments, through one shared factory
 * object.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;

public final class MarkdownUtils_Factory implements Factory<MarkdownUtils> {
  @Override
  public MarkdownUtils get() {
    return newInstance();
  }

  public static MarkdownUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkdownUtils newInstance() {
    return new MarkdownUtils();
  }

  /**
   * Java class initialization creates this instance once, on the first create() call, and every
   * later call reuses it.
   */
  private static final class InstanceHolder {
    private static final MarkdownUtils_Factory INSTANCE = new MarkdownUtils_Factory();
  }
}
