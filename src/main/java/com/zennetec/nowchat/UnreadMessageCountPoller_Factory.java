package com.zennetec.nowchat;

import android.os.Handler;

import com.zennetec.nowchat.repo.UnreadMessageCountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UnreadMessageCountPoller from the unread count repo and the main thread handler.
 */
public final class UnreadMessageCountPoller_Factory implements Factory<UnreadMessageCountPoller> {
  private final Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

  private final Provider<Handler> handlerProvider;

  public UnreadMessageCountPoller_Factory(
      Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider,
      Provider<Handler> handlerProvider) {
    this.unreadMessageCountRepoProvider = unreadMessageCountRepoProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UnreadMessageCountPoller get() {
    return newInstance(unreadMessageCountRepoProvider.get(), handlerProvider.get());
  }

  public static UnreadMessageCountPoller_Factory create(
      Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider,
      Provider<Handler> handlerProvider) {
    return new UnreadMessageCountPoller_Factory(unreadMessageCountRepoProvider, handlerProvider);
  }

  public static UnreadMessageCountPoller newInstance(UnreadMessageCountRepo unreadMessageCountRepo,
      Handler handler) {
    return new UnreadMessageCountPoller(unreadMessageCountRepo, handler);
  }
}
