/*
 * Supplies the device TimeZone from ApplicationModule.provideDeviceTimezone, which takes no
 * inputs. The factory holds no state, so create returns one shared instance kept in
 * InstanceHolder. That instance is created when InstanceHolder is first accessed.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.TimeZone;

public final class ApplicationModule_ProvideDeviceTimezoneFactory implements Factory<TimeZone> {
  @Override
  public TimeZone get() {
    return provideDeviceTimezone();
  }

  public static ApplicationModule_ProvideDeviceTimezoneFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to ApplicationModule; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static TimeZone provideDeviceTimezone() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeviceTimezone());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDeviceTimezoneFactory INSTANCE = new ApplicationModule_ProvideDeviceTimezoneFactory();
  }
}
