/*
 * Creates ChatService, which has twelve dependencies, for Dagger. create() stores a provider for
 * each, and get() turns them into constructor arguments in three ways before newInstance calls the
 * constructor. The platform repository and AMB client become Lazy wrappers, the channel id stays a
 * raw Provider, and the other nine are resolved immediately.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatService_Factory implements Factory<ChatService> {
  /**
   * Wrapped with DoubleCheck.lazy in get(), so the platform repository is not obtained until
   * ChatService first calls get() on the Lazy, and is then reused.
   */
  private final Provider<PlatformRepo> platformRepoProvider;

  /**
   * Also wrapped lazily in get(), so the AMB client is only requested from this provider on first
   * use by ChatService and cached afterwards.
   */
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

  private final Provider<SessionInformationDao> sessionInformationProvider;

  private final Provider<BrandingSettingsDao> brandingSettingsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Kept as a Provider and forwarded as is, so ChatService reads the channel id itself each time
   * it needs it rather than receiving one value at build time.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  /**
   * Supplies a boxed Boolean that get() unboxes into the primitive disableBrandingSettings
   * parameter; a null from this provider would throw NullPointerException at that point.
   */
  private final Provider<Boolean> disableBrandingSettingsProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<MessageSyncService> messageSyncServiceProvider;

  public ChatService_Factory(Provider<PlatformRepo> platformRepoProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider,
      Provider<SessionInformationDao> sessionInformationProvider,
      Provider<BrandingSettingsDao> brandingSettingsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<MessageSyncService> messageSyncServiceProvider) {
    this.platformRepoProvider = platformRepoProvider;
    this.ambClientProvider = ambClientProvider;
    this.incomingMessageDispatcherProvider = incomingMessageDispatcherProvider;
    this.sessionInformationProvider = sessionInformationProvider;
    this.brandingSettingsProvider = brandingSettingsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.channelIdProvider = channelIdProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.disableBrandingSettingsProvider = disableBrandingSettingsProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.messageSyncServiceProvider = messageSyncServiceProvider;
  }

  @Override
  public ChatService get() {
    // Each call builds a new ChatService with fresh Lazy wrappers. Each Lazy resolves its provider
    // at most once and caches the result, while the nine eager providers are asked for instances
    // right here, so those dependencies exist before the constructor runs.
    return newInstance(DoubleCheck.lazy(platformRepoProvider), DoubleCheck.lazy(ambClientProvider), incomingMessageDispatcherProvider.get(), sessionInformationProvider.get(), brandingSettingsProvider.get(), sessionContextDaoProvider.get(), channelIdProvider, systemTopicStarterProvider.get(), contactSupportManagerProvider.get(), disableBrandingSettingsProvider.get(), chatRepoProvider.get(), messageSyncServiceProvider.get());
  }

  public static ChatService_Factory create(Provider<PlatformRepo> platformRepoProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider,
      Provider<SessionInformationDao> sessionInformationProvider,
      Provider<BrandingSettingsDao> brandingSettingsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<MessageSyncService> messageSyncServiceProvider) {
    return new ChatService_Factory(platformRepoProvider, ambClientProvider, incomingMessageDispatcherProvider, sessionInformationProvider, brandingSettingsProvider, sessionContextDaoProvider, channelIdProvider, systemTopicStarterProvider, contactSupportManagerProvider, disableBrandingSettingsProvider, chatRepoProvider, messageSyncServiceProvider);
  }

  /**
   * Static entry point that takes already-resolved values; get() calls it, and a caller that holds
   * the dependencies directly can call it too. It only forwards them to the constructor in the
   * same order.
   */
  public static ChatService newInstance(Lazy<PlatformRepo> platformRepo,
      Lazy<AMBClient> ambClient, IncomingMessageDispatcher incomingMessageDispatcher,
      SessionInformationDao sessionInformationDao, BrandingSettingsDao brandingSettingsDao,
      SessionContextDao sessionContextDao, Provider<String> channelIdProvider,
      SystemTopicStarter systemTopicStarter, ContactSupportManager contactSupportManager,
      boolean disableBrandingSettings, ChatRepo chatRepo, MessageSyncService messageSyncService) {
    return new ChatService(platformRepo, ambClient, incomingMessageDispatcher, sessionInformationDao, brandingSettingsDao, sessionContextDao, channelIdProvider, systemTopicStarter, contactSupportManager, disableBrandingSettings, chatRepo, messageSyncService);
  }
}
