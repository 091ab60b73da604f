/*
 * Builds a new TopicRepoImpl for Dagger on each get call. The platform service and NowChat are
 * resolved when get runs. The consumer account id and device id are passed on as Providers, so the
 * repo reads those strings when it uses them instead of fixing their values at construction.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicRepoImpl_Factory implements Factory<TopicRepoImpl> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<String> consumerAccountIdProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<NowChat> nowChatProvider;

  public TopicRepoImpl_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider, Provider<String> deviceIdProvider,
      Provider<NowChat> nowChatProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProvider = consumerAccountIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public TopicRepoImpl get() {
    // consumerAccountId and deviceId are both Provider<String>, so swapping them here would still
    // compile; their order must match the constructor.
    return newInstance(platformServiceProvider.get(), consumerAccountIdProvider, deviceIdProvider, nowChatProvider.get());
  }

  public static TopicRepoImpl_Factory create(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider, Provider<String> deviceIdProvider,
      Provider<NowChat> nowChatProvider) {
    return new TopicRepoImpl_Factory(platformServiceProvider, consumerAccountIdProvider, deviceIdProvider, nowChatProvider);
  }

  public static TopicRepoImpl newInstance(PlatformService platformService,
      Provider<String> consumerAccountId, Provider<String> deviceId, NowChat nowChat) {
    return new TopicRepoImpl(platformService, consumerAccountId, deviceId, nowChat);
  }
}
