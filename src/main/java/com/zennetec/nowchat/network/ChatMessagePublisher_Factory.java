/*
 * Supplies ChatMessagePublisher instances to Dagger: create() stores five providers and each get()
 * passes them through newInstance to the constructor. The platform service, Moshi and chat
 * repository are resolved when get() runs. The channel and session id providers are handed over
 * unresolved, so the publisher can read those strings later rather than having them fixed at build
 * time.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.repo.ChatRepo;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessagePublisher_Factory implements Factory<ChatMessagePublisher> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  public ChatMessagePublisher_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<String> channelIdProvider, Provider<String> sessionIdProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.moshiProvider = moshiProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public ChatMessagePublisher get() {
    // Passing channelIdProvider and sessionIdProvider without calling get() on them means a
    // changed id is picked up whenever the publisher asks the provider, instead of being frozen at
    // construction.
    return newInstance(platformServiceProvider.get(), moshiProvider.get(), chatRepoProvider.get(), channelIdProvider, sessionIdProvider);
  }

  public static ChatMessagePublisher_Factory create(
      Provider<PlatformService> platformServiceProvider, Provider<Moshi> moshiProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider) {
    return new ChatMessagePublisher_Factory(platformServiceProvider, moshiProvider, chatRepoProvider, channelIdProvider, sessionIdProvider);
  }

  public static ChatMessagePublisher newInstance(PlatformService platformService, Moshi moshi,
      ChatRepo chatRepo, Provider<String> channelIdProvider, Provider<String> sessionIdProvider) {
    return new ChatMessagePublisher(platformService, moshi, chatRepo, channelIdProvider, sessionIdProvider);
  }
}
