/*
 * Supplies a device ID String by passing a SharedPreferences and a RandomUUIDProvider, each taken
 * from its own provider, to ApplicationModule.provideDeviceId. get fetches both inputs in that
 * order on every call and keeps no ID itself. create and the constructor take the two providers in
 * the same order, preferences first.
 */
package com.zennetec.nowchat.di;

import android.content.SharedPreferences;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceIdFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RandomUUIDProvider> uuidProvider;

  public ApplicationModule_ProvideDeviceIdFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RandomUUIDProvider> uuidProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public String get() {
    // Both providers are resolved on every call before the module is invoked, whatever the module
    // then does with them.
    return provideDeviceId(sharedPreferencesProvider.get(), uuidProvider.get());
  }

  public static ApplicationModule_ProvideDeviceIdFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RandomUUIDProvider> uuidProvider) {
    return new ApplicationModule_ProvideDeviceIdFactory(sharedPreferencesProvider, uuidProvider);
  }

  /**
   * Both inputs go to ApplicationModule.provideDeviceId and its result passes through Preconditions.checkNotNullFromProvides.
   * Whether the ID persists across calls depends on that method and the given SharedPreferences.
   */
  public static String provideDeviceId(SharedPreferences sharedPreferences,
      RandomUUIDProvider uuidProvider) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeviceId(sharedPreferences, uuidProvider));
  }
}
