/*
 * Creates the PlatformService from a Retrofit instance through
 * NetModule.Companion.getPlatformService. Each get() first resolves the Retrofit provider and then
 * makes the module call; any cost of building Retrofit is paid through that provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.PlatformService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NetModule_Companion_GetPlatformServiceFactory implements Factory<PlatformService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_Companion_GetPlatformServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_Companion_GetPlatformServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_Companion_GetPlatformServiceFactory(retrofitProvider);
  }

  public static PlatformService getPlatformService(Retrofit retrofit) {
    // A null from the module fails here with NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getPlatformService(retrofit));
  }

  @Override
  public PlatformService get() {
    return getPlatformService(retrofitProvider.get());
  }
}
