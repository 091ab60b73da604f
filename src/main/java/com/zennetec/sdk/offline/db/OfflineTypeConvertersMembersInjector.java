/*
 * Sets OfflineTypeConverters' package-private gson field directly, so this helper must stay in the
 * same package.
 */
package com.zennetec.sdk.offline.db;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class OfflineTypeConvertersMembersInjector implements MembersInjector<OfflineTypeConverters> {
  public OfflineTypeConvertersMembersInjector() {
  }

  public static void injectGson(OfflineTypeConverters instance, Gson gson) {
    instance.gson = gson;
  }
}
