/*
 * Supplies a Locale from ApplicationModule with no inputs; get() and the static provideLocale()
 * both call the module and fail with a NullPointerException on a null result.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class ApplicationModule_ProvideLocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    return provideLocale();
  }

  public static ApplicationModule_ProvideLocaleFactory create() {
    // Keeps no state, so every caller shares one instance.
    return InstanceHolder.INSTANCE;
  }

  public static Locale provideLocale() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocale());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideLocaleFactory INSTANCE = new ApplicationModule_ProvideLocaleFactory();
  }
}
