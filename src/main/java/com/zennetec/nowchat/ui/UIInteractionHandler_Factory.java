/*
 * Builds UIInteractionHandler instances for Dagger's object graph by holding one javax.inject
 * Provider per constructor dependency. Wiring code gets the factory through create. Each later get
 * call pulls a current value from every provider and hands all nine to newInstance, which calls
 * the handler's constructor directly. newInstance can also be called with objects already in hand,
 * skipping the providers entirely. The factory keeps no state beyond the nine provider references,
 * so it builds a new handler on every get, while the providers it was given decide whether the
 * dependencies themselves are shared.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentManager;

import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIInteractionHandler_Factory implements Factory<UIInteractionHandler> {
  /**
   * Provider fields are final and assigned once in the constructor. A provider is only asked for
   * its value inside get, so building the factory does not build any dependency.
   */
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatMessagePublisher> chatMessagePublisherProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MediaUploader> mediaUploaderProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  private final Provider<RandomUUIDProvider> uuidProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public UIInteractionHandler_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<RandomUUIDProvider> uuidProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.moshiProvider = moshiProvider;
    this.chatMessagePublisherProvider = chatMessagePublisherProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.mediaUploaderProvider = mediaUploaderProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
    this.uuidProvider = uuidProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public UIInteractionHandler get() {
    // Arguments are evaluated left to right, so the providers are queried in this order: chat
    // repo, Moshi, publisher, session context DAO, uploader, topic starter, UUID source, chat
    // service, fragment manager. A provider that throws stops the call before any handler is
    // constructed.
    return newInstance(chatRepoProvider.get(), moshiProvider.get(), chatMessagePublisherProvider.get(), sessionContextDaoProvider.get(), mediaUploaderProvider.get(), systemTopicStarterProvider.get(), uuidProvider.get(), chatServiceProvider.get(), fragmentManagerProvider.get());
  }

  public static UIInteractionHandler_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<MediaUploader> mediaUploaderProvider,
      Provider<SystemTopicStarter> systemTopicStarterProvider,
      Provider<RandomUUIDProvider> uuidProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new UIInteractionHandler_Factory(chatRepoProvider, moshiProvider, chatMessagePublisherProvider, sessionContextDaoProvider, mediaUploaderProvider, systemTopicStarterProvider, uuidProvider, chatServiceProvider, fragmentManagerProvider);
  }

  /**
   * Parameter order mirrors the handler constructor and the provider order in get, so adding a
   * dependency means updating the fields, constructor, create, get and this method together.
   */
  public static UIInteractionHandler newInstance(ChatRepo chatRepo, Moshi moshi,
      ChatMessagePublisher chatMessagePublisher, SessionContextDao sessionContextDao,
      MediaUploader mediaUploader, SystemTopicStarter systemTopicStarter,
      RandomUUIDProvider uuidProvider, ChatService chatService, FragmentManager fragmentManager) {
    return new UIInteractionHandler(chatRepo, moshi, chatMessagePublisher, sessionContextDao, mediaUploader, systemTopicStarter, uuidProvider, chatService, fragmentManager);
  }
}
