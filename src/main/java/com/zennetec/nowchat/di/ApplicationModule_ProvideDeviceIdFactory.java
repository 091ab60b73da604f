package com.zennetec.nowchat.di;

import android.content.SharedPreferences;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_ProvideDeviceIdFactory implements e_2<String> {
  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<RandomUUIDProvider> uuidProvider;

  public ApplicationModule_ProvideDeviceIdFactory(
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<RandomUUIDProvider> uuidProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public String get() {
    // Both providers are called on each get, preferences first, then the UUID provider.
    return provideDeviceId(sharedPreferencesProvider.get(), uuidProvider.get());
  }

  public static ApplicationModule_ProvideDeviceIdFactory create(
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<RandomUUIDProvider> uuidProvider) {
    return new ApplicationModule_ProvideDeviceIdFactory(sharedPreferencesProvider, uuidProvider);
  }

  /**
   * Both inputs go to ApplicationModule.provideDeviceId and its result passes through j_2.f.
   * Whether the ID persists across calls depends on that method and the given SharedPreferences.
   */
  public static String provideDeviceId(SharedPreferences sharedPreferences,
      RandomUUIDProvider uuidProvider) {
    return j_2.f(ApplicationModule.INSTANCE.provideDeviceId(sharedPreferences, uuidProvider));
  }
}
