package com.zennetec.nowchat.di;

import fg.e_2;
import fg.j_2;

import java.util.TimeZone;

public final class ApplicationModule_ProvideDeviceTimezoneFactory implements e_2<TimeZone> {
  @Override
  public TimeZone get() {
    return provideDeviceTimezone();
  }

  /**
   * Takes no inputs, so one shared instance serves every caller.
   */
  public static ApplicationModule_ProvideDeviceTimezoneFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to ApplicationModule; the result passes through j_2.f.
   */
  public static TimeZone provideDeviceTimezone() {
    return j_2.f(ApplicationModule.INSTANCE.provideDeviceTimezone());
  }

  /**
   * Holder class defers creating the single instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDeviceTimezoneFactory INSTANCE = new ApplicationModule_ProvideDeviceTimezoneFactory();
  }
}
