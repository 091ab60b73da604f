package com.zennetec.nowchat.helpers;

import fg.e_2;

import java.util.Locale;
import java.util.TimeZone;

import sh.a_2;

/**
 * The locale and time zone are resolved once per get() and fixed into that DateFormatUtils. A
 * later change of locale or zone on the device needs a new instance.
 */
public final class DateFormatUtils_Factory implements e_2<DateFormatUtils> {
  private final a_2<Locale> localeProvider;

  private final a_2<TimeZone> deviceTimeZoneProvider;

  public DateFormatUtils_Factory(a_2<Locale> localeProvider,
      a_2<TimeZone> deviceTimeZoneProvider) {
    this.localeProvider = localeProvider;
    this.deviceTimeZoneProvider = deviceTimeZoneProvider;
  }

  @Override
  public DateFormatUtils get() {
    return newInstance(localeProvider.get(), deviceTimeZoneProvider.get());
  }

  public static DateFormatUtils_Factory create(a_2<Locale> localeProvider,
      a_2<TimeZone> deviceTimeZoneProvider) {
    return new DateFormatUtils_Factory(localeProvider, deviceTimeZoneProvider);
  }

  public static DateFormatUtils newInstance(Locale locale, TimeZone deviceTimeZone) {
    return new DateFormatUtils(locale, deviceTimeZone);
  }
}
