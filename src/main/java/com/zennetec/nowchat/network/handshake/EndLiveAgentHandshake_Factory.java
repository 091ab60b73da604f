/*
 * Builds EndLiveAgentHandshake objects in two steps: newInstance() calls the no-argument
 * constructor, then get() fills six fields through the static setters of
 * Handshake_MembersInjector. EndLiveAgentHandshake is passed where a Handshake is expected, so
 * those fields are declared on the parent type. Three dependencies, the AMB client, the session
 * context DAO and the message identifier, are resolved once per handshake. The channel id, session
 * id and chat service are stored as providers.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndLiveAgentHandshake_Factory implements Factory<EndLiveAgentHandshake> {
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public EndLiveAgentHandshake_Factory(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public EndLiveAgentHandshake get() {
    // The fields are set only after the constructor returns, so code in the EndLiveAgentHandshake
    // constructor does not yet see any of the values this factory assigns.
    EndLiveAgentHandshake instance = newInstance();
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    // The provider itself is stored rather than a string, so the channel id is read whenever the
    // handshake calls get(), not fixed when the handshake is built.
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance , chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
    return instance;
  }

  public static EndLiveAgentHandshake_Factory create(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new EndLiveAgentHandshake_Factory(ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
  }

  public static EndLiveAgentHandshake newInstance() {
    return new EndLiveAgentHandshake();
  }
}
