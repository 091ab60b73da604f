package com.zennetec.nowchat;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Fills the eight injected fields of NowChat. ChatService, AuthManager and NetworkChangeHandler
 * are handed over lazily, so they are built on first use.
 */
public final class NowChat_MembersInjector implements MembersInjector<NowChat> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<NetworkChangeHandler> networkChangeHandlerProvider;

  private final Provider<ChatDatabase> chatDatabaseProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<MessageSyncMonitor> messageSyncMonitorProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  public NowChat_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatService> chatServiceProvider, Provider<AuthManager> authManagerProvider,
      Provider<NetworkChangeHandler> networkChangeHandlerProvider,
      Provider<ChatDatabase> chatDatabaseProvider, Provider<Moshi> moshiProvider,
      Provider<MessageSyncMonitor> messageSyncMonitorProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.networkChangeHandlerProvider = networkChangeHandlerProvider;
    this.chatDatabaseProvider = chatDatabaseProvider;
    this.moshiProvider = moshiProvider;
    this.messageSyncMonitorProvider = messageSyncMonitorProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  public static MembersInjector<NowChat> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatService> chatServiceProvider, Provider<AuthManager> authManagerProvider,
      Provider<NetworkChangeHandler> networkChangeHandlerProvider,
      Provider<ChatDatabase> chatDatabaseProvider, Provider<Moshi> moshiProvider,
      Provider<MessageSyncMonitor> messageSyncMonitorProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new NowChat_MembersInjector(androidInjectorProvider, chatServiceProvider,
        authManagerProvider, networkChangeHandlerProvider, chatDatabaseProvider, moshiProvider,
        messageSyncMonitorProvider, unreadMessageCountPollerProvider);
  }

  @Override
  public void injectMembers(NowChat instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectChatService(instance, DoubleCheck.lazy(chatServiceProvider));
    injectAuthManager(instance, DoubleCheck.lazy(authManagerProvider));
    injectNetworkChangeHandler(instance, DoubleCheck.lazy(networkChangeHandlerProvider));
    injectChatDatabase(instance, chatDatabaseProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectMessageSyncMonitor(instance, messageSyncMonitorProvider.get());
    injectUnreadMessageCountPoller(instance, unreadMessageCountPollerProvider.get());
  }

  /**
   * Plain field assignment, as in every inject method below.
   */
  public static void injectAndroidInjector(NowChat instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectChatService(NowChat instance, Lazy<ChatService> chatService) {
    instance.chatService = chatService;
  }

  public static void injectAuthManager(NowChat instance, Lazy<AuthManager> authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkChangeHandler(NowChat instance,
      Lazy<NetworkChangeHandler> networkChangeHandler) {
    instance.networkChangeHandler = networkChangeHandler;
  }

  public static void injectChatDatabase(NowChat instance, ChatDatabase chatDatabase) {
    instance.chatDatabase = chatDatabase;
  }

  public static void injectMoshi(NowChat instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectMessageSyncMonitor(NowChat instance,
      MessageSyncMonitor messageSyncMonitor) {
    instance.messageSyncMonitor = messageSyncMonitor;
  }

  public static void injectUnreadMessageCountPoller(NowChat instance,
      UnreadMessageCountPoller unreadMessageCountPoller) {
    instance.unreadMessageCountPoller = unreadMessageCountPoller;
  }
}
