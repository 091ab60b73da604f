/*
 * Builds BaseSharedPreferences objects for Dagger from a SharedPreferences store and a Moshi
 * instance. The factory holds both providers and calls neither until get() runs. At that point it
 * asks each provider once, SharedPreferences first, and newInstance passes the two results to the
 * constructor.
 */
package com.zennetec.nowchat.utilities;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseSharedPreferences_Factory implements Factory<BaseSharedPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public BaseSharedPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Every call makes a new BaseSharedPreferences. If one instance is shared, that sharing comes
   * from outside this method.
   */
  @Override
  public BaseSharedPreferences get() {
    return newInstance(sharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static BaseSharedPreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    return new BaseSharedPreferences_Factory(sharedPreferencesProvider, moshiProvider);
  }

  public static BaseSharedPreferences newInstance(SharedPreferences sharedPreferences,
      Moshi moshi) {
    return new BaseSharedPreferences(sharedPreferences, moshi);
  }
}
