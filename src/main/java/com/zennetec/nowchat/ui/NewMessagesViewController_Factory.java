/*
 * Supplies a new NewMessagesViewController on every get(). The controller takes no dependencies,
 * so create() returns one shared factory.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class NewMessagesViewController_Factory implements Factory<NewMessagesViewController> {
  @Override
  public NewMessagesViewController get() {
    return newInstance();
  }

  public static NewMessagesViewController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewMessagesViewController newInstance() {
    return new NewMessagesViewController();
  }

  /**
   * Created lazily and only once, thread-safely, when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final NewMessagesViewController_Factory INSTANCE = new NewMessagesViewController_Factory();
  }
}
