/*
 * Supplies TableOutputControl objects, which need no dependencies, to Dagger through one shared
 * factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class TableOutputControl_Factory implements Factory<TableOutputControl> {
  @Override
  public TableOutputControl get() {
    return newInstance();
  }

  public static TableOutputControl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableOutputControl newInstance() {
    return new TableOutputControl();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is used, which happens through create(), and never
     * replaced after that.
     */
    private static final TableOutputControl_Factory INSTANCE = new TableOutputControl_Factory();
  }
}
