/*
 * Supplies a new PlatformRepo for Dagger on each get call, drawing on six providers. get resolves
 * five of them right away. The client type, however, is passed on as the Provider itself, so
 * PlatformRepo can resolve that string when it needs it instead of at construction.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class PlatformRepo_Factory implements Factory<PlatformRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<String> deviceIdProvider;

  /**
   * This provider is passed into PlatformRepo as it is; see get.
   */
  private final Provider<String> clientTypeProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider;

  private final Provider<LocationUtils> locationUtilsProvider;

  public PlatformRepo_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> deviceIdProvider, Provider<String> clientTypeProvider,
      Provider<NowChat> nowChatProvider,
      Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.clientTypeProvider = clientTypeProvider;
    this.nowChatProvider = nowChatProvider;
    this.errorJsonAdapterProvider = errorJsonAdapterProvider;
    this.locationUtilsProvider = locationUtilsProvider;
  }

  @Override
  public PlatformRepo get() {
    // The argument order must match the PlatformRepo constructor. deviceId is resolved here but
    // clientType is not, and both are Provider<String>, so swapping them would still compile.
    return newInstance(platformServiceProvider.get(), deviceIdProvider.get(), clientTypeProvider, nowChatProvider.get(), errorJsonAdapterProvider.get(), locationUtilsProvider.get());
  }

  public static PlatformRepo_Factory create(Provider<PlatformService> platformServiceProvider,
      Provider<String> deviceIdProvider, Provider<String> clientTypeProvider,
      Provider<NowChat> nowChatProvider,
      Provider<JsonAdapter<Map<String, Object>>> errorJsonAdapterProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    return new PlatformRepo_Factory(platformServiceProvider, deviceIdProvider, clientTypeProvider, nowChatProvider, errorJsonAdapterProvider, locationUtilsProvider);
  }

  /**
   * Creates a repo from ready values, so callers can skip the factory.
   */
  public static PlatformRepo newInstance(PlatformService platformService, String deviceId,
      Provider<String> clientType, NowChat nowChat,
      JsonAdapter<Map<String, Object>> errorJsonAdapter, LocationUtils locationUtils) {
    return new PlatformRepo(platformService, deviceId, clientType, nowChat, errorJsonAdapter, locationUtils);
  }
}
