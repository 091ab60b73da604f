/*
 * Dagger factory for PushSettingsRepository. create keeps the NowApi provider, and get resolves it
 * and passes it to newInstance, which can call the package-private constructor because it shares
 * the package.
 */
package com.zennetec.sdk.push;

import dagger.internal.Factory;

import app.api.NowApi;

import javax.inject.Provider;

public final class PushSettingsRepositoryFactory implements Factory<PushSettingsRepository> {
  private final Provider<NowApi> api;

  public PushSettingsRepositoryFactory(Provider<NowApi> api) {
    this.api = api;
  }

  public static PushSettingsRepositoryFactory create(Provider<NowApi> api) {
    return new PushSettingsRepositoryFactory(api);
  }

  public static PushSettingsRepository newInstance(NowApi api) {
    return new PushSettingsRepository(api);
  }

  @Override
  public PushSettingsRepository get() {
    return newInstance(api.get());
  }
}
