/*
 * Supplies CategoryTopicPickerListAdapter, which needs no dependencies, so one shared factory
 * instance serves every caller.
 */
package com.zennetec.nowchat.ui.topicpicker;

import dagger.internal.Factory;

public final class CategoryTopicPickerListAdapter_Factory implements Factory<CategoryTopicPickerListAdapter> {
  @Override
  public CategoryTopicPickerListAdapter get() {
    // Each call still builds a new adapter; only the factory itself is shared.
    return newInstance();
  }

  public static CategoryTopicPickerListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryTopicPickerListAdapter newInstance() {
    return new CategoryTopicPickerListAdapter();
  }

  /**
   * The holder class defers building the single factory until create() first touches it, and JVM
   * class initialization makes sure it is built once.
   */
  private static final class InstanceHolder {
    private static final CategoryTopicPickerListAdapter_Factory INSTANCE = new CategoryTopicPickerListAdapter_Factory();
  }
}
