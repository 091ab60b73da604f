/*
 * Builds StartLiveAgentHandshake objects. Unlike the end handshake, its constructor takes Android
 * Resources, which get() resolves from resourcesProvider and passes to newInstance(). After
 * construction, get() sets the six shared Handshake fields through the static setters of
 * Handshake_MembersInjector, in the same order as the other handshake factory and the injectors.
 * The AMB client, session context DAO and message identifier are resolved once per handshake,
 * while the channel id, session id and chat service stay in the object as providers.
 */
package com.zennetec.nowchat.network.handshake;

import android.content.res.Resources;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLiveAgentHandshake_Factory implements Factory<StartLiveAgentHandshake> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public StartLiveAgentHandshake_Factory(
      Provider<Resources> resourcesProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    this.resourcesProvider = resourcesProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public StartLiveAgentHandshake get() {
    // Resources is the only constructor argument, so it is the only dependency the constructor can
    // use. The other six are assigned afterwards and are not yet set by this factory while the
    // constructor runs.
    StartLiveAgentHandshake instance = newInstance(resourcesProvider.get());
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    // Storing the provider defers the channel id lookup until the handshake asks for it.
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance , chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
    return instance;
  }

  public static StartLiveAgentHandshake_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_Factory(resourcesProvider, ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
  }

  /**
   * The returned object has none of the six Handshake fields set by this method; only get()
   * assigns them.
   */
  public static StartLiveAgentHandshake newInstance(Resources resources) {
    return new StartLiveAgentHandshake(resources);
  }
}
