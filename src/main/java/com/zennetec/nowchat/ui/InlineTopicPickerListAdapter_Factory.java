/*
 * Builds InlineTopicPickerListAdapter, which needs no dependencies. create() always returns one
 * shared factory, while each get() makes a new adapter.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;

public final class InlineTopicPickerListAdapter_Factory implements Factory<InlineTopicPickerListAdapter> {
  @Override
  public InlineTopicPickerListAdapter get() {
    return newInstance();
  }

  public static InlineTopicPickerListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InlineTopicPickerListAdapter newInstance() {
    return new InlineTopicPickerListAdapter();
  }

  /**
   * The JVM initializes this holder, and so the single factory, once and thread-safely on the
   * first create() call.
   */
  private static final class InstanceHolder {
    private static final InlineTopicPickerListAdapter_Factory INSTANCE = new InlineTopicPickerListAdapter_Factory();
  }
}
