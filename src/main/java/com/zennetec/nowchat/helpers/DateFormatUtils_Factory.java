/*
 * Builds DateFormatUtils from a Locale and a device TimeZone, both resolved from their providers
 * at the moment get() is called.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Provider;

public final class DateFormatUtils_Factory implements Factory<DateFormatUtils> {
  private final Provider<Locale> localeProvider;

  private final Provider<TimeZone> deviceTimeZoneProvider;

  public DateFormatUtils_Factory(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    this.localeProvider = localeProvider;
    this.deviceTimeZoneProvider = deviceTimeZoneProvider;
  }

  @Override
  public DateFormatUtils get() {
    // The locale and time zone are read on each get(), so a later call picks up whatever those
    // providers return then; DateFormatUtils receives plain values, not the providers.
    return newInstance(localeProvider.get(), deviceTimeZoneProvider.get());
  }

  public static DateFormatUtils_Factory create(Provider<Locale> localeProvider,
      Provider<TimeZone> deviceTimeZoneProvider) {
    return new DateFormatUtils_Factory(localeProvider, deviceTimeZoneProvider);
  }

  public static DateFormatUtils newInstance(Locale locale, TimeZone deviceTimeZone) {
    return new DateFormatUtils(locale, deviceTimeZone);
  }
}
