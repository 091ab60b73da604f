/*
 * Supplies DeviceInfo objects, which need no dependencies. One shared factory object serves all
 * callers, while get() still builds a new DeviceInfo each time.
 */
package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  @Override
  public DeviceInfo get() {
    return newInstance();
  }

  public static DeviceInfo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfo newInstance() {
    return new DeviceInfo();
  }

  /**
   * Java class initialization creates the shared factory once, the first time create() touches
   * this holder.
   */
  private static final class InstanceHolder {
    private static final DeviceInfo_Factory INSTANCE = new DeviceInfo_Factory();
  }
}
